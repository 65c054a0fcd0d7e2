/*
 * Shows an editable price row for each MPriceData entry and writes edits back into that entry. One
 * PriceWatcher is attached to each price EditText when its row is inflated. It finds the entry
 * through the row position stored in the EditText's tag. The adapter-wide suppressWatcher flag is
 * true while getView fills in a row, so the text set during binding is not written back as an
 * edit. Each Holder sets the price field's input rules from MHomeActivity.systemInfo when it is
 * created.
 */
package rs.dhb.manager.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.callback.ViewCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;

import java.util.List;

import rs.dhb.manager.goods.model.MModifyResult;
import rs.dhb.manager.home.activity.MHomeActivity;

public class MModifyLevelAdapter extends BaseAdapter {
	/**
	 * One flag shared by all rows; getView sets it true before filling a row and false after, and
	 * afterTextChanged writes only while it is false.
	 */
	private boolean suppressWatcher = true;
	/**
	 * The caller's list; edits change its entries in place through setWhole_price.
	 */
	private List<MModifyResult.MPriceData> priceData;

	public MModifyLevelAdapter(List<MModifyResult.MPriceData> priceData) {
		this.priceData = priceData;
	}

	public void setListener(ViewCallback listener) {
	}

	@Override
	public int getCount() {
		return priceData.size();
	}

	@Override
	public Object getItem(int position) {
		return priceData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_m_area_price2, parent, false);
			holder = new Holder(convertView);
			// Attached only when the row is inflated, so a recycled EditText keeps exactly one
			// watcher.
			holder.priceV.addTextChangedListener(new PriceWatcher(holder));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// ignore text changes caused by binding the row
		suppressWatcher = true;

		MModifyResult.MPriceData p = priceData.get(position);
		holder.custypeV.setText(p.getType_name());
		holder.salePotinV.setText(p.getType_percent() + "%");
		// With the watcher suppressed, this setText does not write into any entry, not even the
		// one named by the old tag of a recycled row.
		holder.priceV.setText(p.getWhole_price());
		// The tag is updated only after the text, which is safe because writes are still
		// suppressed; later typing then targets this position.
		holder.priceV.setTag(position);
		suppressWatcher = false;
		return convertView;
	}

	class PriceWatcher implements TextWatcher {
		private Holder holder;

		public PriceWatcher(Holder holder) {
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
			if (!suppressWatcher) {
				// Reads the Integer tag set in getView, so an edit lands in the entry this row is
				// currently showing.
				int pos = (int) holder.priceV.getTag();
				MModifyResult.MPriceData o = priceData.get(pos);
				o.setWhole_price(s.toString());
			}
		}
	}

	public class Holder {
		@BindView(R.id.op_name)
		TextView custypeV;
		@BindView(R.id.op_num)
		TextView salePotinV;
		@BindView(R.id.min_price)
		EditText priceV;

		public Holder(View view) {
			ButterKnife.bind(this, view);
			// Number of decimal places allowed in the price; it stays 0 when systemInfo, its goods
			// settings or price_accuracy is missing or empty.
			int limit = 0;
			if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null &&
					!StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())) {
				// A non-numeric price_accuracy makes parseInt throw NumberFormatException while
				// the row is being created.
				limit = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
			}
			// With 0 decimal places the field takes digits only, up to 7 characters; otherwise,
			// for example with price_accuracy "2", DecimalInputFilter(2) limits input to two
			// decimal places.
			if (limit == 0) {
				priceV.setInputType(InputType.TYPE_CLASS_NUMBER);
				priceV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
			} else {
				priceV.setFilters(new InputFilter[]{new DecimalInputFilter(limit)});
			}
		}
	}
}
