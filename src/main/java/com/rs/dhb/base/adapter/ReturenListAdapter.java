/*
 * Lists return orders and turns taps into ViewCallback codes: 0 for the row and 1 or 2 for the
 * action button, each passing the record's returns id. Click listeners are attached once, when a
 * row view is inflated, and find the current record through the tag on returnNumV. getView resets
 * that tag on every bind, so a recycled row acts on the record it now shows. The button label that
 * getView chooses from the status text is what the button listener later reads to pick code 1 or
 * 2.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.returngoods.model.ReturnListResult.ReturnListItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturenListAdapter extends BaseAdapter {

	private List<ReturnListItem> items ;
	private  LayoutInflater inflater ;
	private ViewCallback clickListener;
	private Map<String, String> paramMap = new HashMap<>();


	public ReturenListAdapter(List<ReturnListItem> items, Context context, ViewCallback clickListener) {
		this.items = items;
		this.clickListener = clickListener;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ReturnListItem item = items.get(position);
		final Holder  holder ;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.return_ls_lv_layout, null);
			holder = new Holder(convertView);
			// The listeners read through holderRef instead of capturing the position or item,
			// because they outlive this bind and serve every record the view later shows.
			final Holder holderRef = holder;
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				    ReturnListItem item = (ReturnListItem) holderRef.returnNumV.getTag();
					clickListener.adapterViewClicked(0, view,item.getReturns_id());
				}
			});
			holder.btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ReturnListItem item = (ReturnListItem) holderRef.returnNumV.getTag();
					// The action is chosen by comparing the button's current text with the same
					// string resources that getView writes; any other text sends no callback.
					if(AppHelper.appContext.getString(R.string.quxiaotuihuo_rmm).equals(holderRef.btn.getText())){
						clickListener.adapterViewClicked(1, view, item.getReturns_id());

					}else if(AppHelper.appContext.getString(R.string.querenfahuo_gp4).equals(holderRef.btn.getText())){
						clickListener.adapterViewClicked(2, view,item.getReturns_id());
					}
				}
			});
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		// Must be set on every bind, because the click listeners read the record only from this
		// tag.
		holder.returnNumV.setTag(item);
		holder.returnNumV.setText(item.getReturns_num());
		holder.statusV.setText(item.getStatus());
		holder.priceV.setVisibility(View.VISIBLE);
		holder.priceV.setText(item.getDiscount_total());
		holder.countV.setText(item.getReturns_details_count());
		holder.timeV.setText(item.getCreate_date());
		// Status is tested with contains, and the shenhe_a76 text is checked first, so a status
		// containing both texts gets the quxiaotuihuo_rmm button; a status containing neither
		// hides the button.
		if(item.getStatus().contains(AppHelper.appContext.getString(R.string.shenhe_a76))) {
			holder.btn.setVisibility(View.VISIBLE);
			holder.btn.setText(AppHelper.appContext.getString(R.string.quxiaotuihuo_rmm));
			holder.btn.setTextColor(Color.parseColor("#fe4600"));
			holder.btn.setBackgroundResource(R.drawable.btn_round_logo3);
		}else if(item.getStatus().contains(AppHelper.appContext.getString(R.string.fahuo_uzi))){
			holder.btn.setVisibility(View.VISIBLE);
			holder.btn.setText(AppHelper.appContext.getString(R.string.querenfahuo_gp4));
			holder.btn.setTextColor(Color.parseColor("#ffffff"));
			holder.btn.setBackgroundResource(R.drawable.btn_rect_logo_bg);
		}else{
			holder.btn.setVisibility(View.GONE);
		}
		return convertView;
	}
	class Holder{
		@BindView(R.id.rt_ls_lv_order)
		TextView returnNumV ;
		@BindView(R.id.rt_ls_lv_status)
		TextView statusV ;
		@BindView(R.id.rt_ls_lv_price)
		TextView priceV ;
		@BindView(R.id.rt_ls_lv_count)
		TextView countV ;
		@BindView(R.id.rt_ls_lv_time)
		TextView timeV ;
		@BindView(R.id.rt_ls_lv_pay)
		Button btn ;
		public Holder(View v){
			ButterKnife.bind(this,v);
		}
	}
}
