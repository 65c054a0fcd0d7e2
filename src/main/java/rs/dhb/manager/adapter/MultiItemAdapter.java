/*
 * Shows multi options as selectable rows followed by an add button, and reports taps through the
 * ViewCallback given to setCallback. getItemViewType maps each position to a row or footer type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either paints a row from
 * its item or wires the add button. The footer takes the list's last slot, so the last element of
 * items is never drawn as a row: with four entries, positions 0 to 2 are rows and position 3 is
 * the footer.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.callback.ViewCallback;

import java.util.List;

import rs.dhb.manager.goods.model.MOptionsResult;

public class MultiItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MOptionsResult.MOptionsMultiItem> items;

    /**
     * View type codes for ordinary rows and for the footer; getItemViewType returns only these two
     * and onCreateViewHolder compares against the same values.
     */
    private int itemType = 1;

    private int footerType = 2;

    private ViewCallback callback;

    public MultiItemAdapter(List<MOptionsResult.MOptionsMultiItem> items) {
        this.items = items;
    }

    public void setCallback(ViewCallback callback) {
        this.callback = callback;
    }

    // the last position is rendered as the footer
    @Override
    public int getItemViewType(int position) {
        return position == items.size() - 1 ? footerType : itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_item_layout, parent, false));
        } else if (viewType == footerType) {
            return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_item_footer_layout, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder mh = ((ItemHolder) holder);
            MOptionsResult.MOptionsMultiItem item = items.get(position);
            mh.nameText.setText(item.getMulti_name());
            // The option id is stored as the row's tag and handed to the callback as the third
            // argument when the row is clicked.
            mh.rootLayout.setTag(item.getMulti_id());
            // A selected row shows the marker on a white background with its divider hidden; an
            // unselected row hides the marker and shows the divider on a grey background.
            if (item.isSelected()) {
                mh.selectText.setVisibility(View.VISIBLE);
                mh.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                mh.lineView.setVisibility(View.GONE);
            } else {
                mh.selectText.setVisibility(View.GONE);
                mh.rootLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
                mh.lineView.setVisibility(View.VISIBLE);
            }
            mh.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This listener calls the callback directly, so setCallback must be called
                    // before a row can be tapped.
                    callback.adapterViewClicked(position, view, view.getTag());
                }
            });
        } else if (holder instanceof FooterHolder) {
            FooterHolder fh = ((FooterHolder) holder);
            fh.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        // Footer clicks pass a null tag instead of an option id.
                        callback.adapterViewClicked(position, view, null);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the footer slot, since the footer reuses the last index of items.
        return items.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView selectText;
        TextView nameText;
        RelativeLayout rootLayout;
        TextView lineView;

        public ItemHolder(View itemView) {
            super(itemView);
            selectText = ((TextView) itemView.findViewById(R.id.select_text));
            nameText = ((TextView) itemView.findViewById(R.id.multi_name));
            rootLayout = ((RelativeLayout) itemView.findViewById(R.id.root_layout));
            lineView = ((TextView) itemView.findViewById(R.id.line));
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        ImageButton addButton;

        public FooterHolder(View itemView) {
            super(itemView);
            addButton = ((ImageButton) itemView.findViewById(R.id.add_btn));
        }
    }
}
