/*
 * Lets the user view and edit goods-sharing settings (shop name, contact, mobile, description)
 * through two server calls. onCreate binds the views and at once posts a load request tagged 456,
 * and networkSuccess fills the four fields from the reply's data object. The OK button posts a
 * save request tagged 455 with the current field contents, and a successful save shows a toast and
 * closes the screen. Both requests show a loading dialog first. The tag passed to
 * HttpHelper.postContext is what networkSuccess switches on to tell the two replies apart.
 */
package rs.dhb.manager.goods.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品分享设置
 */
public class MGoodsShareActivity extends DHBActivity implements NetworkCallback {
	private static final String pageName = MGoodsShareActivity.class.getSimpleName();
	@BindView(R.id.ibtn_back)
	ImageButton backBtn;
	@BindView(R.id.edt_old_password)
	ClearEditText shopNameV;
	@BindView(R.id.edt_new_password)
	ClearEditText contactV;
	@BindView(R.id.edt_confirm_password)
	ClearEditText phoneV;
	@BindView(R.id.join)
	ClearEditText descV;
	@BindView(R.id.logout_btn)
	Button okBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_share_set);
		// Binding has to happen before loadShareSettings and the listener setup below, because
		// both dereference the bound fields.
		ButterKnife.bind(this);
		
		loadShareSettings();
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveShareSettings(shopNameV.getText().toString(), contactV.getText().toString(),
				phoneV.getText().toString(), descV.getText().toString());
			}
		});
	}
	
	/**
	 * The request is an outer map naming the controller c and action a, with its parameters
	 * serialised as JSON under val; only skey, taken from the device id, is sent here.
	 */
	private void loadShareSettings() {
		LoadingDialog.show(MGoodsShareActivity.this, "加载中...");
		String url = C.BaseUrl;
		Map<String, String> value = new HashMap<String, String>();
		value.put("skey", AppHelper.deviceId);
		Map<String, String> mHashMap = new HashMap<String, String>();
		mHashMap.put("c", "ShareManager");
		mHashMap.put("a", "shareGoodsSet");
		mHashMap.put("val", JsonUtils.mapToJson(value));
		HttpHelper.postContext(MGoodsShareActivity.this, url, 456, mHashMap);
	}
	
	/**
	 * Null or empty field values are left out of the JSON rather than sent as empty strings. For
	 * example, with the description field cleared, val carries only skey, shop_name, contact and
	 * mobile.
	 */
	private void saveShareSettings(String shopName, String contact, String mobile, String descript) {
		LoadingDialog.show(MGoodsShareActivity.this, "加载中...");
		String url = C.BaseUrl;
		Map<String, String> value = new HashMap<String, String>();
		value.put("skey", AppHelper.deviceId);
		if(!StringUtils.isNullOrEmpty(shopName))
			value.put("shop_name", shopName);
		if(!StringUtils.isNullOrEmpty(contact))
			value.put("contact", contact);
		if(!StringUtils.isNullOrEmpty(mobile))
			value.put("mobile", mobile);
		if(!StringUtils.isNullOrEmpty(descript))
			value.put("descript", descript);
		Map<String, String> mHashMap = new HashMap<String, String>();
		mHashMap.put("c", "ShareManager");
		mHashMap.put("a", "shareGoodsSetSave");
		mHashMap.put("val", JsonUtils.mapToJson(value));
		// The tag 455 must match the save case in networkSuccess, or the success toast and finish
		// will not happen.
		HttpHelper.postContext(MGoodsShareActivity.this, url, 455, mHashMap);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The onPageStart here pairs with onPageEnd in onPause, so each visible stretch of the
		// page is counted once.
		MobclickAgent.onPageStart(pageName); //统计页面
		MobclickAgent.onResume(this); //统计时长
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName); //统计页面
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void networkSuccess(int what, Object obj) {
		switch(what) {
			case 455: {
				ToastUtils.show(getApplicationContext(), getString(R.string.xiugaichenggong_cgx));
				finish();
				break;
			}
			case 456: {
				// Each of the four values is looked up separately under data in the same reply
				// string and then copied into its matching field.
				String shopName = JsonUtils.getJsonValue(obj.toString(), "data", "shop_name").toString();
				String contact = JsonUtils.getJsonValue(obj.toString(), "data", "contact").toString();
				String mobile = JsonUtils.getJsonValue(obj.toString(), "data", "mobile").toString();
				String descript = JsonUtils.getJsonValue(obj.toString(), "data", "descript").toString();
				shopNameV.setText(shopName);
				contactV.setText(contact);
				phoneV.setText(mobile);
				descV.setText(descript);
				break;
			}
		}
	}
	
	@Override
	public void networkFailure(int what, Object obj) {
	
	}
}
