/*
 * Shows a list of SideSlipBean entries as rows with a name and a select icon, and keeps each
 * bean's selected flag in step with taps on the icon. A tap either toggles one bean (multi-select)
 * or makes it the only selected bean (single-select). It then passes the shared selectedItems list
 * to the ViewCallback and redraws every row. The bean flags live in the caller's items list, so
 * binding and clicks both read and write that same list.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.callback.ViewCallback;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.goods.model.SideSlipBean;

public class MSideSlipAdapter extends RecyclerView.Adapter {

    /**
     * Caller-owned list; the selected flag of its beans is changed in place by clicks.
     */
    private List<SideSlipBean> items;
    /**
     * The same list object is handed to the listener on every click, so it reflects later changes
     * as well.
     */
    private List<SideSlipBean> selectedItems = new ArrayList<>();
    private ViewCallback valueChangeListener;
    /**
     * Defaults to false, so the adapter is single-select until setMultiSelect(true) is called.
     */
    private boolean multiSelect;

    public MSideSlipAdapter(List<SideSlipBean> items) {
        this.items = items;
    }

    public void setOnValueChangeListener(ViewCallback listener) {
        valueChangeListener = listener;
    }

    public void setMultiSelect(boolean multiSelect){
        this.multiSelect = multiSelect;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout,parent,false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because both creation paths return a Holder.
        Holder h = (Holder)holder;
        bindHolder(h,position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView selectIcon;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(com.rs.push.R.id.title);
            selectIcon = itemView.findViewById(R.id.select);
        }

        public void bind(final SideSlipBean bean, final int position) {
            if(bean.isSelected()) {
                title.setTextColor(Color.parseColor("#0068b8"));
                selectIcon.setSelected(true);
                // bind runs again on every refresh, so the contains check keeps a bean from being
                // listed twice.
                if(!selectedItems.contains(bean)) {
                    selectedItems.add(bean);
                }
            } else {
                title.setTextColor(Color.parseColor("#1f1f1f"));
                selectIcon.setSelected(false);
            }
            title.setText(bean.getName());
            title.setTag(bean.getId());
            selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(multiSelect){
                        if(bean.isSelected()) {
                            bean.setSelected(false);
                            selectedItems.remove(bean);
                        } else {
                            bean.setSelected(true);
                            selectedItems.add(bean);
                        }
                    } else {
                        // In single-select mode, tapping the already selected bean clears all
                        // flags and sets it again, so it stays selected.
                        for(SideSlipBean item : items) {
                            item.setSelected(false);
                        }
                        selectedItems.clear();
                        bean.setSelected(true);
                        selectedItems.add(bean);
                    }

                    if(valueChangeListener!=null) {
                        // The position passed is the one captured when this row was last bound.
                        valueChangeListener.valueChange(position,selectedItems);
                    }
                    // A full refresh is needed because in single-select mode other rows lose their
                    // selection too.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public Holder createHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout,parent,false);
        return new Holder(itemView);
    }

    public void bindHolder(Holder holder,int position) {
        holder.bind(items.get(position),position);
    }
}
