/*
 * Edits prices per customer type for a goods item and hands them back to the caller.
 * readIntentData takes the type list, an existing price map keyed by type_id and the unit data
 * from the launching intent. bindPricesToTypes then copies each type's price from the map onto the
 * type objects the adapter shows. Tapping a row opens MLevelPriceSettingActivity with request code
 * 100; its reply updates the map, re-binds the prices and refreshes the list. OK returns the whole
 * map with RESULT_OK, while back finishes without setting a result.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MLevelPriceAdapter;
import rs.dhb.manager.goods.model.CustomTypeResult.CustomType;
import rs.dhb.manager.goods.model.MGoodsDetailResult;
import rs.dhb.manager.goods.model.MGoodsDetailResult.OptionsPrice;
import rs.dhb.manager.goods.model.MUnitSetResult;

/**
 * 设置价格
 */
public class MLevelPriceActivity extends DHBActivity implements View.OnClickListener {
	private static final String pageName = MLevelPriceActivity.class.getSimpleName();
	@BindView(R.id.ibtn_back)
	ImageButton backBtn;
	@BindView(R.id.rv)
	RecyclerView rv;
	@BindView(R.id.ok_btn)
	Button okBtn;
	private List<CustomType> customTypes;
	private MLevelPriceAdapter adapter;
	/**
	 * Price per customer type, keyed by type_id; this map, not the adapter's list, is what
	 * returnResult sends back.
	 */
	private Map<String, MGoodsDetailResult.OptionsPrice> levelPriceMap;
	private MUnitSetResult.DataBean unitData;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			if(requestCode == 100) {
				if(data.getSerializableExtra("level_price") != null) {
					// The map is created here on demand, because the caller may not have passed
					// client_price.
					if(levelPriceMap == null)
						levelPriceMap = new HashMap<String, OptionsPrice>();
					OptionsPrice optionsPrice = (OptionsPrice) data.getSerializableExtra("level_price");
					// A price with an empty min_order is stored as null, so the type keeps its key
					// but bindPricesToTypes then clears its shown price; for example, emptying
					// min_order in the setting screen removes that type's price.
					if(StringUtils.isNullOrEmpty(optionsPrice.getMin_order())) optionsPrice = null;
					levelPriceMap.put(data.getStringExtra("type_id"), optionsPrice);
					bindPricesToTypes();
					if(adapter != null) adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_level_price);
		ButterKnife.bind(this);
		
		// readIntentData has to run before setupViews, because the adapter is built on
		// customTypes.
		readIntentData();
		setupViews();
	}
	
	private void setupViews() {
		rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		adapter = new MLevelPriceAdapter(R.layout.layout_level_price, customTypes);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				String type_id = customTypes.get(position).getType_id();
				Intent intent = new Intent(MLevelPriceActivity.this, MLevelPriceSettingActivity.class);
				intent.putExtra("type_id", type_id);
				intent.putExtra("type_name", customTypes.get(position).getType_name());
				// Only the tapped type's entry is passed on, and it is null when that type has no
				// price yet.
				if(levelPriceMap != null)
					intent.putExtra("type_price", (Serializable) levelPriceMap.get(type_id));
				if(unitData != null) {
					intent.putExtra("unit_data", unitData);
				}
				AppHelper.startActivityForResultWithAnim(intent, MLevelPriceActivity.this, 100);
			}
		});
		rv.setAdapter(adapter);
		okBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				returnResult();
			}
		});
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void readIntentData() {
		if(getIntent().getSerializableExtra("list_client_type") != null)
			customTypes = (List<CustomType>) getIntent().getSerializableExtra("list_client_type");
		if(getIntent().getSerializableExtra("client_price") != null)
			levelPriceMap = (Map<String, OptionsPrice>) getIntent().getSerializableExtra("client_price");
		if(getIntent().getSerializableExtra("unit_data") != null)
			unitData = (MUnitSetResult.DataBean) getIntent().getSerializableExtra("unit_data");
		bindPricesToTypes();
	}
	
	private void bindPricesToTypes() {
		// Types with no entry in the map get a null price. Nothing changes when either the list or
		// the map is missing.
		if(customTypes != null && levelPriceMap != null) for(CustomType customType : customTypes) {
			customType.setType_price(levelPriceMap.get(customType.getType_id()));
		}
	}
	
	private void returnResult() {
		Intent intent = new Intent();
		// With no map passed in and no price ever set, RESULT_OK is still returned, but without
		// the level_price_list extra.
		if(levelPriceMap != null) {
			intent.putExtra("level_price_list", (Serializable) levelPriceMap);
		}
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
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
	public void onClick(View v) {
	
	}
}
