/*
 * Lets the user pick a province, city and district on three linked wheels and returns the choice
 * to the caller. onCreate sends request 589 and wires the buttons. networkSuccess passes the
 * response to parseCityData, which fills provinces, cityMap, districtMap and the default names,
 * then builds the three adapters and attaches one shared listener. Turning the province wheel
 * refills the city wheel, and through onCitySelected the district wheel, which keeps provinceName,
 * cityName and districtName in step with the wheels. Confirm returns the three names joined by
 * commas in the "addr" extra with RESULT_OK.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.view.TosAdapterView;
import com.rs.dhb.view.TosGallery;
import com.rs.dhb.view.WheelTextView;
import com.rs.dhb.view.WheelView;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.display.DisplayUtil;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three-level address picker (province, city, district) filled from a server response. Names are
 * the keys into cityMap and districtMap (province and city name joined), so two provinces with the
 * same name share one entry.
 */
public class WheelViewAddressActivity extends DHBActivity implements NetworkCallback {
    private WheelView provinceWheel = null;
    private WheelView cityWheel = null;
    private WheelView districtWheel = null;
    /**
     * Province names in server order. Null until parsing succeeds and set back to null when
     * parsing fails, which makes networkSuccess skip wheel setup.
     */
    private String[] provinces;
    // 省级地区下面的市级地区列表
    private Map<String, String[]> cityMap = new HashMap<String, String[]>();
    // 市级地区下面的县级地区列表
    private Map<String, String[]> districtMap = new HashMap<String, String[]>();
    /**
     * Looked up by district name whenever the district wheel changes.
     */
    private Map<String, String> districtIds = new HashMap<String, String>();

    /**
     * Only the district fields start empty, so confirming before data loads gives "null,null,"
     * because provinceName and cityName are still null.
     */
    private String provinceName;
    private String cityName;
    private String districtName = "";
    private String districtId = "";

    /**
     * Created once in networkSuccess and afterwards only given new arrays through setItems, so the
     * selection handlers depend on response 589 having been handled.
     */
    private AddressWheelAdapter secondAdapter;
    private AddressWheelAdapter thirdAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheel_addr_picker);
        String addresss = getIntent().getStringExtra("addr");
        if (addresss != null) {
            addresss.split(",");
        }
        //步骤1：动态请求城市地址信息
        requestCityData();

        Button btn_confirm = (Button) findViewById(R.id.btn_confirm);
        Button btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent mIntent = new Intent();
                // Comma-joined names, in the same province, city, district order as the wheels.
                mIntent.putExtra("addr", provinceName + "," + cityName + "," + districtName);
                // 设置结果，并进行传送
                setResult(RESULT_OK, mIntent);
                WheelViewAddressActivity.this.finish();
                Toast.makeText(getApplicationContext(), provinceName + cityName + districtName,
                        Toast.LENGTH_SHORT).show();
            }

        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                WheelViewAddressActivity.this.finish();
            }
        });
        // These lookups run after the request is sent, and networkSuccess needs the fields to be
        // set by the time response 589 is handled.
        provinceWheel = (WheelView) findViewById(R.id.wheel1);
        cityWheel = (WheelView) findViewById(R.id.wheel2);
        districtWheel = (WheelView) findViewById(R.id.wheel3);
    }


    private void requestCityData() {
        // The cached city_version is added to the payload only when it is non-empty.
        String localCityVersion = PreferenceUtils.getString(WheelViewAddressActivity.this, "city_version");            //本地缓存的city_version
        LoadingDialog.show(WheelViewAddressActivity.this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> mparam = new HashMap<>();
        mparam.put("skey", AppHelper.appName);
        if (!StringUtils.isEmpty(localCityVersion)) {
            mparam.put("city_version", localCityVersion);
        }

        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "addressCityInfo");
        // The inner map is sent as one JSON string in the val parameter.
        params.put("val", JsonUtils.toJson(mparam));

        // Flag 589 routes the reply to the matching case in networkSuccess.
        HttpHelper.postContext(WheelViewAddressActivity.this, url, 589, params);

    }


    /**
     * Reads the province wheel's position, reloads the city wheel with that province's cities,
     * then calls onCitySelected so the district wheel follows.
     */
    private void onProvinceSelected() {
        int pos = provinceWheel.getSelectedItemPosition();
        provinceName = provinces[pos];
        String[] cities = cityMap.get(provinceName);
        if (cities == null) {
            // 开发者可以根据实际情况也开城市默认的数组
            cities = new String[1];
            cities[0] = "";

        }
        secondAdapter.setItems(cityMap.get(provinces[pos]));
        cityWheel.setAdapter(secondAdapter);
        onCitySelected();
    }

    /**
     * If the province has no cities or the position is past the end of its list, nothing changes
     * and the previous cityName and district list stay. Otherwise it takes the city at the wheel
     * position, looks up districts under "province,city" (province A, city B gives key "A,B"),
     * resets districtName to the first entry and reloads the district wheel.
     */
    private void onCitySelected() {
        int pos = cityWheel.getSelectedItemPosition();
        if (cityMap.get(provinceName) == null || cityMap.get(provinceName).length <= pos) {

        } else {
            cityName = cityMap.get(provinceName)[pos];
            // A city without a district list falls back to a single empty entry.
            String[] areas = districtMap.get(provinceName + "," + cityName);
            if (areas == null) {
                // 开发者可以根据实际情况也开城市默认的数组
                areas = new String[1];
                areas[0] = "";
            }
            districtName = areas[0];
            thirdAdapter.setItems(areas);
            districtWheel.setAdapter(thirdAdapter);
        }

    }

    /**
     * One listener serves all three wheels and tells them apart by comparing parent with each
     * wheel field.
     */
    private TosAdapterView.OnItemSelectedListener itemSelectedListener = new TosAdapterView.OnItemSelectedListener() {
        @Override
        public void onNothingSelected(TosAdapterView<?> parent) {

        }

        @Override
        public void onItemSelected(TosAdapterView<?> parent, View view, int pos, long id) {
            if (parent == provinceWheel) {
                onProvinceSelected();
            } else if (parent == cityWheel) {
                onCitySelected();
            } else if (parent == districtWheel) {
                // Reads from the district adapter, which holds the list shown on the wheel.
                districtName = thirdAdapter.items[pos];
                districtId = districtIds.get(districtName);
            }
        }

    };

    /**
     * Expects data.first_city as an array of {area_name, area_id}. second_city and third_city are
     * objects keyed by a parent area_id, each holding an array of children. A missing key or
     * empty array needed for the default selection throws JSONException. That exception is logged
     * and provinces is cleared.
     */
    private void parseCityData(Object response) {
        // Example: first_city [{area_name:A, area_id:1}], second_city {1:[{area_name:B,
        // area_id:11}]}, third_city {11:[{area_name:C}]}. This gives provinces [A], cityMap A→[B],
        // districtMap "A,B"→[C], and default names A, B and C.
        try {
            JSONObject jsonObj = new JSONObject(response.toString());
            JSONObject datajsonObj = jsonObj.getJSONObject("data");
            JSONArray firstArray = datajsonObj.getJSONArray("first_city");

            JSONObject secondjsonObj = datajsonObj.getJSONObject("second_city");

            JSONObject thirdjsonObj = datajsonObj.getJSONObject("third_city");
            provinces = new String[firstArray.length()];
            for (int i = 0; i < firstArray.length(); i++) {

                JSONObject object = firstArray.getJSONObject(i);

                provinces[i] = object.getString("area_name");
                // getJSONArray throws when a province id has no second_city entry, which aborts
                // the whole parse. cityMap and districtMap entries already added stay in place.
                cityMap.put(object.getString("area_name"), parseAreaNames(secondjsonObj.getJSONArray(object.getString("area_id"))));
                // 记录每个市的县级地区，键为省名加市名
                JSONArray cityArray = secondjsonObj.getJSONArray(object.getString("area_id"));
                for (int j = 0; j < cityArray.length(); j++) {
                    // optJSONArray returns null for a city missing from third_city, so that city
                    // gets no districtMap entry and onCitySelected later shows a single empty item
                    // for it.
                    JSONArray districtArray = thirdjsonObj.optJSONArray(cityArray.getJSONObject(j).getString("area_id"));
                    if (districtArray != null) {
                        districtMap.put(provinces[i] + "," + cityArray.getJSONObject(j).getString("area_name"), parseAreaNames(districtArray));
                    }
                }
            }

            JSONObject firstobject = (JSONObject) firstArray.get(0);
            provinceName = firstobject.getString("area_name");
            JSONObject secondobject = (JSONObject) secondjsonObj.getJSONArray(firstobject.getString("area_id")).get(0);
            cityName = secondobject.getString("area_name");
            JSONObject thirdObject = (JSONObject) thirdjsonObj.getJSONArray(secondobject.getString("area_id")).get(0);
            districtName = thirdObject.getString("area_name");
        } catch (JSONException e) {
            e.printStackTrace();
            provinces = null;
        }

    }

    /**
     * Copies each element's area_name into an array of the same length and order. An empty array
     * yields an empty result.
     */
    private static String[] parseAreaNames(JSONArray jsonAreas) throws JSONException {
        String[] areas = new String[jsonAreas.length()];
        for (int i = 0; i < jsonAreas.length(); i++) {
            areas[i] = jsonAreas.getJSONObject(i).getString("area_name");
        }
        return areas;

    }

    private class AddressWheelAdapter extends BaseAdapter {
        /**
         * Starts as 50 dp and is converted to pixels once, in the constructor.
         */
        int itemHeight = 50;

        String[] items = null;

        @Override
        public Object getItem(int position) {
            // Returns a newly built row view, not the string.
            return getItemView(position);
        }

        public AddressWheelAdapter(String[] items) {
            this.itemHeight = DisplayUtil.dip2px(WheelViewAddressActivity.this, itemHeight);
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null array reports zero rows.
            return items == null ? 0 : items.length;
        }

        public View getItemView(int position) {
            return getView(position, null, null);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setItems(String[] items) {
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            // Layout, text size and gravity are set only on new rows. A recycled convertView is
            // assumed to be a WheelTextView that is already set up.
            if (null == convertView) {
                view = new WheelTextView(WheelViewAddressActivity.this);
                view.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                ((WheelTextView) view).setTextSize(20.0f);
                ((TextView) view).setGravity(Gravity.CENTER);
            }
            String txt = items[position];
            WheelTextView vw = (WheelTextView) view;
            vw.setText(txt);
            return view;
        }
    }


    @Override
    public void networkSuccess(int flag, Object response) {
        // Only flag 589 is handled. Any other flag leaves everything unchanged.
        switch (flag) {
            case 589:
                parseCityData(response);
                if (provinces == null) {
                    break;
                }

                provinceWheel.setScrollCycle(true);
                cityWheel.setScrollCycle(true);
                // Despite its name, this adapter holds the province list.
                AddressWheelAdapter secondadapter = new AddressWheelAdapter(provinces);
                provinceWheel.setAdapter(secondadapter);

                String[] citys = cityMap.get(provinces[0]);
                secondAdapter = new AddressWheelAdapter(citys);
                cityWheel.setAdapter(secondAdapter);

                // citys is non-empty here, since parseCityData fails when the first province has
                // no cities.
                String[] areas = districtMap.get(provinces[0] + "," + citys[0]);
                thirdAdapter = new AddressWheelAdapter(areas);
                districtWheel.setAdapter(thirdAdapter);

                // Position 0 on every wheel matches the default names that parseCityData stored.
                provinceWheel.setSelection(0, true);
                cityWheel.setSelection(0, true);
                districtWheel.setSelection(0, true);

                // Listeners are attached only after secondAdapter and thirdAdapter exist, because
                // the handlers call setItems on them.
                provinceWheel.setOnItemSelectedListener(itemSelectedListener);
                cityWheel.setOnItemSelectedListener(itemSelectedListener);
                districtWheel.setOnItemSelectedListener(itemSelectedListener);

                provinceWheel.setUnselectedAlpha(0.5f);
                cityWheel.setUnselectedAlpha(0.5f);
                districtWheel.setUnselectedAlpha(0.5f);
                getWindow().getDecorView();
                break;
        }

    }

    /**
     * The body is empty, so on failure the wheels keep no adapters.
     */
    @Override
    public void networkFailure(int flag, Object response) {

    }
}
