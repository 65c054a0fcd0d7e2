/*
 * Shows a list of orders, return orders or settlement orders, and turns taps on a row, its
 * buy-again button or its pay button into ViewCallback calls. ordersByNumber maps the number shown
 * in a row back to its order, and the row's number TextView carries the row's list position as its
 * tag. The click listeners are set once per inflated row and read both values at tap time, so they
 * stay correct after the row is recycled. returnsMode and settleMode decide which number is shown,
 * which buttons appear and what dispatchClick passes to the callback.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.order.model.OrderListModel;

public class MOrderListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Maps a number string to its order and is filled by indexOrders. Click handlers look up the
     * row's order by the text in orderNumV.
     */
    private Map<String, OrderListModel.OrderList> ordersByNumber = new HashMap<String, OrderListModel.OrderList>();
    private List<OrderListModel.OrderList> orders;
    /**
     * In this mode rows show return numbers and return detail counts and have no action buttons.
     */
    private boolean returnsMode;
    /**
     * In this mode rows hide the action buttons and show the settle status, and a tap sends the
     * selected id.
     */
    private boolean settleMode;
    /**
     * Parsed as an integer on every tap in settle mode.
     */
    private String selectedId;
    /**
     * With "F", the count line uses settle labels and the settle total.
     */
    private String settleType;
    private ViewCallback callback;


    public MOrderListAdapter(Context context, List<OrderListModel.OrderList> orders, ViewCallback callback, boolean returnsMode, boolean settleMode, String settSelectedId, String settleType) {
        this.selectedId = settSelectedId;
        this.orders = orders;
        this.settleType = settleType;
        this.settleMode = settleMode;
        this.callback = callback;
        this.returnsMode = returnsMode;
        // Indexing reads returnsMode, so it runs after the fields are set.
        indexOrders();
        try {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders in returns mode or without an order number are keyed by their returns number; a
     * duplicate number keeps the last order.
     */
    public void indexOrders() {
        // Entries are only added, never removed, so calling this again after the list changes
        // keeps keys for orders that are gone.
        for (OrderListModel.OrderList order : orders) {
            if (returnsMode || StringUtils.isNullOrEmpty(order.getOrders_num())) {
                ordersByNumber.put(order.getReturns_num(), order);
                continue;
            }
            ordersByNumber.put(order.getOrders_num(), order);
        }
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        OrderListModel.OrderList order = orders.get(position);

        final Holder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_m_order, null);
            holder = new Holder(view);
            // Listeners are attached only when a row is inflated. At tap time they read the
            // position from the number view's tag and the order from its text, so they serve
            // whatever order the recycled row currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchClick((int) holder.orderNumV.getTag(),
                            ordersByNumber.get(holder.orderNumV.getText().toString()), false);
                }
            });
            // In returns mode the buttons get no listeners and are hidden.
            if (!this.returnsMode) {
                holder.bugAgainBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dispatchClick((int) holder.orderNumV.getTag(),
                                ordersByNumber.get(holder.orderNumV.getText().toString()), true);

                    }
                });
                holder.payBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The pay callback gets a map with the order number, unpaid amount, order
                        // id and client id, plus the tapped button.
                        OrderListModel.OrderList order = ordersByNumber.get(holder.orderNumV.getText().toString());
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("ordersNum", order.getOrders_num());
                        map.put("price", order.getAccount_notpaid());
                        map.put("orderid", order.getOrders_id());
                        map.put("client_id", order.getClient_id());
                        callback.adapterViewClicked((int) holder.orderNumV.getTag(), view, map);
                    }
                });
            } else {
                holder.bugAgainBtn.setVisibility(View.INVISIBLE);
                holder.payBtn.setVisibility(View.GONE);
            }
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Button visibility is set on every bind because a recycled row keeps the state of the
        // order it showed before.
        if (settleMode || returnsMode) {
            holder.bugAgainBtn.setVisibility(View.INVISIBLE);
            holder.payBtn.setVisibility(View.GONE);
        } else {
            // The buy-again button is hidden when the status text equals the daihejia_ale string.
            if (AppHelper.appContext.getString(R.string.daihejia_ale).equals(order.getStatus())) {
                holder.bugAgainBtn.setVisibility(View.INVISIBLE);
            } else {
                holder.bugAgainBtn.setVisibility(View.VISIBLE);
            }
            // The unpaid amount is parsed as a double, and exactly zero hides the pay button; e.g.
            // "0.00" hides it and "12.5" shows it.
            double accountNotpaid = NumberUtils.toDouble(order.getAccount_notpaid());
            if (accountNotpaid == 0d) {
                holder.payBtn.setVisibility(View.GONE);
            } else {
                holder.payBtn.setVisibility(View.VISIBLE);
            }
        }
        // The tag image shows only when the order type equals the tepijia_rfb string.
        boolean feeDueImg = !StringUtils.isNullOrEmpty(order.getOrders_type()) && AppHelper.appContext.getString(R.string.tepijia_rfb).equals(order.getOrders_type());
        if (feeDueImg) {
            holder.tagImgV.setVisibility(View.VISIBLE);
        } else {
            holder.tagImgV.setVisibility(View.GONE);
        }
        // This text must match a key in ordersByNumber for clicks to find the order. It is the
        // returns number in returns mode and the order number otherwise.
        holder.orderNumV.setText(returnsMode ? order.getReturns_num() : order.getOrders_num());

        // The click listeners cast this tag back to int.
        holder.orderNumV.setTag(position);
        if (StringUtils.isNullOrEmpty(order.getStatus())) {
            // An empty status shows the yiquxiao_gqz text.
            holder.status.setText(AppHelper.appContext.getString(R.string.yiquxiao_gqz));
        } else {
            holder.status.setText(order.getStatus());
        }

        holder.name.setText(order.getClient_name());
        // The count line joins, in order: the gong_djc label, the goods or return detail count,
        // the zhongshangpin_yvv label, the order or return label, the jine_sxc label and the
        // discount total.
        String goodsCount = AppHelper.appContext.getString(R.string.gong_djc) + (returnsMode ? order.getReturns_details_count() : order.getGoods_count()) + AppHelper.appContext.getString(R.string.zhongshangpin_yvv)
                + (returnsMode ? AppHelper.appContext.getString(R.string.tuidan_ub2) : AppHelper.appContext.getString(R.string.dingdan_tfm))
                + AppHelper.appContext.getString(R.string.jine_sxc) + order.getDiscount_total();
        // Settle mode appends the settle status and other modes the pay status, in full-width
        // parentheses; an empty status appends nothing.
        String payStatus = settleMode ? (StringUtils.isNullOrEmpty(order.getSettle_status())? "" :"（"+ order.getSettle_status()+"）") : (StringUtils.isNullOrEmpty(order.getPay_status())? "" :"（"+ order.getPay_status()+"）");
        String countL = goodsCount + payStatus;
        // Settle type "F" rebuilds the line with two swaps: the jiesuan_tfm label replaces the
        // order label, and the settle total replaces the discount total.
        if ("F".equals(this.settleType)) {
            countL = AppHelper.appContext.getString(R.string.gong_djc)
                    + (returnsMode ? order.getReturns_details_count()
                    : order.getGoods_count())
                    + AppHelper.appContext.getString(R.string.zhongshangpin_yvv)
                    + "" + (returnsMode ? AppHelper.appContext.getString(R.string.tuidan_ub2) : AppHelper.appContext.getString(R.string.jiesuan_tfm)) + AppHelper.appContext.getString(R.string.jine_sxc) + order.getSettle_total() + payStatus;
        }
        holder.count.setText(countL);
        holder.time.setText(order.getCreate_date());

        return view;
    }

    /**
     * Row views found by ButterKnife.bind on inflate and stored as the row view's tag.
     */
    class Holder {
        @BindView(R.id.order_lv_tag)
        ImageView tagImgV;
        @BindView(R.id.order_lv_order)
        TextView orderNumV;
        @BindView(R.id.order_lv_status)
        TextView status;
        // 商品数量
        @BindView(R.id.order_lv_count)
        TextView count;
        // 提交订单的日期
        @BindView(R.id.order_lv_time)
        TextView time;
        // 客户名称
        @BindView(R.id.order_lv_name)
        TextView name;
        @BindView(R.id.buy_again)
        Button bugAgainBtn;
        @BindView(R.id.btn_pay)
        Button payBtn;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Settle mode takes precedence over every other case: it passes the parsed selectedId as
     * position together with the order id. Otherwise buy-again passes the whole order, returns
     * mode passes the returns id, and a plain tap passes the order id, each with the row position.
     */
    private void dispatchClick(int position, OrderListModel.OrderList order, boolean again) {
        if (settleMode) {
            callback.adapterViewClicked(Integer.parseInt(selectedId), null, order.getOrders_id());
        } else if (again) {
            callback.adapterViewClicked(position, null, order);
        } else if (returnsMode) {
            callback.adapterViewClicked(position, null, order.getReturns_id());
        } else {
            callback.adapterViewClicked(position, null, order.getOrders_id());
        }
    }


}
