/*
 * Shows the supplier's contact list. After the views are bound, onCreate wires the back button and
 * posts a contact-list request under command 510. networkSuccess parses the reply into
 * ServiceListModel and builds one list: a title row and the staff contacts, then a second title
 * row and the service contacts. That list feeds a ContactProviderAdapter. Tapping a child view in
 * a row opens QQ, dials the number, or copies it, depending on the row's service type. onResume
 * and onPause report page start and end to MobclickAgent under the same page name.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.ContactProviderAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.ServiceListModel;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：联系供应商
 */

public class ContactProviderActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {
    /**
     * Key passed to both MobclickAgent.onPageStart and onPageEnd, so the two calls pair up for
     * this screen.
     */
    private static final String pageName = "ContactProviderActivity";
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.lv)
    RecyclerView lv;


    /**
     * Created lazily by the first successful response; later responses only notify it of changes.
     */
    private ContactProviderAdapter adapter;
    @BindView(R.id.contact_p_no_data)
    LinearLayout failLoadLayout;
    @BindView(R.id.load_f_tips)
    TextView failureTipsV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_dhb);
        ButterKnife.bind(this);
        //初始化界面
        initListeners();
        //加载联系人
        loadContacts();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    private void initListeners() {
        ibtnBack.setOnClickListener(this);
    }

    /**
     * Shows a loading dialog and posts the request. The inner map carries only skey and is sent as
     * a JSON string under "val", beside the "c"/"a" routing keys. The reply comes back through
     * networkSuccess or networkFailure with the same command number, 510.
     */
    private void loadContacts() {
        LoadingDialog.display(ContactProviderActivity.this, getString(R.string.jiazaizhong_kh6));
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.appName);
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "customServiceList");
        param.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postContext(this, C.BaseUrl, 510, param);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }


    /**
     * Only the back button is registered with this listener, so every other id falls through to
     * default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void networkSuccess(int command, Object response) {
        switch (command) {
            case 510:
                // The sizes of both lists are read directly below, so the reply must include data
                // with both lists present.
                ServiceListModel model = new Gson().fromJson(response.toString(), ServiceListModel.class);
                // The empty placeholder is shown only when both lists are empty; for example, 0
                // staff and 2 service contacts still shows the list.
                if ((model.getData().getServiceList().size() + model.getData().getStaffList().size()) == 0) {
                    lv.setVisibility(View.GONE);
                    failLoadLayout.setVisibility(View.VISIBLE);
                    failureTipsV.setText(getString(R.string.zanwugong_ya9));
                } else {
                    lv.setVisibility(View.VISIBLE);
                    failLoadLayout.setVisibility(View.GONE);
                }
                // The staff list from the parsed model is edited in place and becomes the
                // adapter's backing list.
                List<ServiceListModel.ServiceContacts.Contact> contacts
                        = model.getData().getStaffList();
                // The title row is a Contact with only its title set, and it is inserted at index
                // 0 only when there is at least one staff contact. With staff [A, B] and service
                // [X], the list becomes [staff title, A, B, other title, X].
                if (contacts.size() > 0) {//专属业务员
                    ServiceListModel.ServiceContacts.Contact ymtyewuyuan = new ServiceListModel.ServiceContacts.Contact();
                    String name = getString(R.string.zhuanshuye_twd);
                    ymtyewuyuan.setTitle(name);
                    contacts.add(0, ymtyewuyuan);
                }

                // The second title row and the service contacts are appended after the staff
                // entries, so the two sections keep this order.
                if (model.getData().getServiceList().size() > 0) {//其它联系人
                    ServiceListModel.ServiceContacts.Contact ymtlianxiren = new ServiceListModel.ServiceContacts.Contact();
                    ymtlianxiren.setTitle(getString(R.string.qitalian_gpr));
                    contacts.add(ymtlianxiren);
                    contacts.addAll(model.getData().getServiceList());
                }
                if (adapter == null) {
                    adapter = new ContactProviderAdapter(contacts);
                    lv.setLayoutManager(new DHBLinearLayoutManager(ContactProviderActivity.this));
                    adapter.setOnItemChildClickListener((new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                            // Rows whose item type is 1 are ignored. For other rows, the row's
                            // service_type is compared with localized string resources, so the
                            // server's values must match those strings in the current language.
                            if (contacts.get(position).getItemType() != 1) {
                                if (contacts.get(position).getService_type().equals(getString(R.string.gerenQQ_n02))) {
                                    ToastUtils.openQQ(ContactProviderActivity.this, contacts.get(position).getService_number());
                                } else if (contacts.get(position).getService_type().equals(getString(R.string.dianhua_eis))) {
                                    ToastUtils.callPhone(ContactProviderActivity.this, contacts.get(position).getService_number());
                                } else if (contacts.get(position).getService_type().equals(getString(R.string.weixin_na0))) {
                                    // For this type the number is copied to the clipboard and a
                                    // confirmation toast is shown instead of opening an app.
                                    ClipboardUtil.clipboardCopyText(ContactProviderActivity.this, contacts.get(position).getService_number());
                                    ToastUtils.showToast(ContactProviderActivity.this, getString(R.string.yifuzhi_x7o));
                                }
                            }
                        }
                    }));
                    lv.setAdapter(adapter);
                } else {
                    // Later responses refresh the view through notifyDataSetChanged; the list
                    // manager and click listener are set up only once.
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every command reaches the empty default, so a failed request leaves the screen as it was.
     */
    @Override
    public void networkFailure(int command, Object response) {
        switch (command) {
            default:
                break;
        }
    }
}
