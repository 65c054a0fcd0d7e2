/*
 * Lists an order's or a return's operation log in a ListView. The caller hands the raw log list in
 * through setLogs before the view is created. onCreateView then inflates the layout, binds the
 * list view and converts the logs into adapter rows. Analytics page start and end are reported
 * under TAG on resume and pause.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OperateLogAdapter;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsItem;
import com.rs.dhb.returngoods.model.ReturnContentResult;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 操作日志信息
 */

@SuppressLint({"NewApi", "ValidFragment"})
public class OperateLogFragment extends DHBFragment {
    private static final String TAG = "OperateLogFragment";

    View rootView;

    // A raw List, so it can hold either OrderDetailResult.OrderLog or
    // ReturnContentResult.ReturnsLog entries. It is kept only in this field, not in the fragment
    // arguments.
    private List logs;

    @BindView(R.id.operate_log_lv)
    ListView pullLV;


    // Must be called before onCreateView, because bindAdapter reads the list only once, there.
    public void setLogs(List<OrderDetailResult.OrderLog> logs) {
        this.logs = logs;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_operate_log, null);
        ButterKnife.bind(this, rootView);
        bindAdapter();
        return rootView;
    }


    private void bindAdapter() {
        // With a null or empty list no adapter is set and the list view shows nothing.
        if (logs != null && logs.size() > 0) {
            // The first entry's type picks the converter for the whole list. A ReturnsLog first
            // entry sends every entry through getRTOperateLogs; anything else goes through
            // getOperateLogs. The list is therefore expected to hold only one kind of entry.
            pullLV.setAdapter(new OperateLogAdapter(getContext(), logs.get(0) instanceof ReturnContentResult.ReturnsLog
                    ? ShipsItem.getRTOperateLogs(logs) : ShipsItem.getOperateLogs(logs)));
        }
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
}
