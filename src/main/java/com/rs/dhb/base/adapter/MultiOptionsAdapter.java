/*
 * Lays out one group of selectable goods options as text views for a CustomAdapter-based container
 * and reports selections to a ViewCallback together with the group index. The adapter tracks the
 * selected view itself. A pre-chosen option is marked when bound and reported once, and each tap
 * moves the selected state from the previously tracked view to the tapped one. Options flagged as
 * not choosable are greyed out and disabled.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.rs.push.R;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.goods.model.MultiOptionsResult.MultiOptions;

import java.util.List;

public class MultiOptionsAdapter extends CustomAdapter {

    /**
     * The text view currently shown as selected in this group. It is shared by binding and by
     * every click listener, and stays null until a chosen option is bound or a view is tapped.
     */
    TextView selectedView;
    private List<MultiOptions> options;
    private LayoutInflater inflater;
    private ViewCallback clickListener;
    private int groupIndex;
    /**
     * True until the first pre-chosen option is bound, so the callback for the initial selection
     * fires once rather than on every rebind.
     */
    private boolean firstBind;

    public MultiOptionsAdapter(Context context, List<MultiOptions> options, ViewCallback clickListener, int groupIndex) {
        this.options = options;
        this.clickListener = clickListener;
        this.groupIndex = groupIndex;
        firstBind = true;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //获取当前的option
        final MultiOptions option = options.get(position);
        View view = null;
        OptionViewHolder holder = null;

        // The layout is picked by name length only when a new view is inflated. Under 3 characters
        // uses layout1, 3 to 7 uses layout2, 8 to 16 uses layout3, and 17 or more uses layout4; a
        // 5-character name gets layout2. A reused convertView keeps the layout it was built with.
        if (convertView == null) {
            holder = new MultiOptionsAdapter.OptionViewHolder();
            if (option.getOptions_name().length() < 3) {
                view = inflater.inflate(R.layout.detail_options_layout1, null);
            } else if (option.getOptions_name().length() < 8) {
                view = inflater.inflate(R.layout.detail_options_layout2, null);
            } else if (option.getOptions_name().length() < 17) {
                view = inflater.inflate(R.layout.detail_options_layout3, null);
            } else {
                view = inflater.inflate(R.layout.detail_options_layout4, null);
            }
            holder.textView = (TextView) view.findViewById(R.id.detail_options_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (OptionViewHolder) view.getTag();
        }

        //设置为选中
        if (option.isChoise()) {
            // A chosen option becomes the tracked selection. On the first such bind the callback
            // also receives it, so the listener learns the initial choice without a tap.
            holder.textView.setSelected(true);
            selectedView = holder.textView;

            if (firstBind) {
                clickListener.adapterViewClicked(groupIndex, selectedView, option);
                firstBind = false;
            }
        } else {
            holder.textView.setSelected(false);
        }

        holder.textView.setText(option.getOptions_name());
        // The text view carries the option id as its tag, so it is available to whoever receives
        // the view through the callback.
        holder.textView.setTag(option.getOptions_id());

        // A disabled option gets the grey background and text and setEnabled(false), which keeps
        // the click listener set below from firing for it.
        if (option.isCanNotChoise()) {
            holder.textView.setBackgroundResource(R.drawable.unable_bg);
            holder.textView.setTextColor(Color.parseColor("#bbbbbb"));
            holder.textView.setEnabled(false);
        } else {
            holder.textView.setBackgroundResource(R.drawable.filter_layout_btn);
            holder.textView.setTextColor(Color.parseColor("#333333"));
            holder.textView.setEnabled(true);
        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = (TextView) v;
                // With no earlier selection, the tapped view simply becomes selected. Otherwise
                // the previous view is deselected first, so a tap moves the selected mark to the
                // tapped view. In both cases the callback gets the group index, the tapped view
                // and this option.
                if (selectedView == null) {
                    selectedView = textView;
                    selectedView.setSelected(true);
                    clickListener.adapterViewClicked(groupIndex, selectedView, option);
                } else {
                    selectedView.setSelected(false);

                    textView.setSelected(true);
                    selectedView = textView;
                    clickListener.adapterViewClicked(groupIndex, selectedView, option);
                }
            }
        });

        return view;
    }

    public class OptionViewHolder {
        public TextView textView;
    }

}
