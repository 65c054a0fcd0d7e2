/*
 * Shows a form for adding a delivery address or editing an existing one, and submits it to the
 * server. In Edit mode the intent's "type" and "addressmodel" extras fill the fields. Otherwise a
 * form request (588) is posted, and its reply fills the fields through parseAddressData. Picking a
 * region opens InPutAddrActivity, and its result writes city, district and coordinates into the
 * shared address model. Confirm checks the inputs and posts addressSubmit (508); on success it
 * broadcasts "addressAddrList" so the list reloads, then closes.
 */
package com.rs.dhb.me.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.me.bean.MapContentModel;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.common.DialogFactory;
import rs.dhb.manager.view.DHBDialog;

public class ReceiveAddrAddActivityNew extends DHBActivity implements View.OnClickListener, NetworkCallback {

	/**
	 * Passed to the analytics page start and end calls in onResume and onPause, so both calls
	 * report the same page.
	 */
	private static final String PAGE_NAME = "ReceiveAddrAddActivity";
	/**
	 * Holds the address being edited, or in Add mode a fresh model that is replaced by one built
	 * from the server's form reply; the submit and map-result paths read it without a null check.
	 */
	private AddressModel address;
	
	@BindView(R.id.ibtn_back)
	ImageButton ibtnBack;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.edt_contact)
	EditText edtContact;
	@BindView(R.id.edt_phone)
	EditText edtPhone;
	@BindView(R.id.lay_default)
	LinearLayout layDefault;
	@BindView(R.id.tv_confirm)
	TextView tvConfirm;
	@BindView(R.id.edt_client)
	EditText edtClient;
	@BindView(R.id.iv_default)
	ImageView ivDefault;
	@BindView(R.id.tv_detail_address)
	TextView tvDeailAddress;
	
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.lay_detail_address)
	RelativeLayout layDetailAddress;
	@BindView(R.id.line_addr_detail)
	TextView lineAddrDetail;
	@BindView(R.id.ll_addr)
	LinearLayout llAddr;
	/**
	 * Edit only when the intent's "type" extra is Edit; parseAddressData sets it to Add. It
	 * selects the submit branch in onClick and the success toast text.
	 */
	private AddrAddMode mode;
	
	
	

	/**
	 * Must match the requestCode check in onActivityResult, or picker results are ignored.
	 */
	private static final int REQUEST_CHOOSE_ADDR = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_receive_addr_add_new);
		ButterKnife.bind(this);
		initListeners();
		initData();
	}
	
	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		// A missing or empty "addr" map leaves the form unchanged.
		Map<String, String> addressMap = (Map<String, String>)intent.getSerializableExtra("addr");
		if(addressMap != null && addressMap.size() > 0){
			String areaName = addressMap.get("area_name");
			String cityId = addressMap.get("city_id");
			String detailAddr = addressMap.get("address_detail");
			tvAddress.setText(areaName);
			tvDeailAddress.setText(detailAddr);
			layDetailAddress.setVisibility(View.VISIBLE);
			// In Add mode the form request (588) replaces this model when it returns, so a city id
			// that arrives earlier is not kept.
			if(address != null){
				address.setCityId(cityId);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(PAGE_NAME);
		MobclickAgent.onPause(this);
	}
	private void initListeners(){
		ibtnBack.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
		tvAddress.setOnClickListener(this);
		layDefault.setOnClickListener(this);
		llAddr.setOnClickListener(this);
	}
	
	/**
	 * Sends only skey with action addressAdd; the reply comes back to networkSuccess under code
	 * 588.
	 */
	private void requestAddressForm(){
		String baseUrl = C.BaseUrl;
		Map<String, String> map = new HashMap<>();
		map.put("skey", AppHelper.appName);
		Map<String, String> param = new HashMap<>();
		param.put("c", "DingHuo");
		param.put("a", "addressAdd");
		param.put("val", JsonUtils.mapToJson(map));
		HttpHelper.postContext(this, baseUrl, 588, param);
	}
	
	private void initData(){
		Object object = getIntent().getSerializableExtra("type");
		mode = (AddrAddMode)object;
		if(mode != null && mode.equals(AddrAddMode.Edit)){
			// Edit mode needs the "addressmodel" extra with is_default and consignee set, because
			// both are read below without null checks.
			address = (AddressModel)getIntent().getSerializableExtra("addressmodel");
			edtContact.setText(address.getContact());
			edtPhone.setText(address.getPhone());
			tvAddress.setText(address.getAddress());
			edtClient.setText(address.getConsignee());
			tvDeailAddress.setText(address.getAddress_detail());
			layDetailAddress.setVisibility(View.VISIBLE);
			lineAddrDetail.setVisibility(View.VISIBLE);
			layDefault.setVisibility(View.VISIBLE);
			if(address.getIs_default().equals("T")){
				ivDefault.setSelected(true);
			}else{
				ivDefault.setSelected(false);
			}
			// Compound drawables are cleared only once there is region text to show.
			if(!StringUtils.isNullOrEmpty(address.getAddress())){
				tvAddress.setCompoundDrawables(null, null, null, null);
			}
			tvTitle.setText(getString(R.string.bianjishou_akx));
			// Puts the cursor at the end of the prefilled consignee, e.g. after the 4th character
			// for a 4-character name.
			int len = address.getConsignee().length();
			edtClient.setSelection(len);
		}else{
			// A blank model exists right away, so a region picked before the 588 reply has
			// somewhere to be written.
			address = new AddressModel();
			requestAddressForm();
		}
		

	}
	
	/**
	 * Reads six keys under "data" and turns each into a String in order. If any lookup gives null,
	 * the NullPointerException is swallowed, and that field and every later one stay "".
	 */
	private void parseAddressData(String json){
		String consignee = "";
		String contact = "";
		String phone = "";
		String address = "";
		String detaiAddress = "";
		String cityId = "";
		try {
			Object consigneeObj = JsonUtils.getJsonValue(json, "data", "consignee");
			Object contactObj = JsonUtils.getJsonValue(json, "data", "contact");
			Object phoneObj = JsonUtils.getJsonValue(json, "data", "phone");
			Object addressObj = JsonUtils.getJsonValue(json, "data", "address");
			Object detailAddressObj = JsonUtils.getJsonValue(json, "data", "address_detail");
			Object cityIdObj = JsonUtils.getJsonValue(json, "data", "city_id");
			consignee = consigneeObj.toString();
			contact = contactObj.toString();
			phone = phoneObj.toString();
			address = addressObj.toString();
			detaiAddress = detailAddressObj.toString();
			cityId = cityIdObj.toString();
		} catch (NullPointerException e) {
			
		}
		
		// This replaces the model, so coordinates or a district chosen before this reply are
		// dropped; only the server's city id is kept.
		this.address = new AddressModel();
		if(cityId != null){
			this.address.setCityId(cityId);
		}
		// Forces Add so that the 508 success toast uses the "added" text.
		mode = AddrAddMode.Add;
		edtContact.setText(contact);
		edtPhone.setText(phone);
		tvAddress.setText(address);
		edtClient.setText(consignee);
		tvDeailAddress.setText(detaiAddress);
		
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ibtn_back:
			onBackPressed();
			break;
		case R.id.tv_confirm:
			// The loading dialog opens before validation, so each failed check below must dismiss
			// it before leaving the switch.
			LoadingDialog.show(ReceiveAddrAddActivityNew.this, "");
			String client = edtClient.getText().toString().trim();
			String contact = edtContact.getText().toString().trim();
			String phone = edtPhone.getText().toString().trim();
			String address = tvAddress.getText().toString().trim();
			String daddress = tvDeailAddress.getText().toString().trim();
			//服务器地址
			String baseUrl = C.BaseUrl;
			// Checks run in the order contact, phone, region, then detail; only the first empty
			// one is reported.
			if(StringUtils.isNullOrEmpty(contact)){
				ToastUtils.showToast(getApplicationContext(), getString(R.string.qingshuru_plu));
				LoadingDialog.dismissCurrent();
				break;
			}
			if(StringUtils.isNullOrEmpty(phone)){
				ToastUtils.showToast(getApplicationContext(), getString(R.string.qingshuru_bzq));
				LoadingDialog.dismissCurrent();
				break;
			}
			if(StringUtils.isNullOrEmpty(address)){
				ToastUtils.showToast(getApplicationContext(), getString(R.string.qingshuru_zo1));
				LoadingDialog.dismissCurrent();
				break;
			}
			if(StringUtils.isNullOrEmpty(daddress)){
				ToastUtils.showToast(getApplicationContext(), getString(R.string.qingwanshan_wo3));
				LoadingDialog.dismissCurrent();
				break;
			}
			// Edit keeps the server's address_id. Location fields go only when both city and
			// district ids are non-null, and coordinates are sent as String.valueOf of the stored
			// values, with no scaling.
			if(mode != null && mode.equals(AddrAddMode.Edit)){
				Map<String, String> map = new HashMap<>();
				map.put("skey", AppHelper.appName);
				map.put("delete_flag", "F");
				map.put("address", address);
				map.put("address_id", this.address.getAddress_id());
				map.put("consignee", client);
				map.put("phone", phone);
				map.put("contact", contact);
				if(!(this.address.getCityId() == null || this.address.getDistrictId() == null)){
					map.put("city_id", this.address.getCityId());
					String lat = String.valueOf(this.address.getLatitude());
					String lon = String.valueOf(this.address.getLongitude());
					map.put("latitude", lat);
					map.put("longitude", lon);
					map.put("district_id", this.address.getDistrictId());
				}
				map.put("address_detail", daddress);
				if(ivDefault.isSelected()){
					map.put("is_default", "T");
				}else{
					map.put("is_default", "F");
				}
				Map<String, String> param = new HashMap<>();
				param.put("c", "DingHuo");
				param.put("a", "addressSubmit");
				param.put("val", JsonUtils.mapToJson(map));
				HttpHelper.postContext(this, baseUrl, 508, param);
				
				
			}else{
				// Add sends address_id "0". Location fields stay empty strings unless the model
				// holds a city id.
				String cityId = "";
				String latitude = "";
				String longitude = "";
				String districtId = "";
				if(!StringUtils.isNullOrEmpty(this.address.getCityId())){
					cityId = this.address.getCityId();
					// Coordinates are scaled by one million; e.g. a latitude of 31.5 becomes
					// 31500000.
					BigDecimal latBig = new BigDecimal(this.address.getLatitude() * 1e6) ;
					BigDecimal longBig = new BigDecimal(this.address.getLongitude() * 1e6) ;
					latitude = latBig.toString();
					longitude = longBig.toString();
					districtId = this.address.getDistrictId();
				}
				Map<String, String> map = new HashMap<>();
				map.put("skey", AppHelper.appName);
				map.put("delete_flag", "F");
				map.put("address", address);
				map.put("address_id", "0");
				map.put("contact", contact);
				map.put("phone", phone);
				map.put("consignee", client);
				map.put("city_id", cityId);
				String lat = latitude;
				String lng = longitude;
				// Any text from an "E" onward is cut off, so only the part before it is sent.
				if(latitude.contains("E")){
					lat = latitude.substring(0, latitude.indexOf("E"));
				}
				if(longitude.contains("E")){
					lng = longitude.substring(0, longitude.indexOf("E"));
				}
				map.put("latitude", lat);
				map.put("longitude", lng);
				map.put("district_id", districtId);
				map.put("address_detail", daddress);
				if(ivDefault.isSelected()){
					map.put("is_default", "T");
				}else{
					map.put("is_default", "F");
				}
				Map<String, String> param = new HashMap<>();
				param.put("c", "DingHuo");
				param.put("a", "addressSubmit");
				param.put("val", JsonUtils.mapToJson(map));
				HttpHelper.postContext(this, baseUrl, 508, param);
			}
			
			break;
		case R.id.tv_address:
		case R.id.ll_addr:
			// Both the region text and its row open the region picker, which comes back through
			// onNewIntent with the "addr" map.
			intent = new Intent(ReceiveAddrAddActivityNew.this,InPutAddrActivity.class);
			AppHelper.startActivityForResultWithAnim(intent, this, REQUEST_CHOOSE_ADDR);
			break;
		case R.id.lay_default:
			// The selected state is the default flag; submit turns it into is_default "T" or "F".
			ivDefault.setSelected(!ivDefault.isSelected());
			break;

		default:
			break;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Copies the picker's MapContentModel into the model, then shows the region as "province
		// city district" with the detail line below it.
		if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CHOOSE_ADDR){
			MapContentModel addr = (MapContentModel) data.getSerializableExtra("map");
			address.setCityId(addr.getCityId());
			address.setDistrictId(addr.getDistrictId());
			address.setLatitude(addr.getLatitude());
			address.setLongitude(addr.getLongitude());
			address.setDetailAddr(addr.getDetailAddr());
			address.setSimpleAddr(addr.getSimpleAddr());
			address.setProvice(addr.getProvice());
			address.setCity(addr.getCity());
			address.setDistrict(addr.getDistrict());
			tvAddress.setText(addr.getProvice() + " " + addr.getCity() + " " + addr.getDistrict());
			tvDeailAddress.setText(addr.getDetailAddr());
			tvDeailAddress.setGravity(Gravity.LEFT);
			tvDeailAddress.setGravity(Gravity.CENTER_VERTICAL);
			layDetailAddress.setVisibility(View.VISIBLE);
			lineAddrDetail.setVisibility(View.VISIBLE);
			if(!StringUtils.isNullOrEmpty(addr.getDetailAddr())){
				tvAddress.setCompoundDrawables(null, null, null, null);
			}
			
		}
	}
	
	@Override
	public void networkSuccess(int reqCode, Object data) {
		
		switch (reqCode) {
		// The toast depends on mode. The broadcast makes the list screen request its data again,
		// and then this screen closes.
		case 508:
			//提交收货地址成功
			if(mode != null && mode.equals(AddrAddMode.Add)){
				ToastUtils.showToast(getApplicationContext(), getString(R.string.tianjiashou_w51));
			}else{
				ToastUtils.showToast(getApplicationContext(), getString(R.string.xiugaishou_cst));
			}
			//更新收货地址
			sendBroadcast(new Intent("addressAddrList"));
			finish();
			break;
		case 588:
			parseAddressData(data.toString());
			break;
		default:
			break;
		}
	}

	@Override
	public void networkFailure(int reqCode, Object data) {
		
		switch (reqCode) {
		
		default:
			break;
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// Back never closes at once: the dialog's positive button finishes the activity, and the
		// negative button only dismisses the dialog.
		Dialog dialog = DialogFactory.createSimpleDialog(ReceiveAddrAddActivityNew.this, new DHBDialog.DialogClickListener() {
			
			@Override
			public void onPositiveClick(DHBDialog dialog, View view, Object obj) {
				dialog.dismiss();
				ReceiveAddrAddActivityNew.this.finish();
			}
			
			@Override
			public void onNegativeClick(DHBDialog dialog, View view, Object obj) {
				dialog.dismiss();
			}
		}, getString(R.string.guanbijiang_nvb));
		dialog.show();
	}
	/**
	 * The list screen passes Edit as the "type" extra; Add is only ever set by parseAddressData.
	 */
	public enum AddrAddMode{
		Add,Edit
	}
}
