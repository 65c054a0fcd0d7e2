/*
 * Lists price entries for goods options, each row showing the option name, goods count and whether
 * a price is set. The holder is kept in the row view's tag for reuse, and taps on the set label go
 * to an optional listener with the row position and price id.
 */
package rs.dhb.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;

import java.util.List;

import rs.dhb.manager.goods.model.MModifyResult.MPriceData;

public class MDetailModifyOptionsAdapter extends BaseAdapter {
	
	private List<MPriceData> priceDataList;
	/**
	 * Optional; set through setAdapterListener, and taps are ignored while it is null.
	 */
	private ViewCallback listener;
	
	public MDetailModifyOptionsAdapter(List<MPriceData> priceDataList) {
		this.priceDataList = priceDataList;
	}
	
	public void setAdapterListener(ViewCallback listener){
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return priceDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return priceDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder hby;
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_m_area_price, null);
			hby = new Holder(convertView);
			convertView.setTag(hby);
		}else{
			hby = (Holder) convertView.getTag();
		}
		
		final MPriceData pdata = priceDataList.get(position);
		
		hby.optionsNameV.setText(pdata.getOption_name());
		hby.optionsNumV.setText(pdata.getOptions_goods_num());
		// Only flag "1" shows the set label; any other value shows the unset label.
		if(pdata.getFlag().equals("1")){
			hby.setV.setText(AppHelper.appContext.getString(R.string.yishezhi_lpq));
		}else{
			hby.setV.setText(AppHelper.appContext.getString(R.string.weishezhi_sqx));
		}
		
		// A new listener is attached on every bind so a recycled row reports its current position
		// and price id.
		hby.setV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null)listener.adapterViewClicked(position, v, pdata.getPrice_id());
			}
		});
		
		return convertView;
	}
	
	public class Holder {
		
		@BindView(R.id.op_name)TextView optionsNameV;
		@BindView(R.id.op_num)TextView optionsNumV;
		@BindView(R.id.op_set)TextView setV;
		
		public Holder(View v) {
			ButterKnife.bind(this, v);
		}
	}

}
