/*
 * Fills each goods row of an order detail list and, for shipped goods, collects how many units the
 * user says were received. getView binds the goods data to a recycled Holder. When the receipt
 * section applies, it puts the row's EditText under a MaxTextLengthFilter whose limit comes from
 * getReceiptNumber, and a per-row TextWatcher copies every edit into inputReceiptNumberTree keyed
 * by list position. buildReceiptJson later turns that map into a JSON array. Because rows are
 * recycled, the EditText tag carries the current position, and both the filter's max provider and
 * the watcher read it to find the right order.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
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
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.order.model.OrderDetailResult;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.MaxTextLengthFilter;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;

public class MOrderGoodsAdapter2 extends BaseAdapter {
    /**
     * Shared with the caller. Positions used as keys in inputReceiptNumberTree and as EditText
     * tags index into this list, so it must not be reordered while receipt input is kept.
     */
    private List<OrderDetailResult.OrderList> orders;
    private LayoutInflater inflater;
    private Fragment fragment;
    /**
     * When this is "F", rows show the order line's settle price instead of the goods' whole price.
     */
    private String settleType;

    /**
     * Receipt quantity text per list position, as last shown or typed. Only positions that getView
     * has reached are present, and buildReceiptJson sends exactly these.
     */
    TreeMap<Integer, String> inputReceiptNumberTree = new TreeMap<>();
    /**
     * The watcher currently attached to each receipt EditText, keyed by its hashCode, so that a
     * recycled EditText can shed the watcher of the row it showed before.
     */
    private TreeMap<Integer,TextWatcher> textWatcherTreeMap = new TreeMap<>();;

    /**
     * The fragment must be attached, since its activity supplies the inflater. isReceipt stays
     * false with this constructor.
     */
    public MOrderGoodsAdapter2(List<OrderDetailResult.OrderList> orders, Fragment fragment, String settleType) {
        this.orders = orders;
        Context context = fragment.getActivity();
        this.fragment = fragment;
        this.settleType = settleType;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Turns on the receipt section for every row and enables buildReceiptJson. Without it, only
     * rows whose shipment is already received show a receipt count.
     */
    private boolean isReceipt;

    public MOrderGoodsAdapter2(boolean isReceipt, List<OrderDetailResult.OrderList> orders, Fragment fragment, String settleType) {
        this(orders,fragment,settleType);
        this.isReceipt = isReceipt;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Copied into a final local so that the watcher created below can compare its own position
        // against the EditText tag.
        final int index = position;
        Holder holder;
        final OrderDetailResult.OrderList order = orders.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.od_gds_lv_layout, null);
            holder = new Holder(convertView);
            // The goods id is retagged on every bind, so the name view always carries the id of
            // the row it currently shows.
            holder.textV.setTag(order.getGoods_id());
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            holder.textV.setTag(order.getGoods_id());
        }
        // 设置item的图片
        holder.imgV.setTag(order.getGoods().getGoods_picture());
        // A null or empty picture URL falls back to the invalid2 placeholder, which also replaces
        // any image left from a recycled row.
        if (order.getGoods().getGoods_picture() != null
                && !order.getGoods().getGoods_picture().equals("")) {
            holder.imgV.setImageURI(Uri.parse(order.getGoods().getGoods_picture()));
        } else {
            holder.imgV.setImageResource(R.drawable.invalid2);
        }

        if (StringUtils.isNullOrEmpty(order.getGoods().getGoods_model())) {
            holder.textV.setText(order.getGoods().getGoods_name());
        } else {
            // When present, the model follows the name in full-width parentheses.
            holder.textV.setText(order.getGoods().getGoods_name() + "（" + order.getGoods().getGoods_model() + "）");
        }
        StringBuilder optionsName = new StringBuilder();
        // Each option name is followed by a space, e.g. options "Red" and "L" give "Red L ". With
        // no options the view is hidden and its text set empty.
        if (order.getGoods().getMulti_data() != null
                && order.getGoods().getMulti_data().size() > 0) {
            holder.optionsV.setVisibility(View.VISIBLE);
            for (MultiOptionsResult.MultiOptions option : order.getGoods().getMulti_data()) {
                optionsName.append(option.getOptions_name()).append(" ");
            }
        } else {
            holder.optionsV.setVisibility(View.GONE);
        }
        holder.optionsV.setText(optionsName.toString());

        String wholePrice = order.getGoods().getWhole_price();
        // Settle type "F" shows the order line's settle price. Any other value, null included,
        // keeps the whole price.
        if ("F".equals(settleType)) {
            wholePrice = order.getSettle_price();
        }
        holder.priceV.setText(wholePrice);

        holder.unitV.setText(order.getGoods().getBase_units());
        final String base_units = order.getGoods().getBase_units();
        // The ordered quantity string is parsed as a double and reformatted, and the base unit is
        // then appended.
        String number = NumberUtils.format(Double.valueOf(order.getOrders_number()));
        holder.holdV.setText(number + base_units);

        // Only the last row hides the separator layout.
        if (position == orders.size() - 1) {
            holder.layLine.setVisibility(View.GONE);
        } else {
            holder.layLine.setVisibility(View.VISIBLE);
        }


        if (isReceipt || isShipReceived(order)) {
            // 显示收货数量
            holder.ll_input_receipt_num.setVisibility(View.VISIBLE);
            // The count is editable only when partial receipt is enabled and the shipment is still
            // awaiting receipt. Otherwise it appears as read-only text followed by the unit.
            if (isPartialReceiptEnabled(order) && isAwaitingReceipt(order)) {
                holder.input_receipt_num.setVisibility(View.VISIBLE);
                holder.tv_input_receipt_num.setVisibility(View.GONE);
            } else {
                holder.input_receipt_num.setVisibility(View.GONE);
                holder.tv_input_receipt_num.setVisibility(View.VISIBLE);
            }
            try {
                // Filters are cleared before setText because setText applies them, so the previous
                // row's limit could otherwise cut the new value. Removing the stored watcher keeps
                // a recycled EditText from collecting one watcher per row it has shown.
                clearInputFilter(holder.input_receipt_num);
                holder.input_receipt_num.removeTextChangedListener(textWatcherTreeMap.remove(holder.input_receipt_num.hashCode()));
                // For received shipments the limit is the partial receipt number already recorded;
                // for all others it is the ordered quantity. A non-numeric value throws and lands
                // in the catch below.
                Double receiptMaxNumber = getReceiptNumber(order);
                // A value typed earlier for this position wins over the default. E.g. with 10
                // ordered and 4 typed, a rebind shows 4, while an untouched row shows 10 formatted
                // by NumberUtils.
                String receiptNumber = inputReceiptNumberTree.get(position);
                if (TextUtils.isEmpty(receiptNumber)) {
                    receiptNumber = NumberUtils.format(receiptMaxNumber);
                }
                // The tag is set before setText so that the filter's max provider and the watcher
                // both see the new position.
                holder.input_receipt_num.setTag(index);
                holder.input_receipt_num.setText(receiptNumber);
                
                holder.tv_input_receipt_num.setTag(index);
                holder.tv_input_receipt_num.setText(receiptNumber + holder.unitV.getText());
                // The shown value is written back into the order line as its partial receipt
                // number.
                order.setPartial_receipt_number(receiptNumber);

                // The filter goes on only after the text is set, with 2 digits as default
                // precision and the row's receipt limit as the maximum.
                applyInputFilter(holder.input_receipt_num,2,receiptMaxNumber,holder.input_receipt_num.getVisibility() == View.VISIBLE);

                // Records the text as the EditText holds it now, so a row that was shown but never
                // edited still appears in buildReceiptJson with its default.
                inputReceiptNumberTree.put(position,holder.input_receipt_num.getText().toString());
                HolderTextWatcher textWatcher = new HolderTextWatcher(holder) {
                    @Override
                    public void updateHolder(Holder holder) {
                        // Stores the edit only while the EditText is still tagged with the
                        // position this watcher was made for.
                        if (Integer.valueOf(holder.input_receipt_num.getTag().toString()) ==  index) {
                            inputReceiptNumberTree.put(index,holder.input_receipt_num.getText().toString());
                        }
                    }
                };
                holder.input_receipt_num.addTextChangedListener(textWatcher);
                // Remembered so that the next bind of this EditText can remove it.
                textWatcherTreeMap.put(holder.input_receipt_num.hashCode(),textWatcher);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in the receipt setup hides the whole receipt section for this row
                // instead of breaking the list.
                holder.ll_input_receipt_num.setVisibility(View.GONE);
            }
        } else {
            holder.ll_input_receipt_num.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Gives the field a single input filter. Precision is digitUnit unless
     * MHomeActivity.systemInfo holds a quantitative accuracy, which is then parsed as an int and
     * used instead; the maximum is qty. The max provider re-reads the order from the field's
     * current tag on each call, so the limit follows the row the recycled field is bound to.
     */
    public void applyInputFilter(EditText num1, int digitUnit, double qty, boolean inputVisible){
        int defaultDigitUnit = digitUnit;

        int digt = defaultDigitUnit;
        String accuracy = null;
        if(MHomeActivity.systemInfo!=null && MHomeActivity.systemInfo.getGoods_set() != null){
            accuracy = MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy();
            if(!StringUtils.isNullOrEmpty(accuracy)){
                digt = Integer.parseInt(accuracy);
            }
        }
        num1.setFilters(new InputFilter[]{
                new MaxTextLengthFilter(inflater.getContext(), digt, qty, inputVisible, new MaxTextLengthFilter.MaxNumberProvider() {
                    @Override
                    public double getMaxNumber() {
                        OrderDetailResult.OrderList order;
                        order = orders.get(Integer.valueOf(num1.getTag().toString()));
                        return getReceiptNumber(order);

                    }
                })
        });
    }

    /**
     * Both the partial receipt number and the ordered quantity are strings parsed with
     * Double.valueOf.
     */
    private Double getReceiptNumber(OrderDetailResult.OrderList order) {
        return isShipReceived(order) ? Double.valueOf(order.getPartial_receipt_number()) : Double.valueOf(order.getOrders_number());
    }

    /**
     * Only afterTextChanged forwards to updateHolder, once per change, passing the holder given at
     * creation.
     */
    abstract class HolderTextWatcher implements TextWatcher{

        Holder holder;

        public HolderTextWatcher(Holder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateHolder(this.holder);
        }
        public abstract void updateHolder(Holder holder);
    }

    /**
     * An empty array removes every filter, so setText is no longer limited.
     */
    public void clearInputFilter(EditText num1){
        num1.setFilters(new InputFilter[]{});
    }



    /**
     * Row views found by ButterKnife.bind when the row is inflated. One instance is stored as the
     * row view's tag and reused on every rebind.
     */
    class Holder {
        @BindView(R.id.od_gds_l_img)
        SimpleDraweeView imgV;
        // 商品名称
        @BindView(R.id.od_gds_l_name)
        TextView textV;
        // 带规格
        @BindView(R.id.od_gds_l_dgg)
        TextView optionsV;
        // 价格
        @BindView(R.id.od_gds_l_price)
        TextView priceV;
        // 单位
        @BindView(R.id.od_gds_l_unit1)
        TextView unitV;
        // 订购数量
        @BindView(R.id.od_gds_l_hold)
        TextView holdV;
        @BindView(R.id.od_gds_deliver)
        RelativeLayout layLine;
        // 接收商品
        @BindView(R.id.ll_input_receipt_num)
        LinearLayout ll_input_receipt_num;
        @BindView(R.id.input_receipt_num)
        EditText input_receipt_num;
        @BindView(R.id.tv_input_receipt_num)
        TextView tv_input_receipt_num;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Opens the goods detail screen for the given id through AppHelper with request code 0, so the
     * result returns to the fragment.
     */
    private void openGoodsDetail(String goods_id) {
        Intent intent = new Intent(fragment.getActivity(),
                NewGoodsDetailActivity.class);
        intent.putExtra("goodsItemId",
                goods_id);
        AppHelper.startFragmentForResult(intent, fragment, 0);
    }

    /**
     * Returns a JSON array with one object per recorded position, in ascending position order
     * because the map is a TreeMap. Each object holds the line's ships_list_id and the typed
     * number, with "0" for an empty entry; e.g. entries {0:"3", 2:""} give two objects with
     * numbers "3" and "0". Without isReceipt or with no entries the result is "[]". A
     * JSONException stops the loop and returns what was built so far.
     */
    public String buildReceiptJson(){
        JSONArray jsonArray = new JSONArray();
        try{
            if(isReceipt){
                if (orders.size()>0 && inputReceiptNumberTree.size() > 0){
                    for (Integer integer : inputReceiptNumberTree.keySet()) {
                        JSONObject jsonObject = new JSONObject();
                        OrderDetailResult.OrderList orderList = orders.get(integer);
                        String receiptNumber = inputReceiptNumberTree.get(integer);
                        jsonObject.put("ships_list_id",orderList.getShips_list_id());
                        jsonObject.put("number",StringUtils.isNullOrEmpty(receiptNumber)?"0":inputReceiptNumberTree.get(integer));
                        jsonArray.put(jsonObject);
                    }
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * 是否已收货
     */
    private boolean isShipReceived(OrderDetailResult.OrderList order) {
        // Missing ship info counts as not received.
        return order.getShip_info() != null && "已收货".equals(order.getShip_info().getStatus_cn());
    }

    /**
     * 是否是待收货
     */
    private boolean isAwaitingReceipt(OrderDetailResult.OrderList order) {
        // Also false when ship info is missing.
        return order.getShip_info() != null && "待收货".equals(order.getShip_info().getStatus_cn());
    }

    private boolean isPartialReceiptEnabled(OrderDetailResult.OrderList order) {
        // Only the exact value "T" enables partial receipt.
        return !TextUtils.isEmpty(order.getPartial_receipt_goods_enable()) && "T".equals(order.getPartial_receipt_goods_enable());
    }
}
