/*
 * Builds an account page as a Fragment. It fetches the user's profile from the server, fills the
 * balance, coupon, red-pack, points and quick-pay views, grows a grid of shortcut icons from the
 * reply, and routes taps to other screens. One callback pair serves two request codes: 901 loads
 * the profile and 902 logs out, and networkSuccess and networkFailure tell them apart by the code
 * alone. The icon list is built in initIcons and then changed in networkSuccess, whose insertions
 * rely on the item order set there. Two broadcast receivers are registered in onCreateView and
 * unregistered in onDestroy.
 */
package com.rs.dhb.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.integral.activity.MyIntegralActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.login.activity.RegistH5Activity;
import com.rs.dhb.me.bean.MyInfoResult;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.push.PushManager;
import com.rs.dhb.returngoods.activity.ReturnGoodsActivity;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.CodeInputDialog;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import rs.dhb.manager.common.DialogFactory;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.view.DHBDialog;

/**
 * Implements NetworkCallback so that HttpHelper.postFragment can hand each server reply back to
 * networkSuccess or networkFailure, together with the request code it was posted with.
 */
public class MeFragment extends DHBFragment implements NetworkCallback {
    public static final int REQUEST_CODE_PICK = 104;
    public static final String ACCOUNT_TYPE_EXTRA = "changAccountType";
    /**
     * Values expected in the ACCOUNT_TYPE_EXTRA int extra of the account broadcast; they choose
     * which text view the "account" string goes into.
     */
    public static final int TYPE_ACCOUNT_NAME = 1;
    public static final int TYPE_INTEGRAL = 2;
    @BindView(R.id.me_photo)
    ImageView photoImg;
    @BindView(R.id.me_user_account)
    TextView userAccountV;
    @BindView(R.id.me_info_layout)
    TextView meLayout;
    @BindView(R.id.me_switch)
    TextView changeRole;
    @BindView(R.id.me_quik_fct)
    TextView quickV;
    @BindView(R.id.me_ready_money_tv)
    TextView blanceV;
    @BindView(R.id.me_ready_money)
    LinearLayout accountMoneyLayout;//余额
    @BindView(R.id.me_integral_mall_tv)
    TextView IntegralTv;//积分
    @BindView(R.id.me_integral_mall)
    LinearLayout IntegralLayout;
    @BindView(R.id.tv_red_pack_count)
    TextView tvRedPackCount;
    @BindView(R.id.me_red_pack_record)
    LinearLayout redPackRecord;//红包记录
    @BindView(R.id.iv_shop)
    ImageView mIvShop;
    @BindView(R.id.me_contact_provider)
    RelativeLayout meContactProvider;
    @BindView(R.id.me_about_layout)
    RelativeLayout aboutLayout;
    @BindView(R.id.me_return_goods_list_btn)
    Button returnGoodsBtn;
    @BindView(R.id.editBtn)
    TextView editBtn;//编辑
    @BindView(R.id.me_fadeback_layout)
    RelativeLayout fadebackLayout;
    @BindView(R.id.check_account_btn)
    Button checkBtn;
    @BindView(R.id.me_help_layout)
    RelativeLayout helpLayout;
    @BindView(R.id.me_dhb_support)
    TextView dhbSupport;
    @BindView(R.id.ll_me_discounts)
    LinearLayout mRlMeDiscounts;
    @BindView(R.id.me_pay)
    RelativeLayout mePayLayout;
    @BindView(R.id.me_pay_line)
    TextView mePayLine;
    @BindView(R.id.tv_discounts_count)
    TextView mTvDiscountsCount;

    @BindView(R.id.rv_icons)
    RecyclerView rvIcons;

    private static final String TAG = "MeFragment";
    /**
     * Kept in a field because the shared dialogCallback has no other way to reach the dialog when
     * it dismisses it on the negative button.
     */
    private DHBDialog checkAccountDialog;//确认退出dialog
    //------------------get requestCode-----------------
    private static final int REQUEST_CODE_SETTING = 200;
    /**
     * Both this code and REQUEST_CODE_SETTING are handed to AppHelper.startFragmentForResult, so
     * they label which screen a result came from.
     */
    private static final int REQUEST_CODE_RESULT = 201;//收货地址返回
    /**
     * Set to true only when networkSuccess inserts the quick-loan icon, and passed to ADActivity
     * when that icon is tapped.
     */
    private boolean shansuOpen;
    /**
     * Mirrors the is_quick flag from the last profile reply; the pay row hands it to
     * NotifyQuikPayActivity.
     */
    private boolean quickPayOpen;//密码支付是否开通
    /**
     * Null until the first 901 reply is parsed; the shop click and openStore read it without a
     * null check.
     */
    private MyInfoResult.MyInfoData myInfo;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so layout params set on the root in the XML are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fgm_me, null);
        ButterKnife.bind(this, view);
        // The load is started before initIcons builds iconItems. This only works because the reply
        // comes back later in networkSuccess, which reads iconItems.get(0) and iconAdapter.
        loadMyInfo();
        initViews();
        initIcons();
        // Both receivers are registered on the host activity, so they keep firing after the view
        // is gone until onDestroy unregisters them.
        getActivity().registerReceiver(accountReceiver, new IntentFilter("com.me.change.account"));
        getActivity().registerReceiver(discountReceiver, new IntentFilter("com.me.change.discounts"));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-null value stored under C.accountMoney acts as a one-shot "reload" flag. It is
        // reset to null right after the reload so that later resumes do not fetch again until
        // something sets it once more.
        if (PreferenceUtils.getString(getActivity(), C.accountMoney) != null) {//账户余额
            loadMyInfo();
            PreferenceUtils.putString(getActivity(), C.accountMoney, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(accountReceiver);
        getActivity().unregisterReceiver(discountReceiver);
    }

    /**
     * 加载我的信息
     */
    public void loadMyInfo() {
        // Shows the loading dialog, then posts the profile request. The body is form fields c, a
        // and val, where val is a JSON object that carries only the skey taken from
        // AppHelper.appName.
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> valmap = new HashMap<String, String>();
        valmap.put("skey", AppHelper.appName);
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "myInfo");
        params.put("val", JsonUtils.toJson(valmap));
        // Request code 901 is what networkSuccess uses to recognise this reply.
        HttpHelper.postFragment(this, url, 901, params);
    }

    /**
     * 账户消息变化时接收广播
     */
    private BroadcastReceiver accountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty or missing "account" string is ignored whatever the type. A missing type
            // extra reads as -1 and falls through to default, so nothing changes.
            String account = intent.getStringExtra("account");
            int changAccountType = intent.getIntExtra(ACCOUNT_TYPE_EXTRA, -1);

            if (StringUtils.isEmpty(account)) {
                return;
            }

            switch (changAccountType) {
                // Type 1 writes the string into the account-name text view (meLayout), and type 2
                // writes it into the points text view.
                case TYPE_ACCOUNT_NAME:
                    meLayout.setText(account);
                    break;
                case TYPE_INTEGRAL:
                    IntegralTv.setText(account);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 享受折扣变化时接收广播
     */
    private BroadcastReceiver discountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a true "discount_account" extra triggers a full profile reload; a false or
            // missing extra is ignored.
            boolean discountChange = intent.getBooleanExtra("discount_account", false);
            if (discountChange) {
                loadMyInfo();
            }
        }
    };

    private void initViews() {
        // One ClickHandler instance serves every clickable view below; it tells them apart by view
        // id in its switch.
        ClickHandler clickHandler = new ClickHandler();

        mRlMeDiscounts.setOnClickListener(clickHandler);
        returnGoodsBtn.setOnClickListener(clickHandler);
        mePayLayout.setOnClickListener(clickHandler);
        aboutLayout.setOnClickListener(clickHandler);
        fadebackLayout.setOnClickListener(clickHandler);
        checkBtn.setOnClickListener(clickHandler);
        meContactProvider.setOnClickListener(clickHandler);
        accountMoneyLayout.setOnClickListener(clickHandler);
        IntegralLayout.setOnClickListener(clickHandler);
        redPackRecord.setOnClickListener(clickHandler);//现金红包
        helpLayout.setOnClickListener(clickHandler);
        mIvShop.setOnClickListener(clickHandler);
        changeRole.setOnClickListener(clickHandler);
        editBtn.setOnClickListener(clickHandler);
        photoImg.setOnClickListener(clickHandler);
        userAccountV.setOnClickListener(clickHandler);
        // Shows the account name from the app-wide config straight away, when there is one, so the
        // row is not blank before the profile reply arrives. The account broadcast can later
        // overwrite it.
        if(DhbApplication.config != null && !StringUtils.isEmpty(DhbApplication.config.getAccounts_name())){
            meLayout.setText(DhbApplication.config.getAccounts_name());
        }

        if (!PreferenceUtils.getBoolean(getActivity(), "hometitleimg")) {
        }
        // The existing layout params object is changed in place, giving the logout button equal
        // left and right margins from a dimension resource.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) checkBtn.getLayoutParams();
        int padding = (int) getResources().getDimension(R.dimen.dimen_29_dip);
        lp.setMargins(padding, 0, padding, 0);

        // The about row and the support text are always hidden here, so their click branches are
        // reachable only if other code shows them again.
        aboutLayout.setVisibility(View.GONE);
        dhbSupport.setVisibility(View.GONE);
        // Feature switches keyed by id hide the help and feedback rows. The first id hides both
        // rows, the second hides help only, and both checks are applied.
        if (C.needExtraDeal("143368")) {
            helpLayout.setVisibility(View.GONE);//帮助中心
            fadebackLayout.setVisibility(View.GONE);//意见反馈
        }
        if (C.needExtraDeal("125074")) {
            helpLayout.setVisibility(View.GONE);//帮助中心
        }
    }

    /**
     * Shared between the adapter and the click listener; networkSuccess also inserts into it and
     * then calls notifyDataSetChanged.
     */
    private ArrayList<IconItem> iconItems = new ArrayList<>();
    private IconAdapter iconAdapter;

    private void initIcons() {
        // Clearing first means a second call rebuilds the list rather than appending duplicates.
        iconItems.clear();
        // Four items are always added in this order: address, returns, invoice, favourites.
        // networkSuccess relies on this order when it inserts the invite item at index 0 and the
        // quick-loan item before the last item.
        iconItems.add(new IconItem(getString(R.string.shouhuodizhi_nmg), R.drawable.me_icon02//收货地址
        ));
        iconItems.add(new IconItem(getString(R.string.tuihuodan_iqo), R.drawable.me_icon03//退货单
        ));
        iconItems.add(new IconItem(getString(R.string.my_invoice), R.drawable.me_icon04//我的发票
        ));
        iconItems.add(new IconItem(getString(R.string.wodeshoucang_l77), R.drawable.me_icon06//我的收藏
        ));


        // The rebate item is optional, so the list ends with either four or five items before any
        // reply arrives.
        if (ConfigHelper.getNewClientRebate()) {
            iconItems.add(new IconItem(getString(R.string.wodelaxin_l77), R.drawable.lxin//我的拉新
            ));
        }
        iconAdapter = new IconAdapter(iconItems);
        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the displayed title, not on the position, so inserted items do not
                // shift the actions. A tap acts only when the title exactly equals one of the case
                // strings; any other title reaches default and does nothing. getTitle never
                // returns null, so the string switch cannot throw.
                switch (iconItems.get(position).getTitle()) {
                    case "收货地址":
                        // 跳转到收货地址页面
                        AppHelper.startFragmentForResult(new Intent(getActivity(),
                                ReceiveAddrListActivityNew.class), MeFragment.this,
                                MeFragment.REQUEST_CODE_RESULT);
                        break;
                    case "退货单":
                        // 跳转到退货单页面
                        AppHelper.startActivityWithRightSlide(new Intent(getActivity(),
                                ReturnGoodsActivity.class), MeFragment.this.getActivity());
                        break;
                    case "我的发票":
                        // 我的发票
                        Intent intent = new Intent(getActivity(), ClientMyInvoiceActivity.class);
                        intent.putExtra("invoice_type", "A");
                        AppHelper.startFragmentForResult(intent, MeFragment.this,
                                MeFragment.REQUEST_CODE_RESULT);
                        break;
                    case "我的收藏":
                        // 我的收藏
                        Intent intent1 = new Intent(getActivity(), GoodsListActivity.class);
                        // A tag id of "-2" together with the item's own title opens the goods list
                        // in favourites mode.
                        intent1.putExtra("tag_id", "-2");
                        intent1.putExtra("title", iconItems.get(position).getTitle());
                        startActivity(intent1);
                        break;
                    case "闪速贷":
                        // 闪速贷页面
                        Intent intent2 = new Intent(getActivity(), ADActivity.class);
                            // Builds the quick-loan page URL from the H5 base plus the skey, and
                            // passes the current shansuOpen flag with it.
                            intent2.putExtra("adUrl", C.H5Url
                                + "/html/common/ssd_reg.html?from=android&skey="
                                + AppHelper.appName);
                        intent2.putExtra("isOpenShansu",shansuOpen);
                        startActivity(intent2);
                        break;
                    case "邀请有奖":
                        // 跳转到邀请页
                        Intent intent3 = new Intent(getActivity(), InviteActivity.class);
                        startActivity(intent3);
                        break;
                    case "我的拉新":
                        // 跳转到邀请页
                        Intent intent4 = new Intent(getActivity(), ADActivity.class);
                        intent4.putExtra("adUrl", C.H5Url
                                + "/html/client/index.html#/my/inviteNew?from=android&skey="
                                + AppHelper.appName);
                        startActivity(intent4);
                        break;
                    default:
                        break;
                }
            }
        });
        // Four columns, so four or five base items plus the up to two inserted ones wrap onto a
        // second row.
        rvIcons.setLayoutManager(new DHBGridLayoutManager(getContext(), 4));
        rvIcons.setAdapter(iconAdapter);
    }

    //----------------------退出登录----------------------
    private void logout() {
        // Same request shape as loadMyInfo, with action outLogin and request code 902. The session
        // is torn down only in networkSuccess, not here.
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> valmap = new HashMap<String, String>();
        valmap.put("skey", AppHelper.appName);
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "outLogin");
        params.put("val", JsonUtils.toJson(valmap));
        HttpHelper.postFragment(this, url, 902, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object response) {
        // A null parse result is skipped without any message, so the views keep their earlier
        // values.
        if (requestCode == 901) {
            MyInfoResult myInfoResult = (MyInfoResult) JsonUtils.fromJson(response.toString(),
                    MyInfoResult.class);
            if (myInfoResult != null) {
                myInfo = myInfoResult.getData();
                userAccountV.setText(myInfo.getClient_name());
                // The text shows the total balance while the tag holds the plain balance; the
                // balance click handler reads both and passes them on.
                blanceV.setText(myInfo.getTotal_balance());
                blanceV.setTag(myInfo.getBalance());
                if ("T".equals(myInfo.getIs_quick())) {
                    quickV.setText(getString(R.string.yikaitong_p3a));
                    quickPayOpen = true;
                } else {
                    quickV.setText(getString(R.string.weikaitong_rc6));
                    quickPayOpen = false;
                }
                // The invite item is inserted at index 0 only if index 0 does not already hold it,
                // so repeated loads add it at most once. Once inserted, it stays even if a later
                // reply turns the flag off.
                if ("T".equals(myInfo.getShow_Invite()) && !getString(R.string.yaoqingyoujiang_ode).equals(iconItems.get(0).getTitle())) {
                    iconItems.add(0, new IconItem(getString(R.string.yaoqingyoujiang_ode), R.drawable.me_icon01));
                    iconAdapter.notifyDataSetChanged();
                }
                mTvDiscountsCount.setText(myInfo.getCoupon_count());
                //闪速贷 不显示
                if ("F".equals(myInfo.getIs_shansudai())) {
                    shansuOpen = false;
                } else {
                    // Inserts the quick-loan item just before the last item and uses the slot at
                    // size-2 to detect an earlier insert. Example with four base items [address,
                    // returns, invoice, favourites]: index 2 is invoice, so the item goes in at 3.
                    // On the next load, size is 5 and index 3 is quick-loan, so nothing is added.
                    // Any value other than "F" counts as on.
                    if (!getString(R.string.shansudai_ocv).equals(iconItems.get(iconItems.size() - 2).getTitle())) {
                        iconItems.add(iconItems.size()-1, new IconItem(getString(R.string.shansudai_ocv), R.drawable.me_icon05));
                        shansuOpen = true;
                        iconAdapter.notifyDataSetChanged();
                    }
                }
                // Hides the pay row unless the user is a manager; nothing in this class shows it
                // again.
                if (!"T".equals(myInfo.getIs_manager())) {
                    mePayLayout.setVisibility(View.GONE);
                    mePayLine.setVisibility(View.GONE);
                }
                //店铺
                if ("T".equals(myInfo.getIs_show_store()) && !C.needExtraDeal("143368")) {
                    mIvShop.setVisibility(View.VISIBLE);
                } else {
                    mIvShop.setVisibility(View.GONE);
                }

                //角色切换
                if ("T".equals(myInfo.getIs_show_swap())) {
                    changeRole.setVisibility(View.VISIBLE);
                } else {
                    changeRole.setVisibility(View.GONE);
                }
                //现金红包
                tvRedPackCount.setText(myInfo.getRed_count());

                // The points block is shown only when the app config enables points. On first
                // display, both points and balance get one shared LayoutParams with weight 3 so
                // that they split the row evenly. The visibility check keeps this from being
                // repeated.
                if (DhbApplication.config != null && DhbApplication.config.getApp_set() != null
                        && DhbApplication.config.getApp_set().isIntegral_open()) {
                    IntegralTv.setText(myInfo.getIntegral_surplus());
                    if (IntegralLayout.getVisibility() != View.VISIBLE) {
                        IntegralLayout.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 3);
                        IntegralLayout.setLayoutParams(lp);
                        accountMoneyLayout.setLayoutParams(lp);
                    }
                }
            }

        } else if (requestCode == 902) {
            //退出登录
            PushManager.stopPushService();
            //重置筛选数据
            PreferenceUtils.putString(getContext(), "budgetFilter", null);
            PreferenceUtils.putString(getContext(), "order_screening", null);
            PreferenceUtils.putString(getContext(), "paymentrecordFilter", null);

            PreferenceUtils.putString(getContext(), "newversion", null);
            PreferenceUtils.putString(getContext(), "p_skey", null);
            AppHelper.appName = null;
            AppHelper.startActivityWithRightSlide(new Intent(getActivity(), LoginActivity
                    .class), getActivity());
            getActivity().finish();
        }
    }

    @Override
    public void networkFailure(int requestCode, Object response) {
        // Only a failed logout shows a toast; a failed profile load leaves the views as they were
        // without any message.
        if (requestCode == 902) {
            ToastUtils.showToast(getContext(), getString(R.string.tuichushi_d4c));
        }
    }

    private void openStore() {
        Intent intent = new Intent(getActivity(), StoreActivity.class);
        // Appends "&from=android", which assumes store_url already contains a query string.
        intent.putExtra("adUrl", myInfo.getStore_url() + "&from=android");
        startActivity(intent);
    }

    /**
     * 切换账号
     *
     * @param mskey
     * @param company_var
     * @throws JSONException
     */
    private void switchAccount(String mskey, String company_var) throws JSONException {
        // Clears the local cache first, then opens the home screen with the new key and company
        // value. Both are also saved to preferences before the current activity is finished.
        CommonUtils.clearLocalCache(getContext(), true);

        Intent intent = new Intent(getActivity(), MHomeActivity.class);
        intent.putExtra("p_mskey", mskey);
        intent.putExtra("company_var", company_var);
        startActivity(intent);
        PreferenceUtils.saveString(getContext(), "p_mskey", mskey);
        PreferenceUtils.saveString(getContext(), "company_var", company_var);
        getActivity().finish();
    }

    private DHBDialog.DialogClickListener dialogCallback = new DHBDialog.DialogClickListener() {

        @Override
        public void onPositiveClick(DHBDialog dialog, View view, Object o) {
            // The dialog is not dismissed here; on success the activity is finished, and on
            // failure only the toast appears.
            logout();
        }

        @Override
        public void onNegativeClick(DHBDialog dialog, View view, Object o) {
            // Dismisses through the field rather than the dialog parameter; both refer to the
            // dialog created in the logout click.
            checkAccountDialog.dismiss();
        }
    };

    private class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Tapping the name, the photo or the edit button opens the same settings screen
                // with REQUEST_CODE_SETTING.
                case R.id.me_user_account:
                case R.id.me_photo:
                case R.id.editBtn:
                    AppHelper.startFragmentForResult(new Intent(getActivity(),
                            SettingActivity.class), MeFragment.this, MeFragment.REQUEST_CODE_SETTING);
                    break;
                case R.id.ll_me_discounts:
                    Intent intent = new Intent(getActivity(), DiscountActivity.class);
                    startActivity(intent);
                    break;
                case R.id.me_red_pack_record://现金红包
                    AppHelper.startActivityWithRightSlide(new Intent(getActivity(),
                                    RedPackRecordActivity.class),
                            MeFragment.this.getActivity());
                    break;
                case R.id.me_ready_money://账户余额
                    Intent accountM_intent = new Intent(getActivity(), MoneyAccountActivity.class);
                    // Passes the shown total balance as text, and the plain balance from the tag
                    // as a string, or "" before any reply has set the tag.
                    accountM_intent.putExtra("account", blanceV.getText());
                    accountM_intent.putExtra("balance_account", blanceV.getTag() != null ? blanceV.getTag().toString() : "");

                    AppHelper.startActivityWithRightSlide(accountM_intent, MeFragment.this.getActivity());
                    break;
                case R.id.me_integral_mall://我的积分
                    AppHelper.startActivityWithRightSlide(new Intent(getActivity(),
                                    MyIntegralActivity.class),
                            MeFragment.this.getActivity());
                    break;
                case R.id.iv_shop:
                    // An empty remaining-days value does nothing. More than 7 days opens the store
                    // at once. Otherwise a prompt shows the server message, and its positive
                    // button opens the store unless the days are 0. Example: "3" gives a prompt
                    // and then the store; "0" gives a prompt that only closes.
                    if (StringUtils.isNotEmpty(myInfo.getStore_remain_days())) {
                        // The parsed number is made final so the anonymous dialog listener below
                        // can capture it.
                        final int remainDays = NumberUtils.toNumber(myInfo.getStore_remain_days()).intValue();
                        if (remainDays > 7)// 七天以上，不提示
                        {
                            openStore();
                            break;
                        }
                        DialogFactory.createPromptDialog(MeFragment.this.getActivity(), new DHBDialog.DialogClickListener() {

                            @Override
                            public void onPositiveClick(DHBDialog dialog, View view, Object o) {
                                if (remainDays != 0)
                                    openStore();
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(DHBDialog dialog, View view, Object o) {
                                dialog.dismiss();
                            }
                        }, myInfo.getStore_remain_msg()).show();
                    }
                    break;
                case R.id.me_pay://快速付款
                    Intent intent2 = new Intent(getActivity(), NotifyQuikPayActivity.class);
                    intent2.putExtra("isopenquickpay", quickPayOpen);
                    AppHelper.startActivityWithRightSlide(intent2, getActivity());
                    break;
                case R.id.me_contact_provider://联系我
                    AppHelper.startActivityWithRightSlide(new Intent(getActivity(),
                                    ContactProviderActivity.class),
                            MeFragment.this.getActivity());
                    break;

                case R.id.me_fadeback_layout://意见反馈
                    AppHelper.startActivityWithRightSlide(
                            new Intent(getActivity(), FeedbackAddActivity.class),
                            MeFragment.this.getActivity());
                    break;
                case R.id.me_help_layout:
                    // 帮助中心，跳H5页面
                    Intent helpIntent = new Intent(getActivity(), RegistH5Activity.class);
                    helpIntent.putExtra("action", "help");
                    startActivity(helpIntent);
                    break;
                case R.id.me_about_layout://关于我们
                    AppHelper.startActivityWithRightSlide(new Intent(getActivity(),
                                    AboutDhbActivity.class),
                            MeFragment.this.getActivity());
                    break;
                case R.id.me_switch://切换角色
                    // Opens a password dialog for the current skey. On success the callback is
                    // expected to deliver a String[] holding the new key at [0] and the company
                    // value at [1]. Any other data is ignored, and a JSONException is only
                    // printed.
                    new CodeInputDialog.Builder(getContext())
                            .setDialogType(CodeInputDialog.DialogType.PASSWORD_CHECK)
                            .setTitle(getString(R.string.mimashu_v2o))
                            .setButtonText(getString(R.string.dengludao_jnj))
                            .setHint(getString(R.string.qingshuru_ht9))
                            .setSkey(AppHelper.appName).setCallback(new TimedCallback() {
                        @Override
                        public void callBack(int requestCode, Object data) {
                            if (data != null && data instanceof String[]) {
                                String[] strs = (String[]) data;
                                try {
                                    switchAccount(strs[0], strs[1]);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).build().show();
                    break;
                case R.id.check_account_btn:
                    // A new confirm dialog is created and stored on each tap, replacing the
                    // earlier reference; its buttons go to the shared dialogCallback.
                    checkAccountDialog = DialogFactory.createSimpleDialog(getContext(), dialogCallback,
                            getString(R.string.querentui_yzr));
                    checkAccountDialog.show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Raw-typed adapter: convert casts every element to IconItem, so the list may hold nothing
     * else.
     */
    private static class IconAdapter extends BaseQuickAdapter {
        public IconAdapter(@Nullable List data) {
            super(R.layout.item_me_icon, data);
        }

        /**
         * Binds the title text and the icon drawable into the item_me_icon layout.
         */
        protected void bindItem(BaseViewHolder vh, IconItem item) {
            vh.setText(R.id.tv_icon, item.getTitle()).setImageResource(R.id.iv_icon,
                    item.getIconRes());
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            bindItem(baseViewHolder, (IconItem) o);
        }
    }

    //-------------------内部bean-------------------
    private static class IconItem {
        /**
         * Titles come from string resources and are also the keys the grid click switch matches
         * on.
         */
        String title;
        int iconRes;

        public IconItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }

        /**
         * Returns "" for a null title so that callers such as the string switch and the equals
         * checks never meet null.
         */
        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }
    }
}
