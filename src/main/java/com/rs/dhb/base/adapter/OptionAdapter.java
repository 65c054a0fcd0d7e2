/*
 * Turns combo option beans into flow-layout tag views, each a TextView tagged with the option id
 * and named by the option. An enabled option is styled by its selection: selected ones use
 * circle_half_logo with white text, and unselected ones use the gray background with dark text. A
 * disabled option is marked disabled on the view and drawn with the gray background and faded
 * text.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.promotion.model.ComboOptionsResult;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

 public  class OptionAdapter extends TagAdapter<ComboOptionsResult.DataBean.OptionsBean>{
    /**
     * Create a new {@link TagAdapter} with the provided <code>data</code>.
     *
     * @param data the adapter's data source
     */
    public OptionAdapter(List<ComboOptionsResult.DataBean.OptionsBean> data) {
        super(data);
    }

    @Override
    public View getView(FlowLayout parent, int position, ComboOptionsResult.DataBean.OptionsBean optionsBean) {
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_layout, null);
        // With the option id as its tag, the view can be matched to its option by code that only
        // has the view.
        tv.setTag(optionsBean.getOptions_id());
        tv.setText(optionsBean.getOptions_name());
        tv.setEnabled(optionsBean.isEnable());
        if(optionsBean.isEnable()){
            if(optionsBean.isSelected()){
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                tv.setBackgroundResource(R.drawable.circle_half_logo);
            }else {
                tv.setTextColor(Color.parseColor("#4C4C4C"));
                tv.setBackgroundResource(R.drawable.circle_half_gray);
            }
        }else {
            //24%
            tv.setTextColor(Color.parseColor("#3F4C4C4C"));
            tv.setBackgroundResource(R.drawable.circle_half_gray);
        }
        return tv;
    }
}
