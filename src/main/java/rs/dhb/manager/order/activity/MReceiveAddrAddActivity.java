/*
 * Lets the user enter or correct a delivery address for an order and submit it. onCreate binds
 * views, reads the order and client ids, then sends two requests: one for the order's current
 * address (flag 588), which fillAddress copies into the form, and one for region data (flag 589),
 * which is cached in preferences by version and later fed to the address picker. Picking a region,
 * or returning from the map screen, updates the shared addressModel, whose ids and coordinates go
 * into the address submission (flag 508) on confirm. A successful submission is saved locally and
 * broadcast so an address list can refresh.
 */
package rs.dhb.manager.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.me.bean.MapContentModel;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.view.AddressPickerDialog;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.db.CommonAddress;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.order.model.MOrderAddressModel;

/**
 * 收货地址添加
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class MReceiveAddrAddActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {

    @BindView(R.id.edt_client)
    EditText edtClient;
    @BindView(R.id.edt_contact)
    EditText edtContact;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_detail_address)
    TextView tvDeailAddress;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.lay_default)
    LinearLayout layDefault;
    @BindView(R.id.lay_detail_address)
    RelativeLayout layDetailAddress;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ibtn_back)
    ImageButton mIbtnBack;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private String ordersId;
    private String clientId;
    // Region data version read from preferences; sent with getCityInfo and compared with the
    // version in the reply.
    private String cityVersion;
    // Region data for the picker: either the getCityInfo reply object or the cached reply string;
    // while it is null, tapping the region field does nothing.
    private Object cityData;
    // Request code matched in onActivityResult for results from the map screen.
    private static final int mapRequestCode = 1;

    public enum AddrAddMode {
        Add,
        Edit
    }

    // Selects the edit or add submission in onClick and the success message in networkSuccess;
    // starts as Add.
    private AddrAddMode addMode = AddrAddMode.Add;
    // Gathers the region id, district id and coordinates from the picker, the map screen and the
    // loaded order address until submit.
    public AddressModel addressModel = new AddressModel();
    private static final String pageName = "MReceiveAddrAddActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fgm_m_receive_addr_add);
        ButterKnife.bind(this);
        bindClickListeners();
        ordersId = getIntent().getStringExtra("orders_id");
        clientId = getIntent().getStringExtra("client_id");
        // The stored version must be loaded before requestCityInfo so that request can include it.
        loadCityVersion();
        requestCityInfo();
        requestOrderAddress();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    private void bindClickListeners() {
        tvAddress.setOnClickListener(this);
        layDefault.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }


    /**
     * 校验并收集已填写的表单数据，未填写完整时返回null
     */
    public Map<String, String> collectFormData() {
        // Checks run in the order contact, phone, region, detail address; the first empty one
        // shows its prompt and the method returns null, while the client name may be empty. A
        // complete form yields a map of the five texts plus addressModel's city id.
        String client = edtClient.getText().toString().trim();
        String contact = edtContact.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String address = tvAddress.getText().toString().trim();
        String detailAddress = tvDeailAddress.getText().toString().trim();


        if (StringUtils.isNullOrEmpty(contact)) {
            ToastUtils.show(this, getString(R.string.qingshuru_plu));
            LoadingDialog.dismissCurrent();
        } else if (StringUtils.isNullOrEmpty(phone)) {
            ToastUtils.show(this, getString(R.string.qingshuru_bzq));
            LoadingDialog.dismissCurrent();
        } else if (StringUtils.isNullOrEmpty(address)) {
            ToastUtils.show(this, getString(R.string.qingshuru_zo1));
            LoadingDialog.dismissCurrent();
        } else if (StringUtils.isNullOrEmpty(detailAddress)) {
            ToastUtils.show(this, getString(R.string.qingwanshan_wo3));
            LoadingDialog.dismissCurrent();
        } else {

            HashMap<String, String> upParams = new HashMap<>();
            upParams.put("client", client);
            upParams.put("contact", contact);
            upParams.put("phone", phone);
            upParams.put("address", address);
            upParams.put("detailAddress", detailAddress);
            upParams.put("city_id", addressModel.getCityId());

            return upParams;
        }
        return null;

    }

    /**
     * 读取本地保存的区域数据版本号
     */
    private void loadCityVersion() {
        cityVersion = PreferenceUtils.get(this, "city_version");
    }

    private void requestOrderAddress() {
        String baseUrl = C.BaseUrl;
        Map<String, String> paramsVal = new HashMap<>();
        paramsVal.put("skey", AppHelper.deviceId);
        // Each id is sent only when present, so the server receives whichever of the order and
        // client ids the intent carried.
        if (!StringUtils.isNullOrEmpty(ordersId)) paramsVal.put("orders_id", ordersId);
        if (!StringUtils.isNullOrEmpty(clientId)) paramsVal.put("client_id", clientId);

        Map<String, String> params = new HashMap<>();
        params.put("c", "OrderManager");
        params.put("a", "ordersAddressNew");
        params.put("val", JsonUtils.mapToJson(paramsVal));

        HttpHelper.postContext(this, baseUrl, 588, params);
    }

    /**
     * 加载区域数据
     */
    private void requestCityInfo() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String baseUrl = C.BaseUrl;
        Map<String, String> paramsVal = new HashMap<>();
        paramsVal.put("skey", AppHelper.deviceId);
        // Without a stored version the parameter is omitted, and networkSuccess treats the reply
        // as a first load.
        if (!StringUtils.isNullOrEmpty(cityVersion)) paramsVal.put("city_version", cityVersion);

        Map<String, String> params = new HashMap<>();
        params.put("c", "ClientManager");
        params.put("a", "getCityInfo");
        params.put("val", JsonUtils.mapToJson(paramsVal));

        HttpHelper.postContext(this, baseUrl, 589, params);
    }

    private void fillAddress(String paramObj) throws JSONException {
        // The reply must hold a data object; if it does not, JSONException is thrown and caught in
        // networkSuccess, leaving the form as it was.
        JSONObject resultJson = new JSONObject(paramObj);

        MOrderAddressModel addModel = (MOrderAddressModel) JsonUtils.fromJson(resultJson.getJSONObject("data").toString(), MOrderAddressModel.class);
        edtContact.setText(addModel.getConsignee_contact());
        edtPhone.setText(addModel.getConsignee_phone());
        tvDeailAddress.setText(addModel.getAddress());
        edtClient.setText(addModel.getConsignee());
        tvAddress.setText(addModel.getCity_name());
        // Keeping the loaded city id means a confirm without re-picking a region still sends it.
        addressModel.setCityId(addModel.getCity_id());
    }

    @OnClick(R.id.ibtn_back)
    public void onViewClicked() {
        finish();
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public void onClick(View v) {
        String baseUrl = C.BaseUrl;
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The dialog is shown before validation, so each failed check below dismisses it
                // before leaving the switch.
                LoadingDialog.show(this, "");
                String client = edtClient.getText().toString().trim();
                String contact = edtContact.getText().toString().trim();
                String phone = edtPhone.getText().toString().trim();
                String address = tvAddress.getText().toString().trim();
                String detailAddress = tvDeailAddress.getText().toString().trim();

                // Only the first empty field gets a prompt; the client name is not required.
                if (StringUtils.isNullOrEmpty(contact)) {
                    ToastUtils.show(this, getString(R.string.qingshuru_plu));
                    LoadingDialog.dismissCurrent();
                    break;
                }
                if (StringUtils.isNullOrEmpty(phone)) {
                    ToastUtils.show(this, getString(R.string.qingshuru_bzq));
                    LoadingDialog.dismissCurrent();
                    break;
                }
                if (StringUtils.isNullOrEmpty(address)) {
                    ToastUtils.show(this, getString(R.string.qingshuru_zo1));
                    LoadingDialog.dismissCurrent();
                    break;
                }
                if (StringUtils.isNullOrEmpty(detailAddress)) {
                    ToastUtils.show(this, getString(R.string.qingwanshan_wo3));
                    LoadingDialog.dismissCurrent();
                    break;
                }
                // Edit updates the address with addressModel's existing address id, while Add
                // sends address id "0" together with the client id.
                if ((addMode != null) && (addMode.equals(AddrAddMode.Edit))) {
                    Map<String, String> paramsVal = new HashMap<>();
                    paramsVal.put("skey", AppHelper.deviceId);
                    paramsVal.put("delete_flag", "F");
                    paramsVal.put("address", address);
                    paramsVal.put("address_id", addressModel.getAddress_id());
                    paramsVal.put("consignee", client);
                    paramsVal.put("phone", phone);
                    paramsVal.put("contact", contact);
                    // Region and coordinates are sent only when both city and district ids are
                    // known, and the coordinates go out as plain degrees.
                    if (addressModel.getCityId() != null && addressModel.getDistrictId() != null) {
                        paramsVal.put("city_id", addressModel.getCityId());
                        String latitude = String.valueOf(addressModel.getLatitude());
                        String longitude = String.valueOf(addressModel.getLongitude());
                        paramsVal.put("latitude", latitude);
                        paramsVal.put("longitude", longitude);
                        paramsVal.put("district_id", addressModel.getDistrictId());
                    }
                    paramsVal.put("address_detail", detailAddress);
                    if (ivDefault.isSelected()) {
                        paramsVal.put("is_default", "T");
                    } else {
                        paramsVal.put("is_default", "F");
                    }
                    //提交地址

                    Map<String, String> params = new HashMap<>();
                    params.put("c", "DingHuo");
                    params.put("a", "addressSubmit");
                    params.put("val", JsonUtils.mapToJson(paramsVal));
                    HttpHelper.postContext(this, baseUrl, 508, params);
                } else {
                    // Missing values are sent as empty strings, so every key is present in the add
                    // request.
                    String city_id = "";
                    String latitude = "";
                    String longitude = "";
                    String district_id = "";


                    if (!StringUtils.isNullOrEmpty(addressModel.getCityId())){
                        city_id = addressModel.getCityId();
                    }
                    if (!StringUtils.isNullOrEmpty(addressModel.getDistrictId())){
                        district_id = addressModel.getDistrictId();
                    }
                    // Coordinates are sent only when both are non-zero, scaled to millionths of a
                    // degree; a BigDecimal built from a double prints without exponent notation,
                    // so 30.5 becomes "30500000".
                    if (addressModel.getLatitude()!=0&&addressModel.getLongitude()!=0){


                        BigDecimal bdLatitude = new BigDecimal(addressModel.getLatitude()*1000000);
                        BigDecimal bdLongitude = new BigDecimal(addressModel.getLongitude()*1000000);

                        latitude = bdLatitude.toString();
                        longitude = bdLongitude.toString();
                    }


                    Map<String, String> paramsVal = new HashMap<>();
                    paramsVal.put("skey", AppHelper.deviceId);
                    paramsVal.put("delete_flag", "F");
                    paramsVal.put("address", address);
                    paramsVal.put("address_id", "0");
                    paramsVal.put("contact", contact);
                    paramsVal.put("phone", phone);
                    paramsVal.put("consignee", client);
                    paramsVal.put("client_id", clientId);
                    paramsVal.put("city_id", city_id);
                    paramsVal.put("latitude", latitude);
                    paramsVal.put("longitude", longitude);
                    paramsVal.put("district_id", district_id);
                    paramsVal.put("address_detail", detailAddress);
                    if (ivDefault.isSelected()) {
                        paramsVal.put("is_default", "T");
                    } else {
                        paramsVal.put("is_default", "F");
                    }
                    //提交地址
                    Map<String, String> params = new HashMap<>();
                    params.put("c", "DingHuo");
                    params.put("a", "addressSubmit");
                    params.put("val", JsonUtils.mapToJson(paramsVal));
                    HttpHelper.postContext(this, baseUrl, 508, params);
                }
                break;
            case R.id.tv_address:
                // The picker opens only after the region reply has arrived; until then the tap is
                // ignored.
                if (cityData != null) {
                    AddressPickerDialog pickerDialog = new AddressPickerDialog(this, R.style.Translucent_NoTitle, cityCallback, cityData, 0);
                    pickerDialog.setWindowAnimation(R.style.dialog_up_anim);
                    pickerDialog.show();
                }
                break;
            case R.id.lay_default:
                // The default flag lives only in this image's selected state and is sent as T or F
                // on submit.
                ivDefault.setSelected(!ivDefault.isSelected());
                break;
        }
    }

    private TimedCallback cityCallback = new TimedCallback() {
        @Override
        public void callBack(int index, Object obj) {
            switch (index) {
                case 0:
                    // The picker reports "name_code"; for "A_12" the field shows "A" and
                    // addressModel gets city id "12".
                    String address = obj.toString().split("_")[0];
                    String address_code = obj.toString().split("_")[1];

                    addressModel.setCityId(address_code);
                    tvAddress.setText(address);
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copies the map screen's selection into addressModel so the next submit sends its city,
        // district and coordinates; the region field shows province, city and district separated
        // by spaces.
        if (resultCode == RESULT_OK && requestCode == mapRequestCode) {
            MapContentModel mapContentModel = (MapContentModel) data.getSerializableExtra("map");
            addressModel.setCityId(mapContentModel.getCityId());
            addressModel.setDistrictId(mapContentModel.getDistrictId());
            addressModel.setLatitude(mapContentModel.getLatitude());
            addressModel.setLongitude(mapContentModel.getLongitude());
            addressModel.setDetailAddr(mapContentModel.getDetailAddr());
            addressModel.setSimpleAddr(mapContentModel.getSimpleAddr());
            addressModel.setProvice(mapContentModel.getProvice());
            addressModel.setCity(mapContentModel.getCity());
            addressModel.setDistrict(mapContentModel.getDistrict());
            tvAddress.setText(mapContentModel.getProvice() + " " + mapContentModel.getCity() + " " + mapContentModel.getDistrict());
            // The detail field shows the detail address followed directly by the short address,
            // with no separator.
            tvDeailAddress.setText(mapContentModel.getDetailAddr() + mapContentModel.getSimpleAddr());

            // A non-empty detail address removes the region field's icons.
            if (!StringUtils.isNullOrEmpty(mapContentModel.getDetailAddr()))
                tvAddress.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void networkSuccess(int flag, Object paramObj) {
        switch (flag) {
            case 508:
                // The message depends on the mode; in both cases finish() only schedules closing,
                // so the code below still runs and reads the form fields.
                if ((addMode != null) && (addMode.equals(AddrAddMode.Add))) {
                    ToastUtils.show(this, getString(R.string.tianjiashou_w51));
                    finish();
                } else {
                    ToastUtils.show(this, getString(R.string.xiugaishou_cst));
                    finish();
                }

                //通知地址列表刷新
                Intent i = new Intent("addressAddrList");
                // The local record mirrors what was submitted, taking the new id from the reply's
                // data object.
                CommonAddress commonAddress = new CommonAddress();
                try {
                    commonAddress.setAddress_id(new JSONObject(paramObj.toString()).getJSONObject("data").getString("address_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                commonAddress.setContact(edtContact.getText().toString().trim());
                commonAddress.setClient_id(clientId);
                commonAddress.setCity_id(addressModel.getCityId());
                commonAddress.setPhone(edtPhone.getText().toString().trim());
                commonAddress.setAddress(tvAddress.getText().toString().trim());
                commonAddress.setAddress_detail(tvDeailAddress.getText().toString().trim());

                // The record is saved locally only when an id was obtained; the broadcast below is
                // sent either way.
                if (commonAddress.getAddress_id() != null)
                    commonAddress.save();

                i.putExtra("address", commonAddress);
                // Receivers of the "addressAddrList" action get the record under the "address"
                // extra.
                sendBroadcast(i);
                break;
            case 588:
                // A null reply is ignored and the form keeps its current contents.
                if (paramObj != null) {
                    try {
                        fillAddress(paramObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 589:
                try {
                    // With no stored version, the reply's version and text are written to
                    // preferences; with an equal version, compared ignoring case, the cached text
                    // is used; otherwise the reply replaces the cache. A reply without
                    // data.city_version throws and leaves cityData unchanged.
                    String city_version = new JSONObject(paramObj.toString()).getJSONObject("data").getString("city_version");
                    if (cityVersion == null) {
                        PreferenceUtils.put(this, "city_version", city_version);//第一次加载区域数据，写入version
                        PreferenceUtils.put(this, "city_result", paramObj.toString());
                        cityData = paramObj;
                    }else{
                        if(cityVersion.equalsIgnoreCase(city_version)){//若区域版本号相同则加载本地区域数据
                            // cityData becomes the cached String rather than the reply object, so
                            // the picker can receive either type.
                            cityData = PreferenceUtils.get(this, "city_result");
                        }else{
                            cityData = paramObj;
                            PreferenceUtils.put(this, "city_version", city_version);//写入区域 数据版本号
                            PreferenceUtils.put(this, "city_result", paramObj.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int flag, Object paramObj) {
        // No flag is handled, so a failed request leaves the screen as it was.
        switch (flag) {
            default:
                break;
        }
    }
}
