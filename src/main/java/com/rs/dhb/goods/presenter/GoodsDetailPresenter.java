/*
 * Connects a goods-detail screen to GoodsDetailModel. Each load method forwards the caller's
 * Activity and ids to the model together with one shared NetworkCallback, and that callback routes
 * replies by opCode back to the GoodsDetailListener. Most branches parse the reply text into a
 * result class and call the view only when both the parsed object and its data are non-null, so
 * replies that do not parse or carry no data are dropped silently. The callback ignores failures;
 * showError() is a separate path that tells the view to finish.
 */
package com.rs.dhb.goods.presenter;

import android.app.Activity;

import com.rs.dhb.goods.callback.GoodsDetailListener;
import com.rs.dhb.goods.model.ChatInfoResult;
import com.rs.dhb.goods.model.GoodsDetailModel;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailPresenter {
    private GoodsDetailListener view;
    private GoodsDetailModel model;
    /**
     * Shared by every request, so the opCode, not the caller, decides which view method runs; an
     * opCode with no case matches nothing in the switch and is ignored.
     */
    private NetworkCallback callback = new NetworkCallback() {
        @Override
        public void networkSuccess(int opCode, Object result) {
            switch (opCode) {
                //规格信息
                case 404: {
                    // toString() is called on result, so a null result would throw here; a parse
                    // that yields null, or null data, skips showOptions.
                    NOptionsResult resultBean = (NOptionsResult) JsonUtils.parseObject(result.toString(), NOptionsResult.class);
                    if (null != resultBean && null != resultBean.getData()) {
                        view.showOptions(resultBean.getData());
                    }
                }
                break;
                //商品详情
                case 405:
                    NGoodsDetailResult goodsResult = (NGoodsDetailResult) JsonUtils.parseObject(result.toString(), NGoodsDetailResult.class);
                    if (null != goodsResult && null != goodsResult.getData()) {
                        view.showDetail(goodsResult.getData());
                    }
                    break;


                // Each share field is read separately from the "data" object of the same reply; a
                // null value becomes an empty string, so the map handed to showEventMap always
                // holds all ten keys.
                case 458:
                    //分享信息
                    Object title = JsonUtils.getValue(result.toString(), "data", "title");
                    Object content = JsonUtils.getValue(result.toString(), "data", "subtitle");
                    Object link = JsonUtils.getValue(result.toString(), "data", "share_link");
                    Object picture = JsonUtils.getValue(result.toString(), "data", "picture");
                    Object shareEndDate = JsonUtils.getValue(result.toString(), "data", "end_date");
                    Object shareStoreName = JsonUtils.getValue(result.toString(), "data", "store_name");
                    Object shareAdmin = JsonUtils.getValue(result.toString(), "data", "contact");
                    Object shareTelephone = JsonUtils.getValue(result.toString(), "data", "phone");
                    Object shareBaseUnits = JsonUtils.getValue(result.toString(), "data", "base_units");
                    Object sharePrice = JsonUtils.getValue(result.toString(), "data", "price");
                    // Keys are renamed on the way in, e.g. subtitle becomes share_content and
                    // share_link becomes share_url, so the view reads these names rather than the
                    // reply's.
                    Map<String, String> infomap = new HashMap<String, String>();
                    infomap.put("share_title", null == title ? "" : title.toString());
                    infomap.put("share_content", null == content ? "" : content.toString());
                    infomap.put("share_url", null == link ? "" : link.toString());
                    infomap.put("share_img", null == picture ? "" : picture.toString());
                    infomap.put("share_end_date", null == shareEndDate ? "" : shareEndDate.toString());
                    infomap.put("share_store_name", null == shareStoreName ? "" : shareStoreName.toString());
                    infomap.put("share_contact", null == shareAdmin ? "" : shareAdmin.toString());
                    infomap.put("share_phone", null == shareTelephone ? "" : shareTelephone.toString());
                    infomap.put("share_base_units", null == shareBaseUnits ? "" : shareBaseUnits.toString());
                    infomap.put("share_price", null == sharePrice ? "" : sharePrice.toString());
                    view.showEventMap(infomap);
                    break;


                // The reply body is not read; any success for this opCode just tells the view the
                // follow state changed.
                case 420:
                    view.onFollowChanged();
                    break;
                //聊天模块的信息
                case 460:
                    // data is read as a public field, and the three IM values are passed to the
                    // view unchanged.
                    ChatInfoResult mChaterResult = (ChatInfoResult) JsonUtils.parseObject(result.toString(), ChatInfoResult.class);
                    if (null != mChaterResult && null != mChaterResult.data) {

                        view.onGoodsAction(mChaterResult.data.im_account,
                                mChaterResult.data.im_password, mChaterResult.data.im_staff_account);
                    }
                    break;
                // As in the share branch, a missing is_diy, share_title or price becomes an empty
                // string.
                case 465:
                    //获取商品信息
                    Object isDiyValue = JsonUtils.getValue(result.toString(), "data", "is_diy");
                    Object nameValue = JsonUtils.getValue(result.toString(), "data", "share_title");
                    Object priceValue = JsonUtils.getValue(result.toString(), "data", "price");
                    String isDiy = null == isDiyValue ? "" : isDiyValue.toString();
                    String name = null == nameValue ? "" : nameValue.toString();
                    String price = null == priceValue ? "" : priceValue.toString();
                    view.showGoodsInfo(isDiy, name, price);
                    break;
                case 426:
                    //关联商品
                    GoodsResult goodsList = (GoodsResult) JsonUtils.parseObject(result.toString(), GoodsResult.class);
                    // Only the list inside data reaches the view; the other fields of the parsed
                    // GoodsResult are discarded.
                    if (null != goodsList && null != goodsList.getData()) {
                        view.showRelationGoods(goodsList.getData().getList());
                    }
                    break;
            }
        }

        // No opCode produces a view call on failure; the view is only told to finish when
        // something calls showError().
        @Override
        public void networkFailure(int opCode, Object failureObj) {
        }
    };

    /**
     * Each presenter creates its own GoodsDetailModel, so models are not shared between
     * presenters.
     */
    public GoodsDetailPresenter(GoodsDetailListener view) {
        this.view = view;
        model = new GoodsDetailModel();
    }

    /**
     * Each load method only forwards; the view hears back through the shared callback under
     * whatever opCode the model's request reports.
     */
    public void loadRelationGoods(Activity act, String goods_id) {
        model.loadRelationGoods(act, goods_id, callback);
    }

    public void loadShareInfo(Activity act, String goodsId) {
        model.loadShareInfo(act, goodsId, callback);
    }

    public void loadDetailData(Activity act, String goodsId, String moduleId) {
        model.loadDetailData(act, goodsId, moduleId, callback);
    }

    public void loadShareData(Activity act, String goodsId, String moduleId, String isShare) {
        model.loadShareData(act, goodsId, moduleId, isShare, callback);
    }

    public void loadImAccount(Activity act, String goodsId) {
        model.getImAccount(act, goodsId, callback);
    }

    public void loadOptions(Activity act, String goodsId) {
        model.loadOptionsData(act, goodsId, callback);
    }

    public void likeGoods(Activity act, String goodsId) {
        model.likeGoods(act, goodsId, callback);
    }

    /**
     * This is the only route to onFinish in this presenter.
     */
    public void showError() {
        view.onFinish();
    }

}
