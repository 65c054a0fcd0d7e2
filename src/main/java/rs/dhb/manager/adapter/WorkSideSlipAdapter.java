/*
 * Lists filter conditions as rows with a check image, keeping each item's selected flag and a
 * shared selectedItems list in step. Binding paints a row from its item's flag and records
 * selected items; tapping the check image updates flags and the list, reports the list through the
 * callback's valueChange, then rebinds every row. The singleSelect flag picks the click mode: true
 * toggles only the tapped item, false makes the tapped item the only selected one.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.shoppingcar.model.ConditionResult;

import java.util.ArrayList;
import java.util.List;

public class WorkSideSlipAdapter extends RecyclerView.Adapter {
    /**
     * selectedItems is filled both by clicks and by bind. A bind adds a selected item only when
     * the list does not already hold it.
     */
    private List<ConditionResult.DataBean.TypeBean> items, selectedItems = new ArrayList<>();
    private ViewCallback callback;
    /**
     * Defaults to false, so until setSingleSelect(true) is called each tap clears all other
     * selections.
     */
    private boolean singleSelect;

    public WorkSideSlipAdapter(List<ConditionResult.DataBean.TypeBean> items) {
        this.items = items;
    }

    public void setCallback(ViewCallback callback) {
        this.callback = callback;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder, position);
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout, parent, false);
        return new Holder(view);
    }

    public void bindHolder(Holder holder, int position) {
        holder.bind(items.get(position), position);
    }

    /**
     * A code of "-1" shows the name alone; otherwise code and name are joined by four spaces, so
     * code "A01" and name "Red" give "A01    Red".
     */
    private String formatLabel(String code, String name) {
        if ("-1".equals(code)) {
            return name;
        }
        return code + "    " + name;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView selectView;

        public Holder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(com.rs.push.R.id.title);
            selectView = (ImageView) itemView.findViewById(R.id.select);
        }

        public void bind(final ConditionResult.DataBean.TypeBean item, final int position) {
            // Reset on every bind because a recycled holder may still carry the state of another
            // row.
            selectView.setImageResource(R.drawable.check_btn);
            if (item.isSelected()) {
                titleView.setTextColor(Color.parseColor("#ff6645"));
                selectView.setSelected(true);
                // Rows are rebound after every tap and when scrolled back into view, so without
                // this check the same item would pile up in the list.
                if (!selectedItems.contains(item)) {
                    selectedItems.add(item);
                }
            } else {
                titleView.setTextColor(Color.parseColor("#1f1f1f"));
                selectView.setSelected(false);
            }
            titleView.setText(formatLabel(item.getCode(), item.getName()));
            selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (singleSelect) {
                        // toggle this item and keep the others
                        if (item.isSelected()) {
                            item.setSelected(false);
                            selectedItems.remove(item);
                        } else {
                            item.setSelected(true);
                            selectedItems.add(item);
                        }
                    } else {
                        // clear every selection, then select only this item
                        for (ConditionResult.DataBean.TypeBean selected : items) {
                            selected.setSelected(false);
                        }
                        // Clearing the list alongside every flag means that afterwards only the
                        // tapped item is both flagged and listed.
                        selectedItems.clear();
                        item.setSelected(true);
                        selectedItems.add(item);
                    }
                    if (callback != null) {
                        // The callback receives the adapter's own list rather than a copy, so
                        // later taps change what it holds.
                        callback.valueChange(position, selectedItems);
                    }
                    // Every row is rebound because the clearing branch may have changed flags on
                    // rows other than the tapped one.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
