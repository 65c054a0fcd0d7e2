package rs.dhb.manager.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Screening of the order lists by status ("order_type", the status text the lists show). The
 * choice goes back as "screen_map" with the other filters handed in kept.
 */
public class MOrderScreenningActivity extends DHBActivity {

    private LinearLayout listV;
    private Map<String, String> screenMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_screen);
        listV = (LinearLayout) findViewById(R.id.screen_list);
        ((TextView) findViewById(R.id.home_title)).setText(getString(R.string.mgoods_screen_title));
        if (getIntent().getSerializableExtra("screen_map") != null) {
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
        TextView titleV = new TextView(this);
        titleV.setText(getString(R.string.morder_screen_status));
        listV.addView(titleV);
        int[] statuses = {R.string.daishenhe_rjk, R.string.daichuku_g3s, R.string.daifahuo_niu, R.string.daishouhuo_mjk,
                R.string.yishouhuo_uyy, R.string.yiquxiao_gqz};
        for (int s : statuses) {
            final String status = getString(s);
            View row = getLayoutInflater().inflate(R.layout.search_his_lv_layout, listV, false);
            final TextView tv = (TextView) row.findViewById(R.id.search_his_lv_tv);
            tv.setText(status);
            tv.setSelected(status.equals(screenMap.get("order_type")));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean choose = !tv.isSelected();
                    for (int i = 0; i < listV.getChildCount(); i++) {
                        View t = listV.getChildAt(i).findViewById(R.id.search_his_lv_tv);
                        if (t != null) t.setSelected(false);
                    }
                    tv.setSelected(choose);
                    if (choose) screenMap.put("order_type", status);
                    else screenMap.remove("order_type");
                }
            });
            listV.addView(row);
        }
    }

    private void done() {
        setResult(Activity.RESULT_OK, new Intent().putExtra("screen_map", (Serializable) screenMap));
        finish();
    }
}
