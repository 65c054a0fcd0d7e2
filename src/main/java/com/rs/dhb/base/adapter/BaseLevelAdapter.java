/*
 * Base for RecyclerView adapters over category items: it holds the item list, the context and a
 * click listener, and reports the list size as the item count. Subclasses supply view creation and
 * binding, and they report clicks through OnItemClickListener.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rs.dhb.categry.model.CategoryResult;

import java.util.List;

public abstract class BaseLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public so subclasses can read the items directly; getItemCount returns its size.
     */
    public List<CategoryResult.CategoryItem> items;
    public OnItemClickListener clickListener;
    public Context context;

    public BaseLevelAdapter(Context context, List<CategoryResult.CategoryItem> items) {
        this.items = items;
        this.context = context;
    }

    public BaseLevelAdapter(Context context, List<CategoryResult.CategoryItem> items, CategoryResult.CategoryData data) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked view, its adapter position and a goods id chosen by the subclass.
         */
        void adapterViewClicked(View view, int position, int goods_id);
    }
}
