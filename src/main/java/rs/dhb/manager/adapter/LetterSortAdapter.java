/*
 * Shows the entries of a letter-sorted list, using the items list inherited from BaseSortAdapter,
 * in item_m_letter_sort_layout rows cached through a holder. An item with a non-null type opens a
 * group, so its type is shown in upper case as a header above its name. An item with a null type
 * hides the header with GONE and shows only its name.
 */
package rs.dhb.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.push.R;

import rs.dhb.manager.order.model.LetterSortItem;

public class LetterSortAdapter extends BaseSortAdapter {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LetterSortViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new LetterSortViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_m_letter_sort_layout, null, false);
            viewHolder.groupTitleView= (TextView) convertView.findViewById(R.id.group_title);
            viewHolder.titleView= (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LetterSortViewHolder) convertView.getTag();
        }

        LetterSortItem item = items.get(position);
        // Both branches set the header's visibility, so a recycled row that once showed a group
        // header never keeps it for a plain item.
        if (item.type != null) {
            viewHolder.groupTitleView.setVisibility(View.VISIBLE);
            viewHolder.groupTitleView.setText(item.type.toUpperCase());
            viewHolder.titleView.setText(item.name);
        } else {
            viewHolder.groupTitleView.setVisibility(View.GONE);
            viewHolder.titleView.setText(item.name);
        }
        return convertView;
    }

    private class LetterSortViewHolder {
        private TextView groupTitleView;
        private TextView titleView;

    }
}
