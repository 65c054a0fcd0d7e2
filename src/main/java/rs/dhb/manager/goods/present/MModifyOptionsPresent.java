/*
 * Follows the same flow as the goods-edit presenter, but for one option of a goods. loadData
 * passes both the goods id and the option id to MModifyOptionsModel. The shared callback parses
 * tag 1027 into MModifyOptionsResult for display and treats tag 1028 as a completed save. Failure
 * replies trigger no view call.
 */
package rs.dhb.manager.goods.present;

import android.support.v4.app.Fragment;

import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;

import rs.dhb.manager.goods.model.MModifyGoodsDetail;
import rs.dhb.manager.goods.model.MModifyOptionsModel;
import rs.dhb.manager.goods.model.MModifyOptionsResult;
import rs.dhb.manager.goods.view.MModifyOptionsView;

public class MModifyOptionsPresent {
	private MModifyOptionsView optionsView;
	private MModifyOptionsModel model;

	/**
	 * One callback serves both the load and the save, so each reply is told apart only by its tag.
	 */
	private NetworkCallback callBack = new NetworkCallback() {

		@Override
		public void networkSuccess(int tag, Object object) {
			switch (tag) {
			case 1027:
				MModifyOptionsResult result = (MModifyOptionsResult) JsonUtils
						.fromJson(object.toString(),
								MModifyOptionsResult.class);
				// Only a parsed result with non-null data is shown; otherwise the view keeps what
				// it had.
				if (result != null && result.getData() != null) {
					optionsView.showData(result.getData());
				}
				break;
			case 1028:
				optionsView.modifySuccess();
				break;
			}
		}

		@Override
		public void networkFailure(int tag, Object object) {
		}
	};

	public MModifyOptionsPresent(MModifyOptionsView optionsView) {
		this.optionsView = optionsView;
		this.model = new MModifyOptionsModel();
	}

	public void showLoding() {
		optionsView.showLoding();
	}

	public void loadData(Fragment fragment,String goodsId,String optionsId) {
		model.loadData(fragment,goodsId,optionsId, callBack);
	}

	public void modify(Fragment fragment,MModifyGoodsDetail datas) {
		model.modifyData(fragment,datas, callBack);
	}
}
