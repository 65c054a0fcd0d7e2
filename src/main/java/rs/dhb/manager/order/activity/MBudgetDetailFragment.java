/*
 * Shows one payment record in detail and lets the user cancel, confirm or reverse it through the
 * server. onCreateView binds the views, init reads the payment id and record kind from the
 * arguments, and loadDetail posts a request tagged 605. The 605 reply is parsed into result, and
 * showDetail fills the fields and picks which action buttons appear from the status text. Each
 * button posts a request tagged 559 (cancel), 560 (confirm) or 561 (reverse). On success the page
 * shows a toast, reloads this detail and asks the MPayRecordFragment, found by its class-name tag,
 * to refresh its list.
 */
package rs.dhb.manager.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.order.model.ExtraFileResult;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.order.model.MBudgeResult;
import rs.dhb.manager.view.ReturnReasonDialog;

/**
 * payment movement detail page
 */
public class MBudgetDetailFragment extends DHBFragment implements View.OnClickListener, NetworkCallback {
    /**
     * Page name for the MobclickAgent start and end calls in onResume and onPause.
     */
    private static final String TAG = "MBudgetDetailFragment";
    @BindView(R.id.me_user_account_status)
    TextView statusV;//状态
    @BindView(R.id.tv_ok_date)
    TextView pokTimeV;//入账时间
    @BindView(R.id.bgt_dtl_time_layout)
    LinearLayout payTimeLayout;//网银交易时间-layout

    @BindView(R.id.tv_money)
    TextView moneyV;//预存款金额
    @BindView(R.id.od_num_tv)
    TextView orderNumV;//交易号
    @BindView(R.id.bgt_dtl_paytype_layout)
    LinearLayout payTypeLayout;//交易方式-layout
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;//交易方式
    @BindView(R.id.tv_pay_money)
    TextView tvDeposit;//存款金额
    @BindView(R.id.bgt_dtl_account_layout)
    LinearLayout accountLayout;//收款账户-layout
    @BindView(R.id.bgt_dtl_banck_name_layout)
    LinearLayout banckLayout;//开户行-layout
    @BindView(R.id.bgt_dtl_banck_layout)
    LinearLayout personLayout;//账户名-layout
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.bgt_dtl_type_layout)
    LinearLayout typeLayout;//款项目的-layout
    @BindView(R.id.tv_create_date)
    TextView payTimeV;//创建时间
    @BindView(R.id.tv_account_bank_num)
    TextView bankNumV;//收款账户
    @BindView(R.id.tv_ok_date_layout)
    LinearLayout okTimeLayout;//入账时间-layout
    @BindView(R.id.tv_banck_name)
    TextView bankV;//开户行
    @BindView(R.id.pz_count)
    TextView mPzCount;//凭证张数
    @BindView(R.id.tv_remark)
    TextView tvRemark;//备注内容
    @BindView(R.id.tv_remark_layout)
    LinearLayout remarkLayout;//备注内容-layout
    @BindView(R.id.bgt_dtl_img_layout)
    RelativeLayout imgLayout;//点击凭证，进入凭证大图

    @BindView(R.id.pay_cancel)
    Button btnCancel;//撤销
    @BindView(R.id.pay_confirm)
    Button btnConfirm;//确认收款
    @BindView(R.id.lay_remark)
    RelativeLayout layRemark;//清理确认收款时，没有凭证和备注信息
    @BindView(R.id.pay_return)
    Button btnReturn;//退销凭证

    /**
     * Payment id from the arguments; every request on this page sends it as payment_id.
     */
    private String depositId;
    /**
     * Voucher files from a loaded detail; it is set only when the record has vouchers, and the
     * voucher-row click passes it on to the picture list.
     */
    private List<ExtraFileResult.EXtraFile> images;//使用凭证
    /**
     * Last parsed detail reply. The reverse button builds its reason dialog from this, so a detail
     * load must have succeeded before that button is used.
     */
    private MBudgeResult result;
    public static MBudgetDetailFragment instance;
    /**
     * Record kind from the arguments: 0, 1 or 2 chooses which server action loadDetail calls.
     */
    private int payType;

    /**
     * Stores the payment id and record kind under the keys "depositId" and "type", which init
     * reads back.
     */
    public static MBudgetDetailFragment newInstance(String depositId, int type) {
        MBudgetDetailFragment fragment = new MBudgetDetailFragment();
        Bundle args = new Bundle();
        args.putString("depositId", depositId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before init, which attaches listeners to the bound buttons, and before
        // any reply reaches showDetail.
        View view = inflater.inflate(R.layout.fgm_m_budget_detail, container, false);
        ButterKnife.bind(this, view);
        init();
        // The detail is fetched each time the view is created; the reply comes back to
        // networkSuccess with flag 605.
        loadDetail();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    /** UI and data init*/
    private void init() {
        // Expects the arguments that newInstance sets; getArguments returns null for a fragment
        // created without them.
        Bundle bundle = getArguments();
        depositId = bundle.getString("depositId");
        payType = bundle.getInt("type");
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnReturn.setOnClickListener(this);
        imgLayout.setOnClickListener(this);

    }

    /**
     * Button visibility follows the status text. The pending label shows cancel and confirm, the
     * confirmed label shows only reverse, and any other status hides all three. With no voucher
     * files, the account-name, bank, remark, voucher and remark-area rows are hidden. Otherwise
     * the voucher count, remark, bank and account name are filled, and the voucher list is kept
     * for the picture view.
     */
    private void showDetail(MBudgeResult.MBudgeData data) {
        String payTypId = data.getType_id();//支付方式id
        String status = data.getStatus();


        statusV.setText(data.getStatus());
        // One highlight color is used for the status that equals R.string.daiqueren_yxq, and a
        // second color for every other status.
        if (data.getStatus().equals(getString(R.string.daiqueren_yxq))) {
            statusV.setTextColor(Color.parseColor("#FF8921"));
        } else {
            statusV.setTextColor(Color.parseColor("#37BC49"));
        }
        switch (status) {
            case "待确认":
                btnCancel.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.VISIBLE);
                break;
            case "已确认":
                btnReturn.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                break;
            default:
                btnReturn.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);

        }

        String strAmount = data.getAmount();

        // The amount appears twice: here with a currency sign, and raw in the deposit field below.
        moneyV.setText("¥" + strAmount);
        orderNumV.setText(data.getOrders_num());//交易号

        // The type id is shown directly as the payment method text, with no lookup.
        tvPayType.setText(data.getType_id());//交易方式
        tvDeposit.setText(data.getAmount());//存款金额
        bankNumV.setText(data.getAccount_number());//收款账号

        payTimeV.setText(data.getCreate_date());//创建时间
        pokTimeV.setText(data.getUpdate_date());//入账时间

        // A missing voucher list and an empty one are both treated as no vouchers.
        if (ListUtils.isNullOrEmpty(data.getResource())) {
            personLayout.setVisibility(View.GONE);
            banckLayout.setVisibility(View.GONE);
            remarkLayout.setVisibility(View.GONE);
            imgLayout.setVisibility(View.GONE);
            layRemark.setVisibility(View.GONE);
        } else {
            // The count is the list size followed by the unit string; three files give "3" plus
            // R.string.zhang_zdr.
            mPzCount.setText(data.getResource().size() + getString(R.string.zhang_zdr));
            tvRemark.setText(data.getRemark());
            bankV.setText(data.getBank_name());//开户行
            tvAccountName.setText(data.getAccount_name());//开户名
            images = data.getResource();
        }

    }

    /** load detail*/
    private void loadDetail() {
        // The request is sent as form fields c, a and val, with val holding the device key and
        // payment id as a JSON object.
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.deviceId);
        valMap.put("payment_id", depositId);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("c", "OrderManager");
        // Kinds 0, 1 and 2 map to three different detail actions; any other kind sends no a field.
        if (payType == 0) {
            paramMap.put("a", "ordersPaymentContent");
        } else if(payType == 1) {
            paramMap.put("a", "myFinanceContent");
        } else if(payType == 2) {
            paramMap.put("a", "myPayinfoContent");
        }

        paramMap.put("val", JsonUtils.mapToJson(valMap));
        // Tag 605 routes the reply to the detail branch of networkSuccess.
        HttpHelper.postFragment(this, C.BaseUrl, 605, paramMap);
    }

    @Override
    public void networkSuccess(int flag, final Object result) {
        // This is looked up on every reply, but only the 559, 560 and 561 branches use it, to
        // refresh the record list after a change.
        MPayRecordFragment payRecordFragment = (MPayRecordFragment)getFragmentManager().findFragmentByTag(MPayRecordFragment.class.toString());
        switch (flag) {
            //我的财务或预存款模块  撤销已存款，更新我的财务或预存款
            case 559: {
                ToastUtils.showToast(getContext(), getString(R.string.quxiaochenggong_r6i));
                // Reloading makes the status and buttons reflect the server's new state for this
                // record.
                loadDetail();
                payRecordFragment.requestPayments();
                break;
            }
            //    已存款 - 我的财务或预存款模块  确认收款，更新我的财务或预存款
            case 560: {
                ToastUtils.showToast(getContext(), getString(R.string.querenshou_s9b));
                loadDetail();
                payRecordFragment.requestPayments();
                break;
            }

            //    已存款 - 我的财务或预存款模块  撤销收款，更新我的财务或预存款
            case 561: {
                ToastUtils.showToast(getContext(), getString(R.string.chexiaoshou_sw7));
                loadDetail();
                payRecordFragment.requestPayments();
                break;
            }
            case 605:
                // A null parse means the reply could not be read as MBudgeResult; the page keeps
                // its current content and only a toast appears.
                this.result = JsonUtils.fromJson(result.toString(), MBudgeResult.class);
                if (null == this.result) {
                    ToastUtils.showToast(getContext(), getString(R.string.shujucuowu_jmv));
                    return;
                }
                showDetail(this.result.getData());

                break;

            default:
                break;
        }
    }

    /**
     * A failed request leaves the page as it is.
     */
    @Override
    public void networkFailure(int flag, Object result) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //我的财务和预存款model预存款--点击已存款确认收款
            case R.id.pay_confirm: {
                // Confirms receipt with action moneyOrdersReceipts; the reply comes back under tag
                // 560.
                Map<String, String> subParamMap = new HashMap<>();
                subParamMap.put("skey", AppHelper.deviceId);
                subParamMap.put("payment_id", depositId); //预存款id
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("c", "OrderManager");
                paramMap.put("a", "moneyOrdersReceipts");
                paramMap.put("val", JsonUtils.mapToJson(subParamMap));
                HttpHelper.postFragment(this, C.BaseUrl, 560, paramMap);
                break;
            }
            // 跳转凭证控件
            case R.id.bgt_dtl_img_layout:
                // Hands the voucher list to the host activity's fragmentCallback under
                // MBudgetPictureListFragment.REQUEST_ADD_FILE. The host must be an
                // MOrderDetailActivity for the cast to succeed.
                if (getActivity() != null) {
                    MOrderDetailActivity orderDetailActivity = (MOrderDetailActivity) getActivity();
                    orderDetailActivity.fragmentCallback.dispatchEvent(MBudgetPictureListFragment.REQUEST_ADD_FILE, 0, images);
                }
                break;
            case R.id.pay_cancel: {
                //--点击已存款的撤销之后不改变状态，直接请求此接口，然后刷新）

                Map<String, String> subParamMap = new HashMap<>();
                // The payload matches the confirm request, but the action is cancelPayment and the
                // tag is 559.
                subParamMap.put("skey", AppHelper.deviceId);
                subParamMap.put("payment_id", depositId); //预存款id
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("c", "OrderManager");
                paramMap.put("a", "cancelPayment");
                paramMap.put("val", JsonUtils.mapToJson(subParamMap));
                HttpHelper.postFragment(this, C.BaseUrl, 559, paramMap);

                break;
            }
            // The reason dialog is built from the loaded detail. Its callback sends cancelPayment
            // with the entered text (the buyorderid argument) as remark, tagged 561, so the
            // success branch can tell a reversal from a plain cancel.
            case R.id.pay_return: {
                //--点击已确认的退销--退销凭证原因
                ReturnReasonDialog reasonDialog = new ReturnReasonDialog(getActivity(), R.style.Translucent_NoTitle, result.getData(), new TimedCallback() {
                    @Override
                    public void callBack(int type, Object buyorderid) {

                        Map<String, String> subParamMap = new HashMap<>();
                        subParamMap.put("skey", AppHelper.deviceId);
                        subParamMap.put("payment_id", depositId); //预存款id
                        subParamMap.put("remark", buyorderid.toString());

                        Map<String, String> paramMap = new HashMap<>();
                        paramMap.put("c", "OrderManager");
                        paramMap.put("a", "cancelPayment");
                        paramMap.put("val", JsonUtils.mapToJson(subParamMap));
                        // The outer instance is named explicitly because here "this" would be the
                        // anonymous callback.
                        HttpHelper.postFragment(MBudgetDetailFragment.this, C.BaseUrl, 561, paramMap);
                    }
                });
                reasonDialog.show();
                break;
            }

        }
    }
}
