/*
 * Runs a screen for placing an order for one client. It reads the client and order ids from the
 * launching intent and adds a goods-list fragment into the frame container. It also keeps a header
 * with a title, the client name and a cart badge. The badge count comes from the shared static
 * MHomeActivity.cartGoodsMap, which is read on every resume and cleared when the user confirms
 * leaving. Back handling walks the fragment back stack in step with a parallel list of titles.
 * When only the first entry is left, it finishes, or first asks for confirmation if the cart has
 * items and no existing order is being edited.
 */
package rs.dhb.manager.placeod.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.view.BadgeButton;
import com.rs.dhb.view.MessageDialog;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.home.activity.MHomeActivity;

public class MPlaceODActivity extends DHBActivity{

/**
 * Also used as the analytics page name, which onResume opens and onPause closes.
 */
private static final String TAG = "MPlaceODActivity";

/**
 * One title is pushed for each fragment that showFragment adds, so index i matches back-stack
 * entry i and back() can restore the title below the top one.
 */
private List<String> titles = new ArrayList<>();
/**
 * The only type that showFragment builds a fragment for.
 */
private static final int TYPE_GOODS_LIST = 1;
@BindView(R.id.home_right)BadgeButton rightBtn;
@BindView(R.id.ibtn_back)ImageButton backbtn;
@BindView(R.id.home_title)TextView tvTitle;
@BindView(R.id.client_name)TextView clientNameV;
@BindView(R.id.home_right2)TextView rightBtn2;
@BindView(R.id.gds_dtl_cart_anim_icon)ImageView cartonImg;
private String clientId;
/**
 * The fragment on top of the stack; category choices and cart refreshes are forwarded to it only
 * when it is an MGoodsListFragment.
 */
private Fragment currentFragment;
private String clientName;
/**
 * A non-empty value means an existing order is being edited: the header shows the text button
 * instead of the badge, and leaving skips the confirmation dialog.
 */
private String ordersId;
private MessageDialog confirmDialog;
/**
 * When true, setupViews simulates a click on the cart button, so the cart screen opens at once.
 */
private boolean buyAgain = false;

@Override
protected void onCreate(@Nullable Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_m_place);
	// Must follow setContentView so the ids resolve; setupViews relies on these bound fields.
	ButterKnife.bind(this);

	// Missing extras leave these strings null; the StringUtils checks below treat null like empty.
	clientId = getIntent().getStringExtra("client_id");
	clientName = getIntent().getStringExtra("client_name");
	ordersId = getIntent().getStringExtra("orders_id");
	buyAgain = getIntent().getBooleanExtra("buyAgain",false);
	
	// Runs before the first fragment is added, so with buyAgain the cart screen is launched while
	// this screen is still being built.
	setupViews();
	
	showFragment(TYPE_GOODS_LIST, null);
}
@Override
protected void onNewIntent(Intent intent) {
	super.onNewIntent(intent);
	// The array may be null if the extra is absent; it is passed to the goods list unchanged.
	String[] strs = intent.getStringArrayExtra("category");
	if(currentFragment instanceof MGoodsListFragment)
	{
		((MGoodsListFragment)currentFragment).onCategoryChosen(strs);
	}
}
private void setupViews(){
	backbtn.setOnClickListener(new NavClickListener());
	rightBtn.setOnClickListener(new NavClickListener());
	rightBtn2.setOnClickListener(new NavClickListener());
	// The null/empty check comes first so length() is never called on null; for example, an
	// 8-character name caps the view at 5 ems.
	if(!StringUtils.isNullOrEmpty(clientName)&&clientName.length()>6)
		clientNameV.setMaxEms(5);
	clientNameV.setText(clientName);

	// Placeholder count; onResume replaces it with the cart map size.
	rightBtn.setNum(0.0);
	if (buyAgain){
		//进入订货页面时 直接进入 购物车
		rightBtn.performClick();
	}
}

public void setTitleText(String s){
	tvTitle.setText(s);
}

/**
 * Every call adds (not replaces) a fragment and pushes one back-stack entry plus one title, which
 * keeps titles and back-stack indexes aligned for back().
 */
private void showFragment(int type, Object o){
	Fragment fragment = null;
	 switch(type){
		case TYPE_GOODS_LIST:
			fragment = MGoodsListFragment.newInstance(clientId,ordersId);
			tvTitle.setText(getString(R.string.daikexiadan_zqh));
			titles.add(getString(R.string.daikexiadan_zqh));
			rightBtn2.setVisibility(View.GONE);
			// Editing an existing order hides the badge button, shows the text button with the
			// goods-list label and uses a different title.
			if(!StringUtils.isNullOrEmpty(ordersId)){//修改订单
				rightBtn.setVisibility(View.GONE);
				rightBtn2.setVisibility(View.VISIBLE);
				rightBtn2.setText(getString(R.string.shangpinqingdan_awi));
				tvTitle.setText(getString(R.string.xinzengshangpin_dxj));
			}
			break;

		default:
			break;
	}
	currentFragment = fragment;
	// Using add keeps earlier fragments in getFragments(), which back() indexes by position.
	getSupportFragmentManager().beginTransaction().add(R.id.home_framel, fragment).addToBackStack("back").commit();
}

public void layoutClick(View v){

}

/**
 * Shows the overlay icon and plays cart_anim on it; the badge changes to num only when the
 * animation ends, and then the icon is hidden again.
 */
public void playCartAnimation(final int num) {
	Animation anim = AnimationUtils.loadAnimation(this,
			R.anim.cart_anim);
	anim.setAnimationListener(new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {

			if(rightBtn!=null)
				rightBtn.setNum( num);

			cartonImg.setVisibility(View.GONE);
		}
	});
	cartonImg.setVisibility(View.VISIBLE);
	cartonImg.startAnimation(anim);
	}



/**
 * arg0 == 1 is the confirm choice: it empties the shared cart map and closes the screen. Any other
 * value only closes the dialog, and the dialog is dismissed in both cases.
 */
private TimedCallback dialogCallback = new TimedCallback() {
	@Override
	public void callBack(int arg0, Object arg1) {
		if (arg0 == 1) {// 确定
			MHomeActivity.cartGoodsMap.clear();
			finish();
		}
		confirmDialog.dismiss();
	}
};

private void showExitConfirm(){
	confirmDialog = new MessageDialog(this,R.style.Translucent_NoTitle, dialogCallback,getString(R.string.tishi_yvm),
			"确定退出编辑商品清单？\n退出，修改的商品不会被保存。",null,true);
	confirmDialog.show();
}

@Override
public void onBackPressed() {
	back();
}

@SuppressLint("RestrictedApi")
private void back() {

	// A single entry means only the goods list is left, so back leaves the screen instead of
	// popping.
	if(getSupportFragmentManager ().getBackStackEntryCount ()==1) {

		// Confirmation is needed only when the cart holds items and no existing order is being
		// edited; editing an order leaves immediately.
		if (MHomeActivity.cartGoodsMap.size () >0&&StringUtils.isNullOrEmpty(ordersId)) {
			showExitConfirm();
		}else{
			finish ();
		}
	}else{
		// Example with count 3: titles[2] is removed, titles[1] is shown, the top entry is popped
		// and currentFragment becomes fragments[1]. Because popBackStack is asynchronous, the list
		// read right after it still holds the popped fragment, so index count-2 is the one
		// beneath.
		int count =getSupportFragmentManager ().getBackStackEntryCount ();
			// The size checks keep the indexes in range when titles is shorter than the back
			// stack.
			if(titles.size ()>count-1){
				titles.remove(count-1);
			}
			if(titles.size ()>count-2){
				tvTitle.setText(titles.get(count-2));
			}

		getSupportFragmentManager ().popBackStack ();
		List<Fragment> fl=getSupportFragmentManager ().getFragments ();
		currentFragment =fl.get (count-2);
		// Restores the header buttons for the goods list, using the same ordersId rule as
		// showFragment.
		if(currentFragment instanceof  MGoodsListFragment){
			if(StringUtils.isNullOrEmpty(ordersId)) {
				rightBtn.setVisibility (View.VISIBLE);
				rightBtn2.setVisibility (View.GONE);
			} else {
				rightBtn.setVisibility (View.GONE);
				rightBtn2.setVisibility (View.VISIBLE);
			}
		}


	}
}

private class NavClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// The back button behaves like system back, and both right buttons open the cart for the
		// same client.
		switch (v.getId()) {
			case R.id.ibtn_back:
				back ();
				break;
			case R.id.home_right:
			case R.id.home_right2:
				 Intent intent;
					intent = new Intent(MPlaceODActivity.this, MCartActivity.class);
					intent.putExtra("client_id", clientId);
					intent.putExtra("client_name", clientName);
				AppHelper.startActivityWithRightSlide(intent,MPlaceODActivity.this);
				break;
			default:
				break;
		}
	}
}

@Override
protected void onResume() {
	super.onResume();
	MobclickAgent.onPageStart(TAG);
	MobclickAgent.onResume(this);

	// Re-read on every resume, so the badge follows the shared map after returning from another
	// screen.
	rightBtn.setNum(MHomeActivity.cartGoodsMap.size());

	if(currentFragment instanceof MGoodsListFragment){
		((MGoodsListFragment)currentFragment).refreshCartState();
	}

}

@Override
protected void onPause() {
	super.onPause();
	MobclickAgent.onPageEnd(TAG);
	MobclickAgent.onPause(this);
}
}
