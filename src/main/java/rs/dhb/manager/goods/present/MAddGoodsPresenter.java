/*
 * Drives the add or edit goods screen: it keeps the unit data, single-price data and picture list
 * as they come back from sub-screens or the network, and builds a GoodsSubmitBean from them on
 * submit. Opening the single-price or options screen needs unit data first, so when none is held
 * it asks the model for default units and resumes the same jump from networkSuccess under callType
 * 1010 or 1030. Network replies all arrive through networkSuccess, switched on callType, and
 * update the view. Selections made in the category and brand dialogs come back through a separate
 * TimedCallback.
 */
package rs.dhb.manager.goods.present;

import android.content.Intent;
import android.view.View;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.categry.model.CategoryResult;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MAddUnitActivity;
import rs.dhb.manager.goods.activity.MOptionsPriceAddActivity;
import rs.dhb.manager.goods.activity.MSinglePriceAddActivity;
import rs.dhb.manager.goods.model.GoodsSubmitBean;
import rs.dhb.manager.goods.model.MAddGoodsModel;
import rs.dhb.manager.goods.model.MAddGoodsResult;
import rs.dhb.manager.goods.model.MBrandResult;
import rs.dhb.manager.goods.model.MGoodsDetailResult;
import rs.dhb.manager.goods.model.MGoodsImage;
import rs.dhb.manager.goods.model.MPictureResult;
import rs.dhb.manager.goods.model.MSinglePriceResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.model.SideSlipBean;
import rs.dhb.manager.goods.view.MAddGoodsView;

public class MAddGoodsPresenter implements NetworkCallback {
    /**
     * mView and mActivity both point to the same activity, which serves as the view interface and
     * as the Context for Intents and model calls.
     */
    private MAddGoodsView mView;
    private MAddGoodsActivity mActivity;

    private MUnitSetResult.DataBean mUnitBean;
    private MSinglePriceResult.MSinglePriceData mSinglePriceData;
    private MAddGoodsModel mModel;
    private String mGoodsId;
    /**
     * The picture list from the server; submit sends it as is, and the image click callback passes
     * it to the view.
     */
    private List<MPictureResult.MPictureData> mPictureDatas;
    /**
     * Remembered by submit so the 1031 reply handler can pass it to addSingleOK.
     */
    private boolean justSave;
    private boolean isEdit;

    /**
     * Holds the arguments of the last jump2OptionsSet call so the 1030 reply can repeat that call
     * once unit data has loaded.
     */
    private Map<String, String> goodsMap = new HashMap<>();

    //商品图片操作callback
    private ViewCallback mCallback = new ViewCallback() {
        @Override
        public void adapterViewClicked(int type, View view, Object o) {
            // Any image click, whatever its type, opens the add and change flow with the current
            // picture list and goods id.
            mView.addAndChangeImgs(mPictureDatas, mGoodsId);
        }

        @Override
        public void valueChange(int type, Object value) {

        }
    };

    public MAddGoodsPresenter(MAddGoodsActivity activity, String mGoodsId, boolean isEdit) {
        this.mView = activity;
        this.mActivity = activity;
        this.mGoodsId = mGoodsId;
        this.isEdit = isEdit;
        mModel = new MAddGoodsModel();
    }

    public void setPictureDatas(List<MPictureResult.MPictureData> mPictureDatas) {
        // Expects a non-null list: each entry is mapped to its file URL, and the URLs are shown
        // through setImgs.
        this.mPictureDatas = mPictureDatas;
        List<String> list = new ArrayList<>();
        for (MPictureResult.MPictureData data : mPictureDatas) {
            list.add(data.getFile_url());
        }
        setImgs(list);
    }

    public void jump2SetUnit() {
        Intent intent = new Intent(mActivity, MAddUnitActivity.class);
        intent.putExtra("goods_id", mGoodsId);
        // mUnitBean may still be null here; the result comes back to the activity under request
        // code 100.
        intent.putExtra("finish_data", mUnitBean);
        AppHelper.startActivityForResultWithAnim(intent, mActivity, 100);
    }

    /**
     * Stores the flag from jump2SetSinglePrice so the 1010 reply can call it again with the same
     * value.
     */
    private boolean isMulti;

    public void jump2SetSinglePrice(boolean isMulti) {
        this.isMulti = isMulti;
        if (mUnitBean == null) {
            // Without unit data the screen is not opened yet; the 1010 branch of networkSuccess
            // stores the loaded bean and calls this method again, which then reaches the Intent
            // below.
            mModel.loadDefaultUnitData(mActivity, mGoodsId, this, 1010);
            return;
        }
        Intent intent = new Intent(mActivity, MSinglePriceAddActivity.class);
        intent.putExtra("goods_id", mGoodsId);
        intent.putExtra("finish_data", mSinglePriceData);
        intent.putExtra("is_multi", isMulti);
        intent.putExtra("unit_data", mUnitBean);
        intent.putExtra("is_edit", isEdit);
        AppHelper.startActivityForResultWithAnim(intent, mActivity, 200);
    }

    /**
     * The goodsMap entries are written before the unit check so the 1030 reply can replay this
     * call with the same name, number and id.
     */
    public void jump2OptionsSet(String name, String num, String mGoodsId) {
        goodsMap.put("goods_name", name);
        goodsMap.put("goods_num", num);
        goodsMap.put("goods_id", mGoodsId);
        if (mUnitBean == null) {
            // The default units are loaded for the current this.mGoodsId; the field is replaced by
            // the argument only in the else branch, after the replay.
            mModel.loadDefaultUnitData(mActivity, this.mGoodsId, this, 1030);
        } else {
            this.mGoodsId = mGoodsId;
            Intent intent = new Intent(mActivity, MOptionsPriceAddActivity.class);
            intent.putExtra("goods_id", this.mGoodsId);
            intent.putExtra("goods_num", num);
            intent.putExtra("goods_name", name);
            intent.putExtra("unit_data", mUnitBean);
            intent.putExtra("is_edit", isEdit);
            // Request code 400 marks the options price screen's result for the activity.
            AppHelper.startActivityForResultWithAnim(intent, mActivity, 400);
        }
    }

    public void setUnitBean(MUnitSetResult.DataBean mUnitBean) {
        // Expects a non-null bean, since its units_text is read right away; the text is shown only
        // when it is not empty.
        this.mUnitBean = mUnitBean;
        if (!StringUtils.isNullOrEmpty(mUnitBean.getUnits_text())) {
            mView.showUnittext(mUnitBean.getUnits_text());
        }
    }

    public void setSinglePriceData(MSinglePriceResult.MSinglePriceData mSinglePriceData) {
        // A null map or list is replaced with an empty one so later code can iterate without null
        // checks. A null argument is stored as is and clears the price data.
        if (mSinglePriceData != null) {
            if (mSinglePriceData.getApp_type_price() == null) {
                mSinglePriceData.setApp_type_price(new HashMap<String, MGoodsDetailResult.OptionsPrice>());
            }
            if (mSinglePriceData.getNumber_price() == null) {
                mSinglePriceData.setNumber_price(new ArrayList<MSinglePriceResult.MSingleNumberPrice>());
            }
        }
        this.mSinglePriceData = mSinglePriceData;
    }

    /**
     * 显示图片集合
     *
     * @param urls 地址数组
     */
    public void setImgs(List<String> urls) {
        List<MGoodsImage> imgs = new ArrayList<>();
        for (String url : urls) {
            // Each URL becomes an image with a null second argument, and mCallback handles clicks
            // on the shown images.
            imgs.add(new MGoodsImage(url, null));
        }
        mView.showImgs(imgs, mCallback);
    }

    public void submit(boolean justSave,
                       String goodsName, String goodsNum, String categoryId,
                       String brandId, String goodsModel, String goodsType,
                       int new_is_translation, String goods_num_yn,
                       String goodsSpecies, String Keywords,
                       String contents) {

        // Validation shows at most one error and stops the submit; nothing else changes when a
        // check fails.
        if (emptyCheck(goodsName, goodsNum, categoryId, new_is_translation)) {
            return;
        }
        this.justSave = justSave;
        // A tiered row with an empty start takes its level as start, so a row with level "5" and
        // start "" is sent with start "5".
        if (mSinglePriceData != null && !ListUtils.isNullOrEmpty(mSinglePriceData.getNumber_price())) {
            for (MSinglePriceResult.MSingleNumberPrice item : mSinglePriceData.getNumber_price()) {
                if (StringUtils.isNullOrEmpty(item.getStart())) {
                    item.setStart(item.getLevel());
                }
            }
        }
        GoodsSubmitBean goodsSubmitBean = new GoodsSubmitBean();
        // The device id is sent as skey.
        goodsSubmitBean.skey = AppHelper.deviceId;
        goodsSubmitBean.goods_id = mGoodsId;
        goodsSubmitBean.goods_name = goodsName;
        goodsSubmitBean.goods_num = goodsNum;
        goodsSubmitBean.picture = mPictureDatas;
        goodsSubmitBean.category_id = categoryId;
        goodsSubmitBean.brand_id = brandId;
        goodsSubmitBean.goods_model = goodsModel;
        goodsSubmitBean.goods_type = goodsType;
        goodsSubmitBean.translation = String.valueOf(new_is_translation);
        goodsSubmitBean.putaway = goods_num_yn;
        goodsSubmitBean.options = goodsSpecies;
        goodsSubmitBean.keywords = Keywords;
        goodsSubmitBean.content = contents;
        goodsSubmitBean.units = mUnitBean;
        goodsSubmitBean.price = mSinglePriceData;
        // getEnable_number_price maps null to "", so this and the next check pass whenever
        // mSinglePriceData is non-null.
        if (mSinglePriceData != null && mSinglePriceData.getEnable_number_price() != null) {
            goodsSubmitBean.enable_number_price = mSinglePriceData.getEnable_number_price();
        }
        if (mSinglePriceData != null && mSinglePriceData.getEnable_type_price() != null) {
            goodsSubmitBean.enable_type_price = mSinglePriceData.getEnable_type_price();
        }

        // The reply is read by the 1031 branch of networkSuccess, which uses the justSave value
        // stored above.
        mModel.submit(mActivity, this, goodsSubmitBean);
    }

    //数据合法性检查，有错误时返回true
    private boolean emptyCheck(String goodsName, String goodsNum, String categoryId, int new_is_translation) {
        // Checks run in this order and only the first failure is shown. An 81-character name
        // fails, and an 80-character name passes.
        if (StringUtils.isNullOrEmpty(goodsName) || goodsName.length() > 80) {
            mView.showNameError(true);
        } else if (StringUtils.isNullOrEmpty(goodsNum)) {
            mView.showNumError(true);
        } else if (StringUtils.isNullOrEmpty(categoryId)) {
            mView.showCategoryError(true);
        } else if (new_is_translation == 0) {
            mView.showLimitedError(true);
        } else if ((mSinglePriceData == null || !StringUtils.isNumeric(mSinglePriceData.getWhole_price())) && StringUtils.isNullOrEmpty(mGoodsId)) {
            mView.showPriceError(true);
        } else {
            return false;
        }
        return true;
    }

    public void getDefaultData() {
        // The reply arrives in networkSuccess, where the 1026 branch fills the form for editing.
        mModel.getDefaultData(mActivity, mGoodsId, this);
    }

    public void loadCategoryData() {
        mModel.getCategoryData(mActivity, this);
    }

    public void loadBrand() {
        mModel.getBrandData(mActivity, this);
    }

    /**
     * Handles picks from the dialogs. Type 5 carries a category map with category_id, category,
     * parent_id and level_num, and type 6 a brand map passed on unchanged.
     */
    private TimedCallback mCallBack = new TimedCallback() {
        @Override
        public void callBack(int callType, Object data) {
            if (callType == 5) {
                Map map = (Map) data;
                mView.setCategory((String) map.get("category_id"), (String) map.get("category"), (String) map.get("parent_id"), (String) map.get("level_num"));
            } else if (callType == 6) {
                mView.setBrand((Map<String, String>) data);
            }
        }
    };

    @Override
    public void networkSuccess(int callType, Object response) {
        switch (callType) {
            case 303:
                // Fields that fail to parse, or a reply without data, show nothing.
                CategoryResult categoryResult = JsonUtils.fromJson(response.toString(), CategoryResult.class);
                if (categoryResult != null && categoryResult.data != null) {
                    mView.showCategory(categoryResult.data, mCallBack);
                }

                break;
            case 1010:
                MUnitSetResult unitSetResult = JsonUtils.fromJson(response.toString(), MUnitSetResult.class);
                if (unitSetResult != null && unitSetResult.getData() != null) {
                    // Stores the loaded units, then repeats the single-price jump with the isMulti
                    // value it was first called with.
                    mUnitBean = unitSetResult.getData();
                    jump2SetSinglePrice(isMulti);
                }
                break;
            case 1030:
                MUnitSetResult unitSetResult2 = JsonUtils.fromJson(response.toString(), MUnitSetResult.class);
                if (unitSetResult2 != null && unitSetResult2.getData() != null) {
                    mUnitBean = unitSetResult2.getData();
                    if (goodsMap != null) {
                        jump2OptionsSet(goodsMap.get("goods_name"), goodsMap.get("goods_num"), goodsMap.get("goods_id"));
                    }
                }
                break;
            case 1026:
                // A bare numeric reply of 400 or 402 closes the page and skips parsing the reply
                // as goods data.
                if (StringUtils.isNumeric(response.toString())) {
                    if (NumberUtils.parseNumber(response.toString()).doubleValue() == 400
                            || NumberUtils.parseNumber(response.toString()).doubleValue() == 402) {
                        mView.finishPage();
                        return;
                    }
                }
                MAddGoodsResult addGoodsResult = JsonUtils.fromJson(response.toString(), MAddGoodsResult.class);
                /*
                编辑商品
                 */
                if (addGoodsResult != null && addGoodsResult.getData() != null) {
                    mView.showDefault(addGoodsResult.getData());
                    List<String> list = new ArrayList<>();
                    if(!ListUtils.isNullOrEmpty(addGoodsResult.getData().getPicture()))
                    {
                        for (MPictureResult.MPictureData data : addGoodsResult.getData().getPicture()) {
                            list.add(data.getFile_url());
                        }
                    // setPictureDatas already shows these URLs, and setImgs below shows the same
                    // list again. With no pictures, setImgs gets an empty list and mPictureDatas
                    // is left unchanged.
                    setPictureDatas(addGoodsResult.getData().getPicture());
                    }
                    setImgs(list);

                }
                break;
            case 1031: {
                boolean isSuccess = JsonUtils.isSuccess(response.toString());
                if (isSuccess) {
                    // On success, the new goods id is read from data.goods_id and passed to the
                    // view together with justSave.
                    mView.addSingleOK(JsonUtils.getJsonValue(response.toString(), "data", "goods_id")
                            .toString(), justSave);
                } else {
                    ToastUtils.show(mActivity, AppHelper.appContext
                            .getString(R.string.xinzengshang_eej));
                }

            }
            break;
            case 2030:
                MBrandResult mBrandResult = JsonUtils.fromJson(response.toString(), MBrandResult.class);
                if (mBrandResult != null && mBrandResult.getData() != null) {
                    // Brands are turned into list rows before the dialog opens, and mCallBack
                    // receives the pick.
                    mView.showBrandDialog(setBrandData(mBrandResult.getData().getBrand_list()), mCallBack);
                }


                break;
        }
    }

    /**
     * Expects a non-null list; each brand becomes one row with its id and name, and every row
     * starts unselected.
     */
    private List<SideSlipBean> setBrandData(List<MBrandResult.MBrandBean> brand_list) {
        List<SideSlipBean> list = new ArrayList<>();
        for (MBrandResult.MBrandBean data : brand_list) {
            list.add(new SideSlipBean(data.getBrand_id(), data.getBrand_name(), false));
        }
        return list;
    }


    /**
     * Failures are ignored, so a jump waiting on a 1010 or 1030 unit load never opens, and the
     * view gets no error message.
     */
    @Override
    public void networkFailure(int callType, Object desc) {

    }
}
