/*
 * Shows one row per order payment with its type id, status, creation date and amount, reusing row
 * views through a Holder stored in the view tag. The status text is also colored by matching its
 * exact value.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.order.model.OrderPaymentResult;

import java.util.List;

class MPayRecordAdapter extends BaseAdapter{
	private List<OrderPaymentResult.OrderPayments> payments;
	private LayoutInflater inflater;
	/**
	 * The list is kept as given and read on every getView, so its size and contents at draw time
	 * decide the rows.
	 */
	public MPayRecordAdapter(Context context,List<OrderPaymentResult.OrderPayments> payments){
		this.payments = payments;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return payments.size();
	}

	@Override
	public Object getItem(int arg0) {
		return payments.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		Holder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_m_pay_reord_layout, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		OrderPaymentResult.OrderPayments record = payments.get(position);
		holder.numberV.setText(record.getType_id());
		holder.statusV.setText(record.getStatus());
		holder.timeV.setText(record.getCreate_date());
		// The amount is shown after a currency sign and a space; for example, amount "12.50"
		// becomes "¥ 12.50".
		holder.priceV.setText("¥ "+record.getAmount());
		// Matching is on exact strings, and any other status gets the third color. Every branch
		// sets a color, so a reused row never keeps the previous record's color. getStatus must
		// not return null, since a switch on a null String throws a NullPointerException.
		switch(record.getStatus()){
		case "待确认":
			holder.statusV.setTextColor(Color.parseColor("#ff8921"));
			break;
		case "已确认":
			holder.statusV.setTextColor(Color.parseColor("#37bc49"));
			break;
		default:
			holder.statusV.setTextColor(Color.parseColor("#333333"));
			break;
		}
		return convertView;
	}
	
	/**
	 * Views of one payment row, filled by ButterKnife.bind through
	 * MPayRecordAdapter$Holder_ViewBinding and kept in the row's tag.
	 */
	class Holder{
		@BindView(R.id.pay_rcd_title_name)TextView numberV;
		@BindView(R.id.pay_rcd_title_status)TextView statusV;
		@BindView(R.id.pay_rcd_time)TextView timeV;
		@BindView(R.id.pay_rcd_price)TextView priceV;
		public Holder(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}
}
