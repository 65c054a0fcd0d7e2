/*
 * Lets a manager fill in or change the delivery address of an order inside a fragment. When the
 * view is created, the fragment binds its widgets, reads the cached city-list version and sends
 * two requests: one for the city list (589) and one for the order's current address (588). Both
 * replies come back through networkSuccess, which stores the city list in preferences and fills
 * the form. The shared address model collects city, district and coordinates from the city picker
 * callback or from a map result. The confirm tap checks the form and posts an addressSubmit
 * request (508); when that succeeds, a refresh is broadcast and the host's order detail is
 * reloaded.
 */
package rs.dhb.manager.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.me.bean.MapContentModel;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.view.AddressPickerDialog;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.order.model.MOrderAddressModel;

@SuppressLint({"NewApi", "ValidFragment"})
public class MReceiveAddrAddFragment extends DHBFragment implements
        View.OnClickListener, NetworkCallback {

    // Page name passed to the analytics page start and end calls, so every visit is counted under
    // the same name.
    private static final String pageName = "MReceiveAddrAddFragment";

    // Collects city id, district id, coordinates and address parts from the picker and the map
    // result; onClick reads it when building the submit request.
    public AddressModel address = new AddressModel();

    // Request code that onActivityResult matches; only a RESULT_OK reply with this code changes
    // the address.
    private final static int REQUEST_CODE_MAP = 1;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.edt_contact)
    EditText edtContact;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.lay_default)
    LinearLayout layDefault;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.edt_client)
    EditText edtClient;
    @BindView(R.id.tv_detail_address)
    TextView tvDeailAddress;
    @BindView(R.id.lay_detail_address)
    RelativeLayout layDetailAddress;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    // City-list version read from preferences; it is null when nothing has been stored yet, and
    // then fetchCityInfo leaves city_version out of the request.
    private String cityVersion;
    // Stays null until the 589 reply arrives; after that it holds either the raw reply object or
    // the cached String from preferences.
    private Object cityData;
    // Chooses the submit branch and the success toast; any value other than Edit, null included,
    // takes the add path.
    private AddrAddMode mode;
    private String orderId;
    private String clientId;

    public MReceiveAddrAddFragment() {
    }

    // orderId and clientId are sent only when they are not empty; with the no-argument constructor
    // both stay null and fetchOrderAddress sends only the device key.
    public MReceiveAddrAddFragment(String orderId, String clientId) {
        this.orderId = orderId;
        this.clientId = clientId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_receive_addr_add2, null);
        // Binding has to come before bindClickListeners, which uses the bound fields.
        ButterKnife.bind(this, view);
        bindClickListeners();
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // The version is read before fetchCityInfo runs, because that method puts it into its
        // request.
        loadCityVersion();
        fetchCityInfo();
        // The replies are told apart in networkSuccess by their codes, 589 and 588, not by the
        // order in which they arrive.
        fetchOrderAddress();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(getActivity());
    }

    // Sends taps on these views to onClick, which switches on the view id.
    private void bindClickListeners() {
        tvAddress.setOnClickListener(this);
        layDefault.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
    }

    // Checks contact, phone, city and detail address in that order; for the first one that is
    // empty it shows a toast, hides the loading dialog and returns null. Client may be empty.
    // Example: contact "A" with phone "" shows the phone toast and returns null. Only when all
    // four are filled does it return six keys, and city_id comes from address, where it may be
    // null.
    public Map<String, String> collectFormData() {

        Map<String, String> params = null;

        String client = edtClient.getText().toString().trim();
        String contact = edtContact.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();

        String city = tvAddress.getText().toString().trim();
        String detailAddr = tvDeailAddress.getText().toString().trim();

        if (StringUtils.isNullOrEmpty(contact)) {
            ToastUtils.show(getActivity(), getString(R.string.qingshuru_plu));
            LoadingDialog.hideLoading();
        } else if (StringUtils.isNullOrEmpty(phone)) {
            ToastUtils.show(getActivity(), getString(R.string.qingshuru_bzq));
            LoadingDialog.hideLoading();
        } else if (StringUtils.isNullOrEmpty(city)) {
            ToastUtils.show(getActivity(), getString(R.string.qingshuru_zo1));
            LoadingDialog.hideLoading();
        } else if (StringUtils.isNullOrEmpty(detailAddr)) {
            ToastUtils.show(getActivity(), getString(R.string.qingwanshan_wo3));
            LoadingDialog.hideLoading();
        } else {
            params = new HashMap<>();

            params.put("client", client);
            params.put("contact", contact);
            params.put("phone", phone);

            params.put("address", city);
            params.put("detailAddress", detailAddr);
            params.put("city_id", address.getCityId());
        }
        return params;
    }

    private void loadCityVersion() {
        // Returns whatever preferences hold under city_version; networkSuccess writes that key
        // whenever the version changes.
        cityVersion = PreferenceUtils.getString(getActivity(), "city_version");
    }

    private void fetchOrderAddress() {
        // c and a pick the server controller and action, and val carries the key parameters
        // encoded as JSON.
        String url = C.BaseUrl;
        Map<String, String> keyParams = new HashMap<String, String>();
        keyParams.put("skey", AppHelper.deviceId);
        if (!StringUtils.isNullOrEmpty(orderId)) {
            keyParams.put("orders_id", orderId);
        }
        if (!StringUtils.isNullOrEmpty(clientId)) {
            keyParams.put("client_id", clientId);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "OrderManager");
        params.put("a", "ordersAddressNew");
        params.put("val", JsonUtils.mapToJson(keyParams));
        // Tag 588 sends the reply to fillAddress through networkSuccess.
        HttpHelper.postFragment(this, url, 588, params);
    }

    private void fetchCityInfo() {
        // The loading dialog is shown while the city list is being fetched.
        LoadingDialog.showLoading(getActivity(),
                this.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> keyParams = new HashMap<String, String>();
        keyParams.put("skey", AppHelper.deviceId);
        if (!StringUtils.isNullOrEmpty(cityVersion)) {
            keyParams.put("city_version", cityVersion);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "ClientManager");
        params.put("a", "getCityInfo");
        params.put("val", JsonUtils.mapToJson(keyParams));
        // Tag 589 sends the reply to the city-cache branch of networkSuccess.
        HttpHelper.postFragment(this, url, 589, params);
    }

    private void fillAddress(String result) throws JSONException {
        // Expects a top-level "data" object; if it is missing, a JSONException is thrown, caught
        // and logged in networkSuccess, and the form stays as it was.
        JSONObject json = new JSONObject(result);
        JSONObject dataJson = json.getJSONObject("data");
        MOrderAddressModel orderAddress = (MOrderAddressModel) JsonUtils.fromJson(dataJson.toString(), MOrderAddressModel.class);
        edtContact.setText(orderAddress.getConsignee_contact());
        edtPhone.setText(orderAddress.getConsignee_phone());
        tvDeailAddress.setText(orderAddress.getAddress());
        edtClient.setText(orderAddress.getConsignee());
        tvAddress.setText(orderAddress.getCity_name());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The dialog is shown before validation, so each failed check below has to hide it
                // again before it returns.
                LoadingDialog.showLoading(getActivity(), "");

                String client = edtClient.getText().toString().trim();
                String contact = edtContact.getText().toString().trim();
                String phone = edtPhone.getText().toString().trim();
                String city = tvAddress.getText().toString().trim();
                String detailAddr = tvDeailAddress.getText().toString().trim();
                String url = C.BaseUrl;
                Map<String, String> params = null;

                if (StringUtils.isNullOrEmpty(contact)) {
                    ToastUtils.show(getActivity(), getString(R.string.qingshuru_plu));
                    LoadingDialog.hideLoading();
                    return;
                } else if (StringUtils.isNullOrEmpty(phone)) {
                    ToastUtils.show(getActivity(), getString(R.string.qingshuru_bzq));
                    LoadingDialog.hideLoading();
                    return;
                } else if (StringUtils.isNullOrEmpty(city)) {
                    ToastUtils.show(getActivity(), getString(R.string.qingshuru_zo1));
                    LoadingDialog.hideLoading();
                    return;
                } else if (StringUtils.isNullOrEmpty(detailAddr)) {
                    ToastUtils.show(getActivity(), getString(R.string.qingwanshan_wo3));
                    LoadingDialog.hideLoading();
                    return;
                }

                // Edit branch: city id, coordinates and district id are added only when both ids
                // are set, and the coordinates are sent unscaled, so 30.5 is sent as "30.5".
                if (mode != null && mode.equals(AddrAddMode.Edit)) {

                    Map<String, String> keyParams = new HashMap<String, String>();
                    keyParams.put("skey", AppHelper.deviceId);
                    keyParams.put("delete_flag", "F");
                    keyParams.put("address", city);
                    keyParams.put("address_id", address.getAddress_id());
                    keyParams.put("consignee", client);
                    keyParams.put("phone", phone);
                    keyParams.put("contact", contact);
                    if (address.getCityId() != null
                            && address.getDistrictId() != null) {
                        keyParams.put("city_id", address.getCityId());
                        String latitude = String.valueOf(address.getLatitude());
                        String longitude = String.valueOf(address.getLongitude());
                        keyParams.put("latitude", latitude);
                        keyParams.put("longitude", longitude);
                        keyParams.put("district_id", address.getDistrictId());
                    }
                    keyParams.put("address_detail", detailAddr);
                    if (ivDefault.isSelected()) {
                        keyParams.put("is_default", "T");
                    } else {
                        keyParams.put("is_default", "F");
                    }
                    params = new HashMap<String, String>();
                    params.put("c", "DingHuo");
                    params.put("a", "addressSubmit");
                    params.put("val", JsonUtils.mapToJson(keyParams));

                    // Uses the same tag, 508, as the add branch, but posts with the activity as
                    // the context.
                    HttpHelper.postContext(getActivity(), url, 508, params);

                } else {

                    // Add branch: these fields default to empty strings, so every key is sent even
                    // when no city has been picked.
                    String cityId = "";
                    String latitude = "";
                    String longtitude = "";
                    String districtId = "";
                    if (!StringUtils.isNullOrEmpty(address.getCityId())) {
                        cityId = address.getCityId();
                        // coordinates are sent scaled by 1e6
                        BigDecimal bigLatitude = new BigDecimal(address.getLatitude() * 1000000.0);
                        // Example: latitude 30.5 becomes 30500000.0, and toString gives
                        // "30500000"; a product that is not exact in binary gives the full binary
                        // expansion with many digits.
                        BigDecimal bigLongtitude = new BigDecimal(address.getLongitude() * 1000000.0);
                        latitude = bigLatitude.toString();
                        longtitude = bigLongtitude.toString();
                        districtId = address.getDistrictId();
                    }

                    Map<String, String> keyParams = new HashMap<>();
                    keyParams.put("skey", AppHelper.deviceId);
                    // orderId is sent as it is, and may be null with the no-argument constructor.
                    keyParams.put("orders_id", orderId);
                    keyParams.put("delete_flag", "F");
                    keyParams.put("address", city);
                    keyParams.put("address_id", "0");
                    keyParams.put("contact", contact);
                    keyParams.put("phone", phone);
                    keyParams.put("consignee", client);
                    keyParams.put("city_id", cityId);
                    keyParams.put("latitude", latitude);
                    keyParams.put("longitude", longtitude);
                    keyParams.put("district_id", districtId);
                    keyParams.put("address_detail", detailAddr);
                    if (ivDefault.isSelected()) {
                        keyParams.put("is_default", "T");
                    } else {
                        keyParams.put("is_default", "F");
                    }
                    params = new HashMap<String, String>();
                    params.put("c", "DingHuo");
                    params.put("a", "addressSubmit");
                    params.put("val", JsonUtils.mapToJson(keyParams));
                    HttpHelper.postFragment(this, url, 508, params);
                }
                break;
            case R.id.tv_address:
                // The picker opens only after the city list has arrived; taps before that do
                // nothing.
                if (cityData != null) {
                    AddressPickerDialog dialog = new AddressPickerDialog(getActivity(),
                            R.style.Translucent_NoTitle, addressCallback,
                            cityData, 0);

                    dialog.setWindowAnimation(R.style.dialog_up_anim);
                    dialog.show();
                }
                break;
            case R.id.lay_default:
                // The selected state toggled here is what both submit branches read to send
                // is_default "T" or "F".
                ivDefault.setSelected(!ivDefault.isSelected());
                break;
            default:
                break;
        }
    }

    // Picker result handler; only code 0, which carries the chosen city, changes anything.
    private TimedCallback addressCallback = new TimedCallback() {
        @Override
        public void callBack(int code, Object result) {
            switch (code) {
                case 0:
                    // result has the form "<city name>_<city id>"
                    String cityName = result.toString().split("_")[0];
                    // Example: "CityA_12" gives the name "CityA" and the id "12"; a result with no
                    // "_" makes index 1 throw.
                    String cityId = result.toString().split("_")[1];
                    address.setCityId(cityId);
                    tvAddress.setText(cityName);
                    // The detail text is cleared, so the required-field check blocks submission
                    // until it is filled in again for the new city.
                    tvDeailAddress.setText("");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the address untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MAP:
                    // Expects a Serializable MapContentModel under the key "map"; every address
                    // part is copied into the shared model.
                    MapContentModel model = (MapContentModel) data.getSerializableExtra("map");
                    address.setCityId(model.getCityId());
                    address.setDistrictId(model.getDistrictId());
                    address.setLatitude(model.getLatitude());
                    address.setLongitude(model.getLongitude());
                    address.setDetailAddr(model.getDetailAddr());
                    address.setSimpleAddr(model.getSimpleAddr());
                    address.setProvice(model.getProvice());
                    address.setCity(model.getCity());
                    address.setDistrict(model.getDistrict());

                    // Example: province P, city C and district D show as "P C D"; the detail line
                    // is the detail address and the simple address joined with no separator.
                    tvAddress.setText(model.getProvice() + " " + model.getCity() + " " + model.getDistrict());
                    tvDeailAddress.setText(model.getDetailAddr() + model.getSimpleAddr());

                    if (!StringUtils.isNullOrEmpty(model.getDetailAddr())) {
                        // Removes the field's drawables once a detailed address is present.
                        tvAddress.setCompoundDrawables(null, null, null, null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void networkSuccess(int code, Object result) {
        switch (code) {
            case 589:
                try {
                    JSONObject json = new JSONObject(result.toString());
                    JSONObject dataJson = json.getJSONObject("data");
                    // getString throws if city_version is missing; the catch below then leaves
                    // cityData null, so the picker stays closed.
                    String requestVersion = dataJson.getString("city_version");
                    // reuse the cached city data when the server version is unchanged
                    if (cityVersion == null) {
                        PreferenceUtils.putString(
                                getActivity(),
                                "city_version",
                                requestVersion);
                        PreferenceUtils.putString(getActivity(),
                                "city_result", result.toString());
                        cityData = result;
                    } else if (cityVersion.equalsIgnoreCase(requestVersion)) {
                        // Here cityData becomes the cached String, while the other two branches
                        // keep the reply object itself.
                        cityData = PreferenceUtils.getString(getActivity(),
                                "city_result");
                    } else {
                        cityData = result;
                        PreferenceUtils.putString(
                                getActivity(),
                                "city_version",
                                requestVersion);
                        PreferenceUtils.putString(getActivity(),
                                "city_result", result.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 508:

                // Only Add mode closes the host activity; in every other mode the screen stays
                // open and shows the edit toast.
                if (mode != null && mode.equals(AddrAddMode.Add)) {
                    ToastUtils.show(getActivity(), getString(R.string.tianjiashou_w51));
                    getActivity().finish();
                } else {
                    ToastUtils.show(getActivity(), getString(R.string.xiugaishou_cst));
                }
                // After the broadcast, the host is cast to MOrderDetailActivity, so this fragment
                // has to be hosted there, or a ClassCastException is thrown.
                getActivity().sendBroadcast(new Intent("addressAddrList"));
                ((MOrderDetailActivity) getActivity()).refreshDetail(null, false);
                break;
            case 588:
                // A null reply leaves the form unchanged.
                if (result != null) {
                    try {
                        fillAddress(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int code, Object result) {
        // No failure code changes any state; 508 and every other code return with nothing done.
        switch (code) {
            case 508:
                break;
        }
    }

    // Add creates a new address; Edit updates the address identified by address.getAddress_id().
    public enum AddrAddMode {
        Add, Edit
    }

}
