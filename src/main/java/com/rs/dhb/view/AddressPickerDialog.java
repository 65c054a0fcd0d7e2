/*
 * Shows a three-column wheel picker for province, city and district, built from a JSON payload
 * given at construction. loadData turns that payload into a province array and two maps keyed by
 * "name,id" strings. setupWheels binds each wheel to an adapter over those arrays. Picking a
 * province refills the city wheel and then the district wheel through onProvinceChanged and
 * onCityChanged, which keep the current choice in the selected* fields. Confirm splits each
 * "name,id" choice and hands the joined names plus one id to the callback with the request code.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;
import com.zenvidex.dhbplugin.display.DisplayUtil;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressPickerDialog extends Dialog implements View.OnClickListener {
	private WheelView wheelProvince = null;
	private WheelView wheelCity = null;
	private WheelView wheelDistrict = null;

	private String[] provinces;
	private String selectedProvince;
	private String selectedCity;

	private AddressWheelAdapter cityAdapter;
	private AddressWheelAdapter districtAdapter;

	/**
	 * City lists keyed by a province's "name,id" string; each value holds the "name,id" strings of
	 * its cities, or a single empty string when the payload lists none for that province.
	 */
	private Map<String, String[]> cityMap = new HashMap<String, String[]>();
	/**
	 * District lists keyed by a city's "name,id" string; a province without cities also gets an
	 * entry under its own key holding a single empty string.
	 */
	private Map<String, String[]> districtMap = new HashMap<String, String[]>();
	protected Map<String, String> areaNameMap = new HashMap<String, String>();
	/**
	 * Starts empty so confirm sends an empty district when no district was ever set.
	 */
	private String selectedDistrict = "";

	private TimedCallback callback;
	private Context context;
	private Object data;
	private int requestCode;
	protected String extra = "";

	/**
	 * data is only read later, through toString in loadData, so any object whose string form is
	 * the JSON payload works; requestCode is returned unchanged to the callback on confirm.
	 */
	public AddressPickerDialog(Context context, int theme,
			TimedCallback callback, Object data, int requestCode) {
		super(context, theme);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		this.callback = callback;
		this.context = context;
		this.data = data;
		this.requestCode = requestCode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wheel_addr_picker);

		// Width fills the screen and height wraps the wheels.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// initViews must run first because setupWheels uses the wheel fields it assigns.
		initViews();
		setupWheels();
	}

	private void initViews() {
		Button btnConfirm = (Button) findViewById(R.id.btn_confirm);
		Button btnCancel = (Button) findViewById(R.id.btn_cancel);

		wheelProvince = (WheelView) findViewById(R.id.wheel1);
		wheelCity = (WheelView) findViewById(R.id.wheel2);
		wheelDistrict = (WheelView) findViewById(R.id.wheel3);

		btnConfirm.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	private void setupWheels() {
		// The first province's cities, and that list's first city's districts, seed the initial
		// wheels, so the payload must hold at least one province. A district list missing from
		// districtMap leaves that adapter with null items, which getCount reports as zero rows.
		loadData(this.data);

		// Only the province and city wheels wrap around; the district wheel stops at its ends.
		wheelProvince.setScrollCycle(true);
		wheelCity.setScrollCycle(true);

		AddressWheelAdapter provAdapter = new AddressWheelAdapter(provinces);
		String[] citys = cityMap.get(provinces[0]);
		cityAdapter = new AddressWheelAdapter(citys);
		String[] districts = districtMap.get(citys[0]);
		districtAdapter = new AddressWheelAdapter(districts);

		wheelProvince.setAdapter(provAdapter);
		wheelCity.setAdapter(cityAdapter);
		wheelDistrict.setAdapter(districtAdapter);

		wheelProvince.setSelection(0, true);
		wheelCity.setSelection(0, true);
		wheelDistrict.setSelection(0, true);

		wheelProvince.setOnItemSelectedListener(itemSelectedListener);
		wheelCity.setOnItemSelectedListener(itemSelectedListener);
		wheelDistrict.setOnItemSelectedListener(itemSelectedListener);

		wheelProvince.setUnselectedAlpha(0.5f);
		wheelCity.setUnselectedAlpha(0.5f);
		wheelDistrict.setUnselectedAlpha(0.5f);

		final View decorView = getWindow().getDecorView();

	}

	/**
	 * One listener serves all three wheels and tells them apart by comparing the adapter view with
	 * each wheel field.
	 */
	private TosAdapterView.OnItemSelectedListener itemSelectedListener = new TosAdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(TosAdapterView<?> adapter, View view, int position,
				long id) {
			if (adapter == wheelProvince) {
				onProvinceChanged();
			} else if (adapter == wheelCity) {
				onCityChanged();
			} else if (adapter == wheelDistrict) {
				// The district choice is read straight from the current city's list at the picked
				// position.
				if (selectedCity != null
						&& districtMap.get(selectedCity) != null) {
					selectedDistrict = districtMap.get(selectedCity)[position];
				}
			}
		}

		@Override
		public void onNothingSelected(TosAdapterView<?> adapter) {
		}
	};

	/**
	 * Reads the province wheel's position and stores that province. It swaps the city adapter's
	 * items to that province's cities and sets the adapter on the wheel again. It then calls
	 * onCityChanged so the districts follow the new city list.
	 */
	private void onProvinceChanged() {
		int index = wheelProvince.getSelectedItemPosition();
		selectedProvince = provinces[index];
		String[] cities = cityMap.get(selectedProvince);
		if (cities == null)
			cities = new String[] { "" };
		cityAdapter.setItems(cityMap.get(provinces[index]));
		wheelCity.setAdapter(cityAdapter);

		onCityChanged();
	}

	/**
	 * The city wheel's position may still come from the previous province. It returns early,
	 * leaving the city and district unchanged, when the province has no entry or the position
	 * exceeds the list length. Otherwise the index wraps by modulo: position 3 with 3 cities
	 * passes the check and picks index 0.
	 */
	private void onCityChanged() {
		int index = wheelCity.getSelectedItemPosition();
		if (cityMap.get(selectedProvince) == null
				|| cityMap.get(selectedProvince).length < index) {
			return;
		}

		selectedCity = cityMap.get(selectedProvince)[index
				% cityMap.get(selectedProvince).length];
		String[] districts = districtMap.get(selectedCity);
		if (districts == null)
			districts = new String[] { "" };

		// Resets the district to the first entry of the new city, or to the empty string when the
		// city has no districts, so the stored choice matches the refilled wheel.
		selectedDistrict = districts[0];

		districtAdapter.setItems(districts);
		wheelDistrict.setAdapter(districtAdapter);
	}

	/**
	 * Turns each element into "area_name,area_id"; for example {"area_name":"A","area_id":"7"}
	 * becomes "A,7". It throws JSONException when either key is missing.
	 */
	private static String[] parseAreas(JSONArray arr) throws JSONException {
		String[] results = new String[arr.length()];
		for (int i = 0; i < arr.length(); i++) {
			results[i] = arr.getJSONObject(i).getString("area_name") + ","
					+ arr.getJSONObject(i).getString("area_id");
		}
		return results;
	}

	/**
	 * Expects data.first_city as an array of provinces, data.second_city mapping a province id to
	 * its city array, and data.third_city mapping a city id to its district array. It first
	 * presets the selection to the first province, city and district, then fills provinces and
	 * both maps. Any JSONException is printed and ends parsing, keeping whatever was filled so
	 * far.
	 */
	private void loadData(Object data) {

		try {
			JSONObject obj = new JSONObject(data.toString());
			obj = obj.getJSONObject("data");
			JSONArray arr = obj.getJSONArray("first_city");
			JSONObject secondObj = obj.getJSONObject("second_city");
			JSONObject thirdObj = obj.getJSONObject("third_city");

			// 启动，滚轮默认展示数据
			JSONObject prov = (JSONObject) arr.get(0);

			selectedProvince = prov.getString("area_name") + ","
					+ prov.getString("area_id");

			// When the first province has no cities, or its first city no districts, selectedCity
			// stays null or selectedDistrict stays empty.
			if (secondObj.has(prov.getString("area_id"))) {
				JSONObject cityArr = (JSONObject) secondObj.getJSONArray(prov
						.getString("area_id")).get(0);
				selectedCity = cityArr.getString("area_name") + ","
						+ cityArr.getString("area_id");

				if (thirdObj.has(cityArr.getString("area_id"))) {
					JSONObject district = (JSONObject) thirdObj.getJSONArray(
							cityArr.getString("area_id")).get(0);
					selectedDistrict = district.getString("area_name") + ","
							+ district.getString("area_id");
				}
			}

			provinces = new String[arr.length()];
			// 将省市区数据装进Map和Arrays
			for (int i = 0; i < arr.length(); i++) {
				JSONObject area = arr.getJSONObject(i);
				provinces[i] = area.getString("area_name") + ","
						+ area.getString("area_id");
				if (secondObj.has(area.getString("area_id"))) {
					String[] cities = parseAreas(secondObj.getJSONArray(area
							.getString("area_id")));
					cityMap.put(
							area.getString("area_name") + ","
									+ area.getString("area_id"), cities);
					JSONArray jsonArray = secondObj.getJSONArray(area
							.getString("area_id"));
					for (int j = 0; j < jsonArray.length(); j++) {
						if (thirdObj.has(jsonArray.getJSONObject(j).getString(
								"area_id"))) {
							String[] districts = parseAreas(thirdObj
									.getJSONArray(jsonArray.getJSONObject(j)
											.getString("area_id")));
							districtMap.put(
									jsonArray.getJSONObject(j).getString(
											"area_name")
											+ ","
											+ jsonArray.getJSONObject(j)
													.getString("area_id"),
									districts);
						}

					}
				} else {
					// A province without cities gets one blank city and one blank district list
					// under its own key, so the wheels show a single empty row.
					String[] cities = { "" };
					cityMap.put(
							area.getString("area_name") + ","
									+ area.getString("area_id"), cities);
					String[] districtsCache = { "" };
					districtMap.put(
							area.getString("area_name") + ","
									+ area.getString("area_id"),
							districtsCache);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private class AddressWheelAdapter extends BaseAdapter {

		/**
		 * Given in dp and converted to pixels in the constructor; each adapter instance converts
		 * it once.
		 */
		int itemHeight = 50;

		String[] items = null;

		@Override
		public Object getItem(int index) {
			// Returns a freshly built row view rather than the stored string.
			return getItemView(index);
		}

		public AddressWheelAdapter(String[] items) {
			itemHeight = DisplayUtil.dipToPx(context, itemHeight);
			this.items = items;
		}

		@Override
		public int getCount() {
			if (items == null) {
				return 0;
			} else {
				return items.length;
			}
		}

		public View getItemView(int index) {
			return getView(index, null, null);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		public void setItems(String[] items) {
			this.items = items;
		}

		/**
		 * Builds a new WheelTextView when convertView is null and otherwise reuses it. It shows
		 * the part before the first comma, so "A,7" shows "A". Positions past the array and empty
		 * entries leave the view's text as it was.
		 */
		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			View view = null;
			WheelTextView text = null;
			if (convertView == null) {
				text = new WheelTextView(context);
				text.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						itemHeight));
				text.setTextSize(18f);
				text.setTextColor(Color.parseColor("#333333"));
				text.setGravity(Gravity.CENTER);
				view = text;
			} else {
				view = convertView;
			}
			String codeName = null;
			if (pos < items.length) {
				codeName = items[pos];
			}
			if (text == null) {
				text = (WheelTextView) view;
			}
			if (!StringUtils.isNullOrEmpty(codeName)) {
				text.setText(codeName.subSequence(0, codeName.indexOf(",")));
			}

			return view;
		}

	}

	/**
	 * Pins the dialog to the bottom of the screen and applies the given animation style.
	 */
	public void setWindowAnimation(int animationStyle) {
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();

		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(animationStyle);
		window.setAttributes(wl);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Each non-empty level is split at its first comma into name and id. extra is overwritten
		// at every level, so it ends as the id of the deepest non-empty choice. "P,1", "C,2",
		// "D,3" sends "P C D_3"; with no district it sends "P C _2".
		case R.id.btn_confirm:
			dismiss();
			String extra = "";
			if (StringUtils.isNullOrEmpty(selectedProvince)) {
				selectedProvince = "";
			} else {

				extra = selectedProvince.substring(
						selectedProvince.indexOf(",") + 1,
						selectedProvince.length());
				selectedProvince = selectedProvince.substring(0,
						selectedProvince.indexOf(","));
			}

			if (StringUtils.isNullOrEmpty(selectedCity)) {
				selectedCity = "";
			} else {
				extra = selectedCity.substring(selectedCity.indexOf(",") + 1,
						selectedCity.length());
				selectedCity = selectedCity.substring(0,
						selectedCity.indexOf(","));
			}

			if (StringUtils.isNullOrEmpty(selectedDistrict)) {
				selectedDistrict = "";
			} else {
				extra = selectedDistrict.substring(
						selectedDistrict.indexOf(",") + 1,
						selectedDistrict.length());
				selectedDistrict = selectedDistrict.substring(0,
						selectedDistrict.indexOf(","));
			}

			callback.callBack(this.requestCode, selectedProvince + " "
					+ selectedCity + " " + selectedDistrict + "_" + extra);
			break;
		case R.id.btn_cancel:
			dismiss();
			break;

		}
	}

}
