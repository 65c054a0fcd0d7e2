/*
 * Shows the shipment records of one order and runs the actions a manager takes on them. Each
 * resume or refresh() starts a chain of posts to C.BaseUrl. The chain fetches the shipment
 * attachment setting (1057), then the order's shipments (505), then, if any shipment exists, the
 * attachment lists for all of them (501), and then builds the list adapter. networkSuccess routes
 * each reply by its request code, and fields set by earlier replies feed the later steps. Clicks
 * in the list reach adapterListener, which either forwards an event to the host
 * MOrderDetailActivity or posts a cancel or receipt request whose reply restarts the chain.
 */
package rs.dhb.manager.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.model.ExtraFileResult;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsAttachmentResult;
import com.rs.dhb.view.InputDialog;
import com.rs.dhb.view.MessageDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.adapter.MOutStoreAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * The host activity must be MOrderDetailActivity, because both the reply handlers and the click
 * handlers cast getActivity() to it.
 */
public class MOutStoreFragment extends DHBFragment implements NetworkCallback {
    private static final String TAG = "MOutStoreFragment";
    @BindView(R.id.fgm_out_store_lv)
    ListView pullLV;

    private String orderId;
    private OrderDetailResult.OrderShips shipsInfo;
    private MOutStoreAdapter adapter;
    /**
     * Set from the 505 reply when the shipment data's attachment flag equals "T", and passed to
     * the adapter as its expanded state.
     */
    private boolean attachmentEnabled;//附件权限,默认false
    /**
     * True exactly when the 505 reply's cannot-cancel flag equals "F"; setupAdapter hands this
     * value to setCancelVisible.
     */
    private boolean cannotCancel;
    /**
     * Attachment lists keyed by ship id, filled by the 501 reply. The field stays null until then,
     * so the view-attachments click does nothing before that reply arrives.
     */
    private Map<String, List<ExtraFileResult.EXtraFile>> attachments;
    private boolean isUnion;
    /**
     * Page type read from the arguments. It is handed to the adapter and passed as the second
     * argument of each dispatchEvent, except the attachment view, which sends 0.
     */
    private int type;
    public static       MOutStoreFragment instance;
    /**
     * Event codes passed as the first argument of fragmentCallback.dispatchEvent on the host
     * activity.
     */
    public static final int     CODE_CLICK_SHIP_OUT   = 405;//出库
    public static final int     CODE_GOODS_SELECT     = 406;//拣货
    public static final int     CODE_CANCEL_REASON    = 407;//取消原因
    public static final int     CODE_PARTIAL_RECEIPT  = 4078;//部分收货
    public static final int     CODE_STOCK_CARTS      = 408;//发货:选库存
    public static final int     CODE_SHIP_STATUS      = 409;//发货单状态
    /**
     * Overwritten by each 1057 reply before the ship list is requested, so each adapter is built
     * after the setting from its own chain has arrived.
     */
    private             boolean issConfigEnabled      = false;//发货单附件全局配置
    public MOutStoreFragment() {
    }

    /**
     * Packs the order id, page type and union flag into the arguments that onCreateView reads. A
     * fragment created any other way has null getArguments(), and onCreateView fails.
     */
    public static MOutStoreFragment newInstance(String orderId, int type, boolean isUnion) {
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        b.putInt("type", type);
        b.putBoolean("isUnion", isUnion);
        MOutStoreFragment fragment = new MOutStoreFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_out_store, null);
        ButterKnife.bind(this, view);
        // The arguments are read here, before onResume starts the first request, so the request
        // methods can rely on orderId, isUnion and type.
        orderId = getArguments().getString("orderId");
        isUnion = getArguments().getBoolean("isUnion");
        type = getArguments().getInt("type");
        return view;
    }

    /**
     * Public entry that restarts the whole load chain, beginning with the attachment setting.
     */
    public void refresh() {
        requestIssConfig();
    }

    /**
     * Does nothing until a 505 reply has set shipsInfo. Each call builds a new adapter, so the
     * expanded and cancel flags must already be set when it runs, as the 505 handler ensures.
     */
    private void setupAdapter() {
        if (shipsInfo != null) {
            adapter = new MOutStoreAdapter(getContext(), shipsInfo, adapterListener, type,
                                           issConfigEnabled);
            adapter.setExpanded(attachmentEnabled);
            adapter.setCancelVisible(cannotCancel);
            pullLV.setAdapter(adapter);
        }
    }

    /**
     * Posts with request code 505. The server call is named by "c" and "a", and its parameters go
     * JSON-encoded in "val", with the device id as skey. Union orders use the Aff action and add
     * the union company id from MHomeActivity.systemInfo.
     */
    private void requestShipsList() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> map_val = new HashMap<>();
        map_val.put("skey", AppHelper.deviceId);
        map_val.put("orders_id", orderId);
        Map<String, String> map = new HashMap<>();
        //联采
        if (isUnion) {
            map.put("a", "getAffOrdersShips");
            map_val.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
        } else {
            map.put("a", "ordersShips");
        }
        map.put("c", "OrderManager");
        map.put("val", JsonUtils.mapToJson(map_val));
        HttpHelper.postFragment(this, url, 505, map);
    }

    //请求发货单附件全局配置
    private void requestIssConfig() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> map_val = new HashMap<>();
        map_val.put("skey", AppHelper.deviceId);
        Map<String, String> map = new HashMap<>();
        map.put("c", "ClientManager");
        map.put("a", "checkIssConfig");
        map.put("val", JsonUtils.mapToJson(map_val));
        // The 1057 reply triggers requestShipsList, so this request is the first step of every
        // reload.
        HttpHelper.postFragment(this, url, 1057, map);
    }

    /**
     * Sends the text from the reason dialog as the remark. The 515 reply shows a toast, passes the
     * new status to the host and reloads the list.
     */
    private void cancelShip(String ship_id, String reason) {
        LoadingDialog.show(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> map_val = new HashMap<>();
        map_val.put("skey", AppHelper.deviceId);
        map_val.put("ships_id", ship_id);
        map_val.put("remark", reason);
        Map<String, String> map = new HashMap<>();
        if (isUnion) {
            map.put("a", "cancelAffShips");
            map_val.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
        } else {
            map.put("a", "orderCancleShip");
        }
        map.put("c", "OrderManager");
        map.put("val", JsonUtils.mapToJson(map_val));
        HttpHelper.postFragment(this, url, 515, map);
    }

    /**
     * Same request shape as cancelShip, but for a delivery; the reply arrives as code 519 and is
     * handled the same way.
     */
    private void cancelDelivery(String ship_id, String reason) {
        LoadingDialog.show(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> map_val = new HashMap<>();
        map_val.put("skey", AppHelper.deviceId);
        map_val.put("ships_id", ship_id);
        map_val.put("remark", reason);
        Map<String, String> map = new HashMap<>();
        map.put("c", "OrderManager");
        if (isUnion) {
            map.put("a", "cancelOrderAffDelivery");
            map_val.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
        } else {
            map.put("a", "orderCancleDeliver");
        }
        map.put("val", JsonUtils.mapToJson(map_val));
        HttpHelper.postFragment(this, url, 519, map);
    }

    /**
     * Posts with code 520 and no remark; handleReceiptResult handles the reply.
     */
    private void confirmReceipt(String ship_id) {
        LoadingDialog.show(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> map_val = new HashMap<>();
        map_val.put("skey", AppHelper.deviceId);
        map_val.put("ships_id", ship_id);
        Map<String, String> map = new HashMap<>();
        if (isUnion) {
            map.put("a", "orderAffConfirmReceipt");
            map_val.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
        } else {
            map.put("a", "orderConfirmReceipt");
        }
        map.put("c", "OrderManager");
        map.put("val", JsonUtils.mapToJson(map_val));
        HttpHelper.postFragment(this, url, 520, map);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        // Reloads on every resume, so data changed on another screen shows when the user returns.
        requestIssConfig();
    }

    /**
     * Returns the boolean under "data" in a JSON reply. Null input, text that is not a JSON
     * object, or a missing "data" key all give false; for example {"data":true} gives true and {}
     * gives false.
     */
    private boolean parseBooleanData(Object value) {
        if (value != null) {
            JSONObject json;
            try {
                json = new JSONObject(value.toString());
                return json.optBoolean("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void networkSuccess(int code, Object value) {
        switch (code) {
            case 505:
                // A reply that fails to parse or carries no data leaves the current list and flags
                // unchanged.
                OrderDetailResult.OrderShipsResult result = (OrderDetailResult.OrderShipsResult) JsonUtils.fromJson(
                        value.toString(), OrderDetailResult.OrderShipsResult.class);
                if (result != null && result.getData() != null) {
                    shipsInfo = result.getData().getShips();
                    attachmentEnabled = "T".equals(shipsInfo.getCollaborator_ships_attachment());
                    cannotCancel = "F".equals(shipsInfo.getCollaborator_cannot_cancel_ships());
                    // Joins all ship ids with commas. For ids 12 and 15 the builder holds
                    // "12,15,", and the trailing comma is then dropped to give "12,15".
                    StringBuilder ship_ids = new StringBuilder();
                    for (OrderDetailResult.OrderShipsList ship : shipsInfo.getShipslist()) {
                        ship_ids.append(ship.getShips_id()).append(",");
                    }
                    if (ship_ids.length() > 0) {
                        ship_ids.deleteCharAt(ship_ids.length() - 1);
                    }
                    //发货单附件数量
                    if (!StringUtils.isNullOrEmpty(ship_ids.toString())) {
                        loadShipAttachments(ship_ids.toString());
                    } else
                        setupAdapter();
                }
                break;
            case 1057://发货单附件全局配置
                // The setting must be known before the ship list loads, because setupAdapter
                // passes it to the adapter.
                issConfigEnabled = parseBooleanData(value);
                requestShipsList();
                break;
            case 501:
                if (value != null) {
                    // The data map is keyed by ship id. Each ship with an entry gets its
                    // attachment count set to the size of that list as text; a list of 3 files
                    // sets "3". Ships without an entry keep their previous count.
                    ShipsAttachmentResult attachments = (ShipsAttachmentResult) JsonUtils.fromJson(value.toString(),
                                                                           ShipsAttachmentResult.class);
                    if (attachments.getData() != null) {
                        this.attachments = attachments.getData();
                        for (OrderDetailResult.OrderShipsList list : shipsInfo.getShipslist()) {
                            if (attachments.getData().get(list.getShips_id()) != null) {
                                list.setShips_attachment_count(String.valueOf(attachments.getData().get(list.getShips_id()).size()));
                            }
                        }
                    }
                    // Runs even when data is null, so the list still appears, without updated
                    // attachment counts.
                    setupAdapter();
                }
                break;
            case 515://取消出库
                ToastUtils.show(getContext(), getString(R.string.quxiaochu_xyo));
                // The new order status from data.status goes to the host detail screen before the
                // list reloads.
                String status = JsonUtils.getJsonValue(value.toString(), "data", "status").toString();
                if (getActivity() != null) {
                    ((MOrderDetailActivity) getActivity()).refreshDetail(status, false);
                }
                requestIssConfig();
                break;
            case 519://取消发货
                ToastUtils.show(getContext(), getString(R.string.quxiaofa_aqf));
                String status2 = JsonUtils.getJsonValue(value.toString(), "data", "status").toString();
                if (getActivity() != null) {
                    ((MOrderDetailActivity) getActivity()).refreshDetail(status2, false);
                }
                requestIssConfig();
                break;
            case 520://确认收货
                handleReceiptResult(value);
                break;
        }
    }

    //发货单附件数量
    private void loadShipAttachments(String ships_ids) {
        if (!StringUtils.isNullOrEmpty(ships_ids)) {
            LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
            String url = C.BaseUrl;
            Map<String, String> map_val = new HashMap<>();
            map_val.put("skey", AppHelper.deviceId);
            map_val.put("ships_id", ships_ids);
            Map<String, String> map = new HashMap<>();
            map.put("c", "DingHuo");
            map.put("a", "iss_GetShipsAttachment");
            map.put("val", JsonUtils.mapToJson(map_val));
            HttpHelper.postFragment(this, url, 501, map);
        }
    }

    /**
     * Receives clicks from MOutStoreAdapter. The code says which control was hit, and the type of
     * value depends on that code. A null value, whatever the code, opens stock selection with no
     * stocks.
     */
    private ViewCallback adapterListener = new ViewCallback() {
        @Override
        public void valueChange(int i, Object o) {
        }

        @Override
        public void adapterViewClicked(final int code, View view, Object value) {
            MOrderDetailActivity activity = (MOrderDetailActivity) getActivity();
            if (value != null) {
                if (code == 200) {//出库 ，选择商品
                    activity.fragmentCallback.dispatchEvent(MOutStoreFragment.CODE_GOODS_SELECT, type, value);
                } else if (code == 300) {//确认拣货或出库
                    activity.fragmentCallback.dispatchEvent(MSendGoodsInfoFragment.SHIPS_LIST_REQUEST, type, value);
                } else if (code == 301) {//确认收货
                    final OrderDetailResult.OrderShipsList ship = (OrderDetailResult.OrderShipsList) value;
                    //跳转部分收货
                    if (!TextUtils.isEmpty(ship.getPartial_receipt_goods_feature_opened()) && "T".equals(ship.getPartial_receipt_goods_feature_opened())) {
                        activity.fragmentCallback.dispatchEvent(MOutStoreFragment.CODE_PARTIAL_RECEIPT, type, new String[]{orderId, ship.getShips_id()});
                    } else {
                        //直接收货
                        new MessageDialog(getContext(), R.style.MyDialog, new TimedCallback() {
                            @Override
                            public void callBack(int one, Object two) {
                                // Only a callback value of 1 confirms the receipt; any other value
                                // leaves the shipment unchanged.
                                if (one == 1) {
                                    confirmReceipt(ship.getShips_id());
                                }
                            }
                        }, getString(R.string.querenshouhuo_vch), getString(R.string.querenshou_qos), null, true).show();
                    }
                } else if (code == 100) {//取消出库 返回原因
                    // Here value is the ship id, and the text typed into the dialog becomes the
                    // cancel remark.
                    final String shipId = value.toString();
                    new InputDialog(getContext(), R.style.MyDialog, "取消出库",
                                    "请填写撤销原因，不少于4个字。", new TimedCallback() {
                        @Override
                        public void callBack(int x, Object y) {
                            cancelShip(shipId, y.toString());
                        }
                    }, 0, true).show();
                } else if (code == 101) {//取消发货
                    final String shipsId = value.toString();
                    new InputDialog(getContext(), R.style.MyDialog, "取消发货",
                                    "请填写取消原因，不少于4个字。", new TimedCallback() {
                        @Override
                        public void callBack(int x, Object y) {
                            cancelDelivery(shipsId, y.toString());
                        }
                    }, 0, true).show();
                } else if (code == 400) {//查看附件
                    // Ignored until the 501 reply has filled attachments. The map always carries
                    // id and status, and it carries exs only when that ship has an attachment
                    // list.
                    if (attachments != null) {
                        OrderDetailResult.OrderShipsList ship = (OrderDetailResult.OrderShipsList) value;
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", ship.getShips_id());
                        map.put("status", ship.getStatus());
                        if (attachments.get(ship.getShips_id()) != null)
                            map.put("exs", Objects.requireNonNull(attachments.get(ship.getShips_id())));
                        activity.fragmentCallback.dispatchEvent(MOutStoreFragment.CODE_SHIP_STATUS, 0, map);
                    }
                } else if (code == 0) {//发货，选库存
                    // Here value is the list of chosen stocks, which is sent along with the order
                    // id.
                    List stocks = (List) value;
                    activity.fragmentCallback.dispatchEvent(MOutStoreFragment.CODE_STOCK_CARTS, type,
                                                new Object[]{orderId, stocks});

                } else {//发货第一个界面中备注填写的提交
                    // Any other code with a non-null value is treated as the remark from the first
                    // ship screen and sent with the order id.
                    String remark = value.toString();
                    activity.fragmentCallback.dispatchEvent(MOutStoreFragment.CODE_CANCEL_REASON, type,
                                                new String[]{orderId, remark});
                }
            }else {
                //点击发货
                activity.fragmentCallback.dispatchEvent(MOutStoreFragment.CODE_STOCK_CARTS, type,
                        new Object[]{orderId, null});
            }
        }
    };

    @Override
    public void networkFailure(int code, Object value) {
        switch (code) {
            case 505:
                break;
        }
    }

    /**
     * The success toast shows first, whatever the reply holds. If data.status is present, the host
     * detail is refreshed with it and the list reloads. Without a status, a success reply still
     * reloads the list. Nothing more happens when the fragment is detached or value is null.
     */
    public void handleReceiptResult(Object value) {
        ToastUtils.show(getContext(), getString(R.string.shouhuochenggong_lda));
        if (getActivity() != null && value != null) {
            if (null != JsonUtils.getJsonValue(value.toString(), "data", "status")) {
                String newStatus = JsonUtils.getJsonValue(value.toString(), "data", "status").toString();
                ((MOrderDetailActivity) getActivity()).refreshDetail(newStatus, false);
                //重新获取数据
                requestIssConfig();
            } else if (JsonUtils.isSuccess(value.toString()))
            {
                //重新获取数据
                requestIssConfig();
            }
        }
    }
}
