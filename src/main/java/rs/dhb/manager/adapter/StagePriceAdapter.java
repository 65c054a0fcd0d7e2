/*
 * Edits a tiered price table in which each row pairs a minimum quantity with a price. The
 * constructor copies each row's quantity and whole price into two TreeMaps keyed by row position.
 * The text watchers in getView write the user's edits into those maps, not into the model objects.
 * getNumPriceMap then joins the maps into a quantity-to-price map for the caller. Price input is
 * limited by a decimal precision read from MHomeActivity.systemInfo each time a row is bound.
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

import com.rs.push.R;
import com.rs.dhb.base.callback.ViewCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import rs.dhb.manager.goods.model.MModifyResult.MPriceData;
import rs.dhb.manager.home.activity.MHomeActivity;

public class StagePriceAdapter extends BaseAdapter {
	private List<MPriceData> priceData;
	/**
	 * Both maps are keyed by row index and hold the current edited text; the MPriceData objects
	 * keep the values loaded at construction.
	 */
	private TreeMap<Integer, String> nums = new TreeMap<Integer, String>();
	private TreeMap<Integer, String> prices = new TreeMap<Integer, String>();

	public StagePriceAdapter( List<MPriceData> priceData) {
		// The list must not be empty, since get(0) on an empty list throws
		// IndexOutOfBoundsException. A blank first quantity becomes "1", and getView keeps that
		// field read-only.
		if (StringUtils.isNullOrEmpty(priceData.get(0).getNum())) {
			priceData.get(0).setNum("1");
		}
		this.priceData = priceData;
		//初始化数据
		for (int i = 0; i < priceData.size(); i++) {
			MPriceData mPriceData = priceData.get(i);
			nums.put(i, mPriceData.getNum());
			prices.put(i, mPriceData.getWhole_price());
		}
	}

	public void setListener(ViewCallback callback) {
	}

	/**
	 * Walks nums in ascending index order and pairs each quantity with the price at the same
	 * index, skipping rows where either is null or empty. For example, nums {0:"1", 1:"10"} and
	 * prices {0:"5", 1:""} give {"1":"5"}. Keys are quantity strings in a TreeMap, so they sort as
	 * text ("10" before "2"), and a duplicate quantity keeps the price of the later row.
	 */
	public Map<String, String> getNumPriceMap() {
		Map<String, String> map = new TreeMap<String, String>();
		if (nums.size() > 0 && prices.size() > 0) {
			Set<Integer> keys = nums.keySet();
			for (Integer key : keys) {
				String num = nums.get(key);
				String price = prices.get(key);
				if (!StringUtils.isNullOrEmpty(num)
						&& !StringUtils.isNullOrEmpty(price)) {
					map.put(num, price);
				}
			}
		}
		return map;
	}

	@Override
	public int getCount() {
		return this.priceData.size();
	}

	@Override
	public Object getItem(int position) {
		return this.priceData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call, so each row gets fresh watchers and no watcher
		// from an earlier position stays attached.
		View rv = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_m_stage_price, null);
		final EditText numEdit = (EditText) rv.findViewById(R.id.min_num);
		final EditText priceEdit = (EditText) rv.findViewById(R.id.min_price);
		if (position == 0) {
			numEdit.setEnabled(false);
		} else {
			numEdit.setEnabled(true);
		}
    	// The precision comes from the goods settings; a value that is not a number makes parseInt
    	// throw NumberFormatException.
    	int priceDecPlace = 0;// 价格保留小数的位数
    	 
    	if (MHomeActivity.systemInfo != null &&  MHomeActivity.systemInfo.getGoods_set() != null)
    	{
    		if (!StringUtils.isNullOrEmpty(MHomeActivity.systemInfo
    				.getGoods_set().getQuantitative_accuracy())) 
    		{
    			priceDecPlace = Integer
    					.parseInt(MHomeActivity.systemInfo
    							.getGoods_set()
    							.getQuantitative_accuracy());
			}
    	}
    	// At zero precision the price field accepts digits only, up to 7 characters. Otherwise
    	// DecimalInputFilter with that many places replaces the field's filters, and no length
    	// filter is set.
    	if (priceDecPlace == 0) {
    		
			//不保留小数时只允许输入整数
			priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			
			priceEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					7) });
		} else {
			priceEdit.setFilters(new InputFilter[] { new DecimalInputFilter(
					priceDecPlace) });
		}
		final MPriceData priceData = this.priceData.get(position);
		numEdit.setText(priceData.getNum());
		numEdit.setTag(position);
		priceEdit.setText(priceData.getWhole_price());
		priceEdit.setTag(position);
		priceEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The tag is set to this position just above, so the check compares the field's
				// stored row with the row this watcher was built for before recording the edit.
				if (Integer.valueOf(priceEdit.getTag().toString()) == position) {
					prices.put(position, priceEdit.getText().toString());
				}

			}
		});
		numEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same position check as for the price; edits to a quantity only update nums,
				// keyed by this row.
				if (Integer.valueOf(numEdit.getTag().toString()) == position) {
					nums.put(position, numEdit.getText().toString());
				}
			}
		});
		return rv;
	}

}
