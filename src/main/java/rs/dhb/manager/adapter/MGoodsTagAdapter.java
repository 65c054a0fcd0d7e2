/*
 * Shows goods tags in a RecyclerView as selectable text views and keeps each tag's selection in
 * its bean. onCreateViewHolder and onBindViewHolder only pass their work to createHolder and
 * bindTag. A tap flips the view's selected state and writes "T" or "F" back into the shared tag
 * list. Reading that list later yields the user's choices.
 */
package rs.dhb.manager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.push.R;

import java.util.List;

import rs.dhb.manager.goods.model.MAddGoodsResult;

public class MGoodsTagAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so selection changes made by taps appear in the caller's list.
     */
    private List<MAddGoodsResult.DataBean.TagsBean> tags;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTag((TagHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MGoodsTagAdapter(List<MAddGoodsResult.DataBean.TagsBean> tags) {
        this.tags = tags;
    }

    public class TagHolder extends RecyclerView.ViewHolder {

        TextView tagView;

        public TagHolder(View itemView) {
            super(itemView);
            tagView = (TextView) itemView.findViewById(R.id.tag);
        }
    }

    public TagHolder createHolder(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item_layout, null, false);

        return new TagHolder(convertView);

    }

    public void bindTag(TagHolder holder, int position) {

        final MAddGoodsResult.DataBean.TagsBean tag = tags.get(position);
        // Only "T" counts as selected; any other value, including null, shows the tag unselected.
        if ("T".equals(tag.getIs_selected())) {
            holder.tagView.setSelected(true);
        } else {
            holder.tagView.setSelected(false);
        }
        holder.tagView.setText(tag.getTags_name());
        // The view's tag carries the tag id for this item.
        holder.tagView.setTag(tag.getTags_id());

        holder.tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view state is flipped first and then copied into the bean, so the bean
                // always matches what is on screen after a tap.
                v.setSelected(!v.isSelected());
                tag.setIs_selected(v.isSelected() ? "T" : "F");
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
