/*
 * Parses a JSON area response into province, city and district name lists for pickers, kept in
 * fields that subclasses read. first_city comes from the data object, while second_city and
 * third_city are read from the top-level object, each keyed by a parent's area_id. After the loop
 * the first province, its first city and that city's first district become the default selection.
 * A JSONException, including one from an empty first_city at get(0), is printed and stops parsing,
 * leaving fields partly filled.
 */
package com.rs.dhb.base.activity;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WheelActivity extends Activity  {

    protected String[] provinces;
    protected String selectedProvince;
    /**
     * Keyed by province name; value is that province's city names in response order.
     */
    protected Map<String, String[]> citiesByProvince = new HashMap<>();
    /**
     * Keyed by city name; only each province's first city gets an entry.
     */
    protected Map<String, String[]> districtsByCity = new HashMap<>();
    protected Map<String, String> areaIds = new HashMap<>();
    protected String selectedCity;
    protected String selectedDistrict = "";
    protected String selectedDistrictCode = "";


    protected void parseAreaData(Object o) {
        try {
            JSONObject jsonObject = new JSONObject(o.toString());
            JSONObject jsonObjData = jsonObject.getJSONObject("data");
            JSONArray jsonArrFirstCity = jsonObjData.getJSONArray("first_city");
            JSONObject jsonObjSecondCity = jsonObject.getJSONObject("second_city");
            JSONObject jsonObjThirdCity = jsonObject.getJSONObject("third_city");
            String areaId;
            String areaName;
            for (int i = 0; i < jsonArrFirstCity.length(); i++) {

                JSONObject j = jsonArrFirstCity.getJSONObject(i);

                areaName = j.getString("area_name");
                // provinces is not allocated here; the caller must size it to at least the number
                // of first_city entries before calling.
                provinces[i] = areaName;
                areaId = j.getString("area_id");
                // second_city maps a province's area_id string to an array of objects that each
                // hold area_name and area_id.
                citiesByProvince.put(j.getString("area_name"), toStringArray(jsonObjSecondCity.getJSONArray(areaId)));
                JSONArray array =  jsonObjSecondCity.getJSONArray(areaId);
                String tempId = array.getJSONObject(0).getString("area_name");
                // Only the first city of each province gets a district list, taken from third_city
                // under that city's id.
                districtsByCity.put(tempId, toStringArray(jsonObjThirdCity.getJSONArray(array.getJSONObject(0).getString("area_id"))));
            }

            // Example: if first_city[0] has area_id "1" and second_city["1"][0] has area_id "10",
            // then selectedDistrict is the name in third_city["10"][0].
            JSONObject json = (JSONObject) jsonArrFirstCity.get(0);
            selectedProvince = json.getString("area_name");
            String areaId2 = json.getString("area_id");
            JSONObject json2 = (JSONObject) jsonObjSecondCity.getJSONArray(areaId2).get(0);
            selectedCity = json2.getString("area_name");
            String areaId3 = json2.getString("area_id");
            JSONObject json3 = (JSONObject) jsonObjThirdCity.getJSONArray(areaId3).get(0);
            selectedDistrict = json3.getString("area_name");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the area_name of each object in array order; an empty array gives an empty result,
     * and an element without area_name throws.
     */
    public static String[] toStringArray(JSONArray jsonArr) throws JSONException {
        String[] strArr = new String[jsonArr.length()];
        for (int i = 0; i < jsonArr.length(); i++) {
            String area_name = jsonArr.getJSONObject(i).getString("area_name");
            strArr[i] = area_name;
        }
        return strArr;
    }

}
