/*
 * Binds work task entries into BaseQuickAdapter rows: job number, task number, task name and an
 * optional bill name. The list is untyped, so convert casts each item to
 * WorkTaskResult.DataBean.ListBean, and any other item type fails there. Taps on the job number go
 * to an optional ViewCallback.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.push.R;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.shoppingcar.model.WorkTaskResult;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

public class WorkTaskAdapter extends BaseQuickAdapter {

    private ViewCallback listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillHolder(helper, (WorkTaskResult.DataBean.ListBean) item);
    }

    public WorkTaskAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public void setListener(ViewCallback listener) {
        this.listener = listener;
    }

    protected void fillHolder(final BaseViewHolder holder, WorkTaskResult.DataBean.ListBean t) {
        holder.setText(R.id.work_no, t.getJob_no());
        holder.getView(R.id.work_no).setSelected(t.isSelected());
        holder.setText(R.id.task_no, t.getJob_task_no());
        holder.setText(R.id.task_name, t.getJob_task_name());

        holder.getView(R.id.work_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles only the view's selected state, not the item's flag, so a later
                // rebind resets it from isSelected unless the listener updates the item. The
                // listener gets the row's current layout position and true.
                holder.getView(R.id.work_no).setSelected(!holder.getView(R.id.work_no).isSelected());
                if (listener != null) {
                    listener.adapterViewClicked(holder.getLayoutPosition(), v, true);
                }
            }
        });
        // The bill name row shows only when a name is present, with a fixed label in front of it.
        if (StringUtils.isNullOrEmpty(t.getBill_name())) {
            holder.setVisible(R.id.bill_name, false);
        } else {
            holder.setVisible(R.id.bill_name, true);
            holder.setText(R.id.bill_name, "开票客户名称：" + t.getBill_name());
        }

    }
}
