/*
 * Runs the money account screens as a fragment stack in one container under a single title.
 * MoneyAccountFragment is the base screen, and dispatchEvent maps each event code a child sends to
 * the next screen, which showFragment pushes. Sub-account balances open as their own activity.
 * Back pops one screen and resets the title, or finishes when the stack is empty.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.EventCallback;

import java.util.Map;

/**
 * 资金账户: the balances (MoneyAccountFragment), which open the payment records (PaymentListFragment;
 * a record opens its detail), the rebates (RebateListFragment; a rebate opens its detail, its record
 * and the record's log) and the sub-account balances (YckListActivity).
 */
public class MoneyAccountActivity extends DHBActivity implements EventCallback {

    /**
     * Shared title: showFragment sets it for each pushed screen and onBackPressed resets it to the
     * account title.
     */
    private TextView titleV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_account);
        titleV = (TextView) findViewById(R.id.money_account_title);
        titleV.setText(getString(R.string.money_account_title));
        findViewById(R.id.money_account_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        MoneyAccountFragment fragment = new MoneyAccountFragment();
        fragment.setCallback(this);
        // Added with no back stack entry, so back on this base screen finishes the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.money_account_layout, fragment).commit();
    }

    private void showFragment(Fragment fragment, String title) {
        titleV.setText(title);
        // add rather than replace keeps the screen below alive, so popping returns to it without
        // reloading.
        getSupportFragmentManager().beginTransaction().add(R.id.money_account_layout, fragment).addToBackStack(null).commit();
    }

    @Override
    public void dispatchEvent(int eventCode, int childCode, Object obj) {
        // One chain of checks: a code with no branch is ignored, and if two sources ever share a
        // value, the earlier branch wins.
        if (eventCode == MoneyAccountFragment.SHOW_PAYMENTS) {
            PaymentListFragment fragment = new PaymentListFragment();
            fragment.setClickCallback(this);
            showFragment(fragment, getString(R.string.money_account_title));
        } else if (eventCode == MoneyAccountFragment.SHOW_REBATES) {
            RebateListFragment fragment = RebateListFragment.newInstance();
            fragment.setParentCallback(this);
            showFragment(fragment, getString(R.string.money_account_title));
        } else if (eventCode == MoneyAccountFragment.SHOW_SUB_ACCOUNTS) {
            startActivity(new Intent(this, YckListActivity.class));
        } else if (eventCode == RebateListFragment.ITEM_ACTION_CODE && obj != null) {
            // Unchecked cast: the map must hold rebateId, type and rebateMoney.
            Map<String, String> data = (Map<String, String>) obj;
            RebateDetailFragment fragment = RebateDetailFragment.newInstance(data.get("rebateId"), data.get("type"), data.get("rebateMoney"));
            fragment.setCallback(this);
            showFragment(fragment, getString(R.string.xiangqing_uqu));
        } else if (eventCode == 48 && obj != null) {
            // Only rebateId is read and turned into a string; the other two arguments are null.
            RebateRecordDetailFragment fragment = RebateRecordDetailFragment.newInstance(String.valueOf(((Map) obj).get("rebateId")), null, null);
            fragment.setCallback(this);
            showFragment(fragment, getString(R.string.xiangqing_uqu));
        } else if (eventCode == 56) {
            // String.valueOf turns a null obj into the text null.
            showFragment(RebateCtrlListFragment.newInstance(String.valueOf(obj)), getString(R.string.xiangqing_uqu));
        } else if (eventCode == PaymentListFragment.ADAPTER_CLICK_ACTION && obj != null) {
            // Type 2 makes the detail call myPayinfoContent.
            BudgetDetailFragment fragment = BudgetDetailFragment.newInstance(obj.toString(), 2);
            fragment.setListener(this);
            showFragment(fragment, getString(R.string.xiangqing_uqu));
        } else if (eventCode == BudgetDetailFragment.REQUEST_PICTURES) {
            showFragment(new BudgetPictureListFragment((java.util.List) obj, false), getString(R.string.pingzhengtupian_zpl));
        } else if (eventCode == BudgetPictureListFragment.REQUEST_OPEN_FILE) {
            showFragment(BudgetPictureDetailFragment.newInstance(obj.toString()), getString(R.string.tupianxiangqing_vkl));
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStack runs later on the main thread, while the title is reset now, whichever
            // screen is uncovered.
            getSupportFragmentManager().popBackStack();
            titleV.setText(getString(R.string.money_account_title));
        } else {
            finish();
        }
    }
}
