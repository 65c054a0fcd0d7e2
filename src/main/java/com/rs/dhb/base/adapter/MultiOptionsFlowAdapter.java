/*
 * Builds one tag view per option for a FlowLayout and reports option selections to a ViewCallback
 * with the group index. The adapter tracks the selected text view itself. A pre-chosen option is
 * marked when drawn and reported on the first such bind, and options that cannot be chosen are
 * greyed out and disabled. Each tap deselects the previously tracked view, selects the tapped one
 * and notifies the callback.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.goods.model.MultiOptionsResult.MultiOptions;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class MultiOptionsFlowAdapter extends TagAdapter<MultiOptions> {

    private ViewCallback clickListener;

    private int groupIndex;

    /**
     * The currently selected text view, shared between binding and the click listeners of every
     * tag in this group.
     */
    TextView selectedView;

    /**
     * Ensures a pre-chosen option is reported to the callback only on the first bind that finds
     * one.
     */
    private boolean firstBind = true;

    public MultiOptionsFlowAdapter(List<MultiOptions> options, ViewCallback clickListener, int groupIndex) {
        super(options);
        this.clickListener = clickListener;
        this.groupIndex = groupIndex;
    }

    @Override
    public View getView(FlowLayout parent, int position, MultiOptions item) {
        // A new view is inflated on every call, using the FlowLayout for layout params without
        // attaching the view to it.
        LinearLayout tvTag = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_options_layout, parent, false);
        TextView textView = tvTag.findViewById(R.id.detail_options_tv);
        //获取当前的option
        final MultiOptions option = getItem(position);

        //设置为选中
        if (option.isChoise()) {
            textView.setSelected(true);
            selectedView = textView;

            if (firstBind) {
                clickListener.adapterViewClicked(groupIndex, selectedView, option);
                firstBind = false;
            }
        } else {
            textView.setSelected(false);
        }

        textView.setText(option.getOptions_name());
        // The option id travels as the text view's tag to whoever receives the view through the
        // callback.
        textView.setTag(option.getOptions_id());

        // setEnabled(false) stops the click listener below from firing for options that cannot be
        // chosen.
        if (option.isCanNotChoise()) {
            textView.setBackgroundResource(R.drawable.unable_bg);
            textView.setTextColor(Color.parseColor("#bbbbbb"));
            textView.setEnabled(false);
        } else {
            textView.setBackgroundResource(R.drawable.filter_layout_btn);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setEnabled(true);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = (TextView) v;
                // On the first tap the view simply becomes selected; after that, the previous view
                // is deselected before the tapped one is marked and reported.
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

        return tvTag;
    }

}
