/*
 * Runs the union management screen. onCreate only sends a config check, and its reply decides in
 * setupTabs whether an order tab alone or order plus goods tabs are built; a failed check builds
 * both. Title, arrow, filter and more button then follow the selected tab and the static
 * MHomeActivity.systemInfo, both on tab changes and when the company chooser, filter screen or
 * add-goods screen return through onActivityResult. Logout, back and the manager dialog's cancel
 * path act differently when AppHelper.cachePath is "affiliate". A successful logout request clears
 * stored login data and opens LoginActivity.
 */
package rs.dhb.manager.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.ActionMenu;
import com.rs.dhb.view.MessageDialog;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ImageToast;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.adapter.UnionTabsAdapter;
import rs.dhb.manager.common.DialogFactory;
import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MGoodsFragment;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.order.activity.MOrderScreenningActivity;
import rs.dhb.manager.order.activity.MUnionOrderFragment;
import rs.dhb.manager.view.DHBDialog;

@Route(path = "/m/union/managment")
public class MUnionActivity extends DHBActivity implements NetworkCallback {
    public static final String ACTIVITY_TAG = "MUnionActivity";

    /**
     * Request codes matched in onActivityResult: REQUEST_CHOOSE_COMPANY goes with the company
     * chooser, REQUEST_SCREEN_FILTER with the order filter and REQUEST_ADD_GOODS with the
     * add-goods screen.
     */
    public static final int REQUEST_CODE_GENERIC = 100;
    public static final int REQUEST_CHOOSE_COMPANY = 200;
    private static final int REQUEST_SCREEN_FILTER = 300;
    private static final int REQUEST_ADD_GOODS = 600;
    /**
     * Number of companies passed in through setTitleAndCount. A value of 1 or less hides the title
     * arrow on the order tab and blocks the chooser there.
     */
    private int companyCount;
    /**
     * Used only by onBackPressed in affiliate mode. These hold the toast shown for the first press
     * and the time of that press, which is 0 at start. The toast is cancelled when a second press
     * exits.
     */
    private Toast exitToast;
    private long lastBackPressTime;
    /**
     * Last filter returned by the screening activity, or null until a filter has been applied. It
     * is handed back on the next filter tap so the previous choices are preset.
     */
    private Map<String, String> screenMap;
    private UnionTabsAdapter tabsAdapter;
    /**
     * Both stay null until setupTabs runs after the config check. goodsFragment also stays null
     * when the goods tab is not added, hence the null checks before each use.
     */
    private MUnionOrderFragment orderFragment;
    private MGoodsFragment goodsFragment;
    @BindView(R.id.iv_filter)
    ImageView mIvFilter;
    @BindView(R.id.home_title)
    TextView mTvTitle;
    @BindView(R.id.iv_logout)
    ImageView mIvLogout;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.vp_container)
    ViewPager mVpContainer;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.home_right)
    ImageView mMoreBtn;

    /**
     * Callback for the affiliate logout confirmation: what 1 sends the logout request, and what 2
     * only closes the dialog.
     */
    private TimedCallback dialogCallback = new TimedCallback() {

        @Override
        public void callBack(int what, Object obj) {
            switch (what) {
                case 1:
                    requestLogout();
                    break;
                case 2:
                    logoutDialog.dismiss();
                    break;
            }

        }
    };
    private MessageDialog logoutDialog;


    /**
     * Only RESULT_OK results are handled. A filter result stores the returned map and pushes it to
     * the order list. A company choice resets the order list on tab 0, or on tab 1 changes the
     * title, reloads goods and sets the more button. An add-goods result reloads goods only when
     * the returned intent carries refresh=true.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //筛选订单
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SCREEN_FILTER) {
                screenMap = (Map<String, String>) data.getSerializableExtra("screen_map");
                if (null != orderFragment) {
                    orderFragment.setSearchParams(screenMap);//刷新数据
                }

            } else if (requestCode == REQUEST_CHOOSE_COMPANY) {
                // setSearchParams(null) resets the order list's search parameters after the
                // company changes.
                if (mTabLayout.getSelectedTabPosition() == 0 && null != orderFragment) {//重置
                    if (null != orderFragment) {
                        orderFragment.setSearchParams(null);//刷新数据
                    }
                    if (MHomeActivity.systemInfo != null) {
                        mTvTitle.setText(MHomeActivity.systemInfo.getCompany_union_name());
                    }

                } else if (mTabLayout.getSelectedTabPosition() == 1 && null != goodsFragment) {
                    if (MHomeActivity.systemInfo != null) {
                        mTvTitle.setText(MHomeActivity.systemInfo.getCompany_union_goods_name());
                    }
                    if (null != goodsFragment) {
                        goodsFragment.reload();//刷新数据
                    }
                    // The add button is shown only when systemInfo is missing or has no union
                    // goods id; with a goods id set it is hidden.
                    if (MHomeActivity.systemInfo == null || StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getCompany_union_goods_id())) {
                        mMoreBtn.setVisibility(View.VISIBLE);
                    } else {
                        mMoreBtn.setVisibility(View.GONE);
                    }
                }

                // For the 101531 extra-deal case the system name replaces whatever title the
                // branches above set, so this check must stay after them.
                if (C.needExtraDeal("101531") && MHomeActivity.systemInfo != null) {
                    mTvTitle.setText(MHomeActivity.systemInfo.getSystem_name());
                }
            }

            if (requestCode == REQUEST_ADD_GOODS && data != null && data.getBooleanExtra("refresh", false) && goodsFragment != null) {
                goodsFragment.reload();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_union_order);
        ButterKnife.bind(this);
        // In affiliate mode the logout icon is swapped, matching the logout-with-confirmation path
        // in onViewClicked.
        if ("affiliate".equals(AppHelper.cachePath)) {
            mIvLogout.setImageDrawable(CommonUtils.getDrawableById(R.drawable.out));
        }

        // Tabs are not built here; they are created only when the config check answers, in
        // networkSuccess or networkFailure.
        requestConfigCheck();
    }

    /**
     * 加载弹框
     */
    public void showManagerDialog() {
        // Called from every onResume, so the dialog described by systemInfo appears again each
        // time the screen returns to the front. Without systemInfo only a toast is shown.
        ManagerSystemInfoResult.ManagerSystemInfo systemInfo = MHomeActivity.systemInfo;
        if (systemInfo == null) {
            ToastUtils.show(this, getString(R.string.xitongpei_udw));
        } else {
            if (systemInfo.getDialog() != null) {
                final DHBDialog managerDialog = DialogFactory.createDialogFromBean(systemInfo.getDialog(), this);
                if (managerDialog != null) {
                    managerDialog.setOnButtonClickListener(new DHBDialog.DialogClickListener() {
                        @Override
                        public void onPositiveClick(DHBDialog dialog, View view, Object tag) {
                            // The positive button's tag is converted with toString and handed to
                            // dialPhone.
                            ToastUtils.dialPhone(MUnionActivity.this, tag.toString());
                        }

                        @Override
                        public void onNegativeClick(DHBDialog dialog, View view, Object tag) {

                            // Negative button: affiliate users are logged out, and others go back
                            // to MHomeActivity while this screen finishes.
                            if ("affiliate".equals(AppHelper.cachePath)) {
                                // 取消
                                requestLogout();
                            } else {
                                backToHome();
                            }
                            managerDialog.dismiss();
                        }
                    });
                    managerDialog.show();
                }
            }
        }
    }

    private void backToHome() {
        // Finishing after the start keeps this screen out of the back stack.
        AppHelper.startActivityWithRightSlide(new Intent(this, MHomeActivity.class), this);
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 设置当前标题和总公司数
     */
    public void setTitleAndCount(String title, int count) {
        // With more than one company the arrow drawable is put at the bottom of the title. With
        // one or fewer on the order tab the arrow view is hidden instead. The listener set
        // afterwards opens MChooseCompanyActivity with the current tab position, but only when the
        // 101531 check is off and there are several companies or the goods tab is selected. For
        // example, count 1 on tab 0 does nothing on tap, while count 1 on tab 1 opens the chooser.
        mTvTitle.setText(title);
        companyCount = count;
        // 公司总数大于1或者进入的如果是商品联盟
        if (companyCount > 1) {
            mTvTitle.setCompoundDrawables(null, null, null, CommonUtils.getDrawableById(R.drawable.home_arrow));
        } else if (mTabLayout.getSelectedTabPosition() == 0) {
            mIvArrow.setVisibility(View.INVISIBLE);
            mTvTitle.setOnClickListener(null);
        }
        mTvTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!C.needExtraDeal("101531") && (companyCount > 1 || mTabLayout.getSelectedTabPosition() == 1)) {
                    Intent intent = new Intent(MUnionActivity.this, MChooseCompanyActivity.class);
                    intent.putExtra("fragmentPosition", mTabLayout.getSelectedTabPosition());
                    startActivityForResult(intent, REQUEST_CHOOSE_COMPANY);
                }
            }
        });
    }


    /**
     * 设置tab
     */
    private void setupTabs(boolean haveGoods) {
        // The order tab is always index 0, and the goods tab, when present, is index 1.
        // onActivityResult, setTitleAndCount and the tab listener all rely on these positions.
        tabsAdapter = new UnionTabsAdapter(getSupportFragmentManager(), this);
        orderFragment = MUnionOrderFragment.newInstance(null, false);
        tabsAdapter.addTab(orderFragment, getString(R.string.dingdan_tfm));
        if (haveGoods) {
            goodsFragment = MGoodsFragment.newInstance(true);
            tabsAdapter.addTab(goodsFragment, getString(R.string.shangpin_ym5));
        }

        // Keeps the other tab's fragment alive while paging, so switching back does not recreate
        // it.
        mVpContainer.setOffscreenPageLimit(haveGoods ? 2 : 1);
        mVpContainer.setAdapter(tabsAdapter);
        // setupWithViewPager builds the tabs from the adapter, so custom tab views can only be set
        // after it. getTabAt(1) exists only when the goods tab was added.
        mTabLayout.setupWithViewPager(mVpContainer);
        mTabLayout.getTabAt(0).setCustomView(tabsAdapter.getTabView(0));
        if (haveGoods) {
            mTabLayout.getTabAt(1).setCustomView(tabsAdapter.getTabView(1));
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Order tab: the filter is shown, the more button is hidden and the union name
                // becomes the title. The arrow is hidden unless there are several companies.
                if (tab.getPosition() == 0) {
                    mIvFilter.setVisibility(View.VISIBLE);
                    mMoreBtn.setVisibility(View.GONE);

                    if (MHomeActivity.systemInfo != null) {
                        mTvTitle.setText(MHomeActivity.systemInfo.getCompany_union_name());
                    }
                    if (companyCount <= 1) {
                        mIvArrow.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mIvFilter.setVisibility(View.GONE);
                    mMoreBtn.setVisibility(View.VISIBLE);

                    // Goods tab: the title falls back to the all-goods string when systemInfo or
                    // its goods name is null. The arrow is always shown because the chooser is
                    // allowed on this tab.
                    mTvTitle.setText(MHomeActivity.systemInfo == null || MHomeActivity.systemInfo.getCompany_union_goods_name() == null ? getString(R.string.quanbushangpin_s02) : MHomeActivity.systemInfo.getCompany_union_goods_name());
                    mIvArrow.setVisibility(View.VISIBLE);
                }

                // Same extra-deal override as in onActivityResult. It is applied last so it wins
                // over both branches.
                if (C.needExtraDeal("101531")) {
                    if (MHomeActivity.systemInfo != null) {
                        mTvTitle.setText(MHomeActivity.systemInfo.getSystem_name());
                    }
                    mIvArrow.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Posts controller ClientManager, action checkIssConfig, with the device id as skey inside the
     * JSON val. The tag 1057 is the one matched in networkSuccess and networkFailure.
     */
    private void requestConfigCheck() {
        LoadingDialog.display(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> reqMap = new HashMap<String, String>();
        Map<String, String> valMap = new HashMap<String, String>();
        valMap.put("skey", AppHelper.deviceId);

        reqMap.put("c", "ClientManager");
        reqMap.put("a", "checkIssConfig");
        reqMap.put("val", JsonUtils.mapToJson(valMap));

        HttpHelper.postContext(this, url, 1057, reqMap);

    }

    /**
     * Posts DingHuo/outLogin with the same skey layout. Tag 902 is handled only on success, where
     * clearLoginState runs.
     */
    private void requestLogout() {
        LoadingDialog.display(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> reqMap = new HashMap<String, String>();
        Map<String, String> valMap = new HashMap<String, String>();

        valMap.put("skey", AppHelper.deviceId);
        reqMap.put("c", "DingHuo");
        reqMap.put("a", "outLogin");
        reqMap.put("val", JsonUtils.mapToJson(valMap));

        HttpHelper.postContext(this, url, 902, reqMap);
    }

    @OnClick({R.id.home_right, R.id.iv_logout, R.id.iv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_right:

                // The menu has a single entry, so index 0 in the callback is the add-goods item;
                // it opens MAddGoodsActivity for REQUEST_ADD_GOODS.
                List<ActionMenu.ActionMenuItem> list = new ArrayList<>();
                list.add(new ActionMenu.ActionMenuItem(R.drawable.add_b, getString(R.string.xinzengshangpin_dxj)));
                ActionMenu mActionMenu = new ActionMenu(this, list, new TimedCallback() {

                    @Override
                    public void callBack(int what, Object obj) {
                        if (what == 0) {
                            Intent intent = new Intent(MUnionActivity.this, MAddGoodsActivity.class);
                            AppHelper.startActivityForResultWithAnim(intent, MUnionActivity.this, REQUEST_ADD_GOODS);
                        }
                    }
                });
                mActionMenu.toggle(mMoreBtn);

                break;
            case R.id.iv_logout:
                // Affiliate users confirm in a MessageDialog handled by dialogCallback; others
                // simply close the screen.
                if ("affiliate".equals(AppHelper.cachePath)) {
                    logoutDialog = new MessageDialog(this, R.style.Translucent_NoTitle, dialogCallback, getString(R.string.tishi_yvm),
                            "退出登录后，将无法查看最新信息。", null, true);
                    logoutDialog.setWindowAnimation(R.style.dialog_up_anim);
                    logoutDialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.iv_filter:
                // isUnion marks the screening as union orders. The current screenMap is sent so
                // the filter opens with its last values.
                Intent intent = new Intent(this, MOrderScreenningActivity.class);
                intent.putExtra("isUnion", true);
                if (screenMap != null) {
                    intent.putExtra("screen_map", (Serializable) screenMap);
                }
                AppHelper.startActivityForResultWithAnim(intent, this, REQUEST_SCREEN_FILTER);
                break;
            default:
                break;
        }
    }

    @Override
    public void networkSuccess(int what, Object obj) {
        switch (what) {
            case 1057:
                // A true data field in the reply means no goods tab. {"data":true} gives
                // setupTabs(false), with one tab and offscreen limit 1. {"data":false}, a missing
                // field or bad JSON gives both tabs.
                setupTabs(!parseDataFlag(obj));
                break;
            case 902:
                clearLoginState();
                break;
            default:
                break;
        }

    }

    private boolean parseDataFlag(Object obj) {
        // Starts false, so a null reply, unparsable text or a missing data field all yield false.
        boolean dataFlag = false;
        try {
            if (obj != null) {
                JSONObject json = new JSONObject(obj + "");
                dataFlag = json.optBoolean("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataFlag;
    }

    /**
     * Clears the stored screening, key and company preferences and the static device id and cache
     * path. It then finishes the activity held in AppHelper.currentActivity, opens LoginActivity
     * and broadcasts dhb.manager.logout before finishing this screen.
     */
    private void clearLoginState() {
        PreferenceUtils.saveString(this, "m_gds_list_screening", (String) null);
        PreferenceUtils.saveString(this, "o_screening", (String) null);
        PreferenceUtils.saveString(this, "p_mskey", (String) null);
        // 公司切换
        PreferenceUtils.saveString(this, "company_var", (String) null);
        AppHelper.deviceId = null;
        AppHelper.cachePath = null;

        if (AppHelper.currentActivity != null) {
            AppHelper.currentActivity.finish();
        }
        Intent intent = new Intent(this, LoginActivity.class);
        AppHelper.startActivityWithRightSlide(intent, this);
        sendBroadcast(new Intent("dhb.manager.logout"));
        finish();
    }

    @Override
    public void networkFailure(int what, Object obj) {
        // A failed config check still builds the screen, with both tabs; a failed logout (902) is
        // ignored.
        switch (what) {
            case 1057:
                setupTabs(true);
                break;

            default:
                break;

        }

    }

    @Override
    public void onPause() {
        // Page tracking pairs onPageEnd here with onPageStart in onResume under the same tag.
        super.onPause();
        MobclickAgent.onPageEnd(ACTIVITY_TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ACTIVITY_TAG);
        showManagerDialog();
    }

    @Override
    public void onBackPressed() {
        // Affiliate mode needs a second back press within 2000 ms. A first press at 10000 ms
        // stores the time and shows the toast. A press at 11500 ms (1500 apart) then exits, while
        // one at 12500 ms restarts the wait. Because lastBackPressTime starts at 0, the first
        // press never exits.
        if ("affiliate".equals(AppHelper.cachePath)) {
            long currentPressTime = System.currentTimeMillis();
            if (currentPressTime - lastBackPressTime < 2000) {
                if (exitToast != null) {
                    exitToast.cancel();
                }
                finish();
                super.onBackPressed();
            } else {
                lastBackPressTime = currentPressTime;
                exitToast = new ImageToast(this, "再按一次退出程序", R.drawable.gougou);
                exitToast.show();
            }
        } else {
            super.onBackPressed();
        }
    }

}
