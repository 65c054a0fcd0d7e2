/*
 * Drives the screen that combines a goods' options from up to two spec groups into price rows.
 * loadDefaultData fetches the existing groups and rows (reply 1027). setMultiId1 and setMultiId2
 * take a picker selection for group 1 or 2 and rebuild mOptionsList through groupOptions. Row taps
 * open a per-row price screen, and delete actions remove rows. saveMultiOptions sends mOptionsList
 * back (reply 404). Each group keeps parallel state (chosen items, option ids, multi id and name),
 * which clearnMultiId1/2 reset together.
 */
package rs.dhb.manager.goods.present;

import android.content.Intent;
import android.view.View;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.goods.activity.MOptionPriceSetActivity;
import rs.dhb.manager.goods.activity.MOptionsPriceAddActivity;
import rs.dhb.manager.goods.activity.MOptionsSetActivity;
import rs.dhb.manager.goods.model.MMultiPriceResult;
import rs.dhb.manager.goods.model.MMultiPriceResult.MMultiList;
import rs.dhb.manager.goods.model.MMultiPriceResult.MOptionsList;
import rs.dhb.manager.goods.model.MOptionsPriceModel;
import rs.dhb.manager.goods.model.MOptionsResult;
import rs.dhb.manager.goods.model.MOptionsResult.MOptionsItem;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.view.MOptionsPriceView;

public class MOptionsPriceAddPresenter implements NetworkCallback {

	private MOptionsPriceView mView;
	private String mGoodsId;
	/**
	 * This is the same object as mView, kept with its activity type for intents and model calls.
	 */
	private MOptionsPriceAddActivity mActivity;
	private MOptionsPriceModel mModel;
	private String mMultiId1;
	private String mMultiId2;
	private String mMultiName1;
	private String mMultiName2;
	private List<MOptionsResult.MOptionsItem> mOptionsItems1;
	private List<MOptionsResult.MOptionsItem> mOptionsItems2;
	/**
	 * Option ids of each group's current selection, sent to the picker under options_id. Unlike
	 * the item lists, these are cleared but never set to null.
	 */
	private List<String> mOptionIds1 = new ArrayList<String>();
	private List<String> mOptionIds2 = new ArrayList<String>();
	private List<MMultiList> mMultiList;
	/**
	 * The rows that are shown and saved. Each row id is one option id, or two ids joined by a
	 * comma such as "11,21".
	 */
	private List<MOptionsList> mOptionsList;
	private MUnitSetResult.DataBean mUnitData;
	private boolean isEdit;
	private String mGoodsName;
	private String mGoodsNum;

	private ViewCallback mCallback = new ViewCallback() {
		@Override
		public void valueChange(int postion, Object object) {

		}

		@Override
		public void adapterViewClicked(int postion, View view, Object object) {

			// A row object opens that row's price screen. Anything else is read as one or two
			// comma-separated ids to delete: "11,21" calls deleteOptions("11", "21") and "11"
			// calls deleteOptions("11", null).
			if (object instanceof MOptionsList) {
				MOptionsList list = (MOptionsList) object;
				jump2OptionsPriceSet(list.getOptions_id(),
						list.getOptions_name(), list.getOptions_goods_num());
			} else {
				String[] split = object.toString().split(",");
				if (split.length == 2) {
					deleteOptions(split[0], split[1]);
				} else {
					deleteOptions(split[0], null);
				}
			}
		}
	};

	public MOptionsPriceAddPresenter(MOptionsPriceAddActivity view,
			String goodsId, boolean isEdit, MUnitSetResult.DataBean unitData) {
		this.mView = view;
		this.mGoodsId = goodsId;
		this.mActivity = view;
		this.mUnitData = unitData;
		mModel = new MOptionsPriceModel();
		this.isEdit = isEdit;
	}

	public void deleteOptions(String optionsId1, String optionsId2) {
		// Rebuilds the row id the same way groupOptions builds it. mOptionsList and optionsId1
		// must both be non-null.
		String optionsId = optionsId1;
		if (optionsId1 != null && optionsId2 != null) {
			optionsId = optionsId1 + "," + optionsId2;
		}
		// Breaking right after remove stops the for-each from advancing over a list it just
		// modified.
		for (MOptionsList list : mOptionsList) {
			if (list.getOptions_id().equals(optionsId)) {
				mOptionsList.remove(list);
				break;
			}
		}
		for (String optionId : mOptionIds1) {
			if (optionsId1.equals(optionId)) {
				mOptionIds1.remove(optionId);
				break;
			}
		}
		for (String optionId : mOptionIds2) {
			if (optionId.equals(optionsId2)) {
				mOptionIds2.remove(optionId);
				break;
			}
		}
		// Once a group has no option ids left, its whole selection is dropped and its label
		// cleared in the view.
		if (ListUtils.isNullOrEmpty(mOptionIds1)) {
			clearnMultiId1();
		}
		if (ListUtils.isNullOrEmpty(mOptionIds2)) {
			clearnMultiId2();
		}

		mView.showOptions(mOptionsList, mCallback);

	}

	private void groupOptions() {
		// Rows are regenerated from scratch, so any "T" price flags set earlier are lost and every
		// row restarts as "F".
		if (mOptionsList != null) {
			mOptionsList.clear();
		} else {
			mOptionsList = new ArrayList<MOptionsList>();
		}
		// There are three cases: only group 1 chosen, only group 2 chosen, or both. If neither is
		// chosen the list stays empty.
		if (!ListUtils.isNullOrEmpty(mOptionsItems1)
				&& ListUtils.isNullOrEmpty(mOptionsItems2)) {
			for (MOptionsItem item : mOptionsItems1) {
				String goodsNum = mGoodsNum + "-" + item.getOptions_num();
				mOptionsList.add(new MOptionsList(item.getOptions_id(), item
						.getOptions_name(), goodsNum, "F"));
			}
		} else if (!ListUtils.isNullOrEmpty(mOptionsItems2)
				&& ListUtils.isNullOrEmpty(mOptionsItems1)) {
			for (MOptionsItem item : mOptionsItems2) {
				String goodsNum = mGoodsNum + "-" + item.getOptions_num();
				mOptionsList.add(new MOptionsList(item.getOptions_id(), item
						.getOptions_name(), goodsNum, "F"));
			}
		} else if (!ListUtils.isNullOrEmpty(mOptionsItems1)
				&& !ListUtils.isNullOrEmpty(mOptionsItems2)) {
			// Builds the cross product of both groups. For example, goods number G9 with Red (id
			// 11, num 01), Blue (id 12, num 02) and S (id 21, num 1) gives "11,21" Red,S G9-01-1
			// and "12,21" Blue,S G9-02-1.
			for (MOptionsItem item1 : mOptionsItems1) {
				String optionsId1 = item1.getOptions_id();
				String optionsName1 = item1.getOptions_name();
				String num1 = mGoodsNum + "-" + item1.getOptions_num();
				for (MOptionsItem item2 : mOptionsItems2) {
					String optionsId2 = optionsId1 + ","
							+ item2.getOptions_id();
					String optionsName2 = optionsName1 + ","
							+ item2.getOptions_name();
					String num2 = num1 + "-" + item2.getOptions_num();
					mOptionsList.add(new MOptionsList(optionsId2, optionsName2,
							num2, "F"));
				}
			}
		}

		mView.showOptions(mOptionsList, mCallback);

	}

	/**
	 * True when every id in items1 is also found in items2, so a re-chosen list of the same size
	 * and ids does not trigger a rebuild.
	 */
	private boolean allSame(List<MOptionsItem> items1,
			List<MOptionsItem> items2) {
		// Example: ids [11,12] against [12,11] returns true; [11,13] returns false at 13.
		boolean isSame = true;
		for (MOptionsItem item1 : items1) {
			int saved = 0;
			for (MOptionsItem item2 : items2) {
				if (item1.getOptions_id().equals(item2.getOptions_id())) {
					saved++;
				}
			}
			if (saved > 0) {
				isSame = true;
			} else {
				isSame = false;
				break;
			}
		}
		return isSame;
	}

	private void clearnMultiId2() {
		mOptionsItems2 = null;
		mMultiName2 = null;
		mMultiId2 = null;
		mView.showMulti2(mMultiName2);
	}

	private void clearnMultiId1() {
		mOptionsItems1 = null;
		mMultiName1 = null;
		mMultiId1 = null;
		mView.showMulti1(mMultiName1);
	}

	public void setOptionPrice(String optionsId) {
		// A null or empty id marks every row as priced; otherwise only the first row with that id
		// is marked.
		if (!StringUtils.isNullOrEmpty(optionsId)) {
			for (MOptionsList list : mOptionsList) {
				if (list.getOptions_id().equals(optionsId)) {
					list.setIs_set_type_price("T");
					break;
				}
			}
		} else {
			for (MOptionsList list : mOptionsList) {
				list.setIs_set_type_price("T");
			}
		}
		mView.notifyOptions();
	}

	public void setMultiId1(List<MOptionsItem> optionsItems1, String multiName1) {
		// The id list is cleared only when the selection is emptied or rebuilt.
		if (ListUtils.isNullOrEmpty(optionsItems1)) {
			mOptionIds1.clear();
			clearnMultiId1();
			groupOptions();
		} else {
			// Rebuilds only when the selection changed: nothing was chosen before, the size
			// differs, or an old id is missing. Re-choosing the same ids keeps the rows and their
			// price flags.
			if ((ListUtils.isNullOrEmpty(mOptionsItems1) && !ListUtils
					.isNullOrEmpty(optionsItems1))
					|| (!ListUtils.isNullOrEmpty(mOptionsItems1) && ListUtils
							.isNullOrEmpty(optionsItems1))
					|| (!(mOptionsItems1.size() == optionsItems1.size() && allSame(
							mOptionsItems1, optionsItems1)))) {
				mOptionsItems1 = optionsItems1;
				mMultiName1 = multiName1;
				mOptionIds1.clear();
				for (MOptionsItem item : mOptionsItems1) {
					// Each item overwrites the group's multi id, so the last item's value is the
					// one kept.
					mMultiId1 = item.getMulti_id();
					mOptionIds1.add(item.getOptions_id());
				}
				mView.showMulti1(mMultiName1);
				groupOptions();
			}
		}

	}

	public void setMultiId2(List<MOptionsItem> optionsItems2, String multiName2) {
		if (ListUtils.isNullOrEmpty(optionsItems2)) {
			mOptionIds2.clear();
			clearnMultiId2();
			groupOptions();
		} else {
			// Applies the same change test as setMultiId1, for group 2.
			if (ListUtils.isNullOrEmpty(mOptionsItems2)
					&& !ListUtils.isNullOrEmpty(optionsItems2)
					|| (!ListUtils.isNullOrEmpty(mOptionsItems2) && ListUtils
							.isNullOrEmpty(optionsItems2))
					|| (!(mOptionsItems2.size() == optionsItems2.size() && allSame(
							mOptionsItems2, optionsItems2)))) {
				mOptionsItems2 = optionsItems2;
				mMultiName2 = multiName2;
				mOptionIds2.clear();
				for (MOptionsItem item : mOptionsItems2) {
					mMultiId2 = item.getMulti_id();
					mOptionIds2.add(item.getOptions_id());
				}
				mView.showMulti2(mMultiName2);
				groupOptions();
			}
		}
	}

	public void loadDefaultData(String goodsName, String goodsNum) {
		this.mGoodsNum = goodsNum;
		this.mGoodsName = goodsName;
		// The goods number is stored first because groupOptions prefixes every row number with it.
		mModel.loadDefaultData(mActivity, mGoodsId, this);
	}

	public void jump2OptionsPriceSet(String optionsId, String optionsName,
			String optionsNum) {
		Intent intent = new Intent(mActivity, MOptionPriceSetActivity.class);
		intent.putExtra("goods_id", mGoodsId);
		intent.putExtra("options_id", optionsId);
		intent.putExtra("goods_name", mGoodsName);
		intent.putExtra("option_name", optionsName);
		intent.putExtra("option_num", optionsNum);
		intent.putExtra("unit_data", mUnitData);
		intent.putExtra("is_edit", isEdit);
		// Request code 300 marks a single-row price screen; 400 below marks the all-rows screen.
		AppHelper.startActivityForResultWithAnim(intent, mActivity, 300);
	}

	public void jump2OptionsPriceSet() {
		if (ListUtils.isNullOrEmpty(mOptionsList)) {
			ToastUtils.showToast(mActivity, AppHelper.appContext.getString(R.string.qingxianshe_aov));
			return;
		}
		// Joins the row ids with "|" and drops the trailing separator, e.g. "11,21|12,21". The
		// empty-list return above guarantees there is a character to delete.
		StringBuffer sb = new StringBuffer();
		for (MOptionsList options : mOptionsList) {
			sb.append(options.getOptions_id()).append("|");
		}
		sb.deleteCharAt(sb.length() - 1);
		Intent intent = new Intent(mActivity, MOptionPriceSetActivity.class);
		intent.putExtra("goods_id", mGoodsId);
		intent.putExtra("goods_name", mGoodsName);
		intent.putExtra("option_ids", sb.toString());
		intent.putExtra("unit_data", mUnitData);
		intent.putExtra("is_edit", isEdit);
		AppHelper.startActivityForResultWithAnim(intent, mActivity, 400);
	}

	public void jump2OptionsSet(int reRequestCode) {
		Intent intent = new Intent(mActivity, MOptionsSetActivity.class);
		intent.putExtra("goods_id", mGoodsId);
		// Request code 100 selects group 1; any other code selects group 2 and starts the picker
		// with 200. The other group's multi id goes under cant_selected_multi_id.
		intent.putExtra("options_id",
				(Serializable) (reRequestCode == 100 ? mOptionIds1
						: mOptionIds2));
		intent.putExtra("cant_selected_multi_id",
				reRequestCode == 100 ? mMultiId2 : mMultiId1);
		intent.putExtra("selected_multi_id",
				reRequestCode == 100 ? mMultiId1 : mMultiId2);
		AppHelper.startActivityForResultWithAnim(intent, mActivity,
				reRequestCode == 100 ? 100 : 200);
	}

	public void saveMultiOptions() {
		mModel.saveMultiOptions(mActivity, mGoodsId, mOptionsList, this);
	}

	/**
	 * Appends the loaded items' ids without clearing the lists first, and takes each group's multi
	 * id from its first item.
	 */
	private void setDefaultSelectedOptions() {
		if (!ListUtils.isNullOrEmpty(mOptionsItems1)) {
			mMultiId1 = mOptionsItems1.get(0).getMulti_id();
			for (MOptionsItem item : mOptionsItems1) {
				mOptionIds1.add(item.getOptions_id());
			}
		}
		if (!ListUtils.isNullOrEmpty(mOptionsItems2)) {
			mMultiId2 = mOptionsItems2.get(0).getMulti_id();
			for (MOptionsItem item : mOptionsItems2) {
				mOptionIds2.add(item.getOptions_id());
			}
		}
	}

	@Override
	public void networkSuccess(int tag, Object object) {
		switch (tag) {
		case 1027:

			MMultiPriceResult result = (MMultiPriceResult) JsonUtils.fromJson(
					object.toString(), MMultiPriceResult.class);
			if (result != null && result.getData() != null) {
				mMultiList = result.getData().getMulti_list();
				// The server's rows are shown as sent, not regenerated by groupOptions.
				mOptionsList = result.getData().getOptions_list();

				// Groups 1 and 2 are the first two entries of multi_list, with their items looked
				// up in multi_options_list by multi id. Any further groups are not used.
				if (result.getData().getMulti_options_list() != null
						&& mMultiList != null && mMultiList.size() > 0) {
					mOptionsItems1 = result.getData().getMulti_options_list()
							.get(mMultiList.get(0).getMulti_id());
				}
				if (result.getData().getMulti_options_list() != null
						&& mMultiList != null && mMultiList.size() > 1) {
					mOptionsItems2 = result.getData().getMulti_options_list()
							.get(mMultiList.get(1).getMulti_id());
				}
				setDefaultSelectedOptions();

				mView.showDefault(mMultiList);
				mView.showOptions(mOptionsList, mCallback);
			}
			break;
		case 404:

			// The save reply's JSON decides the flag passed to showSuccess.
			if (JsonUtils.isSuccess(object.toString())) {
				mView.showSuccess(true);
			} else {
				mView.showSuccess(false);
			}

			break;
		}
	}

	@Override
	public void networkFailure(int tag, Object object) {

	}

}
