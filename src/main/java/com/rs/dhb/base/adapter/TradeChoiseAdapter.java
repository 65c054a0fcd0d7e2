/*
 * Shows a list of trade choices, each a name with an icon, built from two parallel arrays. Rows
 * are counted from names, so icons needs at least as many entries; position i uses names[i] and
 * icons[i]. Clicks go to an optional ItemClickListener.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class TradeChoiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemClickListener listener;
    class TradeHolder extends RecyclerView.ViewHolder {
        TextView label;
        SimpleDraweeView image;

        public TradeHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_name);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image_view);
        }
    }
    private LayoutInflater inflater;
    private String[] names;
    private int[] icons;
    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildHolder(parent, viewType);
    }

    public TradeChoiseAdapter(Context context, String[] names, int[] icons) {
        this.inflater = LayoutInflater.from(context);
        this.names = names;
        this.icons = icons;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TradeHolder tradeHolder = (TradeHolder) holder;
        tradeHolder.label.setText(names[position]);
        tradeHolder.image.setImageResource(icons[position]);
        // The click handler is attached only while a listener is set, so calling setListener after
        // rows are bound affects them only once they are rebound.
        if (listener != null) {
            final TradeHolder finalTradeHolder = tradeHolder;
            tradeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time, so it reflects where the
                    // row sits now rather than where it was bound.
                    int p = finalTradeHolder.getLayoutPosition();
                    listener.onItemClick(finalTradeHolder.itemView, p);
                }
            });
        }
    }

    public TradeHolder buildHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_trade_adapter, parent, false);
        return new TradeHolder(root);
    }
    /**
     * Receives the clicked row view and its layout position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
    @Override
    public int getItemCount() {
        return names.length;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
