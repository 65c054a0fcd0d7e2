/*
 * Shows invoice entries in a RecyclerView and reports taps back through one listener.
 * createInvoiceHolder inflates a row and binds its views. bindViewHolder fills the title and
 * taxpayer number, switches the default marker on the item's invoice_default flag, and attaches
 * click handlers. Each handler passes an ACTION_ code plus the holder's current adapter position
 * to OnItemActionListener, so the caller decides what a default, edit, delete or row tap does. The
 * adapter reads the same list object passed to its constructor, so later changes to that list
 * appear after a notify call.
 */
package com.rs.dhb.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.me.bean.MyInvoiceResult;

import java.util.List;

public class MyInvoiceAdapter extends RecyclerView.Adapter {

    /**
     * Codes sent as the first argument of onItemAction. They tell the listener which control in
     * the row was tapped.
     */
    public static final int ACTION_DEFAULT = 0x01;
    public static final int ACTION_EDIT = 0x02;
    public static final int ACTION_DELETE = 0x03;
    public static final int ACTION_ITEM = 0x04;

    private List<MyInvoiceResult.DataBean.ListBean> invoices;
    /**
     * Taken from the parent in createInvoiceHolder and used in bindViewHolder for string lookups,
     * so a holder must be created before any bind runs.
     */
    private Context context;
    private OnItemActionListener listener;
    /**
     * Compared only with the literal "manager", and only in order to hide editLayout.
     */
    private String userRole;

    /**
     * The list is stored as given, not copied, and getItemCount and bindViewHolder read it
     * directly.
     */
    public MyInvoiceAdapter(List<MyInvoiceResult.DataBean.ListBean> invoices, String userRole) {
        this.invoices = invoices;
        this.userRole = userRole;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInvoiceHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((mViewHolder) holder, position);
    }

    public mViewHolder createInvoiceHolder(ViewGroup parent, int viewType) {
        // Storing the parent's context here is what lets bindViewHolder resolve the default-label
        // strings.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_invoice, parent, false);
        return (new mViewHolder(view));
    }

    public void bindViewHolder(final mViewHolder holder, int position) {
        // position indexes invoices directly, so it must lie in 0 to size minus 1.
        MyInvoiceResult.DataBean.ListBean item = invoices.get(position);
        holder.name.setText(item.getInvoice_title());
        holder.number.setText(item.getTaxpayer_number());
        // 隐藏编辑操作
        if ("manager".equals(userRole)) {
            holder.editLayout.setVisibility(View.GONE);
        }

        // Only the exact string "1" marks the default. Any other value, including null, hides the
        // icon, deselects the button and shows the "select" label. Both branches set all three
        // views because the holder may have shown another row before.
        if ("1".equals(item.getInvoice_default())) {
            holder.defaultIcon.setVisibility(View.VISIBLE);
            holder.defaultSelect.setSelected(true);
            holder.defaultLabel.setText(context.getString(R.string.my_default_invoice));
        } else {
            holder.defaultIcon.setVisibility(View.GONE);
            holder.defaultSelect.setSelected(false);
            holder.defaultLabel.setText(context.getString(R.string.my_default_invoice_select));
        }

        // Listeners are set again on every bind. While no listener is registered, taps do nothing.
        holder.defaultSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than taken from the bind argument,
                    // so it reflects later inserts or removals. It can be RecyclerView.NO_POSITION
                    // (-1) while the row is being removed.
                    listener.onItemAction(ACTION_DEFAULT, holder.getAdapterPosition());
                }
            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(ACTION_EDIT, holder.getAdapterPosition());
                }
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(ACTION_DELETE, holder.getAdapterPosition());
                }
            }
        });

        // itemView click
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(ACTION_ITEM, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields. rootView keeps the whole row so a tap anywhere
     * on it can report ACTION_ITEM.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_invoice_name)
        TextView name;
        @BindView(R.id.item_invoice_number)
        TextView number;
        @BindView(R.id.item_invoice_default_icon)
        TextView defaultIcon;
        @BindView(R.id.item_invoice_default_select)
        ImageButton defaultSelect;
        @BindView(R.id.item_invoice_default_label)
        TextView defaultLabel;
        @BindView(R.id.item_invoice_edit)
        TextView edit;
        @BindView(R.id.item_invoice_delete)
        TextView delete;

        @BindView(R.id.item_invoice_edit_layout)
        RelativeLayout editLayout;

        View rootView;

        public mViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only one listener is held. A later call replaces it, and null turns the callbacks off.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        /**
         *
         * @param action 参考常量定义
         * @param p item position
         */
        void onItemAction(int action, int p);
    }

}
