/*
 * Fragment that lets the user pay an order, or make a recharge, by choosing a payment method,
 * optionally covering part or all of the amount from the account balance. Arguments packed by
 * newInstance are read in onCreate. onCreateView binds the views, wires listeners in setupViews,
 * and requests the method list (request id 800). bindPayMethods then builds payMethods and the
 * adapter that selectedIndex indexes into. The confirm button validates the amount, limits and
 * selection, may show fee dialogs, and ends in submitPay. That either posts a balance payment (id
 * 903) or hands the chosen method to payCallback, which must be set beforehand.
 */
package com.rs.dhb.pay.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.adapter.PayMethodsAdapter;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.pay.model.PayType;
import com.rs.dhb.pay.model.PaymentMethodFree;
import com.rs.dhb.redpack.RedPackClickListener;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.DHBConfirmDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.common.DialogFactory;
import rs.dhb.manager.view.DHBDialog;

/**
 * Implements NetworkCallback so the responses to HttpHelper.postFragment come back to
 * networkSuccess and networkFailure, told apart by the request ids 800 (method list) and 903
 * (balance payment).
 */
public class PayMethodChoiceFragment extends DHBFragment implements NetworkCallback {
    /**
     * 余额
     */
    private double balance = 0;
    /**
     * price is kept as a plain decimal string because onCreate strips commas before any
     * Double.valueOf; for example "1,250.50" becomes "1250.50". orderType is compared with
     * PayType.CZ and PayType.PAY names to switch between recharge and payment behaviour.
     */
    private String price, orderNum, orderType;
    /**
     * Read from the "isRed" argument; setupViews shows the red-pack row and attaches
     * RedPackClickListener only when it is true.
     */
    private boolean hasRedPack;
    /**
     * Public and static, so it is shared by every instance; this class only reads it, in onResume,
     * where it is one of three conditions for reloading the screen with a reduced price.
     */
    public static boolean refreshOnResume = false;

    @BindView(R.id.pay_order_sd_pay)
    TextView needPayV;

    @BindView(R.id.pay_order_id)
    TextView orderIdV;

    @BindView(R.id.addorder_pay_method)
    RealHeightListView mlvPayMethod;

    @BindView(R.id.pay_confirm)
    TextView payConfirmV;

    @BindView(R.id.pay_choise_desc)
    TextView payDescV;
    @BindView(R.id.pay_order_id_l)
    LinearLayout payOrderLayout;

    @BindView(R.id.line_pay_info)
    RelativeLayout linePayinfo;

    @BindView(R.id.rl_pay_info)
    RelativeLayout rlPayinfo;

    @BindView(R.id.line_pay_balance)
    RelativeLayout linePayBanlance;

    @BindView(R.id.rl_pay_balance)
    RelativeLayout rlPayBanlance;

    @BindView(R.id.iv_pay_balance)
    ImageView ivPayBalance;

    @BindView(R.id.ll_pay_money)
    LinearLayout llPayMoney;

    @BindView(R.id.pay_choise_balance)
    TextView mPayChoiceBalance;

    /**
     * 当前选中的支付方式下标，未选中时为 -1
     */
    private int selectedIndex = -1;

    private PayMethodsResult.PayMethods selectedMethod;
    private List<PayMethodsResult.PayMethods> payMethods;
    private EventCallback payCallback;
    private PayMethodsAdapter payMethodAdapter;

    private static final String PAGE_NAME = "PayMethodChoiceFragment";
    @BindView(R.id.red_pack)
    ImageView ivRedPack;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_red_pack)
    LinearLayout llRedPack;

    /**
     * Hides the red-pack row when the matching broadcast arrives. It is registered on the host
     * activity in onCreateView and on the onResume reload path, and unregistered in onDestroyView.
     */
    private BroadcastReceiver redPackReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("red_pack_local_broad_cast")) {
                llRedPack.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Must be called before a payment is submitted: submitPay and the 903 success branch call
     * dispatchEvent on this callback without a null check.
     */
    public void setPayCallback(EventCallback callback) {
        this.payCallback = callback;
    }

    /**
     * Delegates with an empty unpaid-order count, so onCreate leaves hasUnPayOrders false and
     * setupViews skips the unpaid-count display.
     */
    public static PayMethodChoiceFragment newInstance(boolean isOrderSubmit,String money, String number, String type, boolean isHasRedPack, String redDescrible, String groupTip, String orders_type) {
        return PayMethodChoiceFragment.newInstance("",isOrderSubmit, money, number, type, isHasRedPack, redDescrible, groupTip, orders_type);
    }

    /**
     * Stores every value in the fragment arguments so they survive recreation; onCreate reads them
     * back under the same keys, with money stored as "price" and type read into orderType.
     */
    public static PayMethodChoiceFragment newInstance(String unPayOrderCount,boolean isOrderSubmit,String money, String number, String type, boolean isHasRedPack, String redDescrible, String groupTip, String orders_type) {
        Bundle bundle = new Bundle();
        bundle.putString("price", money);
        bundle.putString("orderNum", number);
        bundle.putString("unPayOrderCount",unPayOrderCount);
        bundle.putString("type", type);
        bundle.putBoolean("isRed", isHasRedPack);
        bundle.putBoolean("isOrderSubmit",isOrderSubmit);
        bundle.putString("redDescrible", redDescrible);
        bundle.putString("groupBuyTip", groupTip);
        bundle.putString("orders_type", orders_type);
        PayMethodChoiceFragment fragment = new PayMethodChoiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fills the fields from the arguments before any view exists, so setupViews can rely on price,
     * orderType, groupTip and the unpaid-order state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            price = bundle.getString("price");
            orderNum = bundle.getString("orderNum");
            orderType = bundle.getString("type");
            hasRedPack = bundle.getBoolean("isRed");
            isOrderSubmit = bundle.getBoolean("isOrderSubmit");
            unPayOrderCount = bundle.getString("unPayOrderCount");
            // groupTip is built only when groupBuyTip is non-null, differs from R.string.wu_ote,
            // and orders_type equals R.string.tuangou_q1r. It wraps the tip between two string
            // resources. While it stays null, setupViews keeps the group-tip row as laid out.
            if (bundle.getString("groupBuyTip") != null && !getString(R.string.wu_ote).equals(bundle.getString("groupBuyTip")) && getString(R.string.tuangou_q1r).equals(bundle.getString("orders_type"))) {
                groupTip = getString(R.string.qingzai_t88) + bundle.getString("groupBuyTip") + getString(R.string.fahuoqian_sm7);
            }
            // Removing thousands separators here lets every later Double.valueOf(price) parse, for
            // example in the balance toggle and the over-amount checks.
            if (price != null && !"".equals(price)) {
                price = price.replace(",", "");
            }
            // Any non-empty count marks the order as having unpaid orders; requestDepositPay reads
            // this flag for the is_combined parameter.
            if (unPayOrderCount != null && !"".equals(unPayOrderCount)){
                hasUnPayOrders = true;
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before setupViews, because setupViews dereferences the bound
        // views.
        View view = inflater.inflate(R.layout.fgm_choise_pay_method, null);
        ButterKnife.bind(this, view);
        setupViews();
        // Resets the shared group flag, so the onResume reload path stays off until a 903 success
        // with a selected method sets it back to true.
        C.isGroup = false;
        // The receiver is registered on the activity, not the fragment, so onDestroyView must
        // unregister it through getActivity as well.
        getActivity().registerReceiver(redPackReceiver, new IntentFilter("red_pack_local_broad_cast"));
        requestPayMethods();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The fee dialog is held in a field, so it is dismissed here and does not outlive the
        // fragment's view.
        getActivity().unregisterReceiver(redPackReceiver);
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    private boolean isOrderSubmit = false;

    @BindView(R.id.pay_order_id_l1)
    LinearLayout mPayOrderIdL1;
    @BindView(R.id.ll_shold_pay)
    LinearLayout mLlShouldPay;

    @BindView(R.id.pay_order_unPayOrderCount)
    TextView unPayOrderCountTv;
    private String unPayOrderCount;
    /**
     * 默认是false 如果有直接传过来改为true
     */
    private boolean hasUnPayOrders = false;

    /**
     * Runs from onCreateView and again from the onResume reload path. It sets visibility and texts
     * from the current price, orderType and flags, then attaches the listeners for the confirm
     * button, method list, balance toggle, amount field and tips button.
     */
    private void setupViews() {
        if (isOrderSubmit){
            mPayOrderIdL1.setVisibility(View.VISIBLE);
            mLlShouldPay.setGravity(Gravity.CENTER);
        }else {
            mPayOrderIdL1.setVisibility(View.GONE);
            mLlShouldPay.setGravity(Gravity.LEFT);
            // Integer.parseInt needs a numeric count here. When it is positive, the editable
            // amount field is hidden and the read-only moneyTv shows the price instead.
            if (!"".equals(unPayOrderCount) && Integer.parseInt(unPayOrderCount) > 0){
                unPayOrderCountTv.setVisibility(View.VISIBLE);
                unPayOrderCountTv.setText(String.format(getString(R.string.order_un_pay_count),unPayOrderCount));
                moneyV.setVisibility(View.GONE);
                moneyTv.setVisibility(View.VISIBLE);
                moneyTv.setText(price);
            }
        }
        if (groupTip != null) {
            rlGroupTip.setVisibility(View.VISIBLE);
            tvGroupTip.setText(groupTip);
        }
        if (hasRedPack) {
            llRedPack.setVisibility(View.VISIBLE);
            llRedPack.setOnClickListener(new RedPackClickListener(getActivity(), orderNum, ivRedPack));
        } else {
            llRedPack.setVisibility(View.GONE);
        }
        // Recharge mode hides the order number, pay info and balance rows, because a recharge does
        // not spend the balance; the amount comes from what the user types.
        if (PayType.CZ.getName().equals(orderType)) {
            payDescV.setText(getString(R.string.bencichongzhi_i84));
            payOrderLayout.setVisibility(View.GONE);
            linePayinfo.setVisibility(View.GONE);
            rlPayinfo.setVisibility(View.GONE);

            rlPayBanlance.setVisibility(View.GONE);
            linePayBanlance.setVisibility(View.GONE);
        } else {
            // With an empty price the method returns here, so none of the listeners below are
            // attached for a non-recharge order.
            if (StringUtils.isEmpty(price)) {
                return;
            }
            moneyV.setText(price);
            // Puts the cursor after the prefilled price so the user edits from the end.
            moneyV.setSelection(price.length());
            needPayV.setText(price);

            payOrderLayout.setVisibility(View.VISIBLE);
            linePayinfo.setVisibility(View.VISIBLE);
            rlPayinfo.setVisibility(View.VISIBLE);

            rlPayBanlance.setVisibility(View.VISIBLE);
            linePayBanlance.setVisibility(View.VISIBLE);

            orderIdV.setText(orderNum);
            payDescV.setText(getString(R.string.bencizhifu_y3p));
            payConfirmV.setText(getString(R.string.querenzhi_oea) + price);
            // On a second call from onResume the balance toggle may still be on; it is turned off
            // and the amount field restored to the new price.
            if(ivPayBalance.isSelected()){
                ivPayBalance.setSelected(false);
                moneyV.setFocusable(true);
                moneyV.setOnClickListener(null);
                moneyV.setText(price);
            }
        }

        //支付点击
        payConfirmV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and only the first matching branch acts. Limits come
                // first, then an empty or zero amount, then an amount above the price, then no
                // method chosen, then the fee tip, and confirmPay only if all pass.
                String mString = moneyV.getText().toString();
                if(getSelectedMethod() != null && checkAmountLimit(getSelectedMethod(), mString)){
                    // 超出限额时已弹出提示
                }else if(StringUtils.isEmpty(mString) || Double.valueOf(mString)  == 0){
                    if((tvPayBalanceMoney.getText() == null || tvPayBalanceMoney.getText().equals("") || Double.valueOf(tvPayBalanceMoney.getText().toString()) == 0) && ivPayBalance.isSelected()){
                        ToastUtils.show(getContext(), getString(R.string.qingshuru_j30));
                    }
                    if(!ivPayBalance.isSelected()){
                        ToastUtils.show(getContext(), getString(R.string.qingshuru_j30));
                    }
                    if(ivPayBalance.isSelected() && tvPayBalanceMoney.getText() != null && !tvPayBalanceMoney.getText().equals("") && Double.valueOf(tvPayBalanceMoney.getText().toString()) != 0){
                        requestDepositPay(tvPayBalanceMoney.getText().toString());
                    }
                }else if(!StringUtils.isEmpty(price) && Double.valueOf(mString) > Double.valueOf(price) && !ivPayBalance.isSelected()){
                        ToastUtils.show(getContext(), getString(R.string.dayuding_iaz));
                }else if(!StringUtils.isEmpty(price) && NumberUtils.add(Double.valueOf(mString), balance) > Double.valueOf(price) && ivPayBalance.isSelected()){
                        ToastUtils.show(getContext(), getString(R.string.dayuding_iaz));
                }else if (selectedIndex == -1) {
                    ToastUtils.show(getContext(), getString(R.string.qingxuanze_eqo));
                } else if (PaymentMethodFree.isOpenZhongjinPayMethodFee(getSelectedMethod())) {
                    showPaymentFeeTip(mString, getSelectedMethod());
                } else {
                    confirmPay();
                }
            }
        });

        mlvPayMethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as an index into payMethods. Rows whose
                // paytype_value is PayMethodsAdapter.HEAD_TYPE_MARK are section headers and are
                // ignored.
                if (position == -1 || payMethods == null || !PayMethodsAdapter.HEAD_TYPE_MARK.equals(payMethods.get(position).getPaytype_value())) {
                    // When balance is on and the amount to pay is zero, the balance already covers
                    // everything, so choosing a method is refused with a toast.
                    if(moneyV.getText() != null && !"".equals(moneyV.getText().toString()) && Double.valueOf(moneyV.getText().toString()) == 0 && ivPayBalance.isSelected()){
                        ToastUtils.show(getActivity(), getString(R.string.yuezhi_zmc));
                        return;
                    }


                    // Disabled rows never become selected; a toast explains why, chosen by the
                    // method's paytype, its Zhongjin value, or its is_manager and is_client flags.
                    if (!view.isEnabled()) {
                        PayMethodsResult.PayMethods method = payMethods.get(position);
                        if (method.getPaytype().equals(getString(R.string.baitiaozhifu_jkv))) {
                            ToastUtils.show(getActivity(), getString(R.string.baitiaozhi_dw6));
                        } else if (method.getPaytype_value().equals("Zhongjin")){
                            // 中金支付不提示
                        } else if ("".equals(method.getIs_manager())) {
                            ToastUtils.show(getContext(), getString(R.string.nindegong_q61));
                        } else if ("".equals(method.getIs_client())) {
                            ToastUtils.show(getContext(), getString(R.string.qingdao_dyt));
                        }
                        return;
                    }
                    // Only one method is marked at a time: the previous one's selected flag is
                    // cleared before the new position is marked and stored.
                    if (selectedIndex != -1) {
                        getSelectedMethod().setSelected(false);
                    }
                    payMethods.get(position).setSelected(true);
                    selectedIndex = position;
                    payMethodAdapter.notifyDataSetChanged();
                }
            }
        });
        ivPayBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a zero balance the toggle does not change state; only a toast is shown.
                if(balance == 0){
                    ToastUtils.show(getContext(), getString(R.string.yuebu_zti));
                }else{
                    ivPayBalance.setSelected(!ivPayBalance.isSelected());
                    // remaining is what a payment method still has to cover. For example, price
                    // 100 and balance 30 give 70, so the field shows "70.00", the balance line
                    // "30.00" and the method line "70.00".
                    double remaining = Double.valueOf(price) - balance;
                    if(ivPayBalance.isSelected()){
                        if(remaining > 0){
                            moneyV.setFocusableInTouchMode(true);
                            moneyV.setFocusable(true);
                            moneyV.setOnClickListener(null);
                            // setMoneyText fires the amount TextWatcher, which rewrites the
                            // confirm label; the explicit setText right after it keeps the final
                            // label.
                            setMoneyText(NumberUtils.formatDecimal(remaining, 2));
                            tvPayBalanceMoney.setText(NumberUtils.formatDecimal(balance, 2));
                            tvPayMethodMoney.setText(NumberUtils.formatDecimal(remaining, 2));
                            payConfirmV.setText(getString(R.string.querenzhi_oea) + NumberUtils.formatDecimal(remaining, 2));
                        }else{
                            // When the balance covers the price, for example price 100 and balance
                            // 150, the amount is locked at "0.00". Tapping it only shows a toast,
                            // the balance line shows the full price "100.00", and any chosen
                            // method is unselected because nothing is left for it.
                            setMoneyText("0.00");
                            moneyV.setFocusableInTouchMode(false);
                            moneyV.setFocusable(false);
                            moneyV.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtils.show(getActivity(), getString(R.string.yuezhi_zmc));
                                }
                            });
                            tvPayBalanceMoney.setText(NumberUtils.formatDecimal(Double.valueOf(price), 2));
                            tvPayMethodMoney.setText("0.00");
                            // This must come after setMoneyText("0.00"), otherwise the TextWatcher
                            // would overwrite this label with the amount-based one.
                            payConfirmV.setText(getString(R.string.querenzhi_yjt));
                            if (selectedIndex != -1) {
                                getSelectedMethod().setSelected(false);
                            }
                            selectedIndex = -1;
                            payMethodAdapter.notifyDataSetChanged();
                        }
                    }else{
                        // Turning the balance off makes the field editable again and restores the
                        // full price, which the watcher turns into the confirm label.
                        moneyV.setFocusableInTouchMode(true);
                        moneyV.setFocusable(true);
                        moneyV.setOnClickListener(null);
                        setMoneyText(price);
                    }
                }
            }
        });
        moneyV.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field or a lone "." is treated as 0, so Double.valueOf below does not
                // fail on those two inputs.
                String str = s.toString();
                if ("".equals(str) || str == null || ".".equals(str)) {
                    str = "0";
                }
                // Keeps at most two decimals. For "12.345" the dot is at 2 and 6 − 2 = 4 > 3, so
                // everything from index 5 is deleted, leaving "12.34". The delete re-enters this
                // watcher, which then finds 5 − 2 = 3 and does nothing.
                if (str.indexOf(".") > 0 && str.length()-str.indexOf(".") >3)
                {
                    s.delete(str.indexOf(".")+3,str.length());
                    str = s.toString();
                }
                // Recharge and payment use different label prefixes, each followed by the amount
                // formatted to two decimals.
                if (PayType.CZ.getName().equals(orderType)) {
                    payConfirmV.setText(getString(R.string.querenchong_lqy) + NumberUtils.formatDecimal(Double.valueOf("" + str), 2));
                } else {
                    payConfirmV.setText(getString(R.string.querenzhi_oea) + NumberUtils.formatDecimal(Double.valueOf("" + str), 2));
                }

            }
        });

        // Shows a fixed explanation of the amount shown; both dialog buttons only dismiss it.
        moneyTipsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DHBDialog dialog = DialogFactory.createAcknowledgeDialog(
                        getActivity(),"应付金额说明","因可能存在后端数据已变更，但前端暂未同步更新，导致订单提交" +
                                "前后金额出现差异等不确定情况，以最终显示订单金额为准。如有疑问，请立即联系供货商。", new DHBDialog.DialogClickListener() {
                            @Override
                            public void onPositiveClick(DHBDialog dialog, View view, Object extra) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(DHBDialog dialog, View view, Object extra) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });
    }

    @BindView(R.id.tv_pay_balance_money)
    TextView tvPayBalanceMoney;
    @BindView(R.id.tv_pay_method_money)
    TextView tvPayMethodMoney;
    @BindView(R.id.rl_group_tip)
    RelativeLayout rlGroupTip;
    @BindView(R.id.tv_group_tip)
    TextView tvGroupTip;

    @BindView(R.id.edt_client)
    EditText moneyV;
    @BindView(R.id.tv_client)
    TextView moneyTv;

    @BindView(R.id.money_tips_btn)
    ImageView moneyTipsBtn;

    private String groupTip;
    private DHBDialog dialog;

    /**
     * 获取选择的支付方式 see {@link #selectedIndex}
     *
     * @return 如果存在选择的支付方式，则返回 {@link #payMethods}.get({@link #selectedIndex})
     * 否则返回 null
     */
    private PayMethodsResult.PayMethods getSelectedMethod() {
        // Returns null while no row is chosen or before the list has loaded, which callers check
        // before using the method.
        return selectedIndex == -1
                || payMethods == null ? null : payMethods.get(selectedIndex);
    }

    /**
     * The breakdown comes from PaymentMethodFree.getPaymentMethodFee for the typed amount and
     * method. The dialog is kept in the dialog field so onDestroyView can close it. Its positive
     * button runs confirmPay, which may open a second, service-fee dialog.
     */
    private void showPaymentFeeTip(String mString, PayMethodsResult.PayMethods getSelectedMethod) {
        if (getSelectedMethod != null) {
            ViewGroup view = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.layout_payment_fee_tip_context, null);
            TextView text_pay_order_num = (TextView) view.findViewById(R.id.pay_order_num);//订单金额
            TextView payment_fee = (TextView) view.findViewById(R.id.payment_fee);//支付手续费
            TextView payment_amount = (TextView) view.findViewById(R.id.payment_amount);//您实际需要支付
            PaymentMethodFree paymentFree = PaymentMethodFree.getPaymentMethodFee(mString, getSelectedMethod);
            text_pay_order_num.setText(paymentFree.getPayOrderNumValue() + "");
            payment_fee.setText(paymentFree.getPaymentFeeValue() + "");
            payment_amount.setText(paymentFree.getPaymentFeeAmountValue() + "");
            dialog = DialogFactory.createViewDialog(getActivity(), new DHBDialog.DialogClickListener() {
                @Override
                public void onPositiveClick(DHBDialog dialog, View view, Object extra) {
                    confirmPay();
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick(DHBDialog dialog, View view, Object extra) {
                    dialog.dismiss();
                }
            }, "", view);
            dialog.show();
        }
    }

    /**
     * 确认支付，如有服务费则先弹出确认框
     */
    private void confirmPay() {
        // When the method's is_service_fee flag matches, the total and extra fee are shown for
        // confirmation before submitPay; otherwise submitPay runs at once.
        PayMethodsResult.PayMethods selectedMethod = getSelectedMethod();
        if (selectedMethod != null && "".equals(selectedMethod.getIs_service_fee())) {
            double amt = 0, amt_yu = 0;
            // With service_do "+" the fee is a flat sum: amount 100 and fee 2 give total 102 and
            // extra 2.
            if ("+".equals(selectedMethod.getService_do())) {
                amt_yu = selectedMethod.getService_fee();
                amt = Double.valueOf(moneyV.getText().toString()) + amt_yu;
            } else {
                // Otherwise service_fee acts as a divisor: amount 100, service_person 0 and
                // service_fee 0.98 give a total of about 102.04 and an extra of about 2.04.
                amt = (Double.valueOf(moneyV.getText().toString()) + selectedMethod.getService_person()) / selectedMethod.getService_fee();
                amt_yu = amt - Double.valueOf(moneyV.getText().toString());
            }
            new DHBConfirmDialog(getContext(), R.style.MyDialog,
                    selectedMethod.getPaytype(),
                    amt,
                    amt_yu,
                    "", "", new DHBConfirmDialog.ActionListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    submitPay();
                    dialog.dismiss();
                }
            }, 0).show();
        } else {
            submitPay();
        }
    }

    /**
     * 设置 Text 的内容
     * @param text 文本内容
     */
    private void setMoneyText(String text) {
        // Both views are written because setupViews shows moneyTv instead of the editable field
        // when there are unpaid orders.
        moneyV.setText(text);
        moneyTv.setText(text);
    }

    /**
     * Does nothing without a chosen method. Otherwise it records the method and the amount it must
     * cover in shouldPay. If a non-zero balance part is in use, it posts the balance payment
     * first, and the 903 response dispatches the method. Without one, the method goes straight to
     * payCallback.
     */
    private void submitPay() {
        PayMethodsResult.PayMethods method = getSelectedMethod();
        if (method != null) {
            this.selectedMethod = method;
            method.setShouldPay(moneyV.getText().toString());
            if(ivPayBalance.isSelected() && tvPayBalanceMoney.getText() != null && !tvPayBalanceMoney.getText().equals("") && Double.valueOf(tvPayBalanceMoney.getText().toString()) != 0){
                requestDepositPay(tvPayBalanceMoney.getText().toString());
            }else{
                payCallback.dispatchEvent(REQUEST_CODE, selectedIndex, this.selectedMethod);
            }
        }
    }

    /**
     * Returns true after showing a dialog when the amount is below the method's min or above its
     * max; an empty min or max means no bound on that side. For example, min "10" and amount "5"
     * show the minimum message and return true, which stops the confirm click.
     */
    private boolean checkAmountLimit(PayMethodsResult.PayMethods actIndex, String payAmount) {
        boolean hasLimit = true;
        if (StringUtils.isNotEmpty(actIndex.getMin()) && StringUtils.isNotEmpty(payAmount) && Double.valueOf(payAmount) < Double.valueOf(actIndex.getMin())) {
            String message = getString(R.string.fukuanjin_tj4) + actIndex.getMin() +
                    getString(R.string.yuanxian_pfx) + actIndex.getPaytype() + getString(R.string.qingnin_q27);
            DialogFactory.createSimpleDialog(getContext(), null, message).show();
        } else if (StringUtils.isNotEmpty(actIndex.getMax()) && StringUtils.isNotEmpty(payAmount) && Double.valueOf(payAmount) > Double.valueOf(actIndex.getMax())) {
            String message = getString(R.string.fukuanjin_q94) + actIndex.getMax() +
                    getString(R.string.yuanxian_pfx) + actIndex.getPaytype() + getString(R.string.qingnin_q27);
            DialogFactory.createSimpleDialog(getContext(), null, message).show();
        } else {
            hasLimit = false;
        }
        return hasLimit;
    }

    /**
     * Passed to payCallback.dispatchEvent with the selected index and method on both dispatch
     * paths.
     */
    public static final int REQUEST_CODE = 600;

    /**
     * The parameter is the balance part shown in tvPayBalanceMoney; it shadows the balance field.
     * The response arrives in networkSuccess or networkFailure under id 903.
     */
    private void requestDepositPay(String balance) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String baseUrl = C.BaseUrl;
        Map<String, String> val_params = new HashMap<>();
        val_params.put("skey", AppHelper.appName);
        val_params.put("orders_num", orderNum);
        val_params.put("amount", balance);
        val_params.put("is_combined", hasUnPayOrders?"":"");
        val_params.put("source_device", "android");

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("", "");
        paramsMap.put("", "depositPay");
        paramsMap.put("val", JsonUtils.toJson(val_params));
        HttpHelper.postFragment(this, baseUrl, 903, paramsMap);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        // Any selection is cleared on every resume, so after returning from another screen the
        // user must pick a method again.
        if (payMethods != null && selectedIndex != -1) {
            getSelectedMethod().setSelected(false);
            if (payMethodAdapter != null) {
                payMethodAdapter.notifyDataSetChanged();
            }
        }
        selectedIndex = -1;
        selectedMethod = null;

        // The reload runs only when refreshOnResume is set, price is not blank, and C.isGroup was
        // set by a 903 success. The price is reduced by the balance loaded from the server: for
        // example, 100 − 30 gives 70, and balance drops to 0 before the views and method list are
        // rebuilt.
        if (refreshOnResume && !StringUtils.isBlank(price) && C.isGroup) {
            price = CommonUtils.formatPrice(Double.valueOf(price) - balance);
            balance = 0d;
            setupViews();
            getActivity().registerReceiver(redPackReceiver, new IntentFilter("red_pack_local_broad_cast"));
            requestPayMethods();
        }
    }

    /**
     * Sends the order number only when it is non-empty; the response is handled under id 800 and
     * ends in bindPayMethods.
     */
    private void requestPayMethods() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String baseUrl = C.BaseUrl;
        Map<String, String> val_params = new HashMap<>();
        val_params.put("skey", AppHelper.appName);
        val_params.put("is_recharge", PayType.CZ.getName().equals(orderType) ? "" : "");
        if (!StringUtils.isEmpty(orderNum))
            val_params.put("orders_num", orderNum);
        val_params.put("from", "app_client");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("", "");
        paramsMap.put("", "paytypeList");
        paramsMap.put("val", JsonUtils.toJson(val_params));
        HttpHelper.postFragment(this, baseUrl, 800, paramsMap);
    }

    private PayMethodsResult.PayMethods createBaitiaoMethod() {
        PayMethodsResult.PayMethods data1 = new PayMethodsResult.PayMethods();
        data1.setPaytype(getString(R.string.baitiaozhifu_jkv));
        data1.setPaytype_value("Baitiao");
        data1.setIs_recom("");
        data1.setIs_manager("");
        data1.setIs_client("");
        data1.setMoney("0");
        data1.setImgIcon(R.drawable.baitiao);
        return data1;
    }


    // 绑定 PaymentMethods 内容，当请求 PaymentMethods 接口成功时，进行相关对象的绑定
    private void bindPayMethods(PayMethodsResult.PayMethodsData data) {
        payMethods = data.getPaytype();
        // 余额
        balance = data.getMoney();
        tvBalance.setText(NumberUtils.formatDecimal(balance,2));
        int iconResId = 0;
        PayMethodsResult.PayMethods depositMethod = null;
        for (PayMethodsResult.PayMethods method : payMethods) {
            // Micro and Zhongjin use different icons depending on their is_manager and is_client
            // flags; unknown values get the default icon.
            switch (method.getPaytype_value()) {
                case "Micro":
                    iconResId = "".equals(method.getIs_manager()) && "".equals(method.getIs_client()) ? R.drawable.wechatpay : R.drawable.wechatpay1;
                    break;
                case "Alipay":
                    iconResId = R.drawable.alipay;
                    break;
                case "Offline":
                    iconResId = R.drawable.realpay;
                    break;
                case "Quick":
                    iconResId = R.drawable.quickpay;
                    break;
                case "Quick_Micro":
                    iconResId = R.drawable.wechatpay;
                    break;
                case "MyBank":
                    iconResId = R.drawable.pay_icon_zzzf;
                    break;
                case "Zhongjin_Micro"://中金微信
                    iconResId = R.drawable.wechatpay;
                    break;
                case "Zhongjin_Alipay"://中金支付宝
                    iconResId = R.drawable.alipay;
                    break;
                case "Zhongjin": //中金支付
                    iconResId = "".equals(method.getIs_manager()) && "".equals(method.getIs_client()) ? R.drawable.dhb_icon_ylkj : R.drawable.pay_icon_ylkj_disabled;
                    break;
                case "Zhongjin_Alipay_H5":
                    iconResId = R.drawable.alipay;
                    break;
                case "Delivery":
                    iconResId = R.drawable.zzzf;
                    break;
                case "Zhongjin_Micro_Other": //微信代付
                    iconResId = R.drawable.pay_icon_wxdf;
                    // Marked here so the need_gone pass below takes it out of the list.
                    method.setNeed_gone(true);
                    break;
                case "Zhongjin_Micro_Mini_Program": //支持小程序的微信
                    iconResId = R.drawable.wechatpay;
                    break;
                case "Deposit":
                    // For any order with a type, the Deposit entry is taken out of the list, and
                    // the balance is used through the ivPayBalance toggle instead.
                    if (!StringUtils.isEmpty(orderType)) {
                        depositMethod = method;
                    }
                    break;
                default:
                    iconResId = R.drawable.yczf;
                    break;
            }
            method.setImgIcon(iconResId);
        }
        if (depositMethod != null)
            payMethods.remove(depositMethod);

        // 移除标记为隐藏的支付方式
        int size = payMethods.size();
        for (int u = 0; u < size; u++) {
            PayMethodsResult.PayMethods pay = payMethods.get(u);
            if (pay.isNeed_gone()) {
                payMethods.remove(pay);
                size = size - 1;
            }
        }

        List<PayMethodsResult.PayMethods> headList = new ArrayList<>();
        Iterator<PayMethodsResult.PayMethods> iterator = payMethods.iterator();
        // Iterator.remove allows deleting while iterating without a
        // ConcurrentModificationException; the removed Zhongjin_Micro and Zhongjin_Alipay entries
        // are collected in headList.
        while (iterator.hasNext()) {
            PayMethodsResult.PayMethods methods = iterator.next();
            if (methods != null) {
                if ("Zhongjin_Micro".equals(methods.getPaytype_value()) || "Zhongjin_Alipay".equals(methods.getPaytype_value())) {
                    headList.add(methods);
                    iterator.remove();
                }
            }
        }

        //中金微信、中金支付宝移到列表末尾，并在前面加个头部以作区分
        if (headList != null && headList.size() > 0) {
            PayMethodsResult.PayMethods headMethod = new PayMethodsResult.PayMethods();
            headMethod.setPaytype_value(PayMethodsAdapter.HEAD_TYPE_MARK);
            payMethods.add(headMethod);
            payMethods.addAll(headList);
        }

        //根据订单的部分付款设置决定金额是否可编辑
        if (DhbApplication.config != null && DhbApplication.config.getOrder_set() != null &&  "".equals(DhbApplication.config.getOrder_set().getPartial_payment()) && PayType.PAY.getName().equals(orderType)) {
            setMoneyInputEnabled(false);
        } else {
            setMoneyInputEnabled(true);
        }
        payMethodAdapter = new PayMethodsAdapter(getContext(), payMethods);
        mlvPayMethod.setAdapter(payMethodAdapter);
    }

    private void setMoneyInputEnabled(boolean editEnabled) {
        // All three properties are set so a locked field can neither be edited nor take focus.
        moneyV.setEnabled(editEnabled);
        moneyV.setFocusableInTouchMode(editEnabled);
        moneyV.setFocusable(editEnabled);
    }

    @Override
    public void networkSuccess(int id, Object data) {
        PayMethodsResult payTypeResult;
        switch (id) {
            case 800://获取支付方式
                // A null parse result leaves the current list untouched.
                payTypeResult = (PayMethodsResult) JsonUtils.fromJson(data.toString(), PayMethodsResult.class);
                if (payTypeResult != null)
                    bindPayMethods(payTypeResult.getData());
                break;
            case 903:
                // A null selectedMethod means the balance paid everything, because only submitPay
                // sets it. The finish screen opens with the full price and this activity closes.
                if (selectedMethod == null) {
                    Intent intent = new Intent(getContext(), PayFinishActivity.class);
                    intent.putExtra("pay_status", true);
                    intent.putExtra("type", "pay");//配合支付结果界面使用
                    intent.putExtra("method", "depositpay");//配合支付结果界面使用
                    intent.putExtra("paymoney", price);
                    intent.putExtra("orderNum", orderNum);
                    AppHelper.startActivityWithRightSlide(intent, getActivity());
                    getActivity().finish();
                } else {
                    // Otherwise the balance covered part of the amount. The method is dispatched
                    // for the rest, and the group flag and used balance are recorded, which
                    // enables the reload in onResume.
                    payCallback.dispatchEvent(REQUEST_CODE, selectedIndex, this.selectedMethod);
                    C.isGroup = true;
                    C.groupDepositMoney = balance;
                }
                break;
        }
    }

    @Override
    public void networkFailure(int id, Object data) {
        // Only a failed balance payment shows a toast, and only while the fragment is still
        // attached; other failures are not handled here.
        switch (id) {
            case 903:
                if (getContext() != null) {
                    ToastUtils.show(getContext(), getString(R.string.yucunkuan_dom));
                }
                break;
        }
    }
}
