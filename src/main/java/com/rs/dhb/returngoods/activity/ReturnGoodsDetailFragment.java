/*
 * Shows the details of one return request, lets the user leave a message on it or cancel it, and
 * forwards navigation clicks to the hosting activity. The return id arrives through the arguments
 * set by newInstance. onCreateView then posts a load request, and networkSuccess passes the parsed
 * result to bindContent, which fills and shows the views. The message and cancel actions collect
 * text through an InputDialog whose callback posts the matching request; a successful cancel
 * reloads the details. Each request reports back by its numeric code: 510 for loading, 553 for a
 * message and 575 for a cancel.
 */
package com.rs.dhb.returngoods.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.returngoods.model.ReturnContentResult;
import com.rs.dhb.view.InputDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ReturnGoodsDetailFragment extends DHBFragment implements NetworkCallback {

    /**
     * Event codes passed to host.dispatchEvent so the activity can tell which row or button was
     * tapped, from 600 to 605.
     */
    public static final int STATUS_CODE = 600;
    public static final int SHIPS_CODE = 601;
    public static final int GOODS_CODE = 602;
    public static final int BACK_CODE = 603;
    public static final int EXTRA_CODE = 604;
    public static final int OPERATE_CODE = 605;
    private static final String TAG = "ReturnGoodsDetailFragment";

    @BindView(R.id.return_detail_detail_od_status_layout)
    RelativeLayout statusLayout;
    @BindView(R.id.return_detail_detail_method_layout)
    RelativeLayout shipsLayout;
    @BindView(R.id.return_detail_detail_od_gds_l)
    RelativeLayout goodsLayout;
    @BindView(R.id.return_detail_detail_back)
    Button shipsBtn;
    @BindView(R.id.return_detail_detail_extra_layout)
    RelativeLayout extraLayout;
    @BindView(R.id.return_detail_detail_extra_aw)
    ImageView extraAWV;
    @BindView(R.id.return_detail_detail_extra)
    TextView extraCountV;
    @BindView(R.id.return_detail_detail_opr_layout)
    RelativeLayout operateLayout;
    @BindView(R.id.return_detail_detail_letmsg)
    Button letMsgV;
    @BindView(R.id.return_detail_detail_od_number2)
    TextView returnsNum;
    @BindView(R.id.return_detail_detail_od_status2)
    TextView returnsStatus;
    @BindView(R.id.return_detail_detail_od_price)
    TextView returnsPrice;
    @BindView(R.id.return_detail_detail_gd_price)
    TextView goodsPrice;
    @BindView(R.id.return_detail_detail_od_g_count)
    TextView goodsCount;
    @BindView(R.id.return_detail_detail_od_time2)
    TextView createTime;
    @BindView(R.id.return_detail_remark)
    TextView remark;
    @BindView(R.id.return_detail_detail_Layout)
    LinearLayout totleLayout;
    @BindView(R.id.return_detail_detail_od_method_layout)
    RelativeLayout sendMethodLayout;
    @BindView(R.id.return_detail_detail_rcv_add_layout)
    LinearLayout recAddrLayout;
    @BindView(R.id.return_detail_detail_rcv_person_name)
    TextView contactV;
    @BindView(R.id.return_detail_detail_rcv_person_phone)
    TextView contactPhoneV;
    @BindView(R.id.return_detail_detail_gds_rcv_addr)
    TextView contactAddrV;
    @BindView(R.id.return_detail_detail_method_status2)
    TextView sendMethodV;
    @BindView(R.id.return_detail_detail_method_number2)
    TextView sendCompany;
    @BindView(R.id.return_detail_detail_method_time2)
    TextView sendNum;
    @BindView(R.id.return_detail_od_get_remark)
    TextView remarkTag;
    @BindView(R.id.return_detail_detail_like)
    Button sendBtn;
    @BindView(R.id.return_detail_detail_cancle)
    Button cancelBtn;

    /**
     * The hosting activity, cast in onCreateView; every click except the two dialog buttons is
     * forwarded to it.
     */
    private EventCallback host;
    /**
     * Read from the "returnsID" argument and sent with every request; it stays null when the
     * fragment has no arguments.
     */
    private String returnsId;
    /**
     * Receives the text typed into an InputDialog. The flag is the last value given to that
     * dialog: 0 from the message button, 9 from the cancel button.
     */
    private TimedCallback dialogCallback = new TimedCallback() {
        @Override
        public void callBack(int flag, Object content) {
            // Converted before the switch, so content must be non-null for every flag, including
            // 1.
            String input = content.toString();
            switch (flag) {
                case 0:
                    submitLeaveMsg(input);
                    break;

                // Flag 1 needs no request, so it is ignored.
                case 1:
                    break;

                case 9:
                    submitCancel(input);
                    break;
            }
        }
    };
    View rootView;
    /**
     * Set only by bindContent, so the handlers that read it depend on a 510 response having
     * arrived first.
     */
    private ReturnContentResult.ReturnContent returnContent;
    /**
     * Hides the send button when another screen broadcasts "dhb.submit.method".
     */
    private BroadcastReceiver submitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("dhb.submit.method")) {
                hideSendButton();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            returnsId = bundle.getString("returnsID");
        }
    }

    /**
     * The id is stored under the same "returnsID" key that onCreate reads, so the id survives
     * re-creation of the fragment through its arguments.
     */
    public static ReturnGoodsDetailFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("returnsID", id);
        ReturnGoodsDetailFragment fgm = new ReturnGoodsDetailFragment();
        fgm.setArguments(bundle);
        return fgm;
    }

    /**
     * Builds the JSON "val" payload from the app key, the return id and the typed reason. It posts
     * it as action "cancelReturns" with request code 575, which networkSuccess and networkFailure
     * match on.
     */
    private void submitCancel(String content) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.appName);
        map.put("returns_id", returnsId);
        map.put("remark", content);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "cancelReturns");
        params.put("val", JsonUtils.mapToJson(map));
        // The fragment itself is the NetworkCallback, so the reply comes back through
        // networkSuccess or networkFailure with what = 575.
        HttpHelper.postFragment(this, url, 575, params);
    }

    /**
     * Same payload shape as submitCancel, but sent as action "leaveMsgOnReturn" with request code
     * 553; on success the only effect is a toast.
     */
    private void submitLeaveMsg(String content) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.appName);
        map.put("returns_id", returnsId);
        map.put("remark", content);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "leaveMsgOnReturn");
        params.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postFragment(this, url, 553, params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_return_detail, null);
        ButterKnife.bind(this, rootView);
        // Throws ClassCastException unless the activity implements EventCallback.
        host = (EventCallback) getActivity();
        // The content stays hidden until bindContent makes it visible, so empty fields are not
        // shown while the load is running.
        totleLayout.setVisibility(View.GONE);
        // The load starts before initListeners runs. The reply comes back through the callback
        // later, so the listeners are in place by the time the views are filled.
        loadReturnDetail();
        initListeners();
        return rootView;
    }

    /**
     * Fills every field from one server result and decides which sections and buttons appear. The
     * cancel and send buttons use a substring match on the status, while the address and shipping
     * sections compare the whole status string.
     */
    private void bindContent(ReturnContentResult.ReturnContent content) {
        returnContent = content;
        totleLayout.setVisibility(View.VISIBLE);
        returnsNum.setText(content.getReturns_num());
        returnsStatus.setText(content.getStatus());
        // Example: the cancel button shows for any status that contains the shenhe_a76 text, even
        // when other text is around it.
        if (!StringUtils.isEmpty(content.getStatus())) {
            if ((content.getStatus()).contains(getString(R.string.shenhe_a76))) {
                cancelBtn.setVisibility(View.VISIBLE);
            } else {
                cancelBtn.setVisibility(View.GONE);
            }
        } else {
            cancelBtn.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(content.getStatus())) {
            if ((content.getStatus()).contains(getString(R.string.fahuo_uzi))) {
                sendBtn.setVisibility(View.VISIBLE);
            } else {
                sendBtn.setVisibility(View.GONE);
            }
        } else {
            sendBtn.setVisibility(View.GONE);
        }
        // Once neither neighbouring button is visible, the message button's margins are set to
        // zero. isShown also depends on the parent views being visible.
        if (!cancelBtn.isShown() && !sendBtn.isShown()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) letMsgV.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            letMsgV.setLayoutParams(params);
        }
        returnsPrice.setText(content.getDiscount_total());
        goodsPrice.setText(content.getReturns_total());
        // When the count is empty the text is left unchanged, so the layout's own text stays.
        if (!StringUtils.isEmpty(content.getReturns_details_count())) {
            goodsCount.setText(content.getReturns_details_count() + getString(R.string.zhong_lui));
        }
        createTime.setText(content.getCreate_date());
        // With no reason, the reason text is hidden and remarkTag is shown instead. With a reason,
        // only the text is set and remarkTag's visibility is not changed.
        if (StringUtils.isEmpty(content.getReturns_reason())) {
            remark.setVisibility(View.GONE);
            remarkTag.setVisibility(View.VISIBLE);
        } else {
            remark.setText(content.getReturns_reason());
        }
        // This is an exact match: a status of daituihuo_fco hides the address block, and any other
        // status shows it. Each contact line whose value is empty is hidden.
        if (content.getStatus().equals(getString(R.string.daituihuo_fco))) {
            recAddrLayout.setVisibility(View.GONE);
        } else {
            recAddrLayout.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(content.getReturns_consignee())) {
                contactV.setVisibility(View.GONE);
            } else {
                contactV.setText(content.getReturns_consignee());
            }
            if (StringUtils.isEmpty(content.getReturns_phone())) {
                contactPhoneV.setVisibility(View.GONE);
            } else {
                contactPhoneV.setText(content.getReturns_phone());
            }
            if (StringUtils.isEmpty(content.getReturns_address())) {
                contactAddrV.setVisibility(View.GONE);
            } else {
                contactAddrV.setText(content.getReturns_address());
            }
        }
        // The shipping section is hidden for three exact statuses and shown for all others.
        if (content.getStatus().equals(getString(R.string.daifahuo_niu))
                || content.getStatus().equals(getString(R.string.daishenhe_rjk))
                || content.getStatus().equals(getString(R.string.yiquxiao_gqz))) {
            sendMethodLayout.setVisibility(View.GONE);
        } else {
            sendMethodLayout.setVisibility(View.VISIBLE);
            sendMethodV.setText(content.getReturns_send_mode());
            if (StringUtils.isEmpty(content.getReturns_send_company())) {
                // A "/" stands in for an empty company or tracking number, so the row does not
                // appear blank.
                sendCompany.setText("/");
            } else {
                sendCompany.setText(content.getReturns_send_company());
            }
            if (StringUtils.isEmpty(content.getReturns_send_no())) {
                sendNum.setText("/");
            } else {
                sendNum.setText(content.getReturns_send_no());
            }
        }
        // Example: an attcount of "0" or "0.0" parses to 0, so the row is disabled and shows the
        // wu_h7x text. An attcount of "3" shows "3" followed by the ge_e3c text and keeps the row
        // tappable.
        if (StringUtils.isEmpty(content.getAttcount()) || Float.valueOf(content.getAttcount()) == 0) {
            extraLayout.setEnabled(false);
            extraAWV.setVisibility(View.GONE);
            extraCountV.setText(getString(R.string.wu_h7x));
        } else {
            extraLayout.setEnabled(true);
            extraAWV.setVisibility(View.VISIBLE);
            extraCountV.setText(content.getAttcount() + getString(R.string.ge_e3c));
        }
    }

    private void hideSendButton() {
        sendBtn.setVisibility(View.GONE);
    }

    /**
     * Requests the full return record as action "returnsContent" with code 510. It is called on
     * creation and again after a successful cancel, so the status and buttons refresh.
     */
    private void loadReturnDetail() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.appName);
        map.put("returns_id", returnsId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "returnsContent");
        params.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postFragment(this, url, 510, params);
    }

    /**
     * The same listener class handles all nine clickable views by switching on the view id. The
     * receiver is registered here, after the view exists, and onDestroy unregisters it.
     */
    private void initListeners() {
        statusLayout.setOnClickListener(new OperateClickListener());
        shipsLayout.setOnClickListener(new OperateClickListener());
        goodsLayout.setOnClickListener(new OperateClickListener());
        shipsBtn.setOnClickListener(new OperateClickListener());
        extraLayout.setOnClickListener(new OperateClickListener());
        operateLayout.setOnClickListener(new OperateClickListener());
        letMsgV.setOnClickListener(new OperateClickListener());
        sendBtn.setOnClickListener(new OperateClickListener());
        cancelBtn.setOnClickListener(new OperateClickListener());
        // Long-pressing the return number copies it to the clipboard. Returning true consumes the
        // press, so no click follows.
        returnsNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                StringUtils.copyToClipboard(getContext(), returnsNum.getText().toString());
                ToastUtils.show(getContext(), getString(R.string.fuzhichenggong_h4g));
                return true;
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dhb.submit.method");
        getContext().registerReceiver(submitReceiver, intentFilter);
    }

    /**
     * onPageEnd here and onPageStart in onResume use the same page name, so the analytics library
     * pairs them.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ReturnGoodsDetailFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ReturnGoodsDetailFragment");
    }

    /**
     * Unregisters the receiver registered in initListeners; the context must still be attached at
     * this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(submitReceiver);
    }

    /**
     * Handles the replies by request code. 510 parses the JSON into ReturnContentResult and binds
     * its data; 553 only confirms with a toast.
     */
    @Override
    public void networkSuccess(int what, Object result) {
        switch (what) {
            case 510:
                String json = result.toString();
                ReturnContentResult data = (ReturnContentResult) JsonUtils.fromJson(json, ReturnContentResult.class);
                bindContent(data.getData());
                break;

            case 553:
                ToastUtils.show(getContext(), getString(R.string.liuyanchenggong_kiy));
                break;

            // After a cancel, the details are reloaded, and a "return.goods.cancle" broadcast
            // carries the id as "cancleid" so other screens can react.
            case 575:
                ToastUtils.show(getContext(), getString(R.string.quxiaochenggong_r6i));
                loadReturnDetail();
                Intent intent = new Intent("return.goods.cancle");
                intent.putExtra("cancleid", returnsId);
                getActivity().sendBroadcast(intent);
                break;
        }
    }

    /**
     * Only the message (553) and cancel (575) requests show a failure toast; any other code,
     * including a failed load (510), produces no message.
     */
    @Override
    public void networkFailure(int what, Object result) {
        switch (what) {
            case 553:
                ToastUtils.show(getContext(), getString(R.string.liuyanshibai_xxw));
                break;

            case 575:
                ToastUtils.show(getContext(), getString(R.string.quxiaotui_phh));
                break;
        }
    }


    /**
     * Maps each tapped view to an event for the host, or opens an input dialog. The flag passed to
     * dispatchEvent tells apart two entry points that share one event code.
     */
    private class OperateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Sends the return number, the creation date and the id as a three-element array,
                // in that order.
                case R.id.return_detail_detail_od_status_layout:
                    String[] param1 = new String[3];
                    param1[0] = returnContent.getReturns_num();
                    param1[1] = returnContent.getCreate_date();
                    param1[2] = returnsId;
                    host.dispatchEvent(STATUS_CODE, 0, param1);
                    break;

                case R.id.return_detail_detail_od_gds_l:
                    host.dispatchEvent(GOODS_CODE, 0, returnsId);
                    break;

                // Tapping the shipping row sends SHIPS_CODE with flag 0; the send button sends the
                // same code with flag 1.
                case R.id.return_detail_detail_method_layout:
                    host.dispatchEvent(SHIPS_CODE, 0, returnContent);// 点击发货方式跳此处
                    break;

                case R.id.return_detail_detail_extra_layout:
                    host.dispatchEvent(EXTRA_CODE, 0, returnsId);
                    break;

                case R.id.return_detail_detail_opr_layout:
                    host.dispatchEvent(OPERATE_CODE, 0, returnContent.getLog_returns());
                    break;

                // The final 9 comes back as the flag in dialogCallback, which routes the typed
                // reason to submitCancel.
                case R.id.return_detail_detail_cancle:
                    InputDialog dia = new InputDialog(getContext(), R.style.Translucent_NoTitle,
                            getString(R.string.quxiaotuihuo_rmm),
                            "若取消退货，请填写原因！", dialogCallback, 9);
                    dia.show();
                    break;

                case R.id.return_detail_detail_like:
                    //发货
                    host.dispatchEvent(SHIPS_CODE, 1, returnContent);
                    break;

                case R.id.return_detail_detail_letmsg:
                    InputDialog input = new InputDialog(getContext(), R.style.Translucent_NoTitle,
                            getString(R.string.liuyan_wzx),
                            "请输入给供货商的留言内容", dialogCallback, 0);
                    input.show();
                    break;

                // shipsBtn is bound to this back id and sends BACK_CODE with no payload.
                case R.id.return_detail_detail_back:
                    host.dispatchEvent(BACK_CODE, 0, null);
                    break;
            }
        }
    }
}
