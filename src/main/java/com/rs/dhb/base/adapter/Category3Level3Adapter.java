/*
 * Fills one cell of the three-column third-level category grid with the category name and a
 * picture loaded from the item's goods_picture string through a Fresco drawee view. The list,
 * context and click listener come from the base class. A tap reports the cell's position to that
 * listener with level 3, and the caller turns it into a goods-list screen.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.categry.model.CategoryResult;

import java.util.List;

public class Category3Level3Adapter extends BaseLevelAdapter {

    private LayoutInflater inflater;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int level) {
        return inflateViewHolder(viewGroup, level);
    }

    public Category3Level3Adapter(Context context, List<CategoryResult.CategoryItem> list) {
        super(context,list);
        // The inflater is created once here and reused for every cell instead of being looked up
        // per view holder.
        inflater=LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Level3ViewHolder viewHolder = (Level3ViewHolder) holder;
        viewHolder.title.setText(items.get(position).category_name);
        viewHolder.image.setImageURI(Uri.parse(items.get(position).goods_picture));

        if(clickListener != null){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read when the tap happens rather than captured at bind time,
                    // so it matches the cell's current place in the layout.
                    int position = viewHolder.getLayoutPosition();
                    clickListener.adapterViewClicked(viewHolder.itemView,position,3);
                }
            });
        }
    }

    /**
     *  实例化viewholder
     */
    public Category3Level3Adapter.Level3ViewHolder inflateViewHolder(ViewGroup parent, int type) {
        View rootView = inflater.inflate(R.layout.category3_item_3, parent, false);
        return new Category3Level3Adapter.Level3ViewHolder(rootView);
    }


    class Level3ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        SimpleDraweeView image;

        public Level3ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_level3_name);
            image = (SimpleDraweeView)itemView.findViewById(R.id.image_view);
        }
    }
}
