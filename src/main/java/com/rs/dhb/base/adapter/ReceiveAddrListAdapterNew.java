/*
 * Shows the user's receiving addresses in a list and turns taps on a row into callbacks, server
 * requests or the edit screen. getView fills a recycled ViewHolder from the AddressModel at that
 * position and attaches fresh click listeners that capture this position and address. Setting a
 * default and deleting each build a parameter map, wrap it as JSON under "val" next to the "c" and
 * "a" keys, and post it through HttpHelper.postContext with code 508. The list passed to the
 * constructor shrinks when a row is deleted.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.activity.ReceiveAddrAddActivityNew;
import com.rs.dhb.me.activity.ReceiveAddrListActivityNew;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceiveAddrListAdapterNew extends BaseAdapter
{
	/**
	 * Kept by reference, not copied, so a deletion here also removes the entry from the caller's
	 * list.
	 */
	private List<AddressModel> addresses ;
	/**
	 * Receives row taps as adapterViewClicked(position, view, extra): the default controls pass
	 * the checkBox and 0, and a plain row tap passes a null view and the AddressModel.
	 */
	private ViewCallback clickListener;
	private Context          context;

	public ReceiveAddrListAdapterNew(Context context, List<AddressModel> addresses ,ViewCallback clickListener) {
		this.context = context;
		this.clickListener = clickListener;
		this.addresses = addresses;
	}

	@Override
	public int getCount()
	{
		return addresses.size();
	}

	@Override
	public Object getItem(int position)
	{
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		// A row is inflated only when no recycled view is offered; the holder is kept in the
		// view's tag so that later calls skip the view lookups.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_receive_addr_new,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		final AddressModel address = addresses.get(position);
		// Optional parts are added only when non-empty: address "X", detail "Y" and consignee "Z"
		// show "X,Y(Z)", and with an empty detail "X(Z)".
		String detail = StringUtils.isEmpty(address.getAddress_detail()) ? "" : ","+address.getAddress_detail();
		String consignee = StringUtils.isEmpty(address.getConsignee()) ? "" : "("+address.getConsignee()+")";
		holder.tvAddress.setText(address.getAddress()+detail+consignee);
		holder.tvName.setText(address.getContact() );
		holder.tvPhone.setText(address.getPhone() );
		// Only the exact string "T" marks the default; both branches set the state because the
		// view may be recycled from a row that was the default.
		if (address.getIs_default().equals("T")) {
			holder.checkBox.setSelected(true);
		}else {
			holder.checkBox.setSelected(false);
		}
		// The divider is hidden under the last row only and shown again everywhere else, for the
		// same recycling reason.
		if (position==addresses.size()-1){
			holder.layLine.setVisibility(View.GONE);
		}else {
			holder.layLine.setVisibility(View.VISIBLE);
		}
		d.c("ReceiveAdapter", String.valueOf(position));
		holder.tvDelete.setTag(address.getAddress_id());
		final ViewHolder viewHolder = holder;
		// Listeners are set anew on every call because they capture this call's position and
		// address; a recycled view would otherwise act on the row it showed before. Tapping an
		// already selected checkbox does nothing.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!viewHolder.checkBox.isSelected()){
					clickListener.adapterViewClicked(position, viewHolder.checkBox, 0);
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("skey", AppHelper.appName);
					paramMap.put("is_default", "T");
					paramMap.put("delete_flag", "F");
					paramMap.put("update_default", "T");
					paramMap.put("address_id", address.getAddress_id());
					Map<String, String> map = new HashMap<String, String>();
					map.put("c", "DingHuo");
					map.put("a", "addressSubmit");
					map.put("val", JsonUtils.toJson(paramMap));
					HttpHelper.postContext(context, C.BaseUrl, 508, map);
				}

			}
		});

		// Sends the same default request as the checkbox, but also when this address is already
		// the default.
		holder.tvDefault.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.adapterViewClicked(position, viewHolder.checkBox, 0);
				//修改默认
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("skey", AppHelper.appName);
				paramMap.put("is_default", "T");
				paramMap.put("delete_flag", "F");
				paramMap.put("update_default", "T");
				paramMap.put("address_id", address.getAddress_id());
				Map<String, String> map = new HashMap<String, String>();
				map.put("c", "DingHuo");
				map.put("a", "addressSubmit");
				map.put("val", JsonUtils.toJson(paramMap));
				HttpHelper.postContext(context, C.BaseUrl, 508, map);
			}
		});

		holder.tvDelete.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The row leaves the local list and the list redraws before the request is sent,
				// so the row disappears whatever the server answers; deleteSuccess is a static
				// flag that this class only ever sets to true.
				addresses.remove(position);
				ReceiveAddrListAdapterNew.this.notifyDataSetChanged();
				ReceiveAddrListActivityNew.deleteSuccess = true;
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("skey", AppHelper.appName);
				paramMap.put("delete_flag", "T");
				paramMap.put("address_id", address.getAddress_id());
				Map<String, String> map = new HashMap<String, String>();
				map.put("c", "DingHuo");
				map.put("a", "addressSubmit");
				map.put("val", JsonUtils.toJson(paramMap));
				HttpHelper.postContext(context, C.BaseUrl, 508, map);
			}
		});

		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickListener.adapterViewClicked(position, null, address);
			}
		});

		holder.tvEdit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The whole AddressModel goes under "addressmodel" and the Edit mode under "type";
				// passing them to putExtra requires both to be Serializable or Parcelable.
				Intent intent = new Intent(context, ReceiveAddrAddActivityNew.class);
				intent.putExtra("addressmodel", address);
				intent.putExtra("type", ReceiveAddrAddActivityNew.AddrAddMode.Edit);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Holds the nine row views; ButterKnife.bind fills the annotated fields through
	 * ReceiveAddrListAdapterNew$ViewHolder_ViewBinding.
	 */
	class ViewHolder
	{


		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.tv_phone)
		TextView tvPhone;
		@BindView(R.id.tv_address)
		TextView tvAddress;
		@BindView(R.id.iv_default)
		ImageView checkBox;

		@BindView(R.id.tv_delete)
		TextView tvDelete;
		@BindView(R.id.tv_edit)
		TextView tvEdit;
		@BindView(R.id.tv_default)
		TextView tvDefault;
		@BindView(R.id.lay_item)
		LinearLayout layItem;
		@BindView(R.id.line)
		RelativeLayout layLine;

		public ViewHolder(View v){
			ButterKnife.bind(this,v);
		}
	}

}
