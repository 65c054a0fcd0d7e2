/*
 * Hosts the goods category picker. It loads the category tree either from the local database or
 * with a GoodsManager/goodsCategory POST, shows it in MCategory1Fragment, and stacks
 * MCategory2Fragment on top when a deeper level is requested. Fragments report choices through
 * dispatchEvent. deliverCategory then either returns the chosen name and id to the caller or opens
 * the next screen, depending on the isUnion, loadlocaldata and home_fragment extras. stackDepth
 * counts the fragments pushed on the back stack so the back button pops them before it finishes
 * the activity.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.CategoryItem;
import com.rs.dhb.goods.model.CategoryResult;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.utils.RequestService;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.db.BaseCategory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.base.MFragmentContainerActivity;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.activity.MNewPlaceODActivity;

public class MCategoryActivity extends DHBActivity implements EventCallback, NetworkCallback {
	private static final String PAGE_NAME = "CategoryActivity";
	@BindView(R.id.act_category_title)
	TextView    titleView;
	@BindView(R.id.act_category_back)
	ImageButton backBtn;

	/**
	 * Number of back-stack entries added through showFragment(..., false); 0 means the back button
	 * finishes the activity.
	 */
	private int     stackDepth;
	/**
	 * Starts true so the first onResume does not reload on top of onCreate's load; a failed
	 * request sets it false so the next onResume retries.
	 */
	private boolean initialLoadOk   = true;
	private boolean loadLocalData   = false;
	private boolean openedFromHome  = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_category);
		ButterKnife.bind(this);
		if(getIntent()!=null) {
			// These flags are read here and again in onNewIntent, because they decide both the
			// data source and where deliverCategory navigates.
			openedFromHome = getIntent().getBooleanExtra("home_fragment",false);
			loadLocalData  = getIntent().getBooleanExtra("loadlocaldata",false);
		}
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, after one level-2 screen is shown stackDepth is 1, so the first
				// back tap pops it and the second finishes.
				if (stackDepth == 0) {
					finish();
				} else {
					stackDepth--;
					getSupportFragmentManager().popBackStack();
				}
			}
		});
		loadCategories();
		AppHelper.currentActivity = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
		MobclickAgent.onResume(this);
		if (!initialLoadOk) {
			loadCategories();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(PAGE_NAME);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(intent!=null) {
			openedFromHome = intent.getBooleanExtra("home_fragment",false);
			loadLocalData  = intent.getBooleanExtra("loadlocaldata",false);
		}

	}

	/**
	 * 加载本地数据库的分类数据
	 */
	private void loadLocalCategories() {
		RequestService.getInstance().getLocalCategories(AndroidSchedulers.mainThread())
				.subscribe(new Observer<List<BaseCategory>>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {}

					@Override
					public void onNext(@NonNull List<BaseCategory> categories) {
						// A null or empty result only shows a toast and no fragment is shown;
						// onError ignores failures, so nothing retries a local load.
						if(ListUtils.isNullOrEmpty(categories)){
							ToastUtils.showToast(MCategoryActivity.this,getString(R.string.meiyoufen_ela));
						}else {
							CategoryResult        result       = new CategoryResult();
							// The rows are wrapped in the same CategoryResult type that the
							// network path parses, stamped with the current time and code "100",
							// so MCategory1Fragment receives the same shape from either source.
							result.setAction_time(DateUtils2.formatCurrentDate("yyyy-MM-dd HH:mm:ss"));
							result.setCode("100");
							List<CategoryItem>    listItems    = new ArrayList<>();
							for (BaseCategory category : categories) {
								CategoryItem item = new CategoryItem();
								item.setCategory_id(category.getCategory_id());
								item.setParent_id(category.getParent_id());
								item.setCategory_name(category.getCategory_name());
								item.setLevel_num(category.getLevel_num());
								item.setCategory_count(category.getCategory_count());
								listItems.add(item);
							}
							// The database rows are reversed before display, so the last row read
							// is listed first.
							Collections.reverse(listItems);
							result.setData(listItems);

							showFragment(MCategory1Fragment.newInstance(result),true);
						}

					}

					@Override
					public void onError(@NonNull Throwable e) {}

					@Override
					public void onComplete() {}
				});
	}

	private void loadCategories() {
		if(loadLocalData){
			loadLocalCategories();
		}else {
			LoadingDialog.show(this, "加载中...");
			String              url    = C.BaseUrl;
			Map<String, String> valMap = new HashMap<>();
			valMap.put("skey", AppHelper.deviceId);

			// company_id limits the result to the union goods company, and
			// MHomeActivity.systemInfo must already be loaded for this to work.
			if (getIntent().getBooleanExtra("isUnion", false)) {// 联合商品只显示联合商品的分类
				valMap.put("company_id", MHomeActivity.systemInfo.getCompany_union_goods_id());
			}

			Map<String, String> cvMap   = new HashMap<>();
			cvMap.put("c", "GoodsManager");
			cvMap.put("a", "goodsCategory");
			cvMap.put("val", JsonUtils.mapToJson(valMap));
			// Request code 300 routes the reply to the case 300 branches of networkSuccess and
			// networkFailure.
			HttpHelper.postContext(this, url, 300, cvMap);
		}
	}

	/**
	 * With needRemove, the root list is replaced without a back-stack entry. Otherwise the
	 * fragment is added over the current one with slide animations and pushed on the back stack,
	 * and the caller must count that push in stackDepth. Commits allow state loss so that a reply
	 * arriving after onSaveInstanceState does not throw.
	 */
	private void showFragment(Fragment fragment, boolean needRemove) {
		if (needRemove) {
			getSupportFragmentManager().beginTransaction().replace(R.id.category_framel, fragment).commitAllowingStateLoss();
		} else {
			getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right)
					.add(R.id.category_framel, fragment)
					.addToBackStack("back")
					.commitAllowingStateLoss();
		}
	}

	private void deliverCategory(String[] category) {
		// In union mode the category goes back to the calling activity, which then finishes.
		// Otherwise the target is chosen in order: local data opens MNewPlaceODActivity,
		// home_fragment opens MHomeActivity, and anything else opens MFragmentContainerActivity.
		if (getIntent().getBooleanExtra("isUnion", false)) {
			Intent intent = new Intent();
			intent.putExtra("category", category);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			Intent intent = null;
			if(loadLocalData){
				intent = new Intent(this,MNewPlaceODActivity.class);
			}else if(openedFromHome){
				intent = new Intent(this,MHomeActivity.class);
			}else {
				intent = new Intent(this,MFragmentContainerActivity.class);
			}
			intent.putExtra("category", category);
			AppHelper.startActivityWithRightSlide(intent,this);
		}
	}

	@Override
	public void dispatchEvent(int eventCode, int pos, Object extras) {
		switch (eventCode) {
			case 200:
				deliverCategory((String[]) extras);
				break;
			case 201:
				deliverCategory((String[]) extras);
				break;
			case 202:
				deliverCategory((String[]) extras);
				break;
			case 203:
				// single-entry map: title -> sub categories
				Map<String, List<CategoryItem>> map = (Map) extras;
				List<CategoryItem> items = null;
				String title = null;
				for (String key : map.keySet()) {
					title = key;
					items = map.get(key);
				}
				titleView.setText(title);
				showFragment(MCategory2Fragment.newInstance(items), false);
				stackDepth++;
				break;
			case MCategory2Fragment.CODE_CATEGORY_SELECTED:
				deliverCategory((String[]) extras);
				break;
			case MCategory2Fragment.CODE_SUB_CATEGORY_SELECTED:
				deliverCategory((String[]) extras);
				break;
			case MCategory2Fragment.CODE_LEAF_CATEGORY_SELECTED:
				// Both branches deliver the same way; a null extras value passes a null category
				// on to the next screen.
				if (extras == null) {
					deliverCategory(null);
				} else {
					deliverCategory((String[]) extras);
				}
				break;
			case 204:
				if (extras == null) {
					deliverCategory(null);
				} else {
					deliverCategory((String[]) extras);
				}
				break;
		}
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		switch (requestCode) {
			case 300:
				// The JSON reply is parsed into a CategoryResult and replaces the root list,
				// including after a retry from onResume.
				initialLoadOk = true;
				showFragment(MCategory1Fragment.newInstance((CategoryResult) JsonUtils.fromJson(result.toString(), CategoryResult.class)), true);
				break;
		}
	}

	@Override
	public void networkFailure(int requestCode, Object errMsg) {
		switch (requestCode) {
			case 300:
				initialLoadOk = false;
				break;
		}
	}

}
