/*
 * Lists bank cards for selection, one recycled row per card showing the bank name and a masked
 * card number. A card's selected flag drives both the check image's selected state and the row
 * background. The adapter only reads the flag; changing which card is selected happens outside
 * this class, and the list must then be refreshed.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.pay.model.BankCardResult;

import java.util.List;

public class BankCardBindAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<BankCardResult.BankCard> cards;

    public BankCardBindAdapter(Context context, List<BankCardResult.BankCard> cards) {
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
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bank_card_bind_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        holder.bankName.setText(card.getBankName());
        holder.bankCardNum.setText(maskCardNumber(card.getCardNo()));
        // Both branches set the check state and the background, so a recycled row never keeps the
        // previous card's look.
        if (card.isSelected()) {
            holder.bankCheckImg.setSelected(true);
            holder.rootLayout.setBackgroundResource(R.color.new_normal_bgcolor);
        } else {
            holder.bankCheckImg.setSelected(false);
            holder.rootLayout.setBackgroundResource(R.color.white);
        }

        return convertView;
    }

    /**
     * Cards of 8 characters or fewer are returned unchanged. For longer ones, the first four and
     * the last four characters stay visible, and every index from 4 to length minus 5 becomes "*",
     * with a space added before index 4 and before index length minus 5. Example: a 16-character
     * number gives eIndex 11, so the result is the first four characters, " *******", " *", then
     * the last four. With 9 characters both spaces fall on index 4, giving "abcd *fghi".
     */
    private static String maskCardNumber(String cardNumber) {
        String replaceStr = cardNumber;
        if (cardNumber.length() > 8) {
            int eIndex = cardNumber.length() - 5;
            char[] chars = cardNumber.toCharArray();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < chars.length; i++) {
                char ch = chars[i];
                // The last masked index is length minus 5, so exactly four trailing characters are
                // copied through.
                if (i >= 4 && i <= eIndex) {
                    if (i == 4 || i == eIndex) {
                        builder.append(" ");
                    }
                    builder.append("*");
                }else {
                    builder.append(ch);
                }
            }
            replaceStr = builder.toString();
        }
        return replaceStr;
    }

    class Holder {
        @BindView(R.id.bank_check_img) ImageView bankCheckImg;
        @BindView(R.id.bank_name) TextView bankName;
        @BindView(R.id.bank_card_num) TextView bankCardNum;
        @BindView(R.id.root_layout) RelativeLayout rootLayout;
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
