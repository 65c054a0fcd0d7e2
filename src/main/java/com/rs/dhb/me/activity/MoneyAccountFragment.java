/*
 * Shows the deposit and rebate balances and turns taps on three rows into events for the host.
 * onCreateView binds the views, installs one shared click listener that tells the rows apart by
 * identity, and requests myInfo. The answer fills both balance texts. A tap does nothing until
 * setCallback has given a host.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.MyInfoResult;
import com.rs.dhb.net.HttpHelper;
import com.rs.push.R;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 资金账户首页: the deposit (预存款) and rebate (返利) balances; its rows open the payment records,
 * the rebate list and the sub-account balances through the host's EventCallback.
 */
public class MoneyAccountFragment extends DHBFragment implements NetworkCallback {

    /**
     * Event codes passed as the first dispatchEvent argument; the child code is always 0 and the
     * object is null.
     */
    public static final int SHOW_PAYMENTS = 1;
    public static final int SHOW_REBATES = 2;
    public static final int SHOW_SUB_ACCOUNTS = 3;

    @BindView(R.id.yck_money_text)
    TextView mckMoneyCountV;
    @BindView(R.id.yck_btn)
    TextView getOutDetailLayout;
    @BindView(R.id.btn_chongzhi)
    TextView rechargeBtn;
    @BindView(R.id.fl_money_text)
    TextView flMoneyCountV;
    @BindView(R.id.fl_btn)
    TextView mFlDetailStoreBtn;
    @BindView(R.id.btn_trans)
    TextView mTransFlBtn;
    @BindView(R.id.fl_layout)
    RelativeLayout mFlLayout;
    @BindView(R.id.line1)
    TextView mLine1;
    @BindView(R.id.f_m_account_jl_l)
    RelativeLayout getRecordListLayout;
    @BindView(R.id.fld_layout)
    RelativeLayout mFldLayout;

    /**
     * Read at click time, not at creation, so a host that calls the setter after the view exists
     * still gets the events.
     */
    private EventCallback callback;

    public void setCallback(EventCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_money_account, container, false);
        ButterKnife.bind(this, view);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setCallback, or after it is given null, are dropped.
                if (callback == null) return;
                // Compares by identity against the bound fields; any other view wired to this
                // listener would fall through and do nothing.
                if (v == getRecordListLayout) {
                    callback.dispatchEvent(SHOW_PAYMENTS, 0, null);
                } else if (v == mFlDetailStoreBtn) {
                    callback.dispatchEvent(SHOW_REBATES, 0, null);
                } else if (v == getOutDetailLayout) {
                    callback.dispatchEvent(SHOW_SUB_ACCOUNTS, 0, null);
                }
            }
        };
        getRecordListLayout.setOnClickListener(listener);
        mFlDetailStoreBtn.setOnClickListener(listener);
        getOutDetailLayout.setOnClickListener(listener);
        // Requested on every view creation, so returning to this fragment after its view was
        // destroyed reloads the balances.
        loadBalance();
        return view;
    }

    private void loadBalance() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppHelper.appName);
        Map<String, String> rootParams = new HashMap<String, String>();
        rootParams.put("c", "DingHuo");
        rootParams.put("a", "myInfo");
        rootParams.put("val", JsonUtils.mapToJson(params));
        // Answered through this fragment whether or not it is on screen yet (postFragment drops
        // answers that come before the fragment shows).
        HttpHelper.postWithCallback(getActivity(), this, C.BaseUrl, 901, rootParams);
    }

    @Override
    public void networkSuccess(int requestCode, Object response) {
        // All request codes are handled alike, since 901 is the only one sent here; a null result
        // or null data leaves the texts unchanged.
        MyInfoResult result = (MyInfoResult) JsonUtils.fromJson(response.toString(), MyInfoResult.class);
        // The view check drops an answer that reaches a fragment whose views were never bound.
        if (result != null && result.getData() != null && mckMoneyCountV != null) {
            mckMoneyCountV.setText(result.getData().getBalance());
            // Both balances are shown as the server's strings, with no formatting.
            flMoneyCountV.setText(result.getData().getRebate_amount());
        }
    }

    @Override
    public void networkFailure(int requestCode, Object response) {
    }
}
