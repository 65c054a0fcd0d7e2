/*
 * Drives the shipping and outbound cart screen: it loads warehouses with their goods, lets the
 * user pick one, and submits that warehouse's lines. loadData asks the model for cart data. The
 * 1034 reply stores warehouse names, the inventory-control flag and the goods map per warehouse,
 * then hands the warehouse list to ShipCartView. selectGoods records the chosen warehouse and
 * shows its goods. confirmShip needs a loaded map and a chosen warehouse; it asks for a note in an
 * InputDialog and sends the built items through the model, and the 1035 reply's status goes to
 * showError.
 */
package rs.dhb.manager.order.presenter;

import android.content.Context;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.view.InputDialog;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.order.model.MOutStoreCartModel;
import rs.dhb.manager.order.model.MOutStoreCartResult;
import rs.dhb.manager.order.view.ShipCartView;

public class OutStoreCartPresenter implements OutStoreCartView {
    private ShipCartView view;
    private MOutStoreCartModel model;

    /**
     * Goods keyed by warehouse id, replaced on each 1034 reply; it is null until the first
     * successful load.
     */
    private Map<String, List<MOutStoreCartResult.DataBean.ShipGoodsBean>> shipGoodsMap;
    /**
     * Warehouse id to display name, shown as a message on selection; entries add up across loads
     * rather than being cleared.
     */
    private Map<String, String> stockNames = new HashMap<>();
    private Context context;
    /**
     * Passed unchanged to both model calls.
     */
    private final boolean isDirect;
    /**
     * Warehouse id chosen in selectGoods; buildOrderItems reads goods under this key.
     */
    private String currentKey;
    /**
     * True only when the reply's inventory_control is exactly "T".
     */
    private boolean inventoryControlled;

    public OutStoreCartPresenter(Context context,ShipCartView view,boolean isDirect) {
        this.view = view;
        this.context = context;
        this.isDirect = isDirect;
        model = new MOutStoreCartModel(this.context);

    }

    @Override
    public void loadData(String client_id) {
        model.loadData(AppHelper.deviceId, client_id, isDirect, networkCallback);
    }


    /**
     * Handles the replies to both model requests, told apart by flag: 1034 for cart data and 1035
     * for the ship confirmation.
     */
    private NetworkCallback networkCallback = new NetworkCallback() {

        @Override
        public void networkSuccess(int flag, Object result) {
            switch (flag) {

                case 1034: {
                    MOutStoreCartResult orderInfo = JsonUtils.fromJson(result.toString(), MOutStoreCartResult.class);
                    // hideProgress runs only when the reply has an error message or an empty stock
                    // list. A usable list breaks out before that call, and a null reply skips it
                    // as well.
                    if (null != orderInfo && null != orderInfo.getData()) {
                        String errMsg = orderInfo.getData().getError_message();
                        if (StringUtils.isNullOrEmpty(errMsg)) {
                            List<MOutStoreCartResult.DataBean.StockListBean> stockListBeen =
                                orderInfo.getData().getStock_list();
                            if (null != stockListBeen && stockListBeen.size() > 0) {
                                // The first warehouse is marked selected before the list reaches
                                // the view.
                                stockListBeen.get(0).setSelected(true);
                                for (MOutStoreCartResult.DataBean.StockListBean bean : stockListBeen) {
                                    stockNames.put(bean.getStock_id(), bean.getStock_name());
                                }
                                inventoryControlled = "T".equals(orderInfo.getData().getInventory_control());
                                shipGoodsMap = orderInfo.getData().getShip_goods_list();
                                view.showStockList(orderInfo.getData().getStock_list());
                                break;
                            }
                        }
                        view.hideProgress();
                    }
                }break;

                case 1035: {
                        // Reads data.status from the reply and passes it to showError, whatever
                        // its value.
                        String errMsg = JsonUtils.getJsonValue(result.toString(), "data", "status").toString();
                        view.showError(errMsg);
                }break;

                default:
                    break;
            }
        }

        @Override
        public void networkFailure(int flag, Object result) {

        }
    };

    @Override
    public void selectGoods(String stockId) {
        // Requires a finished load: shipGoodsMap is null before the first 1034 reply.
        currentKey = stockId;
        view.showShipGoods(shipGoodsMap.get(stockId),inventoryControlled);
        view.showMessage(stockNames.get(stockId));
    }

    @Override
    public void confirmShip(final String key,final int type) {


        // buildOrderItems runs here only to check that the chosen warehouse has lines; the dialog
        // callback builds the items again when it fires.
        if (null != shipGoodsMap && null != currentKey && !ListUtils.isNullOrEmpty(buildOrderItems())) {
            // Type 0 selects the confirm-shipment title; any other value selects the
            // confirm-outbound title.
            InputDialog dialog = new InputDialog(context, R.style.MyDialog,
                (type == 0 ? AppHelper.appContext.getString(R.string.querenfahuo_gp4) : AppHelper.appContext.getString(R.string.querenchuku_w4o)), AppHelper.appContext.getString(R.string.qingtianxie_vjb),
                new TimedCallback() {
                    @Override
                    public void callBack(int code, Object result) {
                        // The dialog's entered text arrives as result; a null result is passed on
                        // as null.
                        model.confirmShip(AppHelper.deviceId, key, isDirect,type, buildOrderItems(),result != null? result.toString():null, networkCallback);
                    }
                }, 0, true);
            dialog.setValidate(false);
            dialog.show();
        } else {
            ToastUtils.showToast(context,AppHelper.appContext.getString(R.string.zanwushuju_prb));
        }
    }

    /**
     * Flattens the chosen warehouse's goods into one map per option row, holding orders_list_id
     * and number (taken from cart_number). For example, two goods with 2 and 3 options give 5
     * maps.
     */
    private List<Map<String,String>> buildOrderItems(){
        List<Map<String,String>> orderItems = new ArrayList<>();
        List<MOutStoreCartResult.DataBean.ShipGoodsBean> shipGoodsBeen = shipGoodsMap.get(currentKey);
        if (!ListUtils.isNullOrEmpty(shipGoodsBeen)) {
            for (MOutStoreCartResult.DataBean.ShipGoodsBean bean : shipGoodsBeen) {
                List<MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean> optionsDataBeen = bean.getOptions_data();
                for (MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean item : optionsDataBeen) {
                    Map<String,String> map = new HashMap<>();
                    map.put("orders_list_id",item.getOrders_list_id());
                    map.put("number",item.getCart_number());
                    orderItems.add(map);
                }
            }
        }
        return orderItems;
    }

}
