/*
 * Shows the list of companies an account can log in to, and switches the session to the company
 * the user taps. onCreate settles the key sent with every request, then loadData fetches the list;
 * networkSuccess routes each reply by its request code to dataResult, choiseResult or the cart
 * step. The field companyItems, filled by dataResult, is shared by the click handler, setSelected
 * and ProviderListAdapter. A tap either chooses the company at once or first uploads the local
 * cart, clears it and then chooses. Success stores the choice in preferences and opens the home
 * screen.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.login.model.ProviderItemResult;
import com.rs.dhb.login.model.ProviderItemResult.ProviderItem;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.common.DeviceInfo;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import data.dhb.CartGoodsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiseProviderActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {
    @BindView(R.id.choise_p_lv)
    ListView listView;
    @BindView(R.id.choise_p_back)
    ImageView ibtnBack;
    private boolean isFirst = true;
    private List<ProviderItem> companyItems;//公司数据集合
    private BaseAdapter adapter;
    //被选中的公司
    private String selectedCompanyId;
    private String company_id;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choise_p);
        ButterKnife.bind(this);
        // The back button's listener is attached before the intent extras are read. It does not
        // depend on them.
        initView();
        // Defaults to true when the extra is absent, so a plain launch counts as a first login for
        // back() and choiseResult.
        isFirst = getIntent().getBooleanExtra("isfirst", true);
        company_id = getIntent().getStringExtra("company_id");
        from = getIntent().getStringExtra("from");
        // A key already held in AppHelper wins. Otherwise the stored "p_skey" is used, and only if
        // that is also null does the launching intent's "f_m_skey" extra apply. This must happen
        // before loadData, which sends the key.
        if (AppHelper.appName==null){
            AppHelper.appName= PreferenceUtils.getValue(getApplicationContext(),"p_skey");
            if (AppHelper.appName==null){
                AppHelper.appName=getIntent().getStringExtra("f_m_skey");
            }
        }
       loadData();
    }

    private void initView() {
        this.ibtnBack.setOnClickListener(this);
    }

    /**
     * Requests the company list. The reply arrives in networkSuccess with code 550 and is handed
     * to dataResult.
     */
    private void loadData() {
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> valMap = new HashMap<String, String>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("action", "noSkey");

        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("c", "DingHuo");
        dataMap.put("a", "getAllCompanyInfo");
        dataMap.put("val", JsonUtils.mapToJson(valMap));
        HttpHelper.postContext(this, url, 550, dataMap);
    }

    /**
     * Tells the server which company was picked, with this device's model, OS version, UUID and
     * app version. The reply returns with code 555, and only a success reply leads to
     * choiseResult.
     */
    private void loadChoiseCompany() {
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> valMap = new HashMap<String, String>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("company_id", selectedCompanyId);
        valMap.put("action", "noSkey");
        valMap.put("equipment_systerm", "android");
        valMap.put("equipment_mode", DeviceInfo.getDeviceModel());
        valMap.put("equipment_version", DeviceInfo.getSystemVersion());
        valMap.put("equipment_uuid", DeviceInfo.getDeviceUuid(getApplicationContext()));
        valMap.put("app_version", AppHelper.getVersionTag());
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("c", "DingHuo");
        dataMap.put("a", "chooseCompany");
        dataMap.put("val", JsonUtils.mapToJson(valMap));
        HttpHelper.postContext(this, url, 555, dataMap);
    }

    /**
     * Uploads the cart stored under the current auth token as JSON. The code 424 reply clears the
     * local cart on success and then continues with loadChoiseCompany, so the cart is submitted
     * before the company changes.
     */
    private void cartSubmit() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> valMap = new HashMap<String, String>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("cart", new Gson().toJson(CartGoodsManager.getCartItemMaps(AppHelper.authToken)));
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("c", "DingHuo");
        dataMap.put("a", "cartSubmit");
        dataMap.put("val", JsonUtils.mapToJson(valMap));
        HttpHelper.postContext(this, url, 424, dataMap);
    }

    //公司列表返回处理
    private void dataResult(Object object) {
        // A null parse result leaves the list and adapter unset, so nothing is shown.
        ProviderItemResult result = (ProviderItemResult) JsonUtils.fromJson(object.toString(), ProviderItemResult.class);
        if (result != null) {
            companyItems = result.getData().getCompany();
            //标记账户所属的公司
            if (!StringUtils.isNullOrEmpty(company_id)) {
                // Only the first item whose id equals the intent's company_id is flagged to show
                // its marker. With no match, no item is flagged.
                for (ProviderItem companyItem : companyItems) {
                    if (companyItem.getCompany_id().equals(company_id)) {
                        companyItem.setShow(true);
                        break;
                    }
                }
            }
            //恢复本地记录的选中公司
            String select = PreferenceUtils.getString(getApplicationContext(), "choise.select");
            if (!StringUtils.isNullOrEmpty(select)) {
                setSelected(select);
            }
            // The listener reads the adapter field when a row is tapped. The adapter is assigned a
            // few lines below, before any tap can arrive.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProviderItem providerItem = companyItems.get(position);
                    // Rows whose is_login is "F" ignore taps. Any other value, including "T",
                    // proceeds.
                    if (!providerItem.getIs_login().equals("F")) {
                        ChoiseProviderActivity.this.selectedCompanyId = providerItem.getCompany_id();
                        ChoiseProviderActivity.this.setSelected(selectedCompanyId);
                        adapter.notifyDataSetChanged();
                        // Three paths follow. With no auth token, the company is chosen directly.
                        // With a token and a non-empty cart, the cart is submitted first and the
                        // choice follows in the 424 reply. With a token and an empty or null cart,
                        // the cart is cleared and the company chosen at once.
                        if (AppHelper.authToken == null) {
                            loadChoiseCompany();
                        } else {
                            List<Map<String, String>> cartItems = CartGoodsManager.getCartItemMaps(AppHelper.authToken);
                            if (cartItems != null && !cartItems.isEmpty()) {
                                cartSubmit();
                            } else {
                                CartGoodsManager.clearCartItems(AppHelper.authToken);
                                loadChoiseCompany();

                            }
                        }
                    }

                }
            });
            //用户可以选择登陆公司
            adapter = new ProviderListAdapter();
            listView.setAdapter(adapter);
        }
    }

    //根据选中的ID来设置选中状态
    private void setSelected(String selected) {
        // Leaves every item whose id equals the argument selected and clears all others. An id
        // that matches nothing deselects every row, and duplicate ids would all be selected.
        for (ProviderItem companyItem : companyItems) {
            if (companyItem.getCompany_id().equals(selected)) {
                companyItem.setSelected(true);
            } else
                companyItem.setSelected(false);
        }
    }

    private void choiseResult() {
        // Stored filters are reset, so lists opened after the switch do not carry filters from the
        // previous company.
        PreferenceUtils.saveString(this, "budgetFilter", null);
        PreferenceUtils.saveString(this, "order_screening", null);
        PreferenceUtils.saveString(this,"paymentrecordFilter",null);
        PreferenceUtils.putString(this, "companyid", selectedCompanyId);
        //本地记录被选中的公司
        PreferenceUtils.saveString(getApplicationContext(), "choise.select", selectedCompanyId);
        //发送切换公司广播
        if (!isFirst) {
            Intent intent4 = new Intent();
            intent4.setAction("com.rs.dhb.choise");
            sendBroadcast(intent4);
        }
        //跳转到主页
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(ChoiseProviderActivity.this, HomeActivity.class);
                AppHelper.startActivityWithRightSlide(intent, ChoiseProviderActivity.this);
                finish();
            }
        }, 500);
    }

    @Override
    public void networkSuccess(int requestCode, Object request) {
        if (requestCode == 550) {
            dataResult(request);
        } else if (requestCode == 555) {
            // A reply that is not a success leaves the user on this screen with nothing saved.
            if (JsonUtils.isSuccess(request.toString())) {
                choiseResult();
            }
        } else if (requestCode == 424) {
            if (!JsonUtils.isSuccess(request.toString())) return;
            //清除购物车数据
            CartGoodsManager.clearCartItems(AppHelper.authToken);
            // Resets the cached cart badge count to "0" to match the cart that was just emptied.
            if (DhbApplication.config != null)
                DhbApplication.config.setCart_count("0");
            loadChoiseCompany();
        }
    }

    @Override
    public void networkFailure(int requestCode, Object error) {

    }

    /**
     * Not first and no "from" extra: closes and returns to whatever opened this screen. Not first
     * with "from": opens the home screen. First login: returns to the login screen.
     */
    private void back() {
        if (!isFirst) {
           if (StringUtils.isNullOrEmpty(from)){
               finish();
           }else{
               AppHelper.startActivityWithRightSlide(new Intent(this, HomeActivity.class),this);
               finish();
           }
        } else {
            AppHelper.startActivityWithRightSlide(new Intent(this, LoginActivity.class),this);
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then back() decides which screen to start.
        super.onBackPressed();
        back();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choise_p_back:
                back();
                break;
        }
    }

    /**
     * Renders companyItems row by row. It is created only after dataResult has filled the list, so
     * getCount never sees a null list through this adapter.
     */
    private class ProviderListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return companyItems.size();
        }

        @Override
        public Object getItem(int position) {
            return companyItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused. Because of that, every view is set again below for
                // both states.
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.choise_provider_lv, null);

            }
            TextView tvName = (TextView) convertView.findViewById(R.id.choise_p_lv_name);
            TextView tvDesc = (TextView) convertView.findViewById(R.id.choise_p_lv_desc);
            TextView tvNum = (TextView) convertView.findViewById(R.id.choise_msg_lv_num);
            ImageView ivSelected = (ImageView) convertView.findViewById(R.id.select);
            SimpleDraweeView logo = (SimpleDraweeView)convertView.findViewById(R.id.logo);
            TextView about = (TextView)convertView.findViewById(R.id.choise_p_lv_desc_nrm);
            ProviderItem providerItem = companyItems.get(position);
            tvName.setText(providerItem.getName());
            hm:
            {
                // When is_login is "T" the message line is hidden. Otherwise it is shown with the
                // item's message.
                if (providerItem.getIs_login().equals("T")) {
                    tvDesc.setVisibility(View.GONE);
                    break hm;
                }
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(providerItem.getMessage());
            }
            //账户所属公司 显示
            if (providerItem.isShow()) {
                tvNum.setVisibility(View.VISIBLE);
            } else {
                tvNum.setVisibility(View.GONE);
            }
            if (providerItem.isSelected()) {
                ivSelected.setVisibility(View.VISIBLE);
            } else
                ivSelected.setVisibility(View.INVISIBLE);

            if (!StringUtils.isNullOrEmpty(providerItem.getLogo_url())){
                logo.setImageURI(Uri.parse(providerItem.getLogo_url()));
            }
            about.setText(providerItem.getAbout());

            return convertView;
        }

    }
}
