/*
 * Lets the user ask a friend to pay an order or a top-up through a link shared to WeChat. onCreate
 * reads the intent extras into fields, and setupViews then fills the screen: the order number, the
 * amount, a message box capped at 50 characters, and a looping image banner. Tapping the request
 * button posts the order, amount, message and pay-type value to the server, and the reply's share
 * data becomes a WeChat web share. The pendingReturnDialog flag carries over to onResume, which
 * then offers a dialog leading to the money account or home screen, chosen by payType.
 */
package com.rs.dhb.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.homefragment.HomeBannerAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.activity.MoneyAccountActivity;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.pay.model.InsteadPaymentResult;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.pay.model.PayType;
import com.rs.dhb.pay.model.PaymentMethodFree;
import com.rs.dhb.pay.wechat.WechatHelper;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.IntroduceDialog;
import com.rs.dhb.view.MyLinePagerIndicator;
import com.rs.dhb.view.magicviewpager.AutoScrollViewPager;
import com.rs.dhb.view.textview.mSimplePagerTitleView;
import com.zenvidex.dhbplugin.common.BroadcastHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import rs.dhb.manager.common.DialogFactory;
import rs.dhb.manager.view.DHBDialog;

/**
 * @explain 代付款
 */
public class InsteadPaymentActivity extends DHBActivity {
    @BindView(R.id.instead_pay_banner)
    AutoScrollViewPager autoScrollBanner;
    @BindView(R.id.instead_pay_indicator_banner)
    MagicIndicator magicIndicator;
    @BindView(R.id.header_title)
    TextView title;
    @BindView(R.id.instead_pay_order_num)
    TextView orderNumTv;//order number
    @BindView(R.id.instead_pay_order_num_label)
    TextView orderNumLabTv;//order number(label)
    @BindView(R.id.instead_pay_current)
    TextView thisTimePayTv;//current pay amount
    @BindView(R.id.instead_pay_message)
    EditText payMessageEt;
    @BindView(R.id.instead_pay_message_num)
    TextView payMessageNumTv;
    @BindView(R.id.instead_pay_use_guide)
    TextView useGuideTv;//使用攻略
    @BindView(R.id.instead_pay_call_friends_pay)
    Button callFriendsPayBtn;
    /**
     * Four entries alternating two drawables. The looping logic in setupBanner treats the first
     * and last pages as copies of the third and second. With this order, index 0 and 2 both show
     * pay_banner2, and index 1 and 3 both show pay_banner1.
     */
    private int[] bannerImages={R.drawable.pay_banner2,R.drawable.pay_banner1,R.drawable.pay_banner2,R.drawable.pay_banner1};
    private String orderNum;
    private String isCombined;
    private String payMoney;
    private String payType;
    /**
     * Holds the "method" string extra, which is compared against WX_INSTEAD_PAYMENT to pick the
     * guide wording; typed Serializable but only given a String here.
     */
    private Serializable payMethod;
    private DHBDialog dialog;
    /**
     * Assigned only in getPayAmount, and only when the intent carries a "PayMethods" extra;
     * requestFriendsPay reads its pay-type value afterwards.
     */
    private PayMethodsResult.PayMethods payMethods;
    /**
     * Matched against the "method" extra in onClick; ALI_INSTEAD_PAYMENT is not compared anywhere
     * in this class.
     */
    public static final String WX_INSTEAD_PAYMENT = "wxInsteadPayment";//微信代付
    public static final String ALI_INSTEAD_PAYMENT = "aliInsteadPayment";//支付宝代付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instead_pay);
        // Views are bound and the extras read before setupViews, because setupViews writes
        // orderNum and the amount into those views and branches on payType.
        ButterKnife.bind(this);
        readIntentExtras();
        setupViews();
    }

    private void setupViews() {
        title.setText(getString(R.string.friends_pay_request));
        orderNumTv.setText(orderNum);
        thisTimePayTv.setText(getPayAmount());
        payMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the message at 50 characters: 60 pasted characters are cut to the first 50
                // and the counter reads "50/50". Deleting from the Editable fires this callback
                // again, which then finds 50 and only updates the counter.
                int editSize=payMessageEt.getText().toString().length();
                if (editSize> 50) {
                    editable.delete(50, editSize);
                    editSize = editable.length();
                }
                payMessageNumTv.setText(editSize+"/50");
            }
        });
        // Only a payType equal to the name of PayType.CZ gets the alternative default message and
        // hides the order-number label. Any other value, null included, takes the else branch and
        // shows it.
        if (PayType.CZ.getName().equals(payType)) {
            payMessageEt.setText(getString(R.string.pay_cz_message_default));
            orderNumLabTv.setVisibility(View.GONE);
            orderNumLabTv.setVisibility(View.GONE);
        } else {
            payMessageEt.setText(getString(R.string.pay_message_default));
            orderNumLabTv.setVisibility(View.VISIBLE);
            orderNumLabTv.setVisibility(View.VISIBLE);
        }
        setupBanner();
    }

    /**
     * Starts from the "paymoney" extra. When a PayMethods extra exists and the PaymentMethodFree
     * check on it passes, the shown amount becomes the value computed from its shouldPay. The
     * result only goes to the screen; requestFriendsPay still sends payMoney.
     */
    private String getPayAmount() {
        String amount = payMoney;
        if (getIntent().getSerializableExtra("PayMethods") != null) {
            payMethods = (PayMethodsResult.PayMethods) getIntent().getSerializableExtra("PayMethods");
            if(PaymentMethodFree.isOpenZhongjinPayMethodFee(payMethods)){
                amount= PaymentMethodFree.getPaymentMethodFee(payMethods.getShouldPay(),payMethods).getPaymentFeeAmountValue();
            }
        }
        return amount;
    }

    public void setupBanner() {
        // bannerImages is initialised inline, so this check only matters if the field is
        // reassigned.
        if (null != bannerImages) {
            autoScrollBanner.setOffscreenPageLimit(3);
            autoScrollBanner.setAdapter(new HomeBannerAdapter(this, null, bannerImages));
            autoScrollBanner.setInterval(5000);
            autoScrollBanner.setAutoScrollDurationFactor(3);
            //banner指示器
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // One fewer indicator than banner images, e.g. three for the four entries.
                    return bannerImages.length - 1;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {

                    mSimplePagerTitleView simplePagerTitleView = new mSimplePagerTitleView(context);
                    if (bannerImages.length > 0) {
                        // The first title view gets zero width and is flagged as the first
                        // position, so of the three titles for four images, one is invisible and
                        // two are 35dp wide.
                        if (index == 0) {
                            simplePagerTitleView.setWidth(CommonUtils.getDimenPixelById(R.dimen.dimen_0_dip));
                            simplePagerTitleView.setFirstPosition(true);
                        } else {
                            simplePagerTitleView.setWidth(CommonUtils.getDimenPixelById(R.dimen.dimen_35_dip));
                        }
                    }
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    MyLinePagerIndicator indicator = new MyLinePagerIndicator(context);
                    indicator.setXOffset(CommonUtils.getDimenPixelById(R.dimen.dimen_5_dip));
                    indicator.setLineHeight(CommonUtils.getDimenPixelById(R.dimen.dimen_5_dip));
                    indicator.setSelectColor(Color.parseColor("#f5f5f5"));
                    indicator.setRoundRadius(CommonUtils.getDimenPixelById(R.dimen.dimen_2_dip));
                    indicator.setUnSelectColor(Color.parseColor("#77A0A0A0"));
                    return indicator;
                }
            });

            magicIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(magicIndicator, autoScrollBanner);
            autoScrollBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Keeps the banner circular. When scrolling settles (offset 0) on the last page,
                // it jumps without animation to page 1; when it settles on page 0, it jumps to
                // count-2. With four pages, landing on 3 goes to 1 and landing on 0 goes to 2, and
                // each pair shows the same drawable, so the switch is not visible. The 20 ms delay
                // runs the jump after the current scroll callback has returned, rather than
                // changing the page from inside it.
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    //判断是否大于1，避免一个页面的时候也走到矫正逻辑中，才会显示
                    if (autoScrollBanner.getAdapter().getCount() > 1) {
                        //当前为倒数第一个和第二个之间的时候，显示图片跳转到第二个中间
                        if (v == 0 && i == autoScrollBanner.getAdapter().getCount() - 1) {
                            autoScrollBanner.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    autoScrollBanner.setCurrentItem(1, false);
                                }
                            }, 20);
                        } else if (v == 0 && i == 0) {
                            //当前为第一个和最后一个的时候，显示图片跳转到倒数第二个中间
                            autoScrollBanner.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    autoScrollBanner.setCurrentItem(autoScrollBanner.getAdapter().getCount() - 2, false);
                                }
                            }, 20);
                        }
                    }
                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            //初始化第一个从第2个开始展示.
            if (autoScrollBanner.getAdapter().getCount() > 1) {
                // Starting at page 1 puts the first view on a real page; settling at page 0 would
                // at once trigger the jump to count-2.
                autoScrollBanner.setCurrentItem(1);
            }
            autoScrollBanner.startAutoScroll(3500);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // All values are read as strings. An absent extra leaves its field null, and that null is
        // passed as-is into the request map in requestFriendsPay.
        payMethod = intent.getStringExtra("method");//wx,ali
        orderNum = intent.getStringExtra("orderNum");//订单编号
        payMoney = intent.getStringExtra("paymoney");//付款金额
        payType = intent.getStringExtra("type");
        isCombined = intent.getStringExtra("is_combined");//是否合并支付
    }

    @OnClick({R.id.header_back, R.id.instead_pay_use_guide, R.id.instead_pay_call_friends_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.instead_pay_use_guide:
                // str stays empty unless payMethod equals WX_INSTEAD_PAYMENT. It is spliced into
                // three places in the guide's HTML, which Html.fromHtml turns into bold headings
                // and line breaks.
                String str = "";
                if (WX_INSTEAD_PAYMENT.equals(payMethod)) {//微信代付
                    str = getString(R.string.weixin_na0);
                }
                IntroduceDialog introduceDialog = new IntroduceDialog(this, R.style.Translucent_NoTitle);
                introduceDialog.setWindowAnimation(R.anim.dialog_in);
                introduceDialog.setTitleText(getString(R.string.wx_call_friends_pay_guide));
                introduceDialog.setSpannedContent(Html.fromHtml("<html><b>1. 什么情况下，可以找" + str + "好友代付？</b>" +
                        "<br/>" + "情况1：业务员/员工下单后，告知老板/财务，进行付款；" +
                        "<br/>" + "情况2：夫妻店超市，老板点货后下单、老板娘付款；" +
                        "<br/>" + "情况3：不想用其他支付方式付款，我要自己用" + str + "付款。" +
                        "<br/><br/>" + "<b>2. " + str + "好友代付，怎么使用？</b>" +
                        "<br/>" + " 操作步骤：确认本次支付金额 -> 选择好友/群，请他代付-> 好友打开链接，确认支付 -> 恭喜，支付完成。</html>"));
                introduceDialog.show();
                break;
            case R.id.instead_pay_call_friends_pay:
                requestFriendsPay();
                break;
        }
    }

    private void requestFriendsPay() {
        // Same 50-character limit the TextWatcher enforces; if the text is longer, it shows the
        // limit toast and sends nothing.
        int editSize=payMessageEt.getText().toString().length();
        if (editSize> 50) {
            ToastUtils.show(this,String.format(getString(R.string.word_count_limit_tip),"50"));
            return;
        }
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        // The request fields are collected in dp and serialized to JSON under "val", while "c" and
        // "a" name the server-side API and action.
        Map<String, String> dp = new HashMap<>();
        dp.put("skey", AppHelper.appName);
        dp.put("order_sn", orderNum);
        dp.put("amount", payMoney);//支付金额
        dp.put("slogan", payMessageEt.getText().toString());
        dp.put("is_combined", isCombined);//是否合并支付
        // Reads payMethods, which is set only if the intent carried a PayMethods extra (see
        // getPayAmount).
        dp.put("paytype_value", payMethods.getPaytype_value());//支付方式

        Map<String, String> apiMap = new HashMap<>();
        apiMap.put("c", "ZhongjinPayApi");
        apiMap.put("a", "createPayForAnother");
        apiMap.put("val", JsonUtils.toJson(dp));

        // Request id 426 is passed along; both callbacks below ignore the id they receive.
        HttpHelper.postActivityWithCallback(this, networkCallback, url, 426, apiMap);
    }

    private NetworkCallback networkCallback = new NetworkCallback() {
        @Override
        public void networkSuccess(int requestId, Object message) {
            // The raw reply text is parsed into InsteadPaymentResult, and its data block supplies
            // the URL, title, picture and text of the share.
            InsteadPaymentResult result = (InsteadPaymentResult) JsonUtils.fromJson(message.toString(), InsteadPaymentResult.class);
            shareWebPage(result.getData());
        }

        @Override
        public void networkFailure(int requestId, Object message) {
            ToastUtils.show(InsteadPaymentActivity.this, getString(R.string.request_fail));
        }
    };
    //set after sharing, so the return dialog shows once the user comes back
    boolean pendingReturnDialog=false;

    protected void shareWebPage(InsteadPaymentResult.DataBean data) {
        // WeChat is registered before each share so the ShareAction targeting SHARE_MEDIA.WEIXIN
        // can reach it.
        WechatHelper.register(this);
        UMWeb web = new UMWeb(data.getShare_url());
        web.setTitle(data.getShare_title());
        web.setThumb(new UMImage(InsteadPaymentActivity.this, data.getShare_picture()));
        web.setDescription(data.getShare_content());
        new ShareAction(InsteadPaymentActivity.this).withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
        // Set after share() starts. When the user comes back from WeChat, the activity resumes and
        // onResume turns this flag into one return dialog. It clears the flag first so later
        // resumes do not repeat the dialog.
        pendingReturnDialog=true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (pendingReturnDialog) {
            pendingReturnDialog=false;
            showReturnDialog();
        }
    }

    private void showReturnDialog() {
        String text = "";
        if (PayType.CZ.getName().equals(payType)) {
            text = "您已发起好友代付，是否返回【资金账户】";
        } else {
            text = "您已发起好友代付，是否返回【订单中心】";
        }
        // A new dialog is created only when none is on screen, so repeated resumes never stack
        // two.
        if (dialog == null || !dialog.isShowing()){
            dialog = DialogFactory.createSimpleDialog(InsteadPaymentActivity.this, dialogCallback, text);
            dialog.show();
        }
    }
    private DHBDialog.DialogClickListener dialogCallback = new DHBDialog.DialogClickListener() {
        @Override
        public void onPositiveClick(DHBDialog dialog, View view, Object data) {
            // The positive choice leaves this screen. The PayType.CZ case opens
            // MoneyAccountActivity; any other case sets AppHelper.debugMode, sends two broadcasts
            // and opens HomeActivity. Both paths finish this activity so back does not return
            // here.
            if (PayType.CZ.getName().equals(payType)) {
                Intent intent=new Intent(InsteadPaymentActivity.this, MoneyAccountActivity.class);
                AppHelper.startActivityWithRightSlide(intent, InsteadPaymentActivity.this);
                InsteadPaymentActivity.this.finish();
            } else {
                Intent intent = new Intent(InsteadPaymentActivity.this, HomeActivity.class);
                AppHelper.debugMode=true;
                BroadcastHelper.sendBroadcast(getApplicationContext(), null, "shoppingcar.to.oderok");
                BroadcastHelper.sendBroadcast(getApplicationContext(), null, "com.home.loadDiscounts");
                AppHelper.startActivityWithRightSlide(intent, InsteadPaymentActivity.this);
                InsteadPaymentActivity.this.finish();
            }
        }

        @Override
        public void onNegativeClick(DHBDialog dialog, View view, Object data) {
        // Dismisses the activity's dialog field, which is the one showReturnDialog created.
        if (InsteadPaymentActivity.this.dialog != null)
            InsteadPaymentActivity.this.dialog.dismiss();
        }
    };
    /**
     * Static, so it holds no reference to the activity, and its toasts use the application
     * instance as context. They report success, the error's message, or cancellation.
     */
    private static UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(DhbApplication.getInstance(), "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(DhbApplication.getInstance(), "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(DhbApplication.getInstance(), "取消了", Toast.LENGTH_LONG).show();
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the results of the screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK for this activity and dismisses any dialog still showing, so it
        // does not outlive the window.
        UMShareAPI.get(this).release();
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

}
