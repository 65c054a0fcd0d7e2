/*
 * Connects a goods-edit view to MModifyModel. loadData and modify pass the fragment and request
 * data to the model along with one shared callback, which routes each reply by tag. Tag 1026
 * parses the JSON into MModifyResult and shows its data, and tag 1028 reports a finished save.
 * Failure replies reach no view method.
 */
package rs.dhb.manager.goods.present;

import android.support.v4.app.Fragment;

import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;

import rs.dhb.manager.goods.model.MModifyGoodsDetail;
import rs.dhb.manager.goods.model.MModifyModel;
import rs.dhb.manager.goods.model.MModifyResult;
import rs.dhb.manager.goods.view.MModifyGoodsView;

public class MModifyGoodsPresent {
	private MModifyGoodsView modifyGoodsView;
	private MModifyModel model;

	/**
	 * Both requests share this callback, so only the tag tells a load reply apart from a save
	 * reply.
	 */
	private NetworkCallback callBack = new NetworkCallback() {

		@Override
		public void networkSuccess(int tag, Object object) {
			switch (tag) {
			case 1026:
				MModifyResult result = (MModifyResult) JsonUtils.fromJson(
						object.toString(), MModifyResult.class);
				// If the parsed result or its data is null, the view is left unchanged.
				if (result != null && result.getData() != null) {
					modifyGoodsView.showData(result.getData());
				}
				break;
			case 1028:
				modifyGoodsView.modifySuccess();
				break;
			}
		}

		@Override
		public void networkFailure(int tag, Object object) {
		}
	};

	public MModifyGoodsPresent(MModifyGoodsView modifyGoodsView) {
		this.modifyGoodsView = modifyGoodsView;
		this.model = new MModifyModel();
	}

	public void showLoding() {
		modifyGoodsView.showLoding();
	}

	public void loadData(Fragment fragment,String goodsId) {
		model.loadData(fragment,goodsId, callBack);
	}

	public void modify(Fragment fragment,MModifyGoodsDetail datas) {
		model.modifyData(fragment,datas, callBack);
	}

}
