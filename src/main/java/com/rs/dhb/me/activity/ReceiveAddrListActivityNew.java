/*
 * Lists the user's delivery addresses, with any default address moved to the front. The list is
 * requested (507) on create and again each time the "addressAddrList" broadcast arrives, which the
 * form screen sends after saving. The reply is parsed into AddressModel items held in one list
 * that the adapter shares. Item clicks either mark a default locally, return the chosen address to
 * the caller in Choose mode, or open the form in Edit mode.
 */
package com.rs.dhb.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.ReceiveAddrListAdapterNew;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveAddrListActivityNew extends DHBActivity implements View.OnClickListener,
		NetworkCallback {

	private static final String PAGE_NAME = "ReceiveAddrListActivityNew";
	/**
	 * When true, the next 508 reply shows the deleted toast and resets the flag; otherwise the
	 * modified toast is shown.
	 */
	public static boolean deleteSuccess = false;

	@BindView(R.id.ibtn_back) ImageButton ibtnBack;
	@BindView(R.id.btn_add) Button btnAdd;
	@BindView(R.id.lv) ListView lv;
	@BindView(R.id.tv_delete) TextView tvDelete;
	@BindView(R.id.ll_empty) LinearLayout llEmpty;
	private List<AddressModel> addresses;
	private ReceiveAddrListAdapterNew adapter;
	private AddrListMode mode;
	/**
	 * Where the list scrolls after a reload: 0 after Add, or the index of the edited item.
	 */
	private int selectedPosition;
	private BroadcastReceiver receiver;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_receive_addr);
		ButterKnife.bind(this);
		initListeners();
		// Sends the list request before the mode is read and the receiver is registered; mode is
		// only needed once an item is clicked.
		requestAddressList();
		readMode();
		registerAddressReceiver();
	}

	@Override protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
		MobclickAgent.onResume(this);
	}

	@Override protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(PAGE_NAME);
		MobclickAgent.onPause(this);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that registerAddressReceiver made in onCreate; the two calls
		// must stay paired.
		unregisterReceiver(receiver);
	}

	private void initListeners() {
		ibtnBack.setOnClickListener(this);
		btnAdd.setOnClickListener(this);
		tvDelete.setOnClickListener(this);
		// The list is created once here and passed to the adapter, so later clear and addAll calls
		// change what the adapter shows.
		addresses = new ArrayList<>();
	}

	private void requestAddressList() {
		LoadingDialog.show(ReceiveAddrListActivityNew.this, getString(R.string.jiazaizhong_kh6));
		String httpUrl = C.BaseUrl;
		Map<String, String> map = new HashMap<>();
		map.put("skey", AppHelper.appName);
		Map<String, String> param = new HashMap<>();
		param.put("c", "DingHuo");
		param.put("a", "addressList");
		param.put("val", JsonUtils.mapToJson(map));
		HttpHelper.postContext(this, httpUrl, 507, param);
	}

	public enum AddrListMode {
		Choose
	}

	private void readMode() {
		Object object = getIntent().getSerializableExtra("type");
		mode = (AddrListMode) object;
	}

	private void registerAddressReceiver() {
		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				// Every broadcast posts the list request again.
				requestAddressList();

			}
		};
		registerReceiver(receiver, new IntentFilter("addressAddrList"));
	}

	@Override public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.ibtn_back:
				finish();
				break;
			case R.id.btn_add:
				selectedPosition = 0;
				intent = new Intent(ReceiveAddrListActivityNew.this, ReceiveAddrAddActivityNew.class);
				AppHelper.startActivityWithRightSlide(intent, this);
				break;

			default:
				break;
		}

	}

	private ViewCallback itemListener = new ViewCallback() {

		@Override public void valueChange(int position, Object val) {

		}

		@Override public void adapterViewClicked(int position, View view, Object object) {

			// An Integer 0 from the adapter means "make this the default". Exactly one item, the
			// one at position, is set to "T" and all others to "F", only in memory.
			if (object instanceof Integer && (Integer) object == 0) {
				//设置默认地址
				view.setSelected(view.isSelected());
				//取消其他地址被选择
				for (int i = 0; i < addresses.size(); i++) {
					if (i != position) {
						addresses.get(i).setIs_default("F");
					} else {
						addresses.get(i).setIs_default("T");
					}
				}
				adapter.notifyDataSetChanged();
			} else {
				if (mode != null && mode.equals(AddrListMode.Choose)) {
					Intent intent = new Intent();
					intent.putExtra("addressmodel", (AddressModel) object);
					// Returns the chosen model under "addressmodel" with result code 4; callers
					// must check for 4, not RESULT_OK.
					ReceiveAddrListActivityNew.this.setResult(4, intent);
					finish();
				} else {
					selectedPosition = position;
					Intent intent = new Intent(ReceiveAddrListActivityNew.this,
							ReceiveAddrAddActivityNew.class);
					intent.putExtra("addressmodel", (AddressModel) object);
					// The Edit type makes the form fill from this model and keep its address_id.
					intent.putExtra("type", ReceiveAddrAddActivityNew.AddrAddMode.Edit);
					AppHelper.startActivityWithRightSlide(intent, ReceiveAddrListActivityNew.this);
				}
			}

		}
	};

	@Override public void networkSuccess(int reqCode, Object data) {

		switch (reqCode) {
			case 507:

				try {
					// Expects data.address to be an array of objects; each one is parsed from its
					// string form.
					JSONObject dataobj = new JSONObject(data.toString());
					JSONObject listobj = dataobj.getJSONObject("data");
					JSONArray array = listobj.getJSONArray("address");
					List<AddressModel> list = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {
						Object addressJson = array.optString(i);
						AddressModel am = (AddressModel) JsonUtils.fromJson(addressJson.toString(), AddressModel.class);
						list.add(am);
					}
					// If parsing fails before this point, the old entries remain.
					if(addresses != null && addresses.size() > 0){
						addresses.clear();
					}
					addresses.addAll(list);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				//排序
				for (int i = 0; i < addresses.size(); i++) {
					AddressModel address = addresses.get(i);
					if (address.getIs_default().equals("T")) {
						addresses.remove(i);
						addresses.add(0, address);
					}
				}
				//判断地址列表是否存在
				if (addresses.size() == 0) {
					llEmpty.setVisibility(View.VISIBLE);
				} else {
					llEmpty.setVisibility(View.GONE);
				}
				// The adapter is created on the first reply; later replies only refresh it and
				// scroll to selectedPosition.
				if (adapter == null) {
					adapter = new ReceiveAddrListAdapterNew(ReceiveAddrListActivityNew.this, addresses, itemListener);
					lv.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
					lv.smoothScrollToPosition(selectedPosition);
				}
				break;
			case 508:
				if(deleteSuccess){
					ToastUtils.showToast(getApplicationContext(), getString(R.string.shanchushou_nfy));
					deleteSuccess = false;
				}else{
					ToastUtils.showToast(getApplicationContext(), getString(R.string.xiugaishou_cst));

				}
				
				break;

			default:
				break;
		}

	}

	@Override public void networkFailure(int reqCode, Object data) {

		switch (reqCode) {

			default:
				break;

		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
