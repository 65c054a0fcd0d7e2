package rs.dhb.manager.placeod.callback;

import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;

import java.util.List;

import rs.dhb.manager.adapter.MPlaceODAdapter;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;

/**
 * Contract between the place-order screen and its logic; the host shows progress, tips and results
 * while goods are built, checked and submitted.
 */
public interface PlaceODCallback {

    /**
     * show the progress bar
     *
     * @param enable enable the progress bar
     */
    void setLoading(boolean enable);

    /**
     * construct goods list
     *
     * @param goodsList  goods list
     * @param pricesList price-list
     */
    List<MPLGoodsListResult.MPLGoodsList> buildGoodsList(List<BaseGoods> goodsList, List<BaseGoodsPrice> pricesList);


    /**
     * show tip for some actions
     *
     * @param msg to show
     */
    void showTip(String msg);

    /**
     * validate all goods info
     *
     * @param goodsList goods list
     */
    boolean validateGoods(List<MPLGoodsListResult.MPLGoodsList> goodsList);

    /**
     * submit the order
     *
     * @param jsonString   json string to submit
     * @param payForType   payment for type
     * @param payType      payment way
     * @param posAttrValue attribute
     */
    void onSubmit(String jsonString, String payForType, String payType, String posAttrValue, String posAttr);

    /**
     * on result
     *
     * @param retCode    return code
     * @param orderId    order id
     * @param orderPrice order price
     */
    void onResult(int retCode, String orderId, String orderPrice);


    /**
     * refresh the view
     */
    void refresh();


    /**
     * get the adapter callback
     */
    MPlaceODAdapter.OnGoodsActionListener getAdapter();
}
