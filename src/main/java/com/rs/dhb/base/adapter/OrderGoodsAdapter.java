/*
 * Fills a ListView with the goods lines of one order: picture, title with promotion labels,
 * options, price, units, quantities and an optional collaborator block. In partial receipt mode,
 * or for received items, each row also shows a receipt quantity that is either an editable box or
 * read-only text. Typed quantities are kept per row position in partialReceiptNumbers, and
 * ReceiptWatcherImpl updates that map as the user edits. getPartialReceiptJson turns the map into
 * the list to submit. Row views are recycled, so every per-row view state is reset on each bind,
 * and watchers and filters look up their row through the EditText tag.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.MaxTextLengthFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderGoodsAdapter extends BaseAdapter {

    /**
     * Receipt quantity text per row position. It is filled when a row is bound and updated by
     * ReceiptWatcherImpl while typing, so only positions that have been bound at least once ever
     * appear in it. It is package-visible so the watcher can write into it.
     */
    TreeMap<Integer, String> partialReceiptNumbers = new TreeMap<>();
    private List<OrderDetailResult.OrderList> orders;
    private Context context;
    private LayoutInflater inflater;
    private boolean partialReceipt;
    private Fragment fragment;
    /**
     * Collaborator id of the last row whose collaborator block was switched on by bindUnicom. This
     * state carries over from one getView call to the next.
     */
    private String lastCollaboratorId;
    /**
     * Cached visibility decision per position, so a row keeps the same choice whenever it is
     * rebound after scrolling.
     */
    private Map<Integer, Boolean> unicomVisible = new HashMap<>();

    /**
     * The fragment must already be attached to an activity, because that activity supplies the
     * context and the layout inflater.
     */
    public OrderGoodsAdapter(List<OrderDetailResult.OrderList> orders, Fragment fragment) {
        this.orders = orders;
        context = fragment.getActivity();
        this.fragment = fragment;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * With partialReceipt true, the receipt section shows on every row, not only on received ones,
     * and getPartialReceiptJson produces output.
     */
    public OrderGoodsAdapter(boolean partialReceipt, List<OrderDetailResult.OrderList> orders, Fragment fragment) {
        this(orders, fragment);
        this.partialReceipt = partialReceipt;
    }


    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The Holder is kept in the row view's tag and reused. The click listener is added only when a
     * row view is first inflated, so it reads the goods id from the textV tag, which is reset on
     * every bind, instead of capturing one item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        OrderDetailResult.OrderList gdsItem = orders.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.od_gds_lv_layout, null);
            holder = new Holder(convertView);
            holder.textV.setTag(gdsItem.getGoods_id());
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //商品详情
                    openGoodsDetail(holder.textV.getTag().toString());
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            holder.textV.setTag(gdsItem.getGoods_id());
        }

        // 显示图标
        holder.imgV.setTag(gdsItem.getGoods().getGoods_picture());
        // A null or empty picture shows the invalid2 placeholder, so a recycled row never keeps
        // the previous item's image.
        if (gdsItem.getGoods().getGoods_picture() == null || gdsItem.getGoods().getGoods_picture().equals("")) {
            holder.imgV.setImageResource(R.drawable.invalid2);
        } else {
            holder.imgV.setImageURI(Uri.parse(gdsItem.getGoods().getGoods_picture()));
        }
        // 标题
        holder.textV.setText(buildPromotionTags(gdsItem.getGoods().getGoods_name(), gdsItem.getGoods().getPromotion_type()));
        // 参数
        StringBuilder sb = new StringBuilder();
        // Option names are joined with a trailing space each; for example, options Red and XL give
        // "Red XL ". With no options the view becomes invisible but still takes up its space.
        if (gdsItem.getGoods().getMulti_data() != null && gdsItem.getGoods().getMulti_data().size() > 0) {
            holder.optionsV.setVisibility(View.VISIBLE);
            for (MultiOptionsResult.MultiOptions item : gdsItem.getGoods().getMulti_data()) {
                sb.append(item.getOptions_name());
                sb.append(" ");
            }
        } else {
            holder.optionsV.setVisibility(View.INVISIBLE);
        }

        holder.optionsV.setText(sb.toString());
        // 价格
        String str = gdsItem.getOrders_price();
        holder.priceV.setText(str);

        // 单位
        str = gdsItem.getOrders_units();
        holder.unitV.setText(str);
        // 数量
        str = gdsItem.getGoods().getGoods_num();
        holder.numV.setText(str);

        // 持仓数
        str = gdsItem.getOrders_number();
        // Double.valueOf throws here, outside the try block, if orders_number is null or not
        // numeric.
        str = NumberUtils.formatDouble(Double.valueOf(str));
        String str_holdV = str;
        holder.holdV.setText(str_holdV + gdsItem.getOrders_units());

        // The separator line is hidden only on the last row.
        if (position == orders.size() - 1) {
            holder.layLine.setVisibility(View.GONE);
        } else {
            holder.layLine.setVisibility(View.VISIBLE);
        }


        // 收货数量
        if (partialReceipt || isReceived(gdsItem)) {
            // An editable box is used only when partial receipt is enabled for the item and the
            // item is awaiting receipt. Otherwise the quantity is shown as read-only text.
            holder.ll_input_receipt_num.setVisibility(View.VISIBLE);
            if (isPartialReceiptEnabled(gdsItem) && isAwaitingReceipt(gdsItem)) {
                holder.input_receipt_num.setVisibility(View.VISIBLE);
                holder.tv_input_receipt_num.setVisibility(View.GONE);
            } else {
                holder.input_receipt_num.setVisibility(View.GONE);
                holder.tv_input_receipt_num.setVisibility(View.VISIBLE);
            }
            try {
                EditText et = holder.input_receipt_num;
                // The watcher still attached to a recycled EditText is taken off first, looked up
                // by the EditText's hashCode. This keeps watchers from piling up on one box.
                TextWatcher tw = textWatchers.remove(holder.input_receipt_num.hashCode());
                et.removeTextChangedListener(tw);
                tw = null;

                Double number = getReceiptNumber(gdsItem);
                // A value already typed for this position wins over the one from the order, so
                // scrolling away and back keeps the user's edit.
                String partialReceiptNumber = partialReceiptNumbers.get(position);
                if (TextUtils.isEmpty(partialReceiptNumber)) {
                    partialReceiptNumber = NumberUtils.formatDouble(number);
                }

                holder.input_receipt_num.setTag(position);
                holder.input_receipt_num.setText(String.valueOf(partialReceiptNumber));
                holder.tv_input_receipt_num.setTag(position);
                holder.tv_input_receipt_num.setText(partialReceiptNumber + holder.unitV.getText().toString());
                // Also copied into the item; for received items, getReceiptNumber reads this
                // field.
                gdsItem.setPartial_receipt_number(partialReceiptNumber);

                // The filter gets the receipt number as its value bound. Its last argument is true
                // only while the editable box is visible.
                setupQuantityFilter(holder.input_receipt_num, 2, number, holder.input_receipt_num.getVisibility() == View.VISIBLE ? true : false);

                // Stored before the new watcher is attached, so this bind's own setText is not
                // reported as an edit.
                partialReceiptNumbers.put(position, holder.input_receipt_num.getText().toString());
                tw = new ReceiptWatcherImpl(this, holder, position);
                holder.input_receipt_num.addTextChangedListener(tw);
                textWatchers.put(holder.input_receipt_num.hashCode(), tw);
            } catch (Exception e) {
                e.printStackTrace();
                holder.ll_input_receipt_num.setVisibility(View.GONE);
            }
        } else {
            holder.ll_input_receipt_num.setVisibility(View.GONE);
        }

        bindUnicom(holder, gdsItem, position);

        return convertView;
    }

    /**
     * Shows the collaborator block when the item's collaborator id is non-empty and not "0", the
     * collaborator details are present, and the id differs from lastCollaboratorId. The choice is
     * made on a position's first bind and then cached. Example: rows 0 and 1 with id 5, bound in
     * that order, give true for 0 and false for 1, so one block heads a run of rows from the same
     * collaborator.
     */
    private void bindUnicom(Holder holder, OrderDetailResult.OrderList gdsItem, int position) {
        if (!StringUtils.isNullOrEmpty(gdsItem.getCollaborator_id())
                && !"0".equals(gdsItem.getCollaborator_id()) && gdsItem.getCollaborator() != null
                && !gdsItem.getCollaborator_id().equals(lastCollaboratorId)) {
            if (unicomVisible.get(position) == null) {
                unicomVisible.put(position, true);
            }
            lastCollaboratorId = gdsItem.getCollaborator_id();
        } else {
            if (unicomVisible.get(position) == null) {
                unicomVisible.put(position, false);
            }
        }
        // Each text line is a fixed label followed by the collaborator's name, contact or phone.
        if (unicomVisible.get(position) != null && unicomVisible.get(position)) {
            holder.unicomLayout.setVisibility(View.VISIBLE);
            holder.unicomName.setText(String.format("联营商：%s", gdsItem.getCollaborator().getCollaborator_name()));
            holder.unicomContact.setText(String.format("联系人：%s", gdsItem.getCollaborator().getContact()));
            holder.unicomPhone.setText(String.format("联系电话：%s", gdsItem.getCollaborator().getPhone()));
        } else {
            holder.unicomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置输入框的限制
     */
    public void setupQuantityFilter(final EditText et, int defaultAccuracy, double maxValue, boolean isZero) {
        // Decimal accuracy comes from the config's quantitative_accuracy when the config, its
        // goods set and that value are all present, otherwise from defaultAccuracy. For example, a
        // config value "0" gives 0, and no config gives the 2 that getView passes.
        // Integer.parseInt throws on a non-numeric config value.
        int accuracy = DhbApplication.config == null || DhbApplication.config.getGoods_set() == null
                || StringUtils.isNullOrEmpty(DhbApplication.config.getGoods_set().getQuantitative_accuracy()) ? defaultAccuracy : Integer.parseInt(DhbApplication.config.getGoods_set().getQuantitative_accuracy());
        et.setFilters(new InputFilter[]{new MaxTextLengthFilter(context, accuracy, maxValue, isZero, new MaxTextLengthFilter.ValueProvider() {


            @Override
            public double getValue() {
                OrderDetailResult.OrderList orderList = orders.get(Integer.valueOf(et.getTag().toString()));
                return getReceiptNumber(orderList);
            }
        })});
    }

    /**
     * Received items use the recorded partial receipt number and all others the ordered number.
     * Both are parsed with Double.valueOf, which throws on null or non-numeric text.
     */
    private Double getReceiptNumber(OrderDetailResult.OrderList gdsItem) {
        return isReceived(gdsItem) ? Double.valueOf(gdsItem.getPartial_receipt_number()) : Double.valueOf(gdsItem.getOrders_number());
    }

    /**
     * These status checks compare the shipment status text for exact equality, and a null
     * ship_info makes both of them false.
     */
    private boolean isReceived(OrderDetailResult.OrderList order) {
        return order.getShip_info() != null && "已收货".equals(order.getShip_info().getStatus_cn());
    }

    private boolean isAwaitingReceipt(OrderDetailResult.OrderList order) {
        return order.getShip_info() != null && "待收货".equals(order.getShip_info().getStatus_cn());
    }

    /**
     * Only the exact value "T" enables partial receipt for an item.
     */
    private boolean isPartialReceiptEnabled(OrderDetailResult.OrderList order) {
        return !TextUtils.isEmpty(order.getPartial_receipt_goods_enable()) && "T".equals(order.getPartial_receipt_goods_enable());
    }

    /**
     * Inner class, so each watcher belongs to an adapter. Only afterTextChanged is forwarded, once
     * per edit, to onHolderChanged together with the holder given at construction.
     */
    abstract class ReceiptWatcher implements TextWatcher {

        Holder holder;

        public ReceiptWatcher(Holder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            onHolderChanged(holder);
        }

        public abstract void onHolderChanged(Holder holder);
    }

    /**
     * Watcher currently attached to each receipt EditText, keyed by that EditText's hashCode, so
     * getView can detach it when the view is reused.
     */
    private TreeMap<Integer, TextWatcher> textWatchers = new TreeMap<>();

    /**
     * Views of one row, bound through ButterKnife. One Holder is created per inflated row and
     * stored in that row's tag.
     */
    class Holder {
        @BindView(R.id.od_gds_l_img)
        SimpleDraweeView imgV;
        @BindView(R.id.od_gds_l_name)
        TextView textV;
        //规格
        @BindView(R.id.od_gds_l_dgg)
        TextView optionsV;
        //价格
        @BindView(R.id.od_gds_l_price)
        TextView priceV;
        //单位
        @BindView(R.id.od_gds_l_unit1)
        TextView unitV;
        //数量
        @BindView(R.id.od_gds_l_hold)
        TextView holdV;
        //持仓
        @BindView(R.id.od_gds_l_num)
        TextView numV;
        @BindView(R.id.od_gds_deliver)
        RelativeLayout layLine;
        @BindView(R.id.ll_input_receipt_num)
        LinearLayout ll_input_receipt_num;
        //输入框
        @BindView(R.id.input_receipt_num)
        EditText input_receipt_num;
        @BindView(R.id.tv_input_receipt_num)
        TextView tv_input_receipt_num;
        @BindView(R.id.unicom_layout)
        ConstraintLayout unicomLayout;
        @BindView(R.id.unicom_name)
        TextView unicomName;
        @BindView(R.id.unicom_contact)
        TextView unicomContact;
        @BindView(R.id.unicom_phone)
        TextView unicomPhone;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps each comma-separated promotion type (special, buy_present, group_buy, package) to its
     * label string and skips any other value; for example, "special,foo" yields one label. A
     * missing title returns empty text. A missing type, or no known type, returns the plain title.
     */
    private Spanned buildPromotionTags(String title, String promotionType) {
        Spanned styledTitle = null;

        if (StringUtils.isNullOrEmpty(title)) {
            return new SpannedString("");
        } else if (StringUtils.isNullOrEmpty(promotionType)) {
            return new SpannedString(title);
        }

        List<String> strings = new ArrayList<>();
        for (String s : promotionType.split(",")) {
            if (s.equals("special")) {
                strings.add(AppHelper.appContext.getString(R.string.tejia_kpm));
            } else if (s.equals("buy_present")) {
                strings.add(AppHelper.appContext.getString(R.string.maizeng_z2u));
            } else if (s.equals("group_buy")) {
                strings.add(AppHelper.appContext.getString(R.string.tuangou_q1r));
            } else if (s.equals("package")) {
                strings.add(AppHelper.appContext.getString(R.string.taocan_z7o));
            }

        }
        if (ListUtils.isNullOrEmpty(strings)) {
            return new SpannedString(title);

        } else {
            // CommonUtils.buildLabelSpanned combines the title with the labels, using two fixed
            // colours.
            styledTitle = CommonUtils.buildLabelSpanned(title, strings, Color.parseColor("#ffffff"), Color.parseColor("#ff6645"), 0);
        }

        return styledTitle;
    }

    /**
     * Builds the submitted receipt list in ascending position order, since the map is a TreeMap.
     * For example, {0:"2", 1:""} gives two objects with number "2" and "0". Returns "[]" when
     * partial receipt is off, there are no orders, or nothing was stored. A JSONException is
     * printed, and the array built so far is returned.
     */
    public String getPartialReceiptJson() {
        JSONArray jsonArray = new JSONArray();
        try {
            if (partialReceipt && orders.size() > 0 && !partialReceiptNumbers.isEmpty()) {
                for (Integer position : partialReceiptNumbers.keySet()) {
                    JSONObject jsonObject = new JSONObject();
                    OrderDetailResult.OrderList order = orders.get(position);
                    String number = partialReceiptNumbers.get(position);
                    jsonObject.put("ships_list_id", order.getShips_list_id());
                    jsonObject.put("number", StringUtils.isNullOrEmpty(number) ? "0" : partialReceiptNumbers.get(position));
                    jsonArray.put(jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * Passes the goods id as the goodsItemId extra and starts the detail screen through AppHelper
     * with the fragment and request code 0.
     */
    private void openGoodsDetail(String goodsItemId) {
        Intent intent = new Intent(fragment.getActivity(), NewGoodsDetailActivity.class);
        intent.putExtra("goodsItemId", goodsItemId);
        AppHelper.startFragmentForResult(intent, fragment, 0);
    }
}
