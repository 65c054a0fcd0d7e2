/*
 * Shows the details of one rebate entry. newInstance puts the id, type label and amount into the
 * arguments. onCreateView shows the amount and type at once and posts a request tagged 605 for the
 * full entry. When the reply parses, showDetail overwrites the amount and type, colours negative
 * amounts, fills each optional row and hides rows whose value is empty. Tapping the linked record
 * number sends it through the callback the host sets with setCallback.
 */
package com.rs.dhb.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.RebateDetailResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.rs.dhb.base.app.AppHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class RebateDetailFragment extends DHBFragment implements NetworkCallback {

    private static final String TAG = "RebateDetailFragment";
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.type_text)
    TextView mTypeText;
    @BindView(R.id.type_layout)
    RelativeLayout mTypeLayout;
    @BindView(R.id.no_text)
    TextView mNoText;
    @BindView(R.id.no_layout)
    RelativeLayout mNoLayout;
    @BindView(R.id.link_no_text)
    TextView mLinkNoText;
    @BindView(R.id.link_no_layout)
    RelativeLayout mLinkNoLayout;
    @BindView(R.id.time_text)
    TextView mTimeText;
    @BindView(R.id.time_layout)
    RelativeLayout mTimeLayout;
    @BindView(R.id.confirm_time_text)
    TextView mConfirmTimeText;
    @BindView(R.id.confirm_layout)
    RelativeLayout mConfirmLayout;
    @BindView(R.id.remark_text)
    TextView mRemarkText;
    @BindView(R.id.line1)
    TextView mLine1;
    /**
     * Null until the host calls setCallback; clicks on the record number do nothing while it is
     * null.
     */
    private EventCallback callback;
    private String rebateId;
    private String rebateMoney;
    private String type;
    /**
     * Set only by showDetail when the reply carries a record number, and null until then.
     */
    private String recordNum;

    public static RebateDetailFragment newInstance(String rebateId, String type, String rebateMoney) {
        Bundle args = new Bundle();
        args.putString("type",type);
        args.putString("rebateId",rebateId);
        args.putString("rebateMoney",rebateMoney);
        RebateDetailFragment fragment = new RebateDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_rebate_detail, null);
        ButterKnife.bind(this, view);

        Bundle arguments = getArguments();

        // Without arguments all three values stay null, and the summary shows empty text until the
        // detail arrives.
        if (arguments != null) {
            type = arguments.getString("type");
            rebateId = arguments.getString("rebateId");
            rebateMoney = arguments.getString("rebateMoney");
        }

        // Shows the values passed in, so the screen is not blank while the request is in flight.
        showSummary();

        loadDetail();
        return view;
    }

    private void showSummary() {
        mTvMoney.setText(rebateMoney);
        mTypeText.setText(type);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    public void setCallback(EventCallback callback) {
        this.callback = callback;
    }

    private void showDetail(RebateDetailResult.DataBean data) {
        mStatus.setText(getString(R.string.zhuangtai_f5c) + data.getStatus());

        // Black by default; any amount text containing a minus sign, such as "-20.00", switches to
        // the highlight colour, while "20.00" stays black.
        int color = Color.parseColor("#000000");

        String amount = data.getAmount();

        if (!StringUtils.isNullOrEmpty(amount) && amount.contains("-")) {
            color = Color.parseColor("#ff6645");
        }

        mTvMoney.setTextColor(color);
        mTvMoney.setText(amount);

        // Each optional row follows the same rule: a null or empty value hides its whole layout,
        // otherwise the text is filled in. This method never makes a hidden row visible again, so
        // a row hidden by one reply stays hidden.
        if (StringUtils.isNullOrEmpty(data.getRebate_incexp_id())) {
            mTypeLayout.setVisibility(View.GONE);
        } else {
            mTypeText.setText(data.getRebate_incexp_id());
        }

        if (StringUtils.isNullOrEmpty(data.getNum())) {
            mNoLayout.setVisibility(View.GONE);
        } else {
            mNoText.setText(data.getNum());
        }

        if (StringUtils.isNullOrEmpty(data.getRebate_record_num())) {
            mLinkNoLayout.setVisibility(View.GONE);
        } else {
            mLinkNoText.setText(data.getRebate_record_num());
            recordNum = data.getRebate_record_num();
        }

        if (StringUtils.isNullOrEmpty(data.getCreate_date())) {
            mTimeLayout.setVisibility(View.GONE);
        } else {
            mTimeText.setText(data.getCreate_date());
        }

        if (StringUtils.isNullOrEmpty(data.getVerify_date())) {
            mConfirmLayout.setVisibility(View.GONE);
        } else {
            mConfirmTimeText.setText(data.getVerify_date());
        }

        // An empty remark also hides the separator line above it; a present remark is shown after
        // a label string.
        if (StringUtils.isNullOrEmpty(data.getRemark())) {
            mRemarkText.setVisibility(View.GONE);
            mLine1.setVisibility(View.GONE);
        } else {
            mRemarkText.setText(getString(R.string.beizhu_vyq) + data.getRemark());
        }

    }

    private void loadDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("skey", AppHelper.appName);
        param.put("finance_rebate_id",rebateId);

        Map<String, String> requestParam = new HashMap<>();
        requestParam.put("c", "DingHuo");
        requestParam.put("a", "getFinanceRebateContent");
        requestParam.put("val", JsonUtils.mapToJson(param));
        // 605 identifies this request in networkSuccess, which ignores other codes.
        HttpHelper.postFragment(this, C.BaseUrl, 605, requestParam);
    }


    @Override
    public void networkSuccess(int code, Object obj) {
        switch (code){
            case 605:
                RebateDetailResult result = (RebateDetailResult) JsonUtils.fromJson(obj.toString(),RebateDetailResult.class);

                // A parse failure or a missing data field shows a data-error toast and leaves the
                // summary as it was.
                if (result == null || result.getData() == null) {
                    ToastUtils.showToast(getContext(),getString(R.string.shujucuowu_jmv));
                    return;
                }
                // Only a parsed result with a data field reaches showDetail.
                showDetail(result.getData());

        }
    }

    @Override
    public void networkFailure(int code, Object obj) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.link_no_text)
    public void onViewClicked() {
        // Event 48 carries the record number under the key "rebateId"; the value is null if no
        // reply with a record number has been shown yet.
        if (callback != null) {
            Map para = new HashMap<>();
            para.put("rebateId",recordNum);
            callback.dispatchEvent(48,0,para);
        }
    }
}
