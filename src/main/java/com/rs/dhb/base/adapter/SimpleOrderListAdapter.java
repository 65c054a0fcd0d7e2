/*
 * Shows the pictures of goods from a checkout result in a RecyclerView, one image per goods entry.
 * The overrides delegate to createHolder and bindHolder, which do the inflation and the image
 * loading.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.shoppingcar.model.CheckResult;

import java.util.List;

public class SimpleOrderListAdapter extends RecyclerView.Adapter {
    private List<CheckResult.Goods.ListBean> items;
    private Context context;

    class ImageHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;

        public ImageHolder(View itemView) {
            super(itemView);
            this.image = (SimpleDraweeView) itemView.findViewById(R.id.image);
        }
    }

    public SimpleOrderListAdapter(Context context, List<CheckResult.Goods.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageHolder) holder, position);
    }

    public ImageHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_simple_list, parent, false);
        return new ImageHolder(root);
    }

    public void bindHolder(ImageHolder holder, int position) {
        if (position == items.size()) {
            holder.image.setImageURI(Uri.parse("res://com.rs.dhb/" + R.drawable.simple_list_more));
        } else {
            holder.image.setImageURI(Uri.parse(items.get(position).getGoods_picture()));
        }
    }

    @Override
    public int getItemCount() {
        // The item count is the list size, one row per goods entry.
        return items.size();
    }
}
