/*
 * Adapts a list of OrderData to the rows of an order list, one row per order in list order. The
 * constructor indexes the orders by order number in orderMap. A row click later finds its order by
 * reading that number back from the row's order-number TextView, so the map and the shown text
 * must agree. getView reuses a row's Holder through the view tag and attaches click listeners only
 * when a row is first inflated. On every call it resets the tag image, pay button, red-pack icon,
 * status, price, count, time and cancel-time icon from the current order, and notifyOrderAction
 * passes clicks to the ViewCallback.
 */
package com.rs.dhb.base.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.order.model.SimpleOrderItem.OrderData;
import com.rs.dhb.redpack.RedPackClickListener;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListViewAdapter extends BaseAdapter{
	public static final String TAG = "OrderListViewAdapter";
	private List<OrderData> orders;
	/**
	 * Keyed by order number, so a later order with the same number replaces an earlier one; it is
	 * filled from the constructor through cacheOrders.
	 */
	private Map<String, OrderData> orderMap = new HashMap<>();
	private LayoutInflater inflater;
	private ViewCallback listener;
	private Activity activity;
	public OrderListViewAdapter(Activity activity,
			List<OrderData> orders, ViewCallback listener) {
		this.activity = activity;
		this.orders = orders;
		this.listener = listener;
		//init cache orders
		cacheOrders();
		// If the inflater lookup throws, the exception is only printed and inflater stays null.
		try {
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts each order of the current list into orderMap under its order number; existing entries
	 * stay unless an order with the same number overwrites them.
	 */
	public void cacheOrders(){
		for (OrderData order : orders) {
			orderMap.put(order.getOrders_num(), order);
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
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderData data = orders.get(position);
		final Holder holder;
		// Listeners are attached only on first inflation. They read the position and the order
		// from the holder's views at click time, so a recycled row reports whichever order it
		// shows now.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.order_lv_layout, null);
			holder = new Holder(convertView);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Row click (isPay false): the position comes from the tag set further down,
					// and the order is found by the number the row displays.
					notifyOrderAction((Integer) holder.orderNumV.getTag(),
							orderMap.get(holder.orderNumV.getText().toString()),
							false);
				}
			});
			

			holder.pay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					notifyOrderAction((Integer) holder.orderNumV.getTag(),
							orderMap.get(holder.orderNumV.getText().toString()),
							true);
				}
			});
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		// Tag image: label for an orders_type equal to tepijia_rfb, tg02 for tuangou_q1r, and
		// hidden for anything else, including a null or empty type; every branch sets visibility,
		// so a recycled row keeps no old tag.
		if(!StringUtils.isNullOrEmpty(data.getOrders_type())){
			if(AppHelper.appContext.getString(R.string.tepijia_rfb).equals(data.getOrders_type())){
				holder.tagImgV.setImageResource(R.drawable.label);
				holder.tagImgV.setVisibility(View.VISIBLE);
			}else if(AppHelper.appContext.getString(R.string.tuangou_q1r).equals(data.getOrders_type())){
				holder.tagImgV.setImageResource(R.drawable.tg02);
				holder.tagImgV.setVisibility(View.VISIBLE);
			}else{
				holder.tagImgV.setVisibility(View.GONE);
			}
		}else{
			holder.tagImgV.setVisibility(View.GONE);
		}

		// The pay button shows only when the order needs payment and
		// client_subaccount_balancedeposit is not "T"; the status check further down can still
		// hide it.
		if(data.isNeedPay() && !"T".equals(ConfigHelper.clientCompanyFeature().getClient_subaccount_balancedeposit())){
			holder.pay.setVisibility(View.VISIBLE);
		}else{
			holder.pay.setVisibility(View.GONE);
		}

		if(data.isRed()){
			holder.redPack.setVisibility(View.VISIBLE);
			// A new listener replaces the one left by any earlier order shown in this recycled
			// row.
			holder.redPack.setOnClickListener(new RedPackClickListener(activity,data.getOrders_num(),holder.redPack));
		}else{
			holder.redPack.setVisibility(View.GONE);
		}

		// The click listeners read these two values, so both must be set on every call.
		holder.orderNumV.setText(data.getOrders_num());
		holder.orderNumV.setTag(position);
		//empty or cancelled status: show as cancelled and hide the pay button
		if(StringUtils.isNullOrEmpty(data.getStatus()) || AppHelper.appContext.getString(R.string.yiquxiao_gqz).equals(data.getStatus())){
			holder.status.setText(AppHelper.appContext.getString(R.string.yiquxiao_gqz));
			// This runs after the pay decision above, so an order with an empty or cancelled
			// status hides the button even when isNeedPay is true.
			holder.pay.setVisibility(View.GONE);
		}else {
			holder.status.setText(data.getStatus());
		}
		// For example, a discount_total of 12.50 gives "¥ 12.50", which is then passed with
		// dimen_18_dip to makeSmallDecimalSpan.
		String priceStr = "¥ "+data.getDiscount_total();
		holder.price.setText(CommonUtils.makeSmallDecimalSpan(priceStr, R.dimen.dimen_18_dip));
		// Goods count followed by the zhong_lui string, so a count of 3 gives "3" followed by that
		// text.
		holder.count.setText(data.getGoods_count()+AppHelper.appContext.getString(R.string.zhong_lui));
		holder.time.setText(data.getCreate_date());
		// Only the exact value "T" shows the icon; null, empty or any other value hides it.
		if(!StringUtils.isNullOrEmpty(data.getIs_show_cancel_time()) && "T".equals(data.getIs_show_cancel_time())){
			holder.orderAutoCancelTime.setVisibility(View.VISIBLE);
		}else {
			holder.orderAutoCancelTime.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	class Holder{
		@BindView(R.id.order_lv_tag)
		ImageView tagImgV;
		@BindView(R.id.order_lv_order)
		TextView orderNumV;
		@BindView(R.id.order_lv_status)
		TextView status;
		@BindView(R.id.order_lv_price)
		TextView price;
		@BindView(R.id.order_lv_count)
		TextView count;
		@BindView(R.id.order_lv_time)
		TextView time;
		@BindView(R.id.order_lv_pay)
		Button pay;
		@BindView(R.id.order_auto_cancel_order_time)
		ImageView orderAutoCancelTime;
		@BindView(R.id.order_lv_red_pack)
		ImageView redPack;
		
		public Holder(View root){
			ButterKnife.bind(this, root);
		}
	}
	
	/**
	 * A pay click passes the whole OrderData, and any other click passes only the order id, so the
	 * callback has to tell the cases apart by the third argument; the view argument is always
	 * null.
	 */
	private void notifyOrderAction(int position, OrderData order, boolean isPay){
		if(isPay){
			//pay
			listener.adapterViewClicked(position, null, order);
		}else{
			listener.adapterViewClicked(position, null,order.getOrders_id());
		}
	}

}
