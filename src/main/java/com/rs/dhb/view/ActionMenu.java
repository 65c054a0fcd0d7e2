/*
 * Shows a list of text items with optional icons as a drop-down popup and reports the tapped row
 * to a callback. The constructor inflates the popup layout, sizes the window from the item count
 * and hands the list to setupList, which attaches the adapter and the click listener. The adapter
 * and the click handler read the same items list, so a row's position is also its index into that
 * list. toggle opens the popup under an anchor view or closes it if it is already showing.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;

import java.util.List;

public class ActionMenu extends PopupWindow {

    /**
     * Icon value that tells the adapter to hide a row's icon; it is public and not final, so any
     * caller can reassign it.
     */
    public static int NO_ICON = -1000;
    private Context context;
    private ListView listView;
    private List<ActionMenuItem> items;
    private TimedCallback callback;

    public ActionMenu(Context context, List<ActionMenuItem> items, TimedCallback callBack) {
        super(context);
        this.callback = callBack;
        this.items = items;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.common_pop_layout, null, false);
        listView = view.findViewById(R.id.content);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);

        // Width is a fixed dimension resource, independent of the item text.
        setWidth((int) this.context.getResources().getDimension(R.dimen.dimen_375_dip));
        // Height grows linearly with the item count: three items give three times the row
        // dimension plus one small extra dimension. An empty list leaves only that extra height.
        setHeight((int) (items.size() * this.context.getResources().getDimension(R.dimen.dimen_120_dip) + this.context.getResources().getDimension(R.dimen.dimen_10_dip)));
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        setupList();
    }

    private void setupList() {
        OptionAdapter adapter = new OptionAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    // Passes the row position together with that item's text; getText never yields
                    // null, so the callback gets an empty string for items without text.
                    callback.callBack(position, items.get(position).getText());
                    // Dismissal happens only inside the null check, so with no callback a tap
                    // leaves the menu open.
                    dismiss();
                }
            }
        });
    }

    public void toggle(View anchor) {
        if (!isShowing())
            showAsDropDown(anchor);
        else
            dismiss();
    }

    private class OptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // The ListView reuses row views, so the holder is created once per inflated row and
            // read back from the tag afterwards.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_pop_item_layout, null, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ActionMenuItem item = items.get(position);
            // INVISIBLE keeps the icon's space in the layout; the divider's left margin is then
            // set to zero so the line starts at the left edge.
            if (item.getIcon() == NO_ICON) {
                holder.icon.setVisibility(View.INVISIBLE);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.line.getLayoutParams();
                lp.setMargins(0, lp.topMargin, lp.rightMargin, lp.bottomMargin);
                holder.line.setLayoutParams(lp);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(item.getIcon());
            }
            holder.title.setText(item.getText());
            // Both branches are needed because a reused view may come from a row that had the
            // other state; only the last row hides its divider.
            if (position == items.size() - 1)
                holder.line.setVisibility(View.INVISIBLE);
            else
                holder.line.setVisibility(View.VISIBLE);
            return convertView;
        }

        private class ViewHolder {
            ImageView icon;
            TextView title;
            TextView line;

            public ViewHolder(View v) {
                this.icon = v.findViewById(R.id.img);
                this.title = v.findViewById(R.id.title);
                this.line = v.findViewById(R.id.line);
            }
        }
    }

    /**
     * Plain holder for one menu entry. The no-argument constructor leaves icon at 0, which is not
     * NO_ICON, so the adapter treats it as an image resource.
     */
    public static class ActionMenuItem {
        private int icon;
        private String text;

        public ActionMenuItem() {
        }

        public ActionMenuItem(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
