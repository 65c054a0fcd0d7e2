/*
 * Shows the second-level categories of a category screen in a RecyclerView, and nests a
 * three-column grid of third-level categories under each row. Each row's nested items are looked
 * up in the shared categoryData's third_category map by that row's category_id and handed to a
 * Category3Level3Adapter. Row taps go to the click listener held by the base class with level 2.
 * Grid taps open GoodsListActivity for the tapped third-level category.
 */
package com.rs.dhb.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;

import java.util.List;

public class Category3Level2Adapter extends BaseLevelAdapter {

    /**
     * Source of the nested third-level lists, keyed by second-level category_id; when null, every
     * row's grid is hidden.
     */
    private CategoryResult.CategoryData categoryData;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int level) {
        return inflateViewHolder(viewGroup, level);
    }

    public Category3Level2Adapter(Context context, List<CategoryResult.CategoryItem> list) {
        super(context, list);
    }

    public Category3Level2Adapter(Context context, List<CategoryResult.CategoryItem> list, CategoryResult.CategoryData categoryData) {
        super(context, list, categoryData);
        this.items=list;
        this.categoryData=categoryData;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        return null==items? 0:items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Level2ViewHolder viewHolder = (Level2ViewHolder) holder;
        viewHolder.title.setText(items.get(position).category_name);

        if(clickListener != null){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.adapterViewClicked(viewHolder.itemView,position,2);
                }
            });
        }

        // Each branch with no third-level data sets the grid to GONE because holders are recycled:
        // a reused row would otherwise keep the visible grid left by an earlier row.
        if(categoryData!=null){
            if(categoryData.third_category!=null && categoryData.third_category.size()>0){
                final List<CategoryResult.CategoryItem> list = categoryData.third_category.get(items.get(position).category_id);
                if(list!=null && list.size()!=0){
                    final Category3Level3Adapter adapter=new Category3Level3Adapter(context,list);
                    viewHolder.levelThreeList.setLayoutManager(new DHBGridLayoutManager(context,3));

                    // Row count is the ceiling of items over three columns, so 7 items give 7/3+1
                    // = 3 rows and 6 items give 2.
                    int rowCount=list.size()%3==0?list.size()/3:list.size()/3+1;
                    ViewGroup.LayoutParams params=viewHolder.levelThreeList.getLayoutParams();
                    // A fixed height of rows times the dimen_212_dip cell height plus vertical
                    // padding lets the whole grid show inside the outer row without its own
                    // scrolling.
                    params.height=rowCount*CommonUtils.getDimenPixelById(R.dimen.dimen_212_dip)
                            +viewHolder.levelThreeList.getPaddingTop()+viewHolder.levelThreeList.getPaddingBottom();
                    viewHolder.levelThreeList.setLayoutParams(params);

                    viewHolder.levelThreeList.setAdapter(adapter);
                    adapter.setClickListener(new BaseLevelAdapter.OnItemClickListener() {
                        @Override
                        public void adapterViewClicked(View view, int position,int level) {
                            Intent intent=new Intent(context,GoodsListActivity.class);
                            intent.putExtra("category_id",list.get(position).category_id);
                            intent.putExtra("title",list.get(position).category_name);
                            // Casting context to Activity requires this adapter to be built with
                            // an Activity context, or the tap throws ClassCastException.
                            AppHelper.startActivityWithRightSlide(intent,(Activity) context);
                        }
                    });
                    viewHolder.levelThreeList.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.levelThreeList.setVisibility(View.GONE);
                }
            }else{
                viewHolder.levelThreeList.setVisibility(View.GONE);
            }
        }else{
            viewHolder.levelThreeList.setVisibility(View.GONE);
        }
    }

    /**
     *  实例化viewholder
     */
    public Category3Level2Adapter.Level2ViewHolder inflateViewHolder(ViewGroup parent, int type) {
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.category3_item_2, parent, false);
        return new Category3Level2Adapter.Level2ViewHolder(rootView);
    }


    class Level2ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        RecyclerView levelThreeList;
        LinearLayout container;

        public Level2ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_level2_name);
            container = (LinearLayout)itemView.findViewById(R.id.level2_ll_item);
            // The container field is filled but not read by this adapter.
            levelThreeList=(RecyclerView)itemView.findViewById(R.id.rv_level3);
        }
    }

}
