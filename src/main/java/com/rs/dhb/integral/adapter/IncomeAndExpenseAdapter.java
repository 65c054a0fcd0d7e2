/*
 * Shows points income and expense records in a RecyclerView, one row per record.
 * onCreateViewHolder inflates the row layout and saves the parent's Context. onBindViewHolder then
 * uses that Context for drawables and colours, so binding relies on a holder having been created
 * first. Each bound row gets an icon from the record type, a signed, coloured amount from the data
 * type, and a caption from the type name and subtitle. The list is held by reference, so changes
 * the caller makes to it appear after a notify call.
 */
package com.rs.dhb.integral.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.integral.model.IncomeAndExpenseBean;

import java.util.List;

/**
 * 积分收支
 */
public class IncomeAndExpenseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Same list object the caller passes in; the constructor does not copy it.
     */
    private List<IncomeAndExpenseBean.DataBean.ListBean> beans;
    private Context context;

    public IncomeAndExpenseAdapter(List<IncomeAndExpenseBean.DataBean.ListBean> beans) {
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public mViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        // Stored for later binding; each holder creation overwrites it with the latest parent's
        // Context.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_income_expense,null);
        return new mViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IncomeAndExpenseBean.DataBean.ListBean bean = beans.get(position);
        mViewHolder mViewHolder = (mViewHolder) holder;
        // Type codes "1" to "6" each select their own icon; any other code falls back to the type
        // "1" icon.
        switch (bean.getIntegral_type()){
            case "1":
                mViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.integral_ic_xdcg));
                break;
            case "2":
                mViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.integral_ic_thtk));
                break;
            case "3":
                mViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.integral_ic_sdzj));
                break;
            case "4":
                mViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.integral_ic_sdjs));
                break;
            case "5":
                mViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.integral_ic_zccg));
                break;
            case "6":
                mViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.integral_ic_mrdl));
                break;
            default:
                mViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.integral_ic_xdcg));
                break;

        }
        mViewHolder.date.setText(bean.getPay_time());
        // Data type "1" is shown as a gain, e.g. amount "20" gives "+20" in orange; any other
        // value gives "-20" in blue.
        if("1".equals(bean.getData_type())){
            mViewHolder.integralPlus.setText("+"+bean.getAmount());
            mViewHolder.integralPlus.setTextColor(context.getResources().getColor(R.color.orange2));
        }else{
            mViewHolder.integralPlus.setText("-"+bean.getAmount());
            mViewHolder.integralPlus.setTextColor(context.getResources().getColor(R.color.blue1));
        }
        // An empty subtitle shows the type name alone; otherwise the subtitle is appended in
        // brackets, e.g. "A" and "B" give "A(B)".
        if("".equals(bean.getSubtitle())){
            mViewHolder.content.setText(bean.getIntegral_type_name());
        }else{
            mViewHolder.content.setText(bean.getIntegral_type_name()+"("+bean.getSubtitle()+")");
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_ie_image)
        ImageView icon;
        @BindView(R.id.item_ie_integral_plus)
        TextView integralPlus;
        @BindView(R.id.item_ie_content)
        TextView content;
        @BindView(R.id.item_ie_date)
        TextView date;

        /**
         * ButterKnife.bind fills the four annotated view fields from the row view.
         */
        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
