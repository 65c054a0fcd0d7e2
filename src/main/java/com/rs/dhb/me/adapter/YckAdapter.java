/*
 * Binds each YckListResult.DataBean to a row by writing the sub-client name into R.id.name and the
 * sub-client balance into R.id.value. The row layout id comes from the constructor.
 */
package com.rs.dhb.me.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.push.R;
import com.rs.dhb.me.bean.YckListResult;

import java.util.List;

public class YckAdapter extends BaseQuickAdapter<YckListResult.DataBean, BaseViewHolder> {

    public YckAdapter(int layoutResId, @Nullable List<YckListResult.DataBean> items) {
        super(layoutResId, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, YckListResult.DataBean item) {
        bindItem(helper, item);
    }

    /**
     * convert only forwards here, so a subclass can override bindItem to change what a row shows.
     */
    protected void bindItem(BaseViewHolder helper, YckListResult.DataBean item) {
        helper.setText(R.id.name, item.getSub_client_name());
        helper.setText(R.id.value, item.getSub_client_balance());
    }

}
