/*
 * Shows a plain list of bank cards, one row per card with only its bank name. Rows are recycled
 * through the Holder kept in each view's tag. The list passed to the constructor is read directly
 * on every count and bind.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.pay.model.BankCardResult;

import java.util.List;

public class BankCardListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<BankCardResult.BankCard> cards;

    public BankCardListAdapter(Context context, List<BankCardResult.BankCard> cards) {
        this.context = context;
        this.cards = cards;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankCardResult.BankCard card = cards.get(position);
        BankCardListAdapter.Holder holder;
        if (convertView == null) {
            // Inflated without a parent, and tagged with its Holder so later recycled rows reuse
            // the looked-up views.
            convertView = inflater.inflate(R.layout.bank_card_list_item, null);
            holder = new BankCardListAdapter.Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (BankCardListAdapter.Holder) convertView.getTag();
        }
        // Only the name is rebound; rootLayout is bound in the Holder but never changed here.
        holder.bankName.setText(card.getBankName());

        return convertView;
    }

    /**
     * Holds one row's views; ButterKnife.bind fills them through
     * BankCardListAdapter$Holder_ViewBinding.
     */
    class Holder {
        @BindView(R.id.bank_name) TextView bankName;
        @BindView(R.id.root_layout) RelativeLayout rootLayout;
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
