/*
 * Shows one customer account to a manager and lets them view, edit, review or order for it. The
 * same screen also serves as a blank form for a new customer. onCreateView reads the fragment
 * arguments and puts the form into read-only mode, then either builds the new-customer form or
 * requests the stored record. Every server call posts to C.BaseUrl with a numeric tag, and
 * networkSuccess switches on that tag to fill fields, open pickers or close the screen. Pickers
 * report back through filterCallback, which writes a display name into a TextView's text and an id
 * into its tag; the submit methods later send those tags. The review path is driven by the editing
 * flag together with auditCallback.
 */
package rs.dhb.manager.custom.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.activity.InPutAddrActivity;
import com.rs.dhb.me.bean.MapContentModel;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.view.AddressPickerDialog;
import com.rs.dhb.view.MessageDialog;
import com.rs.dhb.view.ResetPwdDialog;
import com.zenvidex.dhbplugin.common.BroadcastHelper;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import data.dhb.CartGoodsManager;
import rs.dhb.manager.custom.model.MAreaInfoResult;
import rs.dhb.manager.custom.model.MClearResult;
import rs.dhb.manager.custom.model.MCustomDefaultResult;
import rs.dhb.manager.custom.model.MCustomDetailResult;
import rs.dhb.manager.custom.model.MCustomResult;
import rs.dhb.manager.custom.model.MCustomScreenningResult;
import rs.dhb.manager.custom.model.MStaffResult;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.view.AreaPickerPopupWindow;
import rs.dhb.manager.view.CustomFilterDialog;

public class MCustomDetailFragment extends DHBFragment implements NetworkCallback {
    /**
     * Passed to MobclickAgent in both onResume and onPause, so page start and page end are always
     * recorded under the same name.
     */
    private static final String PAGE_NAME = "MCustomDetailFragment";    //友盟
    /**
     * Overwritten by every newInstance call; the tag 1009 success handler calls setEditable
     * through this reference rather than through the current object.
     */
    private static MCustomDetailFragment instance;
    @BindView(R.id.account_login_e)
    EditText accountLoginV;
    @BindView(R.id.account_name_e) EditText accountNameV;
    @BindView(R.id.account_status_t)    TextView accountStatusV;
    @BindView(R.id.account_num_e)  EditText accountNumV;
    @BindView(R.id.account_type_t)  TextView accountTypeV;
    @BindView(R.id.account_area_t)  TextView accountAreaV;
    @BindView(R.id.account_mark_e)  EditText accountRemarkV;
    @BindView(R.id.account_contact_e)  EditText accountContactV;
    @BindView(R.id.account_phone_e)    EditText accountPhoneV;
    @BindView(R.id.account_email_e)  EditText accountEmailV;
    @BindView(R.id.account_ywy_t)  TextView accountywyV;
    @BindView(R.id.account_addr_detail_e)  EditText accountDetailAddrV;
    @BindView(R.id.account_addr_t)  TextView accountAddrV;
    @BindView(R.id.account_pay_m_t)  TextView accountPayV;

    @BindView(R.id.account_time_e) EditText mAccountTimeE;
    @BindView(R.id.order_time_e) EditText mOrderTimeE;
    @BindView(R.id.account_status_layout)
    RelativeLayout accountStatusLayout;
    @BindView(R.id.account_pwd_layout)    RelativeLayout accountPwdLayout;
    @BindView(R.id.rl_order_time) RelativeLayout rlOrderTime;
    @BindView(R.id.rl_login_time) RelativeLayout rlLoginTime;
    @BindView(R.id.account_type_layout)
    RelativeLayout accountTypeLayout;
    @BindView(R.id.account_area_layout)
    RelativeLayout accountAreaLayout;
    @BindView(R.id.account_ywy_layout)
    RelativeLayout accountywyLayout;
    @BindView(R.id.account_pay_layout)
    RelativeLayout accountPayLayout;
    @BindView(R.id.account_addr_layout)
    RelativeLayout accountAddrLayout;


    /**
     * Marker views for the form rows. setEditable shows most of them in edit mode and hides them
     * in view mode. In view mode bj2V and bj9V act as dial buttons, and bj3V is the entry point
     * into edit or review mode.
     */
    @BindView(R.id.account_bj) TextView bj1V;
    @BindView(R.id.account_bj2) TextView bj2V;
    @BindView(R.id.account_bj3) TextView bj3V;
    @BindView(R.id.account_bj4) TextView bj4V;
    @BindView(R.id.account_bj5) TextView bj5V;
    @BindView(R.id.account_bj6) TextView bj6V;
    @BindView(R.id.account_bj7) TextView bj7V;
    @BindView(R.id.account_bj8) TextView bj8V;
    @BindView(R.id.account_bj9) TextView bj9V;
    @BindView(R.id.send_msg_btn) TextView sendMsgBtn;
    @BindView(R.id.account_bj10) TextView bj10V;
    @BindView(R.id.account_bj11) TextView bj11V;
    @BindView(R.id.account_bj12) TextView bj12V;
    @BindView(R.id.account_bj13)    TextView bj13V;
    @BindView(R.id.account_bj16)    TextView bj16V;


    /**
     * btnLayout holds stdOrderBtn and fdOrderBtn. In view mode they start valet ordering and
     * dispatch an order event. In review mode setEditable relabels them, and they then lead to the
     * auditFail and auditClient requests.
     */
    @BindView(R.id.custom_btn_layout) LinearLayout btnLayout;
    @BindView(R.id.save_btn) Button saveBtn;   //保存
    @BindView(R.id.account_pwd_e)  EditText pwdEditText;  //登录密码
    @BindView(R.id.reset_pwd) TextView resetPwdTextView;  //重置密码
    @BindView(R.id.ic_tips) TextView pwdTipsV;
    @BindView(R.id.remark_line) TextView remarkLine;
    @BindView(R.id.remark_layout) RelativeLayout remarkLayout;
    @BindView(R.id.x_order_btn)  Button stdOrderBtn;
    @BindView(R.id.f_order_btn) Button fdOrderBtn;

    /**
     * Built on the first area response and reused after that, so later area lists and later
     * areaPnum values do not rebuild it.
     */
    private AreaPickerPopupWindow areaDialog;

    /**
     * Receives city_id, longitude, latitude and district_id from the address page result.
     * submitNew and submitUpdate copy all four keys, so any key that was never filled is sent as
     * null.
     */
    private Map<String, String> addressParams = new HashMap<>();
    private String customId;        //客户id
    /**
     * Comes from the "client_id" argument and is used only to build the reset-password dialog.
     */
    private String baseClientId;
    /**
     * cityVersion is read from preferences by requestCityInfo and compared in the tag 1006 handler
     * with the server's city_version. cityResult then holds either the fresh response object or
     * the cached string, and is handed to AddressPickerDialog.
     */
    private String cityVersion;
    private Object cityResult;
    /**
     * Comma-separated form of the area path. It is derived in fillClientData and fillDefaults, or
     * set by area-picker event 2, and is passed to AreaPickerPopupWindow when that window is first
     * built.
     */
    private String areaPnum;

    /**
     * Set only when the tag 1002 response parses. Anything that reads client_id, mobile or
     * client_name from it depends on that load having finished first: updates, audits, reset
     * password and the order buttons.
     */
    private MCustomDetailResult.MCustomDetailData detailData;
    /**
     * Only event 1 is handled. The reject dialog is built with 1 and the approve dialog with 2;
     * here an object of 1 leads to requestAuditFail and 2 to submitAudit, and any other value does
     * nothing. The cast assumes an Integer payload.
     */
    private TimedCallback auditCallback = new TimedCallback() {
        @Override
        public void callBack(int i, Object object) {
            switch (i) {
                case 1:
                    if ((Integer) object == 1) {
                        requestAuditFail();
                    } else if ((Integer) object == 2) {
                        submitAudit();
                    }
                    break;
            }
        }
    };


    /**
     * typeFlag comes from the "type" argument and keeps the button row hidden in setEditable.
     * editing is set to true only by a bj3V click, and it switches setEditable and both order
     * buttons into the review flow.
     */
    private boolean typeFlag;
    //是否进行编辑操作
    private boolean editing;


    /**
     * Stores id, client_id and type as arguments for onCreateView to read. A null or empty id
     * makes the fragment open the new-customer form instead of loading a record.
     */
    public static MCustomDetailFragment newInstance(String id, String clientId, boolean type) {
        instance = new MCustomDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("client_id", clientId);
        bundle.putBoolean("type", type);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Runs right after setEditable(true, 0), which always hides the save button, SMS toggle and
     * password row, so this method shows them again for a new customer. alignWithParent keeps bj2V
     * positioned against the parent if its layout anchor is gone. A blank payment row gets the
     * houfu_szf text with tag "postpaid", so clearing_form is sent as "postpaid" unless the user
     * picks another option.
     */
    private void setupNewClient() {
        setEditable(true, 0);
        saveBtn.setVisibility(View.VISIBLE);
        accountStatusLayout.setVisibility(View.GONE);
        sendMsgBtn.setVisibility(View.VISIBLE);
        accountPwdLayout.setVisibility(View.VISIBLE);
        bj2V.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bj2V.getLayoutParams();
        params.alignWithParent = true;
        bj2V.setLayoutParams(params);
        resetPwdTextView.setVisibility(View.GONE);
        if (StringUtils.isNullOrEmpty(accountPayV.getText().toString())) {
            accountPayV.setText(getString(R.string.houfu_szf));
            accountPayV.setTag("postpaid");
        }
    }

    /**
     * Switches every input between read-only and editable and reshapes markers and buttons to
     * match. `visibility` stays 0 (View.VISIBLE) in edit mode and becomes GONE in view mode; all
     * the bj markers and pwdTipsV then follow it. A `type` of 1 also locks the login field. Each
     * switch into edit mode also calls requestDefaultData.
     */
    public void setEditable(boolean editable, int type) {
        int visibility = 0;
        accountNameV.setEnabled(editable);
        accountLoginV.setEnabled(editable);
        accountNumV.setEnabled(editable);
        accountRemarkV.setEnabled(editable);
        accountContactV.setEnabled(editable);
        accountPhoneV.setEnabled(editable);
        accountEmailV.setEnabled(editable);
        accountDetailAddrV.setEnabled(editable);
        //登录时间
        rlLoginTime.setVisibility(editable?View.GONE:View.VISIBLE);
        rlOrderTime.setVisibility(editable? View.GONE:View.VISIBLE);

        accountStatusLayout.setEnabled(editable);
        accountTypeLayout.setEnabled(editable);
        accountAreaLayout.setEnabled(editable);
        accountAddrLayout.setEnabled(editable);
        accountywyLayout.setEnabled(editable);
        accountPayLayout.setEnabled(editable);
        accountRemarkV.setHint(getString(R.string.qingtianxie_vjb));

        // In edit mode bj2V and bj9V stop dialing and the order buttons are hidden. bj3V stays
        // visible unless the status text equals daijihuo_tl2 or daishenhe_rjk, which are the same
        // two statuses for which a status-row click does nothing.
        if (editable) {
            resetPwdTextView.setVisibility(View.GONE);
            bj2V.setVisibility(View.GONE);
            bj9V.setBackgroundResource(R.drawable.bianji);
            bj9V.setClickable(false);
            btnLayout.setVisibility(View.GONE);
            //待启用
            if(accountStatusV.getText().toString().equals(getString(R.string.daijihuo_tl2)) ||
                    accountStatusV.getText().toString().equals(getString(R.string.daishenhe_rjk)) ){
                bj3V.setVisibility(View.GONE);
            }else{
                bj3V.setVisibility(View.VISIBLE);
            }
        } else {
            // In view mode the reset link's width is decided by updateResetPwdWidth from
            // detailData, so it can take no space even while VISIBLE.
            resetPwdTextView.setVisibility(View.VISIBLE);
            updateResetPwdWidth();
            bj2V.setVisibility(View.VISIBLE);
            bj2V.setBackgroundResource(R.drawable.dianhua);
            bj9V.setBackgroundResource(R.drawable.dianhua);
            bj9V.setClickable(true);
            btnLayout.setVisibility(View.VISIBLE);

            bj3V.setVisibility(View.GONE);
            visibility = View.GONE;
        }
        // typeFlag overrides both branches above and hides the button row. The review block
        // further down can still show it again.
        if (typeFlag) {
            btnLayout.setVisibility(View.GONE);
        }

        bj1V.setVisibility(visibility);
        bj4V.setVisibility(visibility);
        bj5V.setVisibility(visibility);
        bj6V.setVisibility(visibility);
        bj7V.setVisibility(visibility);
        bj8V.setVisibility(visibility);
        bj16V.setVisibility(visibility);

        bj10V.setVisibility(visibility);
        bj11V.setVisibility(visibility);
        bj12V.setVisibility(visibility);
        bj13V.setVisibility(visibility);
        pwdTipsV.setVisibility(visibility);
        saveBtn.setVisibility(View.GONE);
        sendMsgBtn.setVisibility(View.GONE);
        accountPwdLayout.setVisibility(View.GONE);
        // The watcher keeps the login number starting with 1. When the field holds exactly one
        // character that is not "1", the field is cleared. Typing 8 first leaves it empty, while
        // typing 1 first is kept; later digits are not checked here. validateInput adds the
        // 11-character rule.
        if (editable) {
            requestDefaultData();
            accountLoginV.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable edt) {
                    if (edt.length() == 1 && !edt.toString().equals("1")) {
                        accountLoginV.setText("");
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }

        //针对审核处理
        if(editable && editing){

            // Review mode, reached after a bj3V click sets editing. It locks the status row and
            // the login field, retitles the host, and hides the edit entry and remark rows and the
            // host's btn2. It then shows the button row again with the audit labels. The casts
            // assume the host is MCustomActivity.
            accountStatusLayout.setEnabled(false);
            ((MCustomActivity) getActivity()).setTitleText(getString(R.string.shenhexiangqing_r4x));
            bj3V.setVisibility(View.GONE);
            remarkLine.setVisibility(View.GONE);
            remarkLayout.setVisibility(View.GONE);
            ((MCustomActivity) getActivity()).btn2.setVisibility(View.GONE);
            btnLayout.setVisibility(View.VISIBLE);
            stdOrderBtn.setText(getString(R.string.shenhebu_vc0));
            fdOrderBtn.setText(getString(R.string.shenhetongguo_m8v));
            fdOrderBtn.setTextColor(Color.parseColor("#ffffff"));
            fdOrderBtn.setBackgroundResource(R.drawable.btn_rect_blue_bg2);

            accountLoginV.setEnabled(false);
        }

        // A type of 1 locks the login field whatever the other flags are; every call shown here
        // passes 0.
        if(type == 1){
           accountLoginV.setEnabled(false);
        }
    }

    /**
     * Asks for server defaults under tag 1030, and networkSuccess passes them to fillDefaults.
     * Like every request here, it wraps its parameters as JSON under "val", beside the controller
     * in "c" and the action in "a".
     */
    private void requestDefaultData() {
        LoadingDialog.showLoading(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.deviceId);
        Map<String, String> map2 = new HashMap<>();
        map2.put("c", "ClientManager");
        map2.put("a", "getClientDefault");
        map2.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postFragment(this, url, 1030, map2);
    }

    /**
     * Sends auditFail for detailData's client_id under tag 1032. The handler then broadcasts
     * status "F" and closes the screen.
     */
    private void requestAuditFail() {
        LoadingDialog.showLoading(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.deviceId);
        map.put("client_id", detailData.getClient_id());
        Map<String, String> map2 = new HashMap<>();
        map2.put("c", "ClientManager");
        map2.put("a", "auditFail");
        map2.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postFragment(this, url, 1032, map2);
    }

    /**
     * Checks only the client number because f_order_btn already ran validateInput before showing
     * the confirm dialog. It sends the edited fields under tag 1033. city_id comes from
     * accountAddrV's tag, which is set by fillClientData or by address-picker event 3, not from
     * addressParams. remark is not sent.
     */
    private void submitAudit() {
        String clientNum = accountNumV.getText().toString();
        if (StringUtils.isNullOrEmpty(clientNum)) {
            ToastUtils.showToast(getContext(), getString(R.string.qingtianxie_mw0));
            return;
        }
        LoadingDialog.showLoading(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.deviceId);
        map.put("client_id", detailData.getClient_id());
        map.put("client_num", clientNum);
        map.put("client_name", accountNameV.getText().toString());
        // Picker-backed fields send the id held in their view tag, or "" when no id has been
        // stored yet.
        map.put("city_id", accountAddrV.getTag() == null ? "" : accountAddrV.getTag().toString());
        map.put("contact", accountContactV.getText().toString());
        map.put("type_id", accountTypeV.getTag() == null ? "" : accountTypeV.getTag().toString());
        map.put("area_id", accountAreaV.getTag() == null ? "" : accountAreaV.getTag().toString());
        map.put("clearing_form", accountPayV.getTag() == null ? "" : accountPayV.getTag().toString());
        map.put("phone", accountPhoneV.getText().toString());
        map.put("email", accountEmailV.getText().toString());
        map.put("address", accountDetailAddrV.getText().toString());
        map.put("email", "");
        map.put("staff_id", accountywyV.getTag() == null ? "" : accountywyV.getTag().toString());
        Map<String, String> map2 = new HashMap<>();
        map2.put("c", "ClientManager");
        map2.put("a", "auditClient");
        map2.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postFragment(this, url, 1033, map2);
    }

    /**
     * Public entry point for saving an existing customer, sent under tag 1009. status reads
     * accountStatusV's tag without a null check. That tag is set by fillClientData or by the
     * status picker as "T" or "F", so this must run only after the record has loaded.
     */
    public void submitUpdate() {
        if (validateInput()) {
            String clientNum = accountNumV.getText().toString();
            if ( StringUtils.isNullOrEmpty(clientNum)) {
                ToastUtils.showToast(getContext(), getString(R.string.qingtianxie_mw0));
            } else if (StringUtils.isNullOrEmpty(clientNum)) {
                ToastUtils.showToast(getContext(), getString(R.string.qingtianxie_mw0));
            } else {
                LoadingDialog.showLoading(getActivity(), "");
                String url = C.BaseUrl;
                Map<String, String> map = new HashMap<>();
                map.put("skey", AppHelper.deviceId);
                map.put("client_id", detailData.getClient_id());
                map.put("mobile", detailData.getMobile());
                map.put("status", accountStatusV.getTag().toString());
                map.put("client_num", clientNum);
                map.put("client_name", accountNameV.getText().toString());
                map.put("contact", accountContactV.getText().toString());
                map.put("type_id", accountTypeV.getTag() == null ? "" : accountTypeV.getTag().toString());
                map.put("area_id", accountAreaV.getTag() == null ? "" : accountAreaV.getTag().toString());
                map.put("remark", accountRemarkV.getText().toString());
                map.put("clearing_form", accountPayV.getTag() == null ? "" : accountPayV.getTag().toString());
                map.put("phone", accountPhoneV.getText().toString());
                map.put("email", accountEmailV.getText().toString());
                map.put("staff_id", accountywyV.getTag() == null ? "" : accountywyV.getTag().toString());
                map.put("address", accountDetailAddrV.getText().toString());

                // These four values exist only after the address page returns. The map branch of
                // onActivityResult fills all four; the "addr" branch fills only city_id, so the
                // other keys go out as null.
                map.put("city_id", addressParams.get("city_id"));
                map.put("longitude", addressParams.get("longitude"));
                map.put("latitude", addressParams.get("latitude"));
                map.put("district_id", addressParams.get("district_id"));

                Map<String, String> map2 = new HashMap<>();
                map2.put("c", "ClientManager");
                map2.put("a", "updateClient");
                map2.put("val", JsonUtils.mapToJson(map));
                HttpHelper.postFragment(this, url, 1009, map2);
            }
        }
    }

    /**
     * Called from the save button after validateInput passes. mobile is trimmed before sending,
     * and tag 1010's handler returns RESULT_OK and finishes the host.
     */
    private void submitNew() {
        LoadingDialog.showLoading(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.deviceId);
        map.put("mobile", accountLoginV.getText().toString().trim());
        map.put("client_num", accountNumV.getText().toString());
        map.put("client_name", accountNameV.getText().toString());
        map.put("contact", accountContactV.getText().toString());
        map.put("type_id", accountTypeV.getTag() == null ? "" : accountTypeV.getTag().toString());
        map.put("area_id", accountAreaV.getTag() == null ? "" : accountAreaV.getTag().toString());
        map.put("remark", accountRemarkV.getText().toString());
        map.put("clearing_form", accountPayV.getTag() == null ? "" : accountPayV.getTag().toString());
        map.put("phone", accountPhoneV.getText().toString());
        map.put("email", accountEmailV.getText().toString());
        map.put("staff_id", accountywyV.getTag() == null ? "" : accountywyV.getTag().toString());
        // is_sms follows sendMsgBtn's selected state, which flips on each click. accounts_pass is
        // null rather than "" when the password field is blank.
        map.put("is_sms", sendMsgBtn.isSelected() ? "T" : "F");
        map.put("accounts_pass", StringUtils.isNullOrEmpty(pwdEditText.getText().toString()) ? null : pwdEditText.getText().toString());
        map.put("address", accountDetailAddrV.getText().toString());

        map.put("city_id", addressParams.get("city_id"));
        map.put("longitude", addressParams.get("longitude"));
        map.put("latitude", addressParams.get("latitude"));
        map.put("district_id", addressParams.get("district_id"));

        Map<String, String> map2 = new HashMap<>();
        map2.put("c", "ClientManager");
        map2.put("a", "addClient");
        map2.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postFragment(this, url, 1010, map2);
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent. ButterKnife.bind must run before any view access below,
        // including setEditable.
        View view = inflater.inflate(R.layout.fgm_m_custom_detail, null);
        ButterKnife.bind(this, view);

        // Order matters here. setEditable(false, 0) first sets the view-mode baseline and
        // listeners are wired next. Then either setupNewClient switches to edit mode and requests
        // defaults, or requestClientContent asks for the record and the fields fill in later.
        Bundle bundle = getArguments();
        typeFlag = bundle.getBoolean("type", false);
        customId = bundle.getString("id");
        baseClientId = bundle.getString("client_id");
        setEditable(false, 0);
        bindClickListeners();
        if (StringUtils.isNullOrEmpty(customId)) {
            setupNewClient();
        } else {
            requestClientContent(customId);
        }

        return view;
    }

    /**
     * Handles request code 1, which the address row uses to start InPutAddrActivity; nothing
     * happens unless the result is RESULT_OK. A non-empty "addr" map supplies city_id, the area
     * name and the detail address. Otherwise a MapContentModel under "map" supplies province, city
     * and district text plus coordinates.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 1://选择地址页面传过来的地址
                    MapContentModel map = null;
                    Map<String, Object> addr = (Map<String, Object>) data.getSerializableExtra("addr");
                    // addressParams is cast to a raw Map so the Object value taken from addr can
                    // be stored in the String map.
                    if (addr != null && !addr.isEmpty()) {

                        ((Map) addressParams).put("city_id", addr.get("city_id"));
                        accountAddrV.setText((CharSequence) addr.get("area_name"));
                        accountDetailAddrV.setText((CharSequence) addr.get("address_detail"));
                    } else {
                        map =(MapContentModel) data.getSerializableExtra("map");
                        String addr1 = map.getProvice() + map.getCity() + map.getDistrict();

                        accountAddrV.setText(addr1);
                        accountDetailAddrV.setText(map.getDetailAddr());
                        // Coordinates are scaled by one million before being sent, so a longitude
                        // of 116.4 becomes about 116400000. BigDecimal.toString avoids the
                        // exponent form, such as 1.164E8, that Double.toString would produce for
                        // that size.
                        BigDecimal b1 = new BigDecimal(map.getLongitude() * 1E06);
                        BigDecimal b2 = new BigDecimal(map.getLatitude() * 1E06);
                        String newLongitude = b1.toString();
                        String newLatitude = b2.toString();
                        addressParams.put("city_id", map.getDistrictId());
                        addressParams.put("longitude", newLongitude);
                        addressParams.put("latitude", newLatitude);
                        addressParams.put("district_id", map.getCityId());
                    }

                    break;
            }
        }
    }

    /**
     * A single ClickHandler serves every row and button. bj3V is not registered here;
     * fillClientData gives it its own handler only for customers whose status is daishenhe_rjk.
     */
    private void bindClickListeners() {
        ClickHandler handler = new ClickHandler();
        accountStatusLayout.setOnClickListener(handler);
        accountTypeLayout.setOnClickListener(handler);
        accountAreaLayout.setOnClickListener(handler);
        accountAddrLayout.setOnClickListener(handler);
        accountywyLayout.setOnClickListener(handler);
        accountPayLayout.setOnClickListener(handler);
        saveBtn.setOnClickListener(handler);
        sendMsgBtn.setOnClickListener(handler);
        bj2V.setOnClickListener(handler);
        resetPwdTextView.setOnClickListener(handler);
        bj9V.setOnClickListener(handler);
        stdOrderBtn.setOnClickListener(handler);
        fdOrderBtn.setOnClickListener(handler);
        pwdTipsV.setOnClickListener(handler);
    }


    private class ClickHandler implements View.OnClickListener {
        private ClickHandler() {
        }

        public void onClick(View view) {

            switch (view.getId()) {
                // Only the new-customer form shows the save button. validateInput shows the first
                // failing message and stops the submit.
                case R.id.save_btn:
                    if (validateInput()) {
                        submitNew();
                        return;
                    }
                    return;
                // Dials the login number, but only while bj2V is visible.
                case R.id.account_bj2:
                    if (bj2V.getVisibility() == View.VISIBLE) {
                        ToastUtils.dialPhone(getContext(), accountLoginV.getText().toString().trim());
                        return;
                    }
                    return;
                // Uses detailData's name and mobile, so this works only after the tag 1002
                // response has filled detailData.
                case R.id.reset_pwd:
                    ResetPwdDialog dialog = new ResetPwdDialog(getContext(), R.style.Translucent_NoTitle,baseClientId,detailData.getClient_name(),detailData.getMobile());
                    dialog.show();
                    return;
                case R.id.ic_tips:
                    MessageDialog dialog1 = new MessageDialog(getActivity(), R.style.Translucent_NoTitle, getString(R.string.xinzengke_fjx), getString(R.string.wozhidaole_awj), true);
                    dialog1.show();
                    return;
                // Nothing happens for the statuses daijihuo_tl2 and daishenhe_rjk. Otherwise the
                // picker offers yiqiyong_ac0 as "T" and yitingyong_i20 as "F", marks the current
                // text, and reports the choice as filterCallback event 0.
                case R.id.account_status_layout:
                    if ((accountStatusV.getText().toString().equals(getString(R.string.daijihuo_tl2))) || (accountStatusV.getText().toString().equals(getString(R.string.daishenhe_rjk)))) {

                    }else {
                        List<MCustomScreenningResult.MNameValue> list = new ArrayList<>();
                        MCustomScreenningResult.MNameValue mNameValue = new MCustomScreenningResult.MNameValue();
                        mNameValue.setName(getString(R.string.yiqiyong_ac0));
                        mNameValue.setValue("T");
                        MCustomScreenningResult.MNameValue mNameValue2 = new MCustomScreenningResult.MNameValue();
                        mNameValue2.setName(getString(R.string.yitingyong_i20));
                        mNameValue2.setValue("F");
                        list.add(mNameValue);
                        list.add(mNameValue2);


                        CustomFilterDialog dialog2 = new CustomFilterDialog(list, filterCallback, 0, accountStatusV.getText().toString(), false, getString(R.string.kehuzhuang_yk9), getActivity(), R.style.Translucent_NoTitle);
                        dialog2.setWindowAnimation(R.style.dialog_anim);
                        dialog2.show();
                    }
                    return;
                // editing is set before setEditable so that the review block inside setEditable
                // runs.
                case R.id.account_bj3:
                    editing =  true;
                    setEditable(true, 0);
                    return;
                // The type, area, staff and clearing rows first request their option lists; the
                // picker opens only when the matching response arrives in networkSuccess.
                case R.id.account_type_layout:
                    requestClientTypes();
                    return;
                case R.id.account_area_layout:
                    requestAreaInfo();
                    return;
                case R.id.account_bj9:
                    ToastUtils.dialPhone(getContext(), accountPhoneV.getText().toString().trim());
                    return;
                case R.id.account_addr_layout:

                    Intent intent = new Intent(getActivity(), InPutAddrActivity.class);
                    intent.putExtra("manager_skey", AppHelper.deviceId);
                    intent.putExtra("manager_url", C.BaseUrl);
                    // Request code 1 must match the case handled in onActivityResult.
                    AppHelper.startFragmentForResult(intent, MCustomDetailFragment.this, 1);
                    return;
                case R.id.account_ywy_layout:
                    requestStaffList();
                    return;
                case R.id.account_pay_layout:
                    requestClearList();
                    return;
                case R.id.send_msg_btn:
                    sendMsgBtn.setSelected(!sendMsgBtn.isSelected());
                    return;
                // In review mode this asks to confirm rejection through auditCallback. Otherwise
                // it needs the client known to CartGoodsManager, and order or return rights of "T"
                // in MHomeActivity.systemInfo, before opening MOrderValetActivity. It does nothing
                // while detailData is null.
                case R.id.x_order_btn:
                    if (detailData != null) {
                        if(editing){
                            MessageDialog dialog10 = new MessageDialog(getActivity(), R.style.Translucent_NoTitle, auditCallback , getString(R.string.shenhebu_tyi), 1, true);
                            dialog10.show();
                        }else {
                            if (detailData != null && !CartGoodsManager.hasClient(detailData.getClient_id())) {
                                ToastUtils.showToast(getContext(), getString(R.string.meiyougai_ihf));
                                return;
                            }
                            if (!"T".equals(MHomeActivity.systemInfo.getOrder_set().getOrder_rights())
                                    && !"T".equals(MHomeActivity.systemInfo.getOrder_set().getReturns_rights())) {
                                ToastUtils.showToast(getContext(), getString(R.string.zanwugai_w2q));
                                return;
                            }
                            Intent intent10 = new Intent(getActivity(), MOrderValetActivity.class);
                            intent10.putExtra("client_id", detailData.getClient_id());
                            intent10.putExtra("client_name", detailData.getClient_name());
                            AppHelper.startActivityWithRightSlide(intent10, getActivity());
                        }
                    }
                    return;
                // In review mode this validates the form and then asks for approval through
                // confirm value 2. In view mode it passes client_id to the host's orderCallback as
                // event 0.
                case R.id.f_order_btn:
                    if(editing){
                        if(validateInput()) {
                            MessageDialog dialog11 = new MessageDialog(getActivity(), R.style.Translucent_NoTitle, auditCallback, getString(R.string.querenshen_cmi), 2, true);
                            dialog11.show();
                        }
                    }else {
                        if (detailData != null) {
                            ((MCustomActivity) getActivity()).orderCallback.dispatchEvent(0, 0, detailData.getClient_id());
                        }
                    }
                    return;
            }
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure with its own toast. The login must be
     * present and exactly 11 characters after trimming, so a 10-digit number fails the second
     * check. Name, number, type, area and clearing must then be non-empty. Only display texts are
     * checked, not the id tags.
     */
    private boolean validateInput() {
        //验证是否在有效的手机号码
        if (StringUtils.isNullOrEmpty(accountLoginV.getText().toString())) {
            ToastUtils.showToast(getContext(), getString(R.string.dengluzhang_zdu));
            return false;
        } else if (accountLoginV.getText().toString().trim().length() != 11) {
            ToastUtils.showToast(getContext(), getString(R.string.qingtianxie_bqi));
            return false;
        } else if (StringUtils.isNullOrEmpty(accountNameV.getText().toString())) {
            ToastUtils.showToast(getContext(), getString(R.string.kehuming_o1h));
            return false;
        } else if (StringUtils.isNullOrEmpty(accountNumV.getText().toString())) {
            ToastUtils.showToast(getContext(), getString(R.string.kehubian_tp5));
            return false;
        } else if (StringUtils.isNullOrEmpty(accountTypeV.getText().toString())) {
            ToastUtils.showToast(getContext(), getString(R.string.kehulei_el0));
            return false;
        } else if (StringUtils.isNullOrEmpty(accountAreaV.getText().toString())) {
            ToastUtils.showToast(getContext(), getString(R.string.guishudi_bys));
            return false;
        } else if (StringUtils.isNullOrEmpty(accountPayV.getText().toString())) {
            ToastUtils.showToast(getContext(), getString(R.string.jiesuanfang_i7a));
            return false;
        }
        return true;
    }

    //加载客户详情
    private void requestClientContent(String str) {
        // Requests the record for customId under tag 1002. Its success path sets detailData, fills
        // the form and sizes the reset link.
        LoadingDialog.showLoading(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.deviceId);
        map.put("base_client_id", str);
        Map<String, String> map2 = new HashMap<>();
        map2.put("c", "ClientManager");
        map2.put("a", "getClientContent");
        map2.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postFragment(this, url, 1002, map2);
    }

    /**
     * Event numbers match the codes given to each picker: 0 status, 1 type, 2 area, 3 address, 4
     * staff and 5 clearing. Each event stores the visible name as text and the id as tag for the
     * submit methods.
     */
    private TimedCallback filterCallback = new TimedCallback() {
        @Override
        public void callBack(int i, Object object) {
            String strs[] = null;
            MCustomScreenningResult.MNameValue mNameValue = null;
            switch (i) {

                case 0:
                    //客户状态
                    mNameValue = (MCustomScreenningResult.MNameValue) object;
                    accountStatusV.setText(mNameValue.getName());
                    accountStatusV.setTag(mNameValue.getValue());
                    return;
                case 1:
                    //客户类型
                    mNameValue = (MCustomScreenningResult.MNameValue) object;
                    accountTypeV.setText(mNameValue.getName());
                    accountTypeV.setTag(mNameValue.getValue());
                    return;
                case 2:
                    //归属地区
                    strs = (String[]) object;
                    // The area payload is a String array of id, name and area path; the path
                    // replaces areaPnum.
                    String tag = strs[0];
                    String name = strs[1];
                    accountAreaV.setText(name);
                    accountAreaV.setTag(tag);
                    areaPnum = strs[2];
                    return;
                case 3:
                    //地址
                    strs = object.toString().split("_");
                    // The address payload is one string split at underscores. "Haidian_110108"
                    // gives the text Haidian and the tag 110108, which submitAudit later sends as
                    // city_id.
                    String addrName = strs[0];
                    String addrTag = strs[1];

                    accountAddrV.setText(addrName);
                    accountAddrV.setTag(addrTag);
                    return;
                case 4:
                    //业务员
                    mNameValue = (MCustomScreenningResult.MNameValue) object;
                    accountywyV.setText(mNameValue.getName());
                    accountywyV.setTag(mNameValue.getValue());
                    return;
                case 5:
                    //结算方式
                    mNameValue = (MCustomScreenningResult.MNameValue) object;
                    accountPayV.setText(mNameValue.getName());
                    accountPayV.setTag(mNameValue.getValue());
                    return;
                // Event 9000 only resets the host title; showAreaDialog changes that title when it
                // opens the area picker.
                case 9000:
                    ((MCustomActivity) getActivity()).setTitleText(getString(R.string.kehuxinzeng_ryl));
                    return;
            }
        }
    };

    /**
     * A resetPassword of "F" sets width 0, which hides the reset link without changing its
     * visibility. Otherwise width -2, which is LayoutParams.WRAP_CONTENT, is used; the same
     * applies before detailData has loaded.
     */
    private void updateResetPwdWidth() {
        ViewGroup.LayoutParams layoutParams = resetPwdTextView.getLayoutParams();
        if (detailData != null) {
            if ("F".equals(detailData.getResetPassword())) {
                layoutParams.width = 0;
            } else {
                layoutParams.width = -2;
            }
        } else {
            layoutParams.width = -2;
        }
        resetPwdTextView.setLayoutParams(layoutParams);
    }

    /**
     * Turns the area path into areaPnum. With a dot and a leading "0", the first two and the last
     * character are dropped and dots become commas: "0.3.12." becomes "3,12". Without the leading
     * "0", "3.12." also becomes "3,12". A path with no dot, such as "5", gives "0", and an empty
     * path leaves areaPnum unchanged.
     */
    private void fillClientData() {
        if (!StringUtils.isNullOrEmpty(detailData.getArea_pnum())) {
            if (detailData.getArea_pnum().contains(".")) {
                if (detailData.getArea_pnum().substring(0, 1).equals("0")) {
                    areaPnum = detailData.getArea_pnum().substring(2, detailData.getArea_pnum().length() - 1).replace(".", ",");
                } else {
                    areaPnum = detailData.getArea_pnum().substring(0, detailData.getArea_pnum().length() - 1).replace(".", ",");
                }
            } else {
                areaPnum = "0";
            }
        }
        // Each picker-backed row gets both a display text and an id tag; the submit methods read
        // the tag.
        accountNameV.setText(detailData.getClient_name());
        accountLoginV.setText(detailData.getMobile());
        accountStatusV.setText(detailData.getStatus_name());
        accountStatusV.setTag(detailData.getStatus());
        // A status name equal to yitingyong_i20 hides stdOrderBtn. The comparison assumes
        // getStatus_name is not null.
        if(detailData.getStatus_name().equals(getString(R.string.yitingyong_i20))){
            stdOrderBtn.setVisibility(View.GONE);
        }

        accountNumV.setText(detailData.getClient_num());
        accountTypeV.setText(detailData.getType_name());
        accountAreaV.setText(detailData.getArea_name());
        accountRemarkV.setText(detailData.getRemark());
        // An empty remark clears the hint so read mode shows a blank row. setEditable sets the
        // hint again on every call.
        if(StringUtils.isNullOrEmpty(detailData.getRemark())){
            accountRemarkV.setHint("");
        }
        accountContactV.setText(detailData.getContact());
        accountPhoneV.setText(detailData.getPhone());
        accountEmailV.setText(detailData.getEmail());
        accountAddrV.setText(detailData.getCity_name());
        accountDetailAddrV.setText(detailData.getAddress());
        accountywyV.setText(detailData.getStaff_name());
        accountPayV.setText(detailData.getClearing_name());
        accountAreaV.setTag(detailData.getArea_id());
        accountTypeV.setTag(detailData.getType_id());
        accountAddrV.setTag(detailData.getCity_id());
        accountywyV.setTag(detailData.getStaff_id());
        accountPayV.setTag(detailData.getClearing_form());

        //需要审核
        if (accountStatusV.getText().toString().equals(getString(R.string.daishenhe_rjk))) {
            // For daishenhe_rjk customers bj3V becomes a gray qushenhe_wte button with its own
            // ClickHandler. This is the only place that makes the review path reachable.
            bj3V.setVisibility(View.VISIBLE);
            bj3V.setBackgroundResource(R.drawable.btn_rect_gray);
            bj3V.setText(getString(R.string.qushenhe_wte));
            bj3V.setPadding((int) getResources().getDimension(R.dimen.dimen_25_dip), (int) getResources().getDimension(R.dimen.dimen_15_dip), (int) getResources().getDimension(R.dimen.dimen_25_dip), (int) getResources().getDimension(R.dimen.dimen_15_dip));
            bj3V.setOnClickListener(new ClickHandler());
        }
        mAccountTimeE.setText(detailData.getLast_login_date());
        mOrderTimeE.setText(detailData.getLast_order_date());
    }

    /**
     * Fills the client number only if the field is still empty. Type, area and staff are
     * overwritten only for a new customer, where customId is empty. areaPnum is recomputed
     * whenever the defaults carry an area path, using the same conversion as fillClientData, even
     * for an existing customer.
     */
    private void fillDefaults(MCustomDefaultResult.MCustomDefaultData mCustomDefaultData) {
        if (StringUtils.isNullOrEmpty(accountNumV.getText().toString())) {
            accountNumV.setText(mCustomDefaultData.getClient_num());
        }
        if (StringUtils.isNullOrEmpty(customId)) {
            accountTypeV.setTag(mCustomDefaultData.getType_id());
            accountTypeV.setText(mCustomDefaultData.getType_name());
        }
        if (StringUtils.isNullOrEmpty(customId)) {
            accountAreaV.setTag(mCustomDefaultData.getArea_id());
            accountAreaV.setText(mCustomDefaultData.getArea_name());
        }

        if (!StringUtils.isNullOrEmpty(mCustomDefaultData.getArea_pnum())) {
            if (mCustomDefaultData.getArea_pnum().contains(".")) {
                if (mCustomDefaultData.getArea_pnum().substring(0, 1).equals("0")) {
                    areaPnum = mCustomDefaultData.getArea_pnum().substring(2, mCustomDefaultData.getArea_pnum().length() - 1).replace(".", ",");
                } else {
                    areaPnum = mCustomDefaultData.getArea_pnum().substring(0, mCustomDefaultData.getArea_pnum().length() - 1).replace(".", ",");
                }
            } else {
                areaPnum = "0";
            }

        }
        if (StringUtils.isNullOrEmpty(customId)) {
            accountywyV.setTag(mCustomDefaultData.getStaff_id());
            accountywyV.setText(mCustomDefaultData.getStaff_name());
        }
    }

    /**
     * Does nothing when the response fails to parse or has no data. The popup is built once and
     * then toggled beneath the host's navgationBar, and the host title is changed while it is
     * open.
     */
    private void showAreaDialog(String json) {
        MAreaInfoResult mAreaInfoResult = (MAreaInfoResult) JsonUtils.fromJson(json, MAreaInfoResult.class);
        if (mAreaInfoResult != null && mAreaInfoResult.getData() != null) {
            if (areaDialog == null) {
                areaDialog = new AreaPickerPopupWindow(getActivity(), mAreaInfoResult.getData(), areaPnum, filterCallback, 2);
            }
            areaDialog.toggle(((MCustomActivity) getActivity()).navgationBar);
            ((MCustomActivity) getActivity()).setTitleText(getString(R.string.xuanzegui_icd));
        }
    }

    /**
     * Each case matches the tag of one request method; unknown tags and responses that fail to
     * parse are ignored.
     */
    @Override public void networkSuccess(int tag, Object response) {
        switch (tag) {
            case 1002:
                MCustomDetailResult mCustomDetailResult = (MCustomDetailResult) JsonUtils.fromJson(response.toString(), MCustomDetailResult.class);
                if (mCustomDetailResult != null && mCustomDetailResult.getData() != null) {
                    this.detailData = mCustomDetailResult.getData();
                    fillClientData();
                    updateResetPwdWidth();
                    return;
                }
                return;
            case 1004:
                MCustomResult mCustomResult = (MCustomResult) JsonUtils.fromJson(response.toString(), MCustomResult.class);
                if (mCustomResult != null && mCustomResult.getData() != null) {
                    CustomFilterDialog dialog2 = new CustomFilterDialog(mCustomResult.getData().getType(), filterCallback, 1, accountTypeV.getText().toString(), false, getString(R.string.kehulei_ao9), getActivity(), R.style.Translucent_NoTitle);
                    dialog2.setWindowAnimation(R.style.dialog_anim);
                    dialog2.show();
                    return;
                }
                return;
            case 1005:
                showAreaDialog(response.toString());
                return;
            // City cache. With no stored version, the response is saved and used. A version equal
            // to the server's, ignoring case, uses the cached string. A different version uses the
            // response and overwrites the cache. A JSONException leaves cityResult at its earlier
            // value, and the picker opens only when cityResult is non-null.
            case 1006:
                try {
                    JSONObject json = new JSONObject(response.toString());
                    String string = json.getJSONObject("data").getString("city_version");
                    if (cityVersion == null) {
                        PreferenceUtils.putString(getActivity(), "city_version", string);
                        PreferenceUtils.putString(getActivity(), "city_result", response.toString());
                        cityResult = response;
                    } else if (cityVersion.equalsIgnoreCase(string)) {
                        cityResult = PreferenceUtils.getString(getActivity(), "city_result");
                    } else {
                        cityResult = response;
                        PreferenceUtils.putString(getActivity(), "city_version", string);
                        PreferenceUtils.putString(getActivity(), "city_result", response.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (cityResult != null) {
                    AddressPickerDialog addressPickerDialog = new AddressPickerDialog(getActivity(), R.style.Translucent_NoTitle, filterCallback, cityResult, 3);
                    addressPickerDialog.setWindowAnimation(R.style.dialog_up_anim);
                    addressPickerDialog.show();
                }
                return;
            case 1007:
                MStaffResult mStaffResult = (MStaffResult) JsonUtils.fromJson(response.toString(), MStaffResult.class);
                if (mStaffResult != null && mStaffResult.getData() != null) {
                    CustomFilterDialog dialog3 = new CustomFilterDialog(mStaffResult.getData().getStaff(), filterCallback, 4, accountywyV.getText().toString(), false, getString(R.string.yewuyuan_bsj), getActivity(), R.style.Translucent_NoTitle);
                    dialog3.setWindowAnimation(R.style.dialog_anim);
                    dialog3.show();
                    return;
                }
                return;
            case 1008:
                MClearResult mClearResult = (MClearResult) JsonUtils.fromJson(response.toString(), MClearResult.class);
                if (mClearResult != null && mClearResult.getData() != null) {
                    CustomFilterDialog dialog4 = new CustomFilterDialog(mClearResult.getData().getClearing(), filterCallback, 5, accountPayV.getText().toString(), false, getString(R.string.jiesuanfang_lm9), getActivity(), R.style.Translucent_NoTitle);
                    dialog4.setWindowAnimation(R.style.dialog_anim);
                    dialog4.show();
                    return;
                }
                return;
            // Returns to view mode, sets the host's home_right2 text back to bianji_aeh, and shows
            // a toast. It broadcasts "com.dhb.change" with the status tag and customId only when
            // the type tag is set.
            case 1009:
                instance.setEditable(false, 0);
                ((TextView) getActivity().findViewById(R.id.home_right2)).setText(getString(R.string.bianji_aeh));
                ToastUtils.showToast(getContext(), getString(R.string.xiugaichenggong_cgx));
                if (accountTypeV.getTag() != null) {
                    BroadcastHelper.sendBroadcast(getActivity(), new Object[]{accountStatusV.getTag(), customId}, "com.dhb.change");
                    return;
                }
                return;
            case 1010:
                ToastUtils.showToast(getContext(), getString(R.string.xinzengchenggong_g0y));
                setEditable(false, 0);
                // RESULT_OK tells the starting screen that a customer was added before the host
                // finishes.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                return;
            case 1030:
                MCustomDefaultResult mCustomDefaultResult = (MCustomDefaultResult) JsonUtils.fromJson(response.toString(), MCustomDefaultResult.class);
                if (mCustomDefaultResult != null && mCustomDefaultResult.getData() != null) {
                    fillDefaults(mCustomDefaultResult.getData());
                    return;
                }
                return;
            // Both audit results send the same "com.dhb.change" action as an update, carrying "F"
            // or "T" and customId, and then close the host.
            case 1032:
                ToastUtils.showToast(getContext(), getString(R.string.shenhebu_vc0));
                BroadcastHelper.sendBroadcast(getActivity(), new Object[]{"F", customId}, "com.dhb.change");
                getActivity().finish();
                return;
            case 1033:
                ToastUtils.showIconToast(getContext(), getString(R.string.shenhetongguo_m8v), R.drawable.succe);
                BroadcastHelper.sendBroadcast(getActivity(), new Object[]{"T", customId}, "com.dhb.change");
                getActivity().finish();
                return;
            default:
                return;
        }
    }

    /**
     * Failures are not handled here; every tag falls through with no action.
     */
    @Override public void networkFailure(int tag, Object response) {
        switch (tag) {
            default:
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * onPause and onResume bracket this page for MobclickAgent under PAGE_NAME.
     */
    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    //加载客户类型
    private void requestClientTypes(){
        // Tag 1004; the response opens the type picker, which reports as event 1.
        LoadingDialog.showLoading(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.deviceId);
        Map<String, String> map2 = new HashMap<>();
        map2.put("c", "ClientManager");
        map2.put("a", "getClientType");
        map2.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postFragment(this, url, 1004, map2);
    }

    //加载区域
    private void requestAreaInfo(){
        // Tag 1005; the response goes to showAreaDialog, which reports as event 2.
        LoadingDialog.showLoading(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.deviceId);
        Map<String, String> map2 = new HashMap<>();
        map2.put("c", "ClientManager");
        map2.put("a", "getAreaInfo");
        map2.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postFragment(this, url, 1005, map2);
    }

    //加载城市
    private void requestCityInfo(){
        // Reads the stored version before sending so the tag 1006 handler can compare it with the
        // server's. city_version is sent only when a version is stored.
        cityVersion = PreferenceUtils.getString(getActivity(), "city_version");
        LoadingDialog.showLoading(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.deviceId);
        if (!StringUtils.isNullOrEmpty(cityVersion)) {
            map.put("city_version", cityVersion);
        }
        Map<String, String> map2 = new HashMap<>();
        map2.put("c", "ClientManager");
        map2.put("a", "getCityInfo");
        map2.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postFragment(this, url, 1006, map2);
    }

    //加载业务员
    private void requestStaffList(){
        // Tag 1007; the response opens the staff picker, which reports as event 4.
        LoadingDialog.showLoading(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.deviceId);
        Map<String, String> map2 = new HashMap<>();
        map2.put("c", "ClientManager");
        map2.put("a", "getStaffList");
        map2.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postFragment(this, url, 1007, map2);
    }

    //结算方式
    private void requestClearList(){
        // Tag 1008; the response opens the clearing picker, which reports as event 5.
        LoadingDialog.showLoading(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.deviceId);
        Map<String, String> map2 = new HashMap<>();
        map2.put("c", "ClientManager");
        map2.put("a", "getClearList");
        map2.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postFragment(this, url, 1008, map2);
    }
}
