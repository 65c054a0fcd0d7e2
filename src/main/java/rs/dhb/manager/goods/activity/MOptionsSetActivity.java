/*
 * Loads the option groups and options of a goods from the server, lets the user pick one group and
 * tick options in it, and returns the ticked options. onCreate reads the extras, wires the back,
 * reset and OK buttons and posts the getGoodsOptionsList request with code 1040. networkSuccess
 * stores the answer, and show() redraws the whole list from data, multiId and chosenIds each time
 * anything changes. done() keeps, in server order, the options of the chosen group whose ids are
 * ticked.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.goods.model.MOptionsResult;

/**
 * Picks one option group (colour, size, ...) and the options of it a goods comes in, for one of the
 * two option rows of MOptionsPriceAddActivity. "options_id" are the options chosen before,
 * "selected_multi_id" their group and "cant_selected_multi_id" the group the other row uses.
 * Returns "select_options" (the chosen options, none clears the row) and "multi_name".
 */
public class MOptionsSetActivity extends DHBActivity implements NetworkCallback {

    private LinearLayout listV;
    /**
     * Ids of the ticked options; switching group clears it, and done() filters it against the
     * current group, so stray ids never reach the result.
     */
    private List<String> chosenIds = new ArrayList<>();
    private String multiId;
    private String multiName;
    /**
     * Null until the request answers, which is why reset and done check it.
     */
    private MOptionsResult.MOptionsData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_screen);
        listV = (LinearLayout) findViewById(R.id.screen_list);
        ((TextView) findViewById(R.id.home_title)).setText(getString(R.string.mgoods_options_set_title));
        // The extra is cast unchecked and must be a List<String> of option ids.
        if (getIntent().getSerializableExtra("options_id") != null) {
            chosenIds.addAll((List<String>) getIntent().getSerializableExtra("options_id"));
        }
        multiId = getIntent().getStringExtra("selected_multi_id");
        ((ImageButton) findViewById(R.id.ibtn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenIds.clear();
                // Redraws only once data has arrived; before that the cleared list simply applies
                // when show() first runs.
                if (data != null) show();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.deviceId);
        val.put("goods_id", getIntent().getStringExtra("goods_id"));
        Map<String, String> params = new HashMap<>();
        params.put("c", "GoodsManager");
        params.put("a", "getGoodsOptionsList");
        params.put("val", JsonUtils.mapToJson(val));
        // 1040 is passed back as the code in the callbacks; networkSuccess does not look at it.
        HttpHelper.postWithCallback(this, this, C.BaseUrl, 1040, params);
    }

    private void done() {
        Intent intent = new Intent();
        ArrayList<MOptionsResult.MOptionsItem> chosen = new ArrayList<>();
        // Every level is checked, so with no chosen group or no options for it, chosen stays
        // empty.
        if (data != null && multiId != null && data.getOptions_id() != null && data.getOptions_id().get(multiId) != null) {
            for (MOptionsResult.MOptionsItem item : data.getOptions_id().get(multiId)) {
                if (chosenIds.contains(item.getOptions_id())) chosen.add(item);
            }
        }
        // An empty result still returns RESULT_OK, but without extras, which the caller reads as
        // clearing the row.
        if (!chosen.isEmpty()) {
            intent.putExtra("select_options", (Serializable) chosen);
            intent.putExtra("multi_name", multiName);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /** The groups the row can use and, under the chosen one, its options. */
    private void show() {
        listV.removeAllViews();
        // The group used by the other row is left out, so the two rows can never share a group.
        String cant = getIntent().getStringExtra("cant_selected_multi_id");
        for (final MOptionsResult.MOptionsMultiItem multi : data.getMulti_list()) {
            if (multi.getMulti_id().equals(cant)) continue;
            View row = getLayoutInflater().inflate(R.layout.search_his_lv_layout, listV, false);
            TextView tv = (TextView) row.findViewById(R.id.search_his_lv_tv);
            tv.setText(multi.getMulti_name());
            tv.setSelected(multi.getMulti_id().equals(multiId));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing another group drops the ticks of the old one; tapping the current
                    // group keeps them. Either way the list is redrawn under the new group.
                    if (!multi.getMulti_id().equals(multiId)) chosenIds.clear();
                    multiId = multi.getMulti_id();
                    show();
                }
            });
            listV.addView(row);
            // Only the chosen group is expanded. multiName is set here, so if multiId matches no
            // listed group, multiName stays null.
            if (!multi.getMulti_id().equals(multiId)) continue;
            multiName = multi.getMulti_name();
            List<MOptionsResult.MOptionsItem> items = data.getOptions_id() == null ? null : data.getOptions_id().get(multiId);
            if (items == null) continue;
            for (final MOptionsResult.MOptionsItem item : items) {
                View itemRow = getLayoutInflater().inflate(R.layout.search_his_lv_layout, listV, false);
                final TextView itemV = (TextView) itemRow.findViewById(R.id.search_his_lv_tv);
                // The leading spaces indent each option under its group.
                itemV.setText("    " + item.getOptions_name());
                itemV.setSelected(chosenIds.contains(item.getOptions_id()));
                itemV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles in place without a redraw; an id is added only when its option
                        // becomes selected, so clicks do not add the same id twice.
                        itemV.setSelected(!itemV.isSelected());
                        if (itemV.isSelected()) chosenIds.add(item.getOptions_id());
                        else chosenIds.remove(item.getOptions_id());
                    }
                });
                listV.addView(itemRow);
            }
        }
    }

    @Override
    public void networkSuccess(int code, Object result) {
        // If the answer does not parse or has no data, the list stays empty; failures show
        // nothing.
        MOptionsResult r = JsonUtils.fromJson(result.toString(), MOptionsResult.class);
        if (r != null && r.getData() != null) {
            data = r.getData();
            show();
        }
    }

    @Override
    public void networkFailure(int code, Object result) {
    }
}
