/*
 * Hosts an order's detail page and stacks further pages over it in one container
 * (R.id.order_detail_l). onCreate puts the detail fragment in without a back stack entry. Child
 * pages then call dispatchEvent with an event code, which sets the title, records the page in
 * pageState and adds the fragment to the back stack. The back button and the back key both pop one
 * entry and call back(), which uses pageState and the back stack count to restore the title of the
 * page underneath. Tapping likeV sends a follow request whose reply arrives through networkSuccess
 * or networkFailure under request code 552.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.activity.BudgetDetailFragment;
import com.rs.dhb.me.activity.BudgetPictureDetailFragment;
import com.rs.dhb.me.activity.BudgetPictureListFragment;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.imicon.IMIconController;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the EventCallback its pages report to and as the NetworkCallback for its own follow
 * request.
 */
public class OrderDetailActivity extends DHBActivity implements EventCallback, NetworkCallback {

	@BindView(R.id.order_detail_sch) TextView navTitleV;
	@BindView(R.id.order_detail_right) TextView likeV;
	@BindView(R.id.order_detail_back) ImageButton backBtn;
	@BindView(R.id.im_container) FrameLayout imContainer;

	private IMIconController imIcon;

	/**
	 * Read from the "orderid" extra in onCreate, then passed to OrderDetailFragment and sent as
	 * orders_id in the follow request.
	 */
	private String orderId;
	/**
	 * Read from the "from" extra; when it is non-empty, leaving the top page goes through back()
	 * instead of finish(), and the value "push" opens HomeActivity.
	 */
	private String from;

	// Sub-page currently shown on top of the order detail; 0 means the detail itself
	private static int pageState;

	public static final int REQUEST_CODE = 14;

	private static final String PAGE_NAME = "OrderDetailActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		ButterKnife.bind(this);
		imIcon = new IMIconController(this);
		from = getIntent().getStringExtra("from");
		orderId = getIntent().getStringExtra("orderid");
		pageState = 0;
		showFragment(OrderDetailFragment.newInstance(orderId), true);
		// Same branching as onKeyUp: on the detail page it leaves the screen, through back() when
		// from is set; on a stacked page it pops one entry and lets back() restore the title and
		// pageState of the page beneath.
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pageState == 0){
					if(!StringUtils.isNullOrEmpty(from)){
						back();
					} else {
						finish();
					}
				} else {
					getSupportFragmentManager().popBackStack();
					back();
				}
			}
		});
		likeV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestFollowOrder();
			}
		});

		// Posted to the container's queue so the icon is placed after onCreate returns and the
		// view is attached, and only when CommonUtils.isImOpen() is true.
		imContainer.post(new Runnable() {
			@Override
			public void run() {
				if(CommonUtils.isImOpen()){
					imIcon.showAtCorner(imContainer);
				}
			}
		});
	}

	private static final int CODE_ONE = 1;
	private static final int CODE_TWO = 2;
	private static final int CODE_THREE = 3;
	private static final int CODE_FOUR = 4;
	private static final int CODE_FIVE = 5;
	private static final int CODE_SIX = 6;
	private static final int CODE_SEVEN = 7;
	private static final int CODE_EIGHT = 8;
	private static final int CODE_EIGHTY_ONE = 81;
	private static final int CODE_NINE = 9;
	private static final int CODE_TEN = 10;
	private static final int CODE_ELEVEN = 11;
	private static final int CODE_TWELVE = 12;
	private static final int CODE_THIRTEEN = 13;
	private static final int CODE_FIFTEEN = 15;
	private static final int CODE_SIXTEEN = 16;
	private static final int CODE_SEVENTEEN = 17;
	private static final int CODE_EIGHTEEN = 18;
	private static final int CODE_NINETEEN = 19;

	public void setNavTitle(String title){
		navTitleV.setText(title);
	}



	/**
	 * Shows the loading dialog, packs skey and orders_id into a JSON string under "val" next to
	 * the c and a parameters, and posts it with request code 552; networkSuccess or networkFailure
	 * then handles the reply by that code.
	 */
	private void requestFollowOrder() {
		LoadingDialog.display(this, getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> valueMap = new HashMap<>();
		valueMap.put("skey", AppHelper.appName);
		valueMap.put("orders_id", orderId);
		Map<String, String> params = new HashMap<>();
		params.put("c", "DingHuo");
		params.put("a", "followOrder");
		params.put("val", JsonUtils.mapToJson(valueMap));
		HttpHelper.postContext(this, url, 552, params);
	}

	/**
	 * With replace true the container's content is swapped without a back stack entry. Otherwise
	 * the IM icon is hidden and the fragment is added above the current ones with slide animations
	 * and a "back" entry, so earlier fragments stay in the manager and popping plays the reverse
	 * animation.
	 */
	private void showFragment(Fragment fg, boolean replace){
		if (replace){
			getSupportFragmentManager().beginTransaction().replace(R.id.order_detail_l, fg).commit();
		} else {
			imIcon.hide();
			getSupportFragmentManager().beginTransaction().
					setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left,
							R.anim.in_from_left, R.anim.out_to_right).
					add(R.id.order_detail_l, fg).addToBackStack("back").commit();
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

	/**
	 * Each known eventCode sets the title (all except 103), sets pageState to a value back()
	 * interprets and stacks the matching fragment; obj must have the type each case casts to, or a
	 * ClassCastException is thrown.
	 */
	@Override
	public void dispatchEvent(int eventCode, int childCode, Object obj) {
		switch (eventCode){
			case 100:
				setNavTitle(getString(R.string.wuliuxinxi_tz6));
				pageState = 1;
				showFragment(ShipsInfoFragment.newInstance(null), false);
				break;
			case 101:
				setNavTitle(getString(R.string.dingdanzhuangtai_ede));
				pageState = 2;
				showFragment(OrderStatusFragment.newInstance((Map) obj), false);
				break;
			case 102:
				setNavTitle(getString(R.string.shangpinqingdan_awi));
				pageState = 3;
				showFragment(OrderGoodsFragment.newInstance(true, obj.toString(), null, null), false);
				break;
			case 103:
				pageState = 4;
				showFragment(InvoiceFragment.newInstance((OrderDetailResult.OrderInvoice) obj), false);
				break;
			case 104:
				setNavTitle(getString(R.string.fukuanjilu_yks));
				pageState = 5;
				showFragment(PayRecordFragment.newInstance(this, (Map) obj), false);
				break;
			case 105:
				setNavTitle(getString(R.string.chukufa_mwl));
				pageState = 6;
				showFragment(OutStoreFragment.newInstance(obj.toString()), false);
				break;
			case 106:
				setNavTitle(getString(R.string.fujian_bm0));
				pageState = 10;
				showFragment(OrderExtraFileFragment.newInstance(obj.toString(), null, false), false);
				break;
			case 107:
				setNavTitle(getString(R.string.caozuorizhi_wnq));
				pageState = 11;
				List logs = (List) obj;
				OperateLogFragment logFragment = new OperateLogFragment();
				logFragment.setLogs(logs);
				showFragment(logFragment, false);
				break;
			case 108:
				setNavTitle(getString(R.string.tuihuo_c5k));
				pageState = 12;
				// obj must be a String array with at least two entries, passed in order to
				// ReturnGoodsFragment.newInstance.
				String[] pintData = (String[]) obj;
				showFragment(ReturnGoodsFragment.newInstance(pintData[0], pintData[1]), false);
				break;
			case 111:
				List imgList = (List) obj;
				setNavTitle(getString(R.string.pingzhengtupian_zpl));
				pageState = 17;
				showFragment(new BudgetPictureListFragment(imgList, false), false);
				break;
			case 222:
				setNavTitle(getString(R.string.tupianxiangqing_vkl));
				pageState = 18;
				showFragment(BudgetPictureDetailFragment.newInstance(obj.toString()), false);
				break;
			case 300:
				setNavTitle(getString(R.string.querentuihuo_ojx));
				// Arrays.copyOf pads or truncates data to six slots, then slots 3 to 5 take the
				// contact, phone and address of orderDetail's return address, so setOrderDetail
				// must have run first; for example a three-element array keeps entries 0 to 2 and
				// gains those three fields.
				Object[] data = (Object[]) obj;
				pageState = 13;
				Object[] newData = Arrays.copyOf(data, 6);
				newData[3] = orderDetail.getReturn_address().getContact();
				newData[4] = orderDetail.getReturn_address().getPhone();
				newData[5] = orderDetail.getReturn_address().getAddress();
				ReOkReturnGoodsFragment reOkReturnGoodsFragment = new ReOkReturnGoodsFragment();
				reOkReturnGoodsFragment.initData(newData);
				showFragment(reOkReturnGoodsFragment, false);
				break;
			case 405:
				setNavTitle(getString(R.string.shangpinqingdan_awi));
				pageState = 7;
				showFragment(OrderGoodsFragment.newInstance(false, null, null,
						(List) obj), false);
				break;
			case 406:
				setNavTitle(getString(R.string.wuliuxinxi_tz6));
				pageState = 9;
				showFragment(ShipsInfoFragment.newInstance((OrderDetailResult.OrderShipsList) obj), false);
				break;
			case 407:
				setNavTitle(getString(R.string.shangpinqingdan_awi));
				pageState = 8;
				showFragment(OrderGoodsFragment.newInstance(false, null, obj.toString(), null), false);
				break;
			case 408:
				setNavTitle(getString(R.string.shangpinqingdan_awi));
				pageState = 81;
				showFragment(OrderGoodsFragment.newInstance(true, false, null,
						obj.toString(), null), false);
				break;
			case 409:
				setNavTitle(getString(R.string.fujian_bm0));
				// When obj is null, the title still changes but no page is shown.
				if (obj != null) {
					pageState = 409;
					showFragment(OrderExtraFileFragment.newInstance(null, (Map) obj,
							false), false);
				}
				break;
			case 900:
				String budgetDetailId = obj.toString();
				pageState = 19;
				setNavTitle(getString(R.string.xiangqing_uqu));
				BudgetDetailFragment fragment = BudgetDetailFragment.newInstance(budgetDetailId, 0);
				fragment.setListener(this);
				showFragment(fragment, false);
				break;
			case 909:
				setNavTitle(getString(R.string.xinzengfujian_cu1));
				pageState = 15;
				// array[0] is parsed as an int, so a non-numeric first entry throws
				// NumberFormatException; a childCode of -1 sets the content table to
				// "business_ships".
				String[] array = (String[]) obj;
				OrderUpdateFragment updateFragment =
						OrderUpdateFragment.newInstance(Integer.parseInt(array[0]), array[1]);
				if(childCode == -1){
					updateFragment.setContentTable("business_ships");
				}
				showFragment(updateFragment, false);
				break;
			case 910:
				setNavTitle(getString(R.string.fujianxiangqing_zc8));
				pageState = 16;
				showFragment(ShowExtraFragment.newInstance(obj.toString()), false);
				break;
		}
		// Runs for every eventCode, unknown ones included, so likeV is hidden on all stacked pages
		// and only back() shows it again.
		likeV.setVisibility(View.GONE);
	}

	@SuppressLint("RestrictedApi")
	private void back() {
		if (from != null && from.equals("push") && pageState == 0) {
			AppHelper.startActivityWithRightSlide(
					new Intent(this, HomeActivity.class), this);
			finish();
		}
		int count = getSupportFragmentManager().getBackStackEntryCount();
		if (count == 1){
			setNavTitle(getString(R.string.dingdanxiangqing_t43));
			likeV.setVisibility(View.VISIBLE);
			pageState = 0;
			if(CommonUtils.isImOpen()){
				imIcon.showAtCorner(imContainer);
			}
		} else {
			// Every OutStoreFragment still held by the manager is told to loadShips again whenever
			// a deeper page is popped.
			reloadOutStoreFragments();
			switch (pageState){
				case 7:
					setNavTitle(getString(R.string.chukufa_mwl));
					pageState = 6;
					break;
				case 8:
				case 81:
					setNavTitle(getString(R.string.chukufa_mwl));
					pageState = 6;
					break;
				case 13:
					setNavTitle(getString(R.string.tuihuo_c5k));
					pageState = 12;
					// Going from pageState 13 back to 12 calls setContentHidden(false) on the
					// ReturnGoodsFragment; only the first one found is updated.
					List<Fragment> fragments = getSupportFragmentManager().getFragments();
					for (Fragment f: fragments){
						if (f instanceof ReturnGoodsFragment){
							((ReturnGoodsFragment) f).setContentHidden(false);
							break;
						}
					}
					break;
				case 17:
					setNavTitle(getString(R.string.xiangqing_uqu));
					pageState = 19;
					break;
				case 18:
					pageState = 17;
					setNavTitle(getString(R.string.pingzhengtupian_zpl));
					break;
				case 19:
					setNavTitle(getString(R.string.fukuanjilu_yks));
					pageState = 5;
					break;
			}
		}
	}

	private void reloadOutStoreFragments(){
		List<Fragment> fgList = getSupportFragmentManager().getFragments();
		for(Fragment fragment : fgList){
			if(fragment instanceof OutStoreFragment){
				((OutStoreFragment)fragment).loadShips();
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			if (pageState == 0){
				if(!StringUtils.isNullOrEmpty(from)){
					back();
				} else {
					finish();
				}
			} else {
				getSupportFragmentManager().popBackStack();
				back();
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	public void onContainerClick(View v){
	}

	/**
	 * networkSuccess later compares this text with R.string.yishoucang_wp0 to decide which way to
	 * toggle.
	 */
	public void setFavoriteText(String text){
		likeV.setText(text);
	}

	/**
	 * Stored by setOrderDetail and read only by event 300 for its return address fields.
	 */
	private OrderDetailResult.OrderDetailData orderDetail;

	public void setOrderDetail(OrderDetailResult.OrderDetailData orderDetail) {
		this.orderDetail = orderDetail;
	}

	@Override
	public void networkSuccess(int requestCode, Object object) {
		switch (requestCode){
			case 552:
				String favoriteStatus = likeV.getText().toString();
				if (!StringUtils.isNullOrEmpty(favoriteStatus)){
					if(favoriteStatus.equals(getString(R.string.yishoucang_wp0))){
						likeV.setText(getString(R.string.shoucang_h79));
						ToastUtils.show(getApplicationContext(), getString(R.string.quxiaoshoucang_c3e));
					} else {
						likeV.setText(getString(R.string.yishoucang_wp0));
						ToastUtils.show(getApplicationContext(), getString(R.string.shoucangchenggong_yws));
					}
				}
				break;
		}
	}

	@Override
	public void networkFailure(int requestCode, Object object) {
		switch (requestCode){
			case 552:
				ToastUtils.show(getApplicationContext(), getString(R.string.shoucangshibai_ldz));
				break;
		}
	}
}
