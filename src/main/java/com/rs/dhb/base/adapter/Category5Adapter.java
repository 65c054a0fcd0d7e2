/*
 * Shows up to five category levels as one flat RecyclerView list, where expanding a row inserts
 * its children right after it and collapsing removes them again. Rows are ItemData objects built
 * by loadChildren from the categoryData maps. Each map is keyed by the parent's category_id, and
 * each row gets a fresh random UUID. OnExpandListener finds the parent's current index by that
 * UUID before inserting or removing. The items list starts empty and only grows through insertItem
 * and insertItems. Taps on a row either toggle it or go to the OnCategoryClickListener as a
 * category selection.
 */
package com.rs.dhb.base.adapter;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.model.ItemData;
import com.zenvidex.dhbplugin.list.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Category5Adapter extends RecyclerView.Adapter {
    private Context context;
    private List<ItemData> items;
    private CategoryResult.CategoryData categoryData;
    /**
     * Scratch field shared by bindViewHolder and onExpand, holding the list most recently built by
     * loadChildren.
     */
    private List<ItemData> childItems;
    private OnCategoryClickListener clickListener;

    public void setOnCategoryClickListener(OnCategoryClickListener listener){
        this.clickListener=listener;
    }

    public Category5Adapter(Context context, CategoryResult.CategoryData categoryData){
        this.context=context;
        this.categoryData=categoryData;
        // Rows only appear once a caller passes a list, such as loadChildren(null) for the first
        // level, to insertItems.
        items=new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder=(ItemViewHolder)holder;
        bindViewHolder(viewHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ItemViewHolder inflateViewHolder(ViewGroup parent, int type) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.category5_item_recycler, parent, false);
        return new ItemViewHolder(rootView);
    }

    public void bindViewHolder(ItemViewHolder itemViewHolder,int position) {
        // A row with null or empty children gets a freshly loaded list, possibly empty, before
        // binding. That list lets bind decide whether to show the expand arrow and leaves children
        // non-null, so bind's click handler gets attached.
        if(ListUtils.isNullOrEmpty(items.get(position).getChildren())){
            childItems=loadChildren(items.get(position));
            items.get(position).setChildren(childItems);
        }

        itemViewHolder.bind(items.get(position),position, expandListener);
    }

    private OnExpandListener expandListener=new OnExpandListener() {
        @Override
        public void onExpand(ItemData parent) {
            // The parent is found by UUID rather than by the bound position, because earlier
            // inserts and removals shift positions after binding.
            int pos=indexOfUuid(parent.getUuid());
            // Children are rebuilt with new UUIDs on every expand, so rows from an earlier
            // expansion are never reused.
            childItems=loadChildren(parent);
            if(childItems!=null){
                insertItems(childItems,pos+1);
                parent.setChildren(childItems);
            }
        }

        @Override
        public void onCollapse(ItemData parent) {
            int pos = indexOfUuid(parent.getUuid());
            if(parent.getChildren()!=null){
                // The rows under a collapsed parent are its direct children plus the subtrees of
                // any child still flagged expanded, so those all have to be counted before
                // removal.
                int sum = countDescendants(parent);
                removeRange(pos+1,sum);
                // Setting children to null drops the nested expanded subtrees, and the next bind
                // reloads a fresh list for this row.
                parent.setChildren(null);
            }
        }
    };

    /**
     * Example: a parent with 3 children, where the second is expanded with 2 children of its own,
     * gives 3 + 2 = 5 rows to remove.
     */
    private int countDescendants(ItemData parent){
        List<ItemData> descendants=new ArrayList<>();
        collectExpanded(parent,descendants);
        return descendants.size();
    }

    /**
     * Each child is added once, and the walk descends only into children whose expand flag is set,
     * in the same order the rows sit in the list.
     */
    private void collectExpanded(ItemData parent, List<ItemData> collectedDescendants){
        if(parent.getChildren()!=null && 0!=parent.getChildren().size())
        for(int i=0;i<parent.getChildren().size();i++){
            if(parent.getChildren()!=null && parent.getChildren().get(i).isExpand()){
                collectedDescendants.add(parent.getChildren().get(i));
                collectExpanded(parent.getChildren().get(i),collectedDescendants);
            }else{
                collectedDescendants.add(parent.getChildren().get(i));
            }
        }
    }

    public List<ItemData> loadChildren(ItemData data){
        // A null parent means the first level. Otherwise the level is one deeper than the parent,
        // so a depth-2 parent loads third_category entries.
        int depth=(data==null ? 1:data.getTreeDepth()+1);
        List<ItemData> descendants = new ArrayList<>();

        // Depths beyond 5 match no case and yield an empty list, which is also the result when the
        // matching map has no entry for the parent.
        switch (depth){
            case 1:
                if(categoryData.first_category!=null && categoryData.first_category.size()>0){
                    for (int i=0;i<categoryData.first_category.size();i++){
                        CategoryResult.CategoryItem item = categoryData.first_category.get(i);
                        descendants.add(new ItemData(UUID.randomUUID().toString(),item.category_id,item.category_name,null,1,null,null));
                    }
                }
                break;
            case 2:
                if(categoryData.second_category!=null && categoryData.second_category.size() > 0 && categoryData.second_category.get(data.getCategory_id()) !=null){
                    for(int i=0;i<categoryData.second_category.get(data.getCategory_id()).size();i++){
                        CategoryResult.CategoryItem item = categoryData.second_category.get(data.getCategory_id()).get(i);
                        descendants.add(new ItemData(UUID.randomUUID().toString(),item.category_id,item.category_name,null,2,null,null));
                    }
                }
                break;
            case 3:
                if(categoryData.third_category!=null && categoryData.third_category.size() > 0 && categoryData.third_category.get(data.getCategory_id()) !=null){
                    for(int i=0;i<categoryData.third_category.get(data.getCategory_id()).size();i++){
                        CategoryResult.CategoryItem item = categoryData.third_category.get(data.getCategory_id()).get(i);
                        descendants.add(new ItemData(UUID.randomUUID().toString(),item.category_id,item.category_name,null,3,null,null));
                    }
                }

                break;
            case 4:
                if(categoryData.four_category!=null && categoryData.four_category.size() > 0 && categoryData.four_category.get(data.getCategory_id()) !=null){
                    for(int i=0;i<categoryData.four_category.get(data.getCategory_id()).size();i++){
                        CategoryResult.CategoryItem item=categoryData.four_category.get(data.getCategory_id()).get(i);
                        descendants.add(new ItemData(UUID.randomUUID().toString(),item.category_id,item.category_name,null,4,null,null));
                    }
                }
                break;
            case 5:
                if(categoryData.five_category!=null && categoryData.five_category.size() > 0 && categoryData.five_category.get(data.getCategory_id()) !=null){
                    for(int i=0;i<categoryData.five_category.get(data.getCategory_id()).size();i++){
                        CategoryResult.CategoryItem item=categoryData.five_category.get(data.getCategory_id()).get(i);
                        descendants.add(new ItemData(UUID.randomUUID().toString(),item.category_id,item.category_name,null,5,null,null));
                    }
                }
                break;
        }
        return descendants;
    }

    /**
     * The same index is removed itemCount times because each removal shifts the following rows
     * down; one range notification is sent afterwards.
     */
    protected void removeRange(int positionStart, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            items.remove(positionStart);
        }
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * Matching is case-insensitive, and -1 is returned when no row has that UUID, so a caller
     * adding 1 would then insert at the top.
     */
    protected int indexOfUuid(String uuid) {
        for (int x = 0; x < items.size(); x++) {
            if (uuid.equalsIgnoreCase(items.get(x).getUuid())) {
                return x;
            }
        }
        return -1;
    }

    public void insertItem(ItemData item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * The parameter shadows the field, so this.items is the adapter's list and items.size() is the
     * count being inserted.
     */
    public void insertItems(List<ItemData> items, int position){
        this.items.addAll(position,items);
        notifyItemRangeInserted(position,items.size());
    }

    /**
     * Implemented once as expandListener and handed to every view holder, so all rows mutate the
     * same flat list.
     */
    public interface OnExpandListener {
        void onExpand(ItemData parent);
        void onCollapse(ItemData parent);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView countView;
        public LinearLayout showInLayout;
        public ImageView expandIcon;
        public View divider;
        public TextView titleView;
        public ImageView icon;
        /**
         * The per-level indentation step in pixels, read once from item_margin.
         */
        private int itemMarginPx;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text);
            divider = itemView.findViewById(R.id.divider);
            expandIcon = (ImageView) itemView.findViewById(R.id.expand);
            showInLayout = (LinearLayout) itemView.findViewById(R.id.show_in);
            countView = (TextView) itemView.findViewById(R.id.count);
            container=(LinearLayout) itemView.findViewById(R.id.container);
            itemMarginPx = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.item_margin);
        }

        public void bind(final ItemData data,final int position,final OnExpandListener listener){
            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) expandIcon.getLayoutParams();
            // The arrow and divider are indented by depth times the margin, so a depth-3 row
            // shifts 3 × item_margin pixels.
            params.leftMargin = itemMarginPx * data.getTreeDepth();
            expandIcon.setLayoutParams(params);

            LinearLayout.LayoutParams params2=(LinearLayout.LayoutParams) divider.getLayoutParams();
            params2.leftMargin = itemMarginPx * data.getTreeDepth();
            divider.setLayoutParams(params2);

            titleView.setText(data.getCategory_name());

            List<ItemData> descendants=data.getChildren();
            // The arrow is hidden when the row has no children or sits at the deepest level 5.
            // Otherwise its angle shows the state: 90 degrees expanded, 0 collapsed.
            if((descendants==null || descendants.size()<=0) ||data.getTreeDepth()==5){
                expandIcon.setVisibility(View.INVISIBLE);
            } else {
                expandIcon.setVisibility(View.VISIBLE);
                if(data.isExpand()){
                    expandIcon.setRotation(90);
                }else{
                    expandIcon.setRotation(0);
                }
            }
            if(descendants!=null){
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            // 有下级分类时展开/收起，否则作为分类点击
                            if((loadChildren(data).size()!=0 && data.getTreeDepth()!=5) || clickListener==null){
                                // The listener runs before the expand flag flips. Collapse counts
                                // only the children's flags, so the parent's own flag does not
                                // affect how many rows are removed.
                                if(data.isExpand()){
                                    listener.onCollapse(data);
                                    data.setExpand(false);
                                    animateRotation(90,0);
                                }else{
                                    listener.onExpand(data);
                                    data.setExpand(true);
                                    animateRotation(0,90);
                                }
                            }else{
                                // A row with nothing to expand is reported as a first-level
                                // selection, with the second id and name passed as null.
                                clickListener.onCategoryClick(data.getCategory_id(),data.getCategory_name(),null,null);
                            }
                        }
                    }
                });
            }

            // The show-in area always reports a category selection and never toggles, whether or
            // not the row has children.
            showInLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        clickListener.onCategoryClick(data.getCategory_id(),data.getCategory_name(),null,null);
                    }
                }
            });
        }

        @TargetApi(11)
        private void animateRotation(float start,float end){
            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB){
                return;
            }
            ValueAnimator valueAnimator=ValueAnimator.ofFloat(start, end);
            valueAnimator.setDuration(150);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    expandIcon.setRotation((Float) animation.getAnimatedValue());
                }
            });
            valueAnimator.start();
        }
    }

    public interface OnCategoryClickListener{
        void onCategoryClick(String categoryId1,String categoryName1,String categoryId2,String categoryName2);
    }
}
