/*
 * Shows one group of purchase options as selectable labels and reports each pick through a
 * ViewCallback, tagged with this group's index. getView picks a layout by name length, sets
 * selection and enabled state from each option, and attaches a click handler that moves the single
 * selection. The selectedView field is shared by every row, so selecting one label clears the
 * highlight on the label selected before it.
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
import com.rs.dhb.goods.model.MultiOptionsResult;

import java.util.List;

public class OptionsAdapter extends CustomAdapter {

    /**
     * Label currently highlighted in this group; null until a chosen option is bound or a label is
     * clicked.
     */
    private TextView selectedView;

    public class OptionHolder {
        public TextView label;
    }

    private Context context;
    private LayoutInflater inflater;
    private List<MultiOptionsResult.MultiOptions> options;
    private ViewCallback listener;
    private int groupIndex;
    /**
     * Stays true until the first chosen option is bound, so the preselected option is reported to
     * the listener once rather than on every rebind.
     */
    private boolean firstBind;

    public OptionsAdapter(Context context, List<MultiOptionsResult.MultiOptions> options, ViewCallback listener, int groupIndex) {
        this.context = context;
        this.options = options;
        this.listener = listener;
        this.groupIndex = groupIndex;
        firstBind = true;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the option, so callers needing data must index the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int p, View convertView, ViewGroup group) {
        OptionHolder holder;
        final MultiOptionsResult.MultiOptions option = options.get(p);
        if (convertView == null) {
            holder = new OptionHolder();
            // The layout is picked only when a new row is inflated: under 4 characters uses
            // layout1, 4 to 14 uses layout2, 15 or more uses layout3. For example, "Red" gets
            // layout1 and "Extra large" (11 characters) gets layout2, while a recycled view keeps
            // the layout it was created with.
            if (option.getOptions_name().length() < 4) {
                convertView = inflater.inflate(R.layout.add2car_options_layout1, null);
            } else if (option.getOptions_name().length() < 15) {
                convertView = inflater.inflate(R.layout.add2car_options_layout2, null);
            } else {
                convertView = inflater.inflate(R.layout.add2car_options_layout3, null);
            }
            holder.label = (TextView) convertView.findViewById(R.id.add2car_options_tv);
            convertView.setTag(holder);
        } else {
            holder = (OptionHolder) convertView.getTag();
        }
        if (option.isChoise()) {
            holder.label.setSelected(true);
            selectedView = holder.label;
            if (firstBind) {
                listener.adapterViewClicked(groupIndex, selectedView, option);
                firstBind = false;
            }
        } else {
            holder.label.setSelected(false);
        }
        holder.label.setText(option.getOptions_name());
        com.orhanobut.logger.d.c("title--->", option.getOptions_name());
        // The option id is kept on the label so the listener can read it from the view it
        // receives.
        holder.label.setTag(option.getOptions_id());
        // Unavailable options get the grey look and setEnabled(false), which stops Android from
        // delivering clicks to them.
        if (option.isCanNotChoise()) {
            holder.label.setBackgroundResource(R.drawable.unable_bg);
            holder.label.setTextColor(Color.parseColor("#bbbbbb"));
            holder.label.setEnabled(false);
        } else {
            holder.label.setBackgroundResource(R.drawable.filter_layout_btn);
            holder.label.setTextColor(Color.parseColor("#333333"));
            holder.label.setEnabled(true);
        }
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView currentView = (TextView) v;
                // With no previous selection, only this label is selected; otherwise the old label
                // is unhighlighted first. The listener is called either way, even when the same
                // label is tapped again.
                if (selectedView == null) {
                    selectedView = currentView;
                    selectedView.setSelected(true);
                    listener.adapterViewClicked(groupIndex, selectedView, option);
                } else {
                    selectedView.setSelected(false);
                    currentView.setSelected(true);
                    selectedView = currentView;
                    listener.adapterViewClicked(groupIndex, selectedView, option);
                }
            }
        });
        return convertView;
    }
}
