/*
 * Backs the list on a goods-return screen where the user picks order lines and sets how many of
 * each to return. getView fills a row from an OrderList item and records its returnable quantity
 * in orderNumbers. Tapping the row toggles the check mark, and each change to the quantity text is
 * checked against that record before being stored on the item as selCount. Both paths can reach
 * setItemSelected, which writes the item's select flag, keeps selectedItems keyed by list position
 * and reports the map to the ViewCallback.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.view.MinusPlusEditView;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailResult.OrderList> orderList;
    private ViewCallback clickListener;
    private LayoutInflater inflater;
    /**
     * Scratch reference to the item being updated; validateAndSetCount and setItemSelected each
     * set it afresh before use.
     */
    private OrderDetailResult.OrderList currentOrder;
    /**
     * Returnable quantity per goods id concatenated with options id, filled by getView;
     * validateAndSetCount reads it, so a row must have been drawn before its input is checked.
     */
    private Map<String, Float> orderNumbers = new HashMap<>();
    /**
     * Selected items keyed by list position; getSelectedItems hands out this same map, so callers
     * see later changes.
     */
    private Map<Integer, OrderDetailResult.OrderList> selectedItems;

    public ReturnGoodsAdapter(List<OrderDetailResult.OrderList> obds, Context context, ViewCallback l) {
        orderList = obds;
        this.context = context;
        clickListener = l;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedItems = new HashMap<>();
    }

    public Map<Integer, OrderDetailResult.OrderList> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int i) {
        return orderList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Set true by an accepted quantity edit on a checked row; a click that checks a row sets it to
     * whether the quantity field is non-empty. Unchecking a row leaves it as it is.
     */
    boolean hasChanged;

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final OrderDetailResult.OrderList od = orderList.get(i);
        final EditText editText;
        Holder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.return_order_lv_layout, null);
            holder = new Holder(view);
            // Positions are kept in view tags and refreshed on every getView, because the
            // listeners below are attached once per inflated row and must act on whichever
            // position the row now shows.
            holder.numControllV.setTag(i);
            holder.checkV.setTag(i);
            editText = holder.numControllV.getEditText();
            editText.addTextChangedListener(new EditTextWatcher(holder) {
                @Override
                public void onEditTextChanged(Editable editable, Holder holder) {
                    int pos = (int) holder.numControllV.getTag();
                    String count = editable.toString();
                    boolean result = validateAndSetCount(count, pos);
                    if (!result) {
                        // On rejected input the field is reset from the item at the current
                        // position, so a recycled view shows its own row's returnable quantity.
                        holder.numControllV.setNum(orderList.get(pos).getOrders_number());
                    }
                    // An accepted edit on a checked row puts the item into selectedItems again,
                    // which also sends the map to the callback again.
                    if (result && holder.checkV.isSelected()) {
                        hasChanged = true;
                        setItemSelected(true, pos);
                    }
                }
            });
            final Holder clickHolder = holder;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the check mark, then mirrors it into the item and selectedItems; a
                    // checked row turns grey (#dddddd), and an unchecked one returns to a white
                    // row with a #f0f0f0 field.
                    clickHolder.checkV.setSelected(!clickHolder.checkV.isSelected());
                    if (clickHolder.checkV.isSelected()) {
                        int pos = (int) clickHolder.checkV.getTag();
                        setItemSelected(clickHolder.checkV.isSelected(), pos);
                        editText.setBackgroundColor(Color.parseColor("#dddddd"));
                        view.setBackgroundColor(Color.parseColor("#dddddd"));
                        hasChanged = !StringUtils.isNullOrEmpty(clickHolder.numControllV.getNum());
                    } else {
                        int pos = (int) clickHolder.checkV.getTag();
                        setItemSelected(clickHolder.checkV.isSelected(), pos);
                        editText.setBackgroundColor(Color.parseColor("#f0f0f0"));
                        view.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                }
            });
            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
            holder.numControllV.setTag(i);
            holder.checkV.setTag(i);
            editText = holder.numControllV.getEditText();
        }
        // remember the returnable quantity of each goods/option pair for input validation
        orderNumbers.put(od.getGoods_id() + od.getOptions_id(), Float.valueOf(od.getOrders_number()));
        // Colours and check state come from the item's select flag, not from the recycled holder,
        // so a reused row does not keep another row's look.
        if (!od.isSelect()) {
            com.orhanobut.logger.d.c("cacheData", AppHelper.appContext.getString(R.string.meiyouxuanze_hhj));
            holder.checkV.setSelected(false);
            editText.setBackgroundColor(Color.parseColor("#f0f0f0"));
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            com.orhanobut.logger.d.c("cacheData", AppHelper.appContext.getString(R.string.xuanzhong_z5s));
            holder.checkV.setSelected(true);
            editText.setBackgroundColor(Color.parseColor("#dddddd"));
            view.setBackgroundColor(Color.parseColor("#dddddd"));
        }
        holder.numControllV.setVisibility(View.VISIBLE);
        view.setEnabled(true);
        holder.pictureV.setTag(od.getGoods().getGoods_picture());
        // A null or empty picture address shows the invalid2 drawable instead of loading a URI.
        if (od.getGoods().getGoods_picture() == null || od.getGoods().getGoods_picture().equals("")) {
            holder.pictureV.setImageResource(R.drawable.invalid2);
        } else {
            Uri uri = Uri.parse(od.getGoods().getGoods_picture());
            holder.pictureV.setImageURI(uri);
        }
        holder.goodsNumV.setText(od.getGoods().getGoods_num());
        holder.titleV.setText(od.getGoods().getGoods_name());
        holder.priceV.setText(od.getOrders_price());
        // The returnable count is shown as the whole part of orders_number; for example, "4.0"
        // shows 4.
        holder.canReturnV.setText(AppHelper.appContext.getString(R.string.ketui_y0r) + Float.valueOf(od.getOrders_number()).intValue());
        // A count the user already entered (selCount) takes precedence over the full returnable
        // quantity when a row is redrawn.
        if (od.getSelCount() == null) {
            holder.numControllV.setNum(od.getOrders_number());
        } else {
            holder.numControllV.setNum(od.getSelCount());
        }
        holder.unitV.setText(od.getGoods().getBase_units());
        holder.checkV.setVisibility(View.VISIBLE);
        holder.canReturnV.setVisibility(View.VISIBLE);
        // Only the first multi_data entry's options name is shown; without entries the label is
        // removed from the layout.
        if (od.getGoods() != null && od.getGoods().getMulti_data() != null && od.getGoods().getMulti_data().size() > 0) {
            holder.optionsName.setVisibility(View.VISIBLE);
            holder.optionsName.setText(od.getGoods().getMulti_data().get(0).getOptions_name());
        } else {
            holder.optionsName.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Returns false and leaves the item untouched when the input exceeds the recorded returnable
     * quantity; text that StringUtils.isNumeric rejects is compared as 1 but stored as typed. For
     * example, with 5 returnable, "7" shows a toast and fails, while "3" sets selCount to "3" and
     * succeeds.
     */
    private boolean validateAndSetCount(String count, int pos) {
        if (pos > orderList.size()) {
            return false;
        }
        currentOrder = orderList.get(pos);
        float orderCount = orderNumbers.get(currentOrder.getGoods_id() + currentOrder.getOptions_id());
        float inputVlue = StringUtils.isNumeric(count) ? Float.valueOf(count) : 1;
        if (inputVlue > orderCount) {
            ToastUtils.showToast(context, AppHelper.appContext.getString(R.string.tuihuoshu_yyu));
            String comma = String.valueOf(orderCount);
            return false;
        }
        currentOrder.setSelCount(count);
        orderList.set(pos, currentOrder);
        return true;

    }

    /**
     * Writes the select flag onto the item, adds or removes its position in selectedItems (a
     * repeated put replaces the entry), then calls adapterViewClicked with the position, a null
     * view and the whole map.
     */
    private void setItemSelected(boolean isSelected, int pos) {
        com.orhanobut.logger.d.c("cacheData", pos + "");
        if (pos > orderList.size()) {
            return;
        }
        currentOrder = orderList.get(pos);
        currentOrder.setSelect(isSelected);
        orderList.set(pos, currentOrder);
        if (isSelected) {
            selectedItems.put(pos, orderList.get(pos));
        } else {
            selectedItems.remove(pos);
        }
        clickListener.adapterViewClicked(pos, null, selectedItems);

    }

    public boolean isChanged() {
        return hasChanged;
    }

    /**
     * Lets one watcher carry the holder it was made for; only afterTextChanged does work, passing
     * the final text and that holder to onEditTextChanged.
     */
    abstract class EditTextWatcher implements TextWatcher {
        private Holder holder;

        public EditTextWatcher(Holder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            onEditTextChanged(editable, holder);
        }

        public abstract void onEditTextChanged(Editable editable, Holder h);
    }

    /**
     * Views of one row, bound by ButterKnife in the constructor; one Holder is made per inflated
     * row and kept as the row's tag.
     */
    class Holder {
        @BindView(R.id.return_gds_l_img)
        SimpleDraweeView pictureV;
        @BindView(R.id.return_gds_l_gnum)
        TextView goodsNumV;
        @BindView(R.id.return_gds_l_name)
        TextView titleV;
        @BindView(R.id.return_gds_check)
        TextView checkV;
        @BindView(R.id.return_gds_l_price)
        TextView priceV;
        @BindView(R.id.return_gds_l_r_count)
        TextView canReturnV;
        @BindView(R.id.return_gds_l_num_unit_l_et)
        MinusPlusEditView numControllV;
        @BindView(R.id.return_gds_l_unit)
        TextView unitV;
        @BindView(R.id.return_options_name)
        TextView optionsName;

        public Holder(View viewById) {
            ButterKnife.bind(this, viewById);
        }
    }
}
