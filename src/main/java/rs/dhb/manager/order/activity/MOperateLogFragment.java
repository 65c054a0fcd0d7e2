/*
 * Lists an order's operation log entries. newInstance stores the log list in the arguments;
 * onCreateView binds the ListView, reads the list back, and initAdapter converts it through
 * ShipsItem.getMOperateLogs into an OperateLogAdapter. onResume and onPause report the page to the
 * analytics agent.
 */
package rs.dhb.manager.order.activity;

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
import com.rs.dhb.order.model.ShipsItem;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

import rs.dhb.manager.order.model.MOrderDetailResult;

public class MOperateLogFragment extends DHBFragment {
    private static final String TAG = "OperateLogFragment";

    /**
     * Read from the arguments in onCreateView; may be null when newInstance was given null.
     */
    private List<MOrderDetailResult.MOrdersLog> logs;

    @BindView(R.id.operate_log_lv)
    ListView pullLV;

    /**
     * The cast throws ClassCastException if the list implementation is not Serializable; a null
     * list is stored as null.
     */
    public static MOperateLogFragment newInstance(List<MOrderDetailResult.MOrdersLog> logs) {
        MOperateLogFragment fragment = new MOperateLogFragment();
        Bundle args = new Bundle();
        args.putSerializable("logs", (Serializable) logs);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_operate_log, null);
        ButterKnife.bind(this, view);
        logs = (List<MOrderDetailResult.MOrdersLog>)getArguments().getSerializable("logs");
        initAdapter();
        return view;
    }

    /**
     * A null or empty list leaves the ListView without an adapter, so it shows nothing.
     */
    private void initAdapter() {
        if (logs != null && logs.size() > 0) {
            pullLV.setAdapter(new OperateLogAdapter(getContext(), ShipsItem.getMOperateLogs(logs)));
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
