/*
 * Shows an order's shipments in a list and relays taps on them to the hosting activity.
 * onCreateView requests the shipments with request 505. That reply sets two display flags and
 * triggers request 501 for all shipments' attachments, which stores the attachments per shipment,
 * updates each shipment's attachment count and binds OutStoreAdapter. Adapter clicks become events
 * on the host's EventCallback. Confirming receipt posts request 558, after which the shipment
 * status, the list and the order detail fragment are refreshed.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OutStoreAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.order.model.ExtraFileResult;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsAttachmentResult;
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

@SuppressLint({"NewApi", "ValidFragment"})
public class OutStoreFragment extends DHBFragment implements NetworkCallback {

    private static final String PAGE_NAME = "OutStoreFragment";

    // Event codes passed to the host's dispatchEvent, one for each kind of adapter click.
    public static final int ACTION_SHIPS_LIST = 405;
    public static final int ACTION_ATTACHMENT = 406;
    public static final int ACTION_OTHER_STRING = 407;
    public static final int ACTION_CONFIRM_RECEIPT = 408;
    public static final int ACTION_ATTACHMENT_MAP = 409;

    @BindView(R.id.fgm_out_store_lv)
    ListView pullLV;
    View rootView;
    private String orderId;
    private String selectedShipsId;
    // Latest shipments response; the adapter and the receipt handler both read and change its
    // list.
    private OrderDetailResult.OrderShips ships;

    private EventCallback hostCallback;
    private BaseAdapter adapter;
    // Attachments keyed by shipment id, filled by the 501 reply and null until then.
    private Map<String, List<ExtraFileResult.EXtraFile>> attachmentsByShip;
    private boolean attachmentAllowed;
    private boolean cannotCancel;

    public static OutStoreFragment newInstance(String orderId) {
        OutStoreFragment f = new OutStoreFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_out_store, null);
        ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
        // The host activity must implement EventCallback, or this cast throws ClassCastException.
        hostCallback = (EventCallback) getActivity();
        loadShips();
        return rootView;
    }

    // Called only from the attachments reply, so the adapter starts with the counts and flags
    // already set.
    private void bindAdapter() {
        adapter = new OutStoreAdapter(getContext(), ships, adapterListener);
        ((OutStoreAdapter)adapter).setExtraVisible(attachmentAllowed);
        ((OutStoreAdapter)adapter).setEnabled(cannotCancel);
        pullLV.setAdapter(adapter);
    }

    public void loadShips() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));

        String host = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        val.put("orders_id", orderId);

        Map<String, String> params = new HashMap<>();
        params.put("", "");
        params.put("", "ordersShips");
        params.put("val", JsonUtils.mapToJson(val));

        // Request code 505 routes the reply to the shipments branch of networkSuccess.
        HttpHelper.postFragment(this, host, 505, params);
    }

    private void loadAttachments(String all) {
        // An empty or null id list sends no request.
        if(StringUtils.isNullOrEmpty(all))
            return;

        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));

        String host = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        // ships_id holds the comma-separated id list built in networkSuccess.
        val.put("ships_id", all);

        Map<String, String> params = new HashMap<>();
        params.put("", "");
        params.put("", "iss_GetShipsAttachment");
        params.put("val", JsonUtils.mapToJson(val));

        HttpHelper.postFragment(this, host, 501, params);
    }

    private ViewCallback adapterListener = new ViewCallback() {
        @Override
        public void valueChange(int type, Object newValue) {
        }

        @Override
        public void adapterViewClicked(int type, View anchor, Object newValue) {
            // Null payloads are ignored for every click type.
            if (newValue == null) return;

            // Type 200 forwards the payload as ACTION_ATTACHMENT.
            if (type == 200) {
                hostCallback.dispatchEvent(ACTION_ATTACHMENT, 0, newValue);
            } else if (type == 300) {
                // Type 300 remembers the shipment so submitConfirmReceipt knows which one to
                // confirm. Depending on the shipment's partial-receipt field, either the host
                // handles the receipt or a confirmation dialog is shown.
                OrderDetailResult.OrderShipsList temp = (OrderDetailResult.OrderShipsList) newValue;
                selectedShipsId = temp.getShips_id();
                if (!TextUtils.isEmpty(temp.getPartial_receipt_goods_feature_opened()) && "".equals(temp.getPartial_receipt_goods_feature_opened()))
                    hostCallback.dispatchEvent(ACTION_CONFIRM_RECEIPT, 0, temp.getShips_id());
                else {
                    MessageDialog dialog = new MessageDialog(getContext(), R.style.Translucent_NoTitle,
                            confirmCallback, getString(R.string.tishi_yvm), "是否确认收货?", null);
                    dialog.show();
                }
            }else if (type == 400) {
                // Type 400 does nothing until attachmentsByShip is loaded; after that, the
                // shipment's fields and any attachments stored for it go to the host in a map.
                if(attachmentsByShip!=null){
                    OrderDetailResult.OrderShipsList list = (OrderDetailResult.OrderShipsList) newValue;
                    Map<String,Object> data = new HashMap<>();
                    data.put("",list.getShips_id());
                    data.put("status",list.getStatus());
                    if(attachmentsByShip.get(list.getShips_id())!=null)
                        data.put("", Objects.requireNonNull(attachmentsByShip.get(list.getShips_id())));
                    hostCallback.dispatchEvent(ACTION_ATTACHMENT_MAP,0,data);
                }
            }else if (type == 0) {
                // Type 0 passes a shipment list on, and any other type is sent in its string form.
                List<OrderDetailResult.OrderShipsList> temp = (List<OrderDetailResult.OrderShipsList>) newValue;
                hostCallback.dispatchEvent(ACTION_SHIPS_LIST, 0, temp);
            } else {
                String tmp = newValue.toString();
                hostCallback.dispatchEvent(ACTION_OTHER_STRING, 0, tmp);
            }
        }
    };

    private TimedCallback confirmCallback = new TimedCallback() {
        @Override
        public void callBack(int i, Object o) {
            // Only answer 1 from the dialog posts the request.
            if (i == 1) {
                submitConfirmReceipt();
            }
        }
    };

    private void submitConfirmReceipt() {
        // Needs selectedShipsId from a type 300 click; without it nothing is sent.
        if (selectedShipsId != null) {
            LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
            String host = C.BaseUrl;

            Map<String, String> val = new HashMap<>();
            val.put("skey", AppHelper.appName);
            val.put("orders_id", orderId);
            val.put("ships_id", selectedShipsId);

            Map<String, String> params = new HashMap<>();
            params.put("", "");
            params.put("", "confirmReceipt");
            params.put("val", JsonUtils.mapToJson(val));

            // Request code 558 routes the reply to onReceiptConfirmed.
            HttpHelper.postFragment(this, host, 558, params);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void networkSuccess(int requestCode, Object object) {
        switch (requestCode) {
            case 505:
                // The two flags are computed from collaborator fields of the response and later
                // handed to the adapter.
                ships = ((OrderDetailResult.OrderShipsResult) JsonUtils.fromJson(object.toString(), OrderDetailResult.OrderShipsResult.class)).getData().getShips();
                attachmentAllowed = "".equals(ships.getCollaborator_ships_attachment());
                this.cannotCancel = "".equals(ships.getCollaborator_cannot_cancel_ships());
                // Joins all shipment ids with commas and drops the trailing one, so ids 12 and 15
                // give 12,15 and one request fetches the attachments of every shipment.
                StringBuilder builder = new StringBuilder();
                for (OrderDetailResult.OrderShipsList list : ships.getShipslist()) {
                    builder.append(list.getShips_id());
                    builder.append(",");
                }
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                loadAttachments(builder.toString());
                break;
            case 558:
                onReceiptConfirmed(object);
                break;
            case 501:
                if(object!=null){
                    ShipsAttachmentResult r = (ShipsAttachmentResult) JsonUtils.fromJson(object.toString(),ShipsAttachmentResult.class);
                    if(r.getData()!=null){
                        attachmentsByShip = r.getData();
                        // Copies the size of each shipment's attachment list into its count field;
                        // shipments missing from the map keep their old count.
                        for(OrderDetailResult.OrderShipsList list : ships.getShipslist()){
                            if(r.getData().get(list.getShips_id())!=null)
                                list.setShips_attachment_count(String.valueOf(r.getData().get(list.getShips_id()).size()));
                        }
                    }
                    // The adapter is bound whenever a non-null reply arrives, even if that reply
                    // carried no data.
                    bindAdapter();
                }
        }
    }

    public void onReceiptConfirmed(Object object) {
        // On success, only the shipment matching selectedShipsId gets the received status and a
        // broadcast carrying it, and the loop stops at the first match.
        if (JsonUtils.isSuccess(object.toString())) {
            ToastUtils.show(getContext(), getString(R.string.querenshou_cnd));
            for (OrderDetailResult.OrderShipsList s : ships.getShipslist()) {
                if (selectedShipsId != null && selectedShipsId.equals(s.getShips_id())) {
                    s.setStatus(getString(R.string.yishouhuo_uyy));
                    Intent i = new Intent("com.order.confirm.receive.good");
                    i.putExtra("status", getString(R.string.yishouhuo_uyy));
                    getActivity().sendBroadcast(i);
                    break;
                }
            }
            // Redraws the list with the new status.
            adapter.notifyDataSetChanged();

            // Asks the order detail fragment inside OrderDetailActivity to reload, so this
            // fragment must be hosted by that activity.
            for (Fragment f : ((OrderDetailActivity) getActivity()).getSupportFragmentManager().getFragments()) {
                if (f instanceof OrderDetailFragment) {
                    ((OrderDetailFragment) f).loadOrderDetail();
                    break;
                }
            }
        } else {
            ToastUtils.show(getContext(), getString(R.string.querenshibai_vkc));
        }
    }

    @Override
    public void networkFailure(int requestCode, Object object) {
        switch (requestCode) {
        }
    }

}
