/*
 * Renders stock entries as name labels with an optional underline, casting each untyped list item
 * to a stock bean before binding. A selected bean gets a blue name and an underline sized to the
 * name; any other bean hides the underline and uses dark text.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.push.R;

import java.util.List;

import rs.dhb.manager.order.model.MOutStoreCartResult;

public class MStockNameAdapter extends BaseQuickAdapter {


    public MStockNameAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The cast assumes the list holds only stock beans; any other element type fails here with
        // a ClassCastException.
        bindStockName(baseViewHolder, (MOutStoreCartResult.DataBean.StockListBean) o);
    }

    protected void bindStockName(BaseViewHolder baseViewHolder, MOutStoreCartResult.DataBean.StockListBean bean){
        TextView nameText = baseViewHolder.getView(R.id.name);
        TextView lineView = baseViewHolder.getView(R.id.line);
        nameText.setText(bean.getStock_name());
        // The stock id is kept on the name view's tag so it can be read back from the view.
        nameText.setTag(bean.getStock_id());
        if(bean.isSelected()){
            // underline matches the width of the name text
            ViewGroup.LayoutParams params = lineView.getLayoutParams();
            // Zero for both specs measures unconstrained, so the width is the text's natural
            // width.
            nameText.measure(0, 0);
            params.width = nameText.getMeasuredWidth();
            lineView.setLayoutParams(params);
            lineView.setVisibility(View.VISIBLE);
            nameText.setTextColor(Color.parseColor("#0067cb"));
        }else{
            lineView.setVisibility(View.GONE);
            nameText.setTextColor(Color.parseColor("#222222"));
        }
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
    }
}
