/*
 * Signs the manager in from an skey, asks the server for the manager's settings and shows four
 * lazily built tab fragments, while static fields hold state that other manager screens read
 * without a reference to this activity. The skey is chosen in onCreate and stored in
 * AppHelper.deviceId, which loadSystemInfo sends as request 1001. networkSuccess keeps the answer
 * in three static fields, shows the home tab and posts the manager's role on the event bus. If the
 * answer never comes, no tab is shown until a tab click asks again. calcStepPrice and
 * saveCartFromList are static helpers that fill the valet-order cart, with a step price for each
 * option line.
 */
package rs.dhb.manager.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.push.IMLoginBinder;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.utils.EventBusUtils;
import com.umeng.analytics.MobclickAgent;
import com.zenvidex.dhbplugin.common.BroadcastHelper;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ImageToast;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.common.DialogFactory;
import rs.dhb.manager.goods.activity.MGoodsFragment;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.me.activity.MMeFragment;
import rs.dhb.manager.order.activity.MOrderContainerFragment;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.view.DHBDialog;

/**
 * The manager home: loads the manager's system settings (Manager/systemSet), then shows the
 * home, order, goods and me tabs. Holds the manager-side state the other manager screens read:
 * system settings, the valet-order cart and the IM login binder.
 */
public class MHomeActivity extends DHBActivity implements NetworkCallback {
    /**
     * Page name passed to MobclickAgent, so onResume and onPause report the same page.
     */
    public static final String ACTIVITY_TAG = "MHomeActivity";

    /** The manager's system settings, set when request 1001 answers. */
    public static ManagerSystemInfoResult.ManagerSystemInfo systemInfo;
    /** Same settings, read by the valet-order screens for rights and stock control. */
    public static ManagerSystemInfoResult.ManagerSystemInfo managerConfig;
    /** Same settings, read for goods price accuracy. */
    public static ManagerSystemInfoResult.ManagerSystemInfo baseSettings;
    /** Valet-order cart: goods id to goods with its chosen options. */
    public static Map<String, MCartOfflineGoodsModel> cartGoodsMap = new LinkedHashMap<>();
    /**
     * Written nowhere in this class; saveCartFromList fills cartGoodsMap only.
     */
    public static List<MCartOfflineGoodsModel> cartGoods = new ArrayList<>();
    /** Set by IMHelper when the IM service connects. */
    public static IMLoginBinder homeInstance;

    /**
     * Tab indexes into both the tabs and fragments arrays, so the order of the views in onCreate
     * must match these values.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_ORDER = 1;
    private static final int TAB_GOODS = 2;
    private static final int TAB_ME = 3;

    /** The manager logged out or switched to the buyer side elsewhere: this home closes. */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private LinearLayout tabsLayout;
    private TextView[] tabs;
    /**
     * A slot stays null until its tab is first shown; showTab then keeps the fragment and only
     * hides and shows it.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * -1 means no tab has been shown yet, so showTab has nothing to hide and getCurrentFragment
     * returns null.
     */
    private int currentTab = -1;
    private Toast exitToast;
    /**
     * Starts at 0, so the first back press always lands in the toast branch.
     */
    private long lastBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_home);
        // A login extra means the session ended elsewhere: back to login.
        if (getIntent().getBooleanExtra(C.INTENTLOGIN, false)) {
            toLogin();
            return;
        }
        // The manager skey: from the switch-account extra, the trial extra, or the saved login.
        String skey = getIntent().getStringExtra("p_mskey");
        // The first non-empty source wins: a p_mskey extra, then f_m_skey, then the saved value.
        if (StringUtils.isNullOrEmpty(skey)) skey = getIntent().getStringExtra("f_m_skey");
        if (StringUtils.isNullOrEmpty(skey)) skey = PreferenceUtils.getString(getApplicationContext(), "p_mskey");
        AppHelper.deviceId = skey;
        // Saved so that a later launch without extras falls back to the same key.
        PreferenceUtils.putString(getApplicationContext(), "p_mskey", skey);

        tabsLayout = (LinearLayout) findViewById(R.id.m_home_tabs);
        tabs = new TextView[]{(TextView) findViewById(R.id.m_home_tab_home),
                (TextView) findViewById(R.id.m_home_tab_order), (TextView) findViewById(R.id.m_home_tab_goods),
                (TextView) findViewById(R.id.m_home_tab_me)};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local because the anonymous listener captures it; the loop
            // variable i cannot be captured.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The settings did not come (request 1001 failed): ask for them again.
                    if (systemInfo == null) loadSystemInfo();
                    showTab(index);
                }
            });
        }
        BroadcastHelper.registerReceiver(this, "dhb.manager.logout", logoutReceiver);
        loadSystemInfo();
    }

    /**
     * The home is singleTask: a login extra (the session ended elsewhere) goes back to login; a
     * category chosen on the goods tab's category screen (MCategoryActivity) shows its goods.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra(C.INTENTLOGIN, false)) {
            toLogin();
        } else if (intent.hasExtra("category")) {
            // showTab creates the goods fragment if needed, so the slot is not null for the cast
            // on the next line.
            showTab(TAB_GOODS);
            ((MGoodsFragment) fragments[TAB_GOODS]).onCategorySelected(intent.getStringArrayExtra("category"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tabs is still null when onCreate left through toLogin, and in that case the receiver was
        // never registered.
        if (tabs != null) {
            BroadcastHelper.unregisterReceiver(this, logoutReceiver);
        }
    }

    private void loadSystemInfo() {
        // Blocks the screen while request 1001 runs; it is called again on tab clicks while
        // systemInfo is null.
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.deviceId);
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("c", C.ControllerM);
        reqMap.put("a", C.ActionSYS);
        // The server expects the parameters as one JSON string under "val", for example
        // {"skey":"<key>"}, next to the controller c and the action a.
        reqMap.put("val", JsonUtils.mapToJson(valMap));
        // Request code 1001 is the only code that networkSuccess handles.
        HttpHelper.postContext(this, C.BaseUrl, 1001, reqMap);
    }

    /** Shows the tab at index, creating its fragment the first time. */
    public void showTab(int index) {
        // Re-selecting the shown tab does nothing, so repeated clicks build no empty transactions.
        if (index == currentTab) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only the current fragment is hidden; the others are already hidden or were never added.
        if (currentTab >= 0 && fragments[currentTab] != null) ft.hide(fragments[currentTab]);
        if (fragments[index] == null) {
            switch (index) {
                case TAB_HOME:
                    fragments[index] = MNewHomeFragment.newInstance();
                    break;
                case TAB_ORDER:
                    fragments[index] = MOrderContainerFragment.newInstance(null);
                    break;
                case TAB_GOODS:
                    fragments[index] = MGoodsFragment.newInstance(false);
                    break;
                default:
                    fragments[index] = MMeFragment.newInstance();
                    break;
            }
            // Added only once; afterwards the same instance is shown, so its view state lasts
            // across tab switches.
            ft.add(R.id.m_home_content, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        // Allows state loss, so a switch that comes after the state is saved, such as one from a
        // late network answer, does not throw.
        ft.commitAllowingStateLoss();
        // Exactly one tab view is selected, the one that matches the fragment now shown.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        currentTab = index;
    }

    public Fragment getCurrentFragment() {
        return currentTab < 0 ? null : fragments[currentTab];
    }

    /** The order tab hides the tab bar while it shows a search. */
    public void setTabButtonsVisible(boolean visible) {
        tabsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Opening valet order: while the server sends a dialog (e.g. the account has expired) the
     * dialog is shown instead; otherwise the valet-order screen opens.
     */
    public void checkDialogAndProceed() {
        // With no settings loaded, or when the server bean makes no dialog, the valet-order screen
        // opens directly.
        DHBDialog dialog = systemInfo == null ? null : DialogFactory.createDialogFromBean(systemInfo.getDialog(), this);
        if (dialog == null) {
            AppHelper.startActivityWithRightSlide(new Intent(this, MOrderValetActivity.class), this);
            return;
        }
        final DHBDialog managerDialog = dialog;
        // Both buttons only dismiss the dialog, so the valet-order screen does not open while the
        // server sends one.
        managerDialog.setOnButtonClickListener(new DHBDialog.DialogClickListener() {
            @Override
            public void onPositiveClick(DHBDialog dialog, View view, Object tag) {
                managerDialog.dismiss();
            }

            @Override
            public void onNegativeClick(DHBDialog dialog, View view, Object tag) {
                managerDialog.dismiss();
            }
        });
        managerDialog.show();
    }

    /**
     * 阶梯价计算
     *
     * @param wholePrice      原价
     * @param count           订货数量（订货单位）
     * @param options         规格，number_price 为阶梯价（按基本单位数量）
     * @param conversionNumber 大单位换算
     * @param base2middleRate  中单位换算
     * @return 匹配的阶梯价，无匹配时为原价
     */
    public static double calcStepPrice(double wholePrice, double count, MCartOfflineOptionsModel options,
                                       String conversionNumber, String base2middleRate) {
        double price = wholePrice;
        if (options != null && options.number_price != null && options.number_price.size() > 0) {
            double rate = 1;
            // The step bounds count base units, so the order count is turned into base units by
            // the rate of the option's unit; a missing rate leaves 1.
            if ("container_units".equals(options.units) && StringUtils.isNotEmpty(conversionNumber)) {
                rate = StringUtils.parseDouble(conversionNumber);
            } else if ("middle_units".equals(options.units) && StringUtils.isNotEmpty(base2middleRate)) {
                rate = StringUtils.parseDouble(base2middleRate);
            }
            // For example, 2 of container_units with conversionNumber "12" gives number 24, which
            // falls in a step of start 10 and empty end.
            double number = rate * count;
            for (MCartOfflineOptionsModel.NumberPrice np : options.number_price) {
                // An empty bound is open: start becomes 0 and end becomes Double.MAX_VALUE, so a
                // step with both empty matches any number.
                double start = StringUtils.isEmpty(np.getStart()) ? 0 : StringUtils.parseDouble(np.getStart());
                double end = StringUtils.isEmpty(np.getEnd()) ? Double.MAX_VALUE : StringUtils.parseDouble(np.getEnd());
                // Both ends are inclusive and the list is read in order, so the first matching
                // step wins where steps overlap.
                if (number >= start && number <= end) {
                    return StringUtils.parseDouble(np.getPrice());
                }
            }
        }
        // Used when there are no steps or none matches, for example when number is below every
        // start.
        return price;
    }

    public static double calculateChosenPrice(double wholePrice, double count, MCartOfflineOptionsModel options,
                                              String conversionNumber, String base2middleRate) {
        // Same result as calcStepPrice for every input.
        return calcStepPrice(wholePrice, count, options, conversionNumber, base2middleRate);
    }

    /**
     * Puts the goods lines of a copied order into the valet-order cart (buy again).
     */
    public static void saveCartFromList(List<MSubmitReturnModel.DataBean.ListBean> list, boolean isGift) {
        if (list == null) return;
        // The map is rebuilt if something set it to null, so put below cannot fail on it.
        if (cartGoodsMap == null) cartGoodsMap = new LinkedHashMap<>();
        for (MSubmitReturnModel.DataBean.ListBean item : list) {
            MCartOfflineGoodsModel goods = new MCartOfflineGoodsModel();
            goods.goods_id = item.getGoods_id();
            goods.goods_name = item.getGoods_name();
            goods.goods_model = item.getGoods_model();
            goods.goods_picture = item.getGoods_picture();
            goods.goods_num = item.getGoods_num();
            goods.whole_price = item.getWhole_price();
            goods.selling_price = item.getSelling_price();
            goods.order_units = item.getOrder_units();
            goods.base_units = item.getBase_units();
            goods.middle_units = item.getMiddle_units();
            goods.container_units = item.getContainer_units();
            goods.conversion_number = item.getConversion_number();
            goods.base2middle_unit_rate = item.getBase2middle_unit_rate();
            goods.min_order = item.getMin_order();
            goods.max_order = item.getMax_order();
            goods.options = item.getOptions();
            goods.is_double_sell = item.getIs_double_sell();
            goods.base_barcode = item.getBase_barcode();
            // Options read "T" marks goods with several options.
            goods.isMultiOptions = "T".equals(item.getOptions());
            goods.isGift = isGift;
            goods.optionsList = new ArrayList<>();
            if (item.getOption_data() != null) {
                for (MSubmitReturnModel.DataBean.ListBean.OptionDataBean od : item.getOption_data()) {
                    MCartOfflineOptionsModel option = new MCartOfflineOptionsModel();
                    option.goods_id = item.getGoods_id();
                    option.price_id = od.getPrice_id();
                    option.options_id = od.getOptions_id();
                    option.options_name = od.getOptions_name();
                    option.options_count = od.getNumber();
                    option.whole_price = od.getWhole_price();
                    option.min_order = od.getMin_order();
                    option.number_price = od.getNumber_price();
                    option.available_number = od.getAvailable_number();
                    option.available_ok = od.getAvailable_ok();
                    option.min_ok = od.getMin_ok();
                    option.units = od.getUnits();
                    option.order_units = od.getOrder_units();
                    // The unit name shown follows the option's unit code: middle_units takes the
                    // middle unit, container_units the big unit, and anything else the base unit.
                    option.unit_cn = "middle_units".equals(od.getUnits()) ? item.getMiddle_units()
                            : "container_units".equals(od.getUnits()) ? item.getContainer_units() : item.getBase_units();
                    option.offer_whole_price = od.getOffer_whole_price();
                    option.zsNum = od.getGift_number();
                    // Priced after number_price and units are set on the option, because
                    // calcStepPrice reads both from it.
                    option.chosen_price = calcStepPrice(StringUtils.parseDouble(od.getWhole_price()),
                            StringUtils.parseDouble(od.getNumber()), option,
                            item.getConversion_number(), item.getBase2middle_unit_rate());
                    goods.optionsList.add(option);
                }
            }
            // The number of option lines, not the summed quantity: two options of 5 each give "2".
            goods.goods_count = String.valueOf(goods.optionsList.size());
            // Keyed by goods id, so a later line of the same goods replaces the earlier one, and a
            // gift line and a normal line of one goods cannot both stay.
            cartGoodsMap.put(goods.goods_id, goods);
        }
    }

    /** Deleting a line of a saved server cart needs no local change. */
    public static void doNothing(String goodsId, String priceId) {
    }

    private void toLogin() {
        // Both copies of the skey are cleared, so onCreate cannot fall back to it on the next
        // launch.
        PreferenceUtils.putString(getApplicationContext(), "p_mskey", null);
        AppHelper.deviceId = null;
        AppHelper.startActivityWithRightSlide(new Intent(this, LoginActivity.class), this);
        finish();
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        if (requestCode == 1001) {
            // A parse that returns null or has no data leaves systemInfo as it was, so no tab is
            // shown and tab clicks keep asking again.
            ManagerSystemInfoResult info = (ManagerSystemInfoResult) JsonUtils.fromJson(result.toString(), ManagerSystemInfoResult.class);
            if (info != null && info.getData() != null) {
                // All three fields point to the same object, so a change through one is seen
                // through the others.
                systemInfo = info.getData();
                managerConfig = systemInfo;
                baseSettings = systemInfo;
                showTab(TAB_HOME);
                // The home page asks for its figures once it knows the manager's role.
                getSupportFragmentManager().executePendingTransactions();
                Map<String, String> params = new HashMap<>();
                params.put("manager_rose", systemInfo.getRose());
                EventBusUtils.post(params);
            }
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ACTIVITY_TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ACTIVITY_TAG);
    }

    @Override
    public void onBackPressed() {
        // A second back press within 2000 ms leaves the app.
        long currentPressTime = System.currentTimeMillis();
        // The press time is only stored on the first press, so a third press right after a second
        // one that finished nothing measures from the second.
        if (currentPressTime - lastBackPressTime < 2000) {
            if (exitToast != null) {
                exitToast.cancel();
            }
            finish();
        } else {
            lastBackPressTime = currentPressTime;
            // Kept in a field so a quick second press can cancel the toast before the activity
            // finishes.
            exitToast = new ImageToast(this, "再按一次退出程序", R.drawable.gougou);
            exitToast.show();
        }
    }
}
