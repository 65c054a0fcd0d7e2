/*
 * Builds groups of choices in listV and collects at most one value per group key in screenMap. The
 * status group is added at once. The tag and brand groups are appended when the getGoodsDefault
 * and getGoodsBrand answers arrive, each only if it has entries. Both the reset and the OK button
 * end through done(), which returns screenMap as "screen_map" with RESULT_OK. The back button
 * finishes without setting a result.
 */
package rs.dhb.manager.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.goods.model.MAddGoodsResult;
import rs.dhb.manager.goods.model.MBrandResult;

/**
 * Screening of the manager goods lists: tag ("gds_tag"), brand ("gds_pp") and on-shelf state
 * ("gds_zt", T or F). The choice goes back as "screen_map"; "screen_map" handed in is shown chosen.
 */
public class MGoodsListScreenningActivity extends DHBActivity implements NetworkCallback {

    private LinearLayout listV;
    /**
     * The key is the group key and the value is the chosen id; a key is absent when nothing in its
     * group is chosen.
     */
    private Map<String, String> screenMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_screen);
        listV = (LinearLayout) findViewById(R.id.screen_list);
        ((TextView) findViewById(R.id.home_title)).setText(getString(R.string.mgoods_screen_title));
        if (getIntent().getSerializableExtra("screen_map") != null) {
            // The handed-in map is copied with putAll, so reset and taps change only this
            // activity's map.
            screenMap.putAll((Map<String, String>) getIntent().getSerializableExtra("screen_map"));
        }
        ((ImageButton) findViewById(R.id.ibtn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset returns at once with an empty map, rather than just clearing the rows.
                screenMap.clear();
                done();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        addGroup(getString(R.string.mgoods_screen_status), "gds_zt", new String[][]{
                {"T", getString(R.string.mgoods_putaway)}, {"F", getString(R.string.mgoods_screen_off)}});
        // Request codes 1 and 2 tell the two answers apart in networkSuccess.
        request("getGoodsDefault", 1);
        request("getGoodsBrand", 2);
    }

    private void request(String action, int code) {
        Map<String, String> val = new HashMap<>();
        // Each request sends only skey, the device id, as JSON inside "val".
        val.put("skey", AppHelper.deviceId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "GoodsManager");
        params.put("a", action);
        params.put("val", JsonUtils.mapToJson(val));
        HttpHelper.postWithCallback(this, this, C.BaseUrl, code, params);
    }

    private void done() {
        // The cast holds because screenMap is a HashMap, which is Serializable.
        setResult(Activity.RESULT_OK, new Intent().putExtra("screen_map", (Serializable) screenMap));
        finish();
    }

    /** A title row and one row a choice; a tap on a chosen row unchooses it. */
    private void addGroup(String title, final String key, String[][] choices) {
        // The title is a plain TextView with no id, which the click loop below relies on.
        TextView titleV = new TextView(this);
        titleV.setText(title);
        listV.addView(titleV);
        for (final String[] c : choices) {
            // Inflated without attaching, then added to listV at the end of each pass.
            View row = getLayoutInflater().inflate(R.layout.search_his_lv_layout, listV, false);
            final TextView tv = (TextView) row.findViewById(R.id.search_his_lv_tv);
            tv.setText(c[1]);
            // The group key, set as the view tag, lets a tap find and clear the other rows of the
            // same group.
            tv.setTag(key);
            // A row starts chosen when screenMap already holds its value.
            tv.setSelected(c[0].equals(screenMap.get(key)));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row of the group is cleared first, then the tapped row takes the new
                    // state. With nothing chosen in gds_zt, a tap on the T row stores gds_zt=T; a
                    // second tap on it removes gds_zt.
                    boolean choose = !tv.isSelected();
                    for (int i = 0; i < listV.getChildCount(); i++) {
                        // Title views have no id, so findViewById on them returns null, and the
                        // null check skips them.
                        View other = listV.getChildAt(i).findViewById(R.id.search_his_lv_tv);
                        if (other != null && key.equals(other.getTag())) other.setSelected(false);
                    }
                    tv.setSelected(choose);
                    if (choose) screenMap.put(key, c[0]);
                    else screenMap.remove(key);
                }
            });
            listV.addView(row);
        }
    }

    @Override
    public void networkSuccess(int code, Object result) {
        // Code 1 carries the tags and code 2 the brands; a missing or empty list adds no group.
        if (code == 1) {
            MAddGoodsResult r = JsonUtils.fromJson(result.toString(), MAddGoodsResult.class);
            List<MAddGoodsResult.DataBean.TagsBean> tags = r == null || r.getData() == null ? null : r.getData().getTags();
            if (tags != null && !tags.isEmpty()) {
                String[][] choices = new String[tags.size()][];
                for (int i = 0; i < tags.size(); i++) choices[i] = new String[]{tags.get(i).getTags_id(), tags.get(i).getTags_name()};
                addGroup(getString(R.string.mgoods_screen_tag), "gds_tag", choices);
            }
        } else if (code == 2) {
            MBrandResult r = JsonUtils.fromJson(result.toString(), MBrandResult.class);
            List<MBrandResult.MBrandBean> brands = r == null || r.getData() == null ? null : r.getData().getBrand_list();
            if (brands != null && !brands.isEmpty()) {
                String[][] choices = new String[brands.size()][];
                for (int i = 0; i < brands.size(); i++) choices[i] = new String[]{brands.get(i).getBrand_id(), brands.get(i).getBrand_name()};
                addGroup(getString(R.string.mgoods_brand), "gds_pp", choices);
            }
        }
    }

    /**
     * A failed request adds no group, and the groups already shown keep working.
     */
    @Override
    public void networkFailure(int code, Object result) {
    }
}
