/*
 * Shows the first category level as a list of names in which one row, the first by default, is
 * drawn as selected. onBindViewHolder styles each row from selectedPosition and, when a click
 * listener is set, reports taps with the row's current layout position. setSelectedPosition only
 * stores the index, so the caller must rebind the rows for the new highlight to show. items,
 * context and clickListener come from BaseLevelAdapter.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.utils.CommonUtils;

import java.util.List;

/**
 * 总分类 第一级
 */

public class Category3Level1Adapter extends BaseLevelAdapter {

    private LayoutInflater inflater;
    private int selectedPosition = 0;

    public Category3Level1Adapter(Context context, List<CategoryResult.CategoryItem> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's layout params come from the
        // RecyclerView.
        View view = inflater.inflate(R.layout.category3_item_1, parent, false);
        return new Level1ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Level1ViewHolder viewHolder = (Level1ViewHolder) holder;
        viewHolder.nameView.setText(items.get(position).category_name);
        // Both branches set every style property, so a recycled holder never keeps its previous
        // row's look. The selected row shows the left line, a white background and bold black text
        // at the 30 dip size; other rows show the right line, grey and normal text at 25.
        if (selectedPosition == position) {
            viewHolder.leftLine.setVisibility(View.VISIBLE);
            viewHolder.rightLine.setVisibility(View.INVISIBLE);
            viewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.nameView.setTextColor(Color.parseColor("#000000"));
            // The size is passed as raw pixels, so the value from getDimenPixelById is used
            // unscaled.
            viewHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimenPixelById(R.dimen.dimen_30_dip));
            viewHolder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            viewHolder.leftLine.setVisibility(View.INVISIBLE);
            viewHolder.rightLine.setVisibility(View.VISIBLE);
            viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
            viewHolder.nameView.setTextColor(Color.parseColor("#191919"));
            viewHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimenPixelById(R.dimen.dimen_25_dip));
            viewHolder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (clickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays right after rows move.
                    int pos = viewHolder.getLayoutPosition();
                    clickListener.adapterViewClicked(viewHolder.itemView, pos, 1);
                }
            });
        }
    }

    class Level1ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView leftLine, rightLine;
        public LinearLayout itemLayout;

        public Level1ViewHolder(View itemView) {
            // Looks up the four views once per holder so binding does no view searches.
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_level1_name);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.level1_rl_item);
            leftLine = (ImageView) itemView.findViewById(R.id.iv_item_left_line);
            rightLine = (ImageView) itemView.findViewById(R.id.iv_item_right_line);
        }
    }
}
