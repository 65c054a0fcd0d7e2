/*
 * Shows a category hierarchy of up to five levels as one flat RecyclerView list. Expanding a row
 * splices its children into `items` right after it, and collapsing removes that row's visible
 * descendants again. loadChildren builds child rows on demand from the per-level category data.
 * Each row gets a fresh random uuid, which indexOfUuid later uses to find the row's current
 * position. The holder's click handlers drive expand and collapse through treeListener and report
 * a chosen category to the outer OnCategoryClickListener. selectedItem, recorded when a checked
 * row is bound, carries the checked category across reloads through syncSelection.
 */
package rs.dhb.manager.goods.activity;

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
import com.rs.dhb.base.adapter.Category5Adapter;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.model.ItemData;
import com.zenvidex.dhbplugin.list.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MCategoryTreeAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Visible rows in display order, where each expanded node is followed directly by its loaded
     * children, recursively; the index arithmetic in treeListener and removeRange depends on this
     * layout.
     */
    private List<ItemData> items;
    /**
     * Holds the last child list built by onExpand or bindItem; it is a shared scratch value, not
     * tied to any one row.
     */
    private List<ItemData> children;
    /**
     * Per-level source data: a flat first-level list plus, for levels two to five, child lists
     * looked up by the parent's category id.
     */
    private CategoryResult.CategoryData categoryData;
    /**
     * Receives the chosen category's id, its name, its depth as a string and its parent id.
     */
    private Category5Adapter.OnCategoryClickListener listener;
    /**
     * The last row bound with is_selected "T". Click handlers clear its flag before marking a new
     * row, and syncSelection copies its state onto rebuilt nodes.
     */
    private ItemData selectedItem;

    public MCategoryTreeAdapter(Context context, CategoryResult.CategoryData data) {
        this.context = context;
        this.categoryData = data;
        this.items = new ArrayList<ItemData>();
    }

    public void setListener(Category5Adapter.OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both handlers find the row by uuid, so the row must still be in items when they run. For
     * example, expanding a row at index 4 that has three children puts them at positions 5, 6 and
     * 7 and moves every later row down by three.
     */
    private Category5Adapter.OnExpandListener treeListener = new Category5Adapter.OnExpandListener() {

        @Override
        public void onExpand(ItemData data) {
            int index = indexOfUuid(data.getUuid());
            // Children are reloaded on every expand, so they get new uuids and take their checked
            // state from selectedItem through syncSelection.
            children = loadChildren(data);
            if (children != null){
                insertItems(children, index + 1);
                data.setChildren(children);
            }
        }

        @Override
        public void onCollapse(ItemData data) {
            int index = indexOfUuid(data.getUuid());
            if (data.getChildren() != null){
                // Removes this row's subtree from the rows after it. For example, take a row at
                // index 2 with three children, where the middle child is expanded with two
                // children of its own: countDescendants gives 3 + 2 = 5, and removeRange(3, 5)
                // drops positions 3 through 7.
                removeRange(index + 1, countDescendants(data));
                // With children cleared, the next bindItem for this row loads them again with new
                // uuids.
                data.setChildren(null);
            }
        }
    };

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is where the adapter makes its holders.
        ItemViewHolder h = (ItemViewHolder)holder;
        bindItem(h, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Counts the rows shown beneath data: each child plus, recursively, the visible rows under
     * each expanded child.
     */
    private int countDescendants(ItemData data){
        List<ItemData> descendants = new ArrayList<ItemData>();
        collectExpanded(data, descendants);
        return descendants.size();
    }

    // Collects the children of data, descending into those that are expanded.
    private void collectExpanded(ItemData data,  List<ItemData> descendants){
        // A leaf, or a node whose children were never loaded, adds nothing.
        if (data.getChildren() == null || data.getChildren().size() == 0){
            return ;
        }
        else {
            for (int i = 0; i < data.getChildren().size(); ++i) {
                // An expanded child is added before its own subtree, which is the same order its
                // rows sit in items.
                if (data.getChildren() != null && data.getChildren().get(i).isExpand()) {
                    descendants.add(data.getChildren().get(i));
                    collectExpanded(data.getChildren().get(i), descendants);
                }
                else {
                    descendants.add(data.getChildren().get(i));
                }
            }
        }
    }

    /**
     * Holds the views of one row; itemMargin is the indent added per tree level.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameText,countText;
        public ImageView expandIcon, showInIcon;
        public LinearLayout showInLayout,container;
        public View divider;

        private int itemMargin;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(com.rs.push.R.id.text);
            divider = itemView.findViewById(R.id.divider);
            expandIcon = (ImageView) itemView.findViewById(R.id.expand);
            showInLayout = (LinearLayout) itemView.findViewById(R.id.show_in);
            countText = (TextView) itemView.findViewById(R.id.count);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            showInIcon = (ImageView) itemView.findViewById(R.id.iv_show_in);
            // Read once when the holder is created and reused on every bind.
            itemMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.item_margin);
        }

        /**
         * Indents the row by depth, shows the name and check mark, and wires the row and
         * check-area clicks. The listener parameter here is treeListener, not the adapter's outer
         * listener.
         */
        public void bind(final ItemData data, final int position,final Category5Adapter.OnExpandListener listener ) {
            LinearLayout.LayoutParams expandParams = (LinearLayout.LayoutParams) expandIcon.getLayoutParams();
            // Arrow and divider share the same indent; for example, with itemMargin at 20 px, a
            // depth-3 row gets a 60 px left margin.
            expandParams.leftMargin = itemMargin * data.getTreeDepth();
            expandIcon.setLayoutParams(expandParams);
            LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
            dividerParams.leftMargin = itemMargin * data.getTreeDepth();
            divider.setLayoutParams(dividerParams);
            nameText.setText(data.getCategory_name());

            // Selection is the string flag "T" or "F". Binding a "T" row records it as
            // selectedItem, so the last such row bound takes that place.
            if ("T".equals(data.getIs_selected())) {
                showInIcon.setImageResource(R.drawable.checked);
                selectedItem = data;
            } else {
                showInIcon.setImageResource(R.drawable.uncheck);
            }

            final List<ItemData> children = data.getChildren();
            // The arrow appears only for a node with loaded children above level five. Rotation 90
            // marks an expanded row and 0 a collapsed one.
            if (children != null && children.size() > 0 && data.getTreeDepth() != 5) {
                expandIcon.setVisibility(View.VISIBLE);

                if (data.isExpand()) {
                    expandIcon.setRotation(90f);
                } else {
                    expandIcon.setRotation(0f);
                }
            } else {
                expandIcon.setVisibility(View.INVISIBLE);
            }

            // bindItem stores a list from loadChildren before calling bind, and loadChildren
            // returns a list even when it is empty, so rows bound through bindItem get this
            // handler.
            if (children != null ) {
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Read as (has children and not depth 5) or (no outer listener).
                            // Children are reloaded to decide, so a row whose level has no data
                            // counts as a leaf and is selected instead. With no outer listener
                            // set, every click goes to expand or collapse, so the else branch runs
                            // only when that listener exists.
                            if (loadChildren(data).size() != 0 && data.getTreeDepth() != 5
                                    || MCategoryTreeAdapter.this.listener == null) {
                                if (data.isExpand()) {
                                    // The tree listener runs before the expand flag flips. The
                                    // arrow is then turned back from 90 to 0 degrees.
                                    listener.onCollapse(data);
                                    data.setExpand(false);
                                    animateRotation(90f,0f);

                                } else {
                                    listener.onExpand(data);
                                    data.setExpand(true);
                                    animateRotation(0f,90f);
                                }
                            } else {
                                // On a leaf click the check flag moves from the old row to this
                                // one. Only the data objects change here; icons show the new state
                                // when rows are bound again.
                                if (selectedItem != null) {
                                    selectedItem.setIs_selected("F");
                                }

                                data.setIs_selected("T");

                                MCategoryTreeAdapter.this.listener.onCategoryClick(data.getCategory_id(),data.getCategory_name(),String.valueOf(data.getTreeDepth()),data.getParent_id());
                            }
                        }
                    }
                });
            }

            // The check area selects any row, parents included, and tells the outer listener only
            // if one is set.
            showInLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedItem != null) {
                        selectedItem.setIs_selected("F");
                    }

                    data.setIs_selected("T");

                    if (MCategoryTreeAdapter.this.listener != null) {
                        MCategoryTreeAdapter.this.listener.onCategoryClick(data.getCategory_id(),data.getCategory_name(),String.valueOf(data.getTreeDepth()),data.getParent_id());
                    }
                }
            });
        }

        /**
         * Turns the arrow over 150 ms with a decelerating curve. Below Honeycomb nothing is
         * animated.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        private void animateRotation(float from, float to){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                ValueAnimator rotationAnimator = ValueAnimator.ofFloat(from, to);
                rotationAnimator.setDuration(150);
                rotationAnimator.setInterpolator(new DecelerateInterpolator());
                rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        expandIcon.setRotation((Float)animation.getAnimatedValue());
                    }
                });
                rotationAnimator.start();
            }
        }
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.category_tree_item_layout, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // Children are loaded before binding so bind can decide whether to show the arrow; a row
        // whose list is still empty reloads on every bind.
        if (ListUtils.isNullOrEmpty(items.get(position).getChildren())){
            children = loadChildren(items.get(position));
            items.get(position).setChildren(children);
        }
        holder.bind(items.get(position),position ,treeListener);
    }

    public List<ItemData> loadChildren(ItemData data){
        // A null parent means the root level, depth 1; otherwise the depth is one below the
        // parent's. A depth-5 node gives 6, which falls to the default branch and an empty list,
        // so depth-5 rows have no children.
        int treeDepth = data == null ? 1 : data.getTreeDepth() + 1;
        List<ItemData> children = new ArrayList<>();
        switch (treeDepth){
            case 1:
                // The root level reads the flat first_category list and ignores data.
                if (categoryData.first_category == null || categoryData.first_category.size() <= 0){
                    return children;
                }
                for (int i=0; i < categoryData.first_category.size(); ++i) {
                    CategoryResult.CategoryItem item = categoryData.first_category.get(i);
                    // Each node gets a new random uuid, its level, and no children yet, so nodes
                    // from separate calls never share a uuid.
                    ItemData itemData = new ItemData(UUID.randomUUID().toString(),item.category_id,item.category_name,item.is_selected,1,item.parent_id,null);

                    syncSelection(itemData);

                    children.add(itemData);
                }
                break;
            case 2:
                if (categoryData.second_category == null || categoryData.second_category.size() <= 0
                        || categoryData.second_category.get(data.getCategory_id()) == null){
                    return children;
                }
                for (int i=0; i < categoryData.second_category.get(data.getCategory_id()).size(); ++i){
                    CategoryResult.CategoryItem item = categoryData.second_category.get(data.getCategory_id()).get(i);
                    ItemData itemData = new ItemData(UUID.randomUUID().toString(),item.category_id,item.category_name,item.is_selected,2,item.parent_id,null);

                    syncSelection(itemData);

                    children.add(itemData);
                }
                break;
            case 3:
                if (categoryData.third_category == null || categoryData.third_category.size() <= 0
                        || categoryData.third_category.get(data.getCategory_id()) == null){
                    return children;
                }
                for (int i=0; i < categoryData.third_category.get(data.getCategory_id()).size(); ++i){
                    CategoryResult.CategoryItem item = categoryData.third_category.get(data.getCategory_id()).get(i);
                    ItemData itemData = new ItemData(UUID.randomUUID().toString(),item.category_id,item.category_name,item.is_selected,3,item.parent_id,null);

                    syncSelection(itemData);

                    children.add(itemData);
                }
                break;
            case 4:
                if (categoryData.four_category == null || categoryData.four_category.size() <= 0
                        || categoryData.four_category.get(data.getCategory_id()) == null){
                    return children;
                }
                for (int i=0; i < categoryData.four_category.get(data.getCategory_id()).size(); ++i){
                    CategoryResult.CategoryItem item = categoryData.four_category.get(data.getCategory_id()).get(i);
                    ItemData itemData = new ItemData(UUID.randomUUID().toString(),item.category_id,item.category_name,item.is_selected,4,item.parent_id,null);

                    syncSelection(itemData);

                    children.add(itemData);
                }
                break;
            case 5:
                if (categoryData.five_category == null || categoryData.five_category.size() <= 0
                        || categoryData.five_category.get(data.getCategory_id()) == null){
                    return children;
                }
                for (int i=0; i < categoryData.five_category.get(data.getCategory_id()).size(); ++i){
                    CategoryResult.CategoryItem item = categoryData.five_category.get(data.getCategory_id()).get(i);
                    ItemData itemData = new ItemData(UUID.randomUUID().toString(),item.category_id,item.category_name,item.is_selected,5,item.parent_id,null);

                    syncSelection(itemData);

                    children.add(itemData);
                }
                break;
            default:
                break;
        }

        return children;
    }

    /**
     * Carries the current selection's state onto a newly built node with the same category id, so
     * reloading after a collapse keeps the check mark; once a row is selected, any other new node is
     * unchecked, even one the data still marks (the category the dialog opened with).
     */
    private void syncSelection(ItemData item) {
        if (selectedItem != null && item.getCategory_id().equals(selectedItem.getCategory_id())) {
            item.setIs_selected(selectedItem.getIs_selected());
        } else if (selectedItem != null) {
            item.setIs_selected("F");
        }
    }

    /**
     * Removes at the same index count times, because each removal shifts the later rows left. One
     * range notification follows.
     */
    protected void removeRange(int startPosition, int count){
        for (int i=0; i<count; ++i){
            items.remove(startPosition);
        }
        notifyItemRangeRemoved(startPosition, count);
    }

    /**
     * Matches ignoring case and returns -1 when no row has the uuid.
     */
    protected int indexOfUuid(String uuid){
        for (int i = 0; i < items.size(); ++i){
            if (uuid.equalsIgnoreCase(items.get(i).getUuid())){
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds a single row and notifies only that position.
     */
    public void insertItem(ItemData item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Inserts the block in its given order and sends one notification for the whole range.
     */
    public void insertItems(List<ItemData> newItems, int startPosition) {
        items.addAll(startPosition, newItems);
        notifyItemRangeInserted(startPosition, newItems.size());
    }
}
