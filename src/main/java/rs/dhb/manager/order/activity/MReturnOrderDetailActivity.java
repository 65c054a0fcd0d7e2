package rs.dhb.manager.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.order.model.OrderListModel;

/**
 * A return of the manager's returns list ("id" = returns_id): its number, client, status, date,
 * goods count and amount (OrderManager returnsContent).
 */
public class MReturnOrderDetailActivity extends DHBActivity implements NetworkCallback {

    private TextView contentV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_screen);
        ((TextView) findViewById(R.id.home_title)).setText(getString(R.string.morder_return_title));
        ((ImageButton) findViewById(R.id.ibtn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_reset).setVisibility(View.GONE);
        findViewById(R.id.btn_ok).setVisibility(View.GONE);
        contentV = new TextView(this);
        contentV.setPadding(20, 20, 20, 20);
        ((android.widget.LinearLayout) findViewById(R.id.screen_list)).addView(contentV);
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.deviceId);
        val.put("returns_id", getIntent().getStringExtra("id"));
        Map<String, String> params = new HashMap<>();
        params.put("c", "OrderManager");
        params.put("a", "returnsContent");
        params.put("val", JsonUtils.mapToJson(val));
        HttpHelper.postWithCallback(this, this, C.BaseUrl, 801, params);
    }

    @Override
    public void networkSuccess(int code, Object result) {
        Object data = JsonUtils.getJsonValue(result.toString(), "data");
        OrderListModel.OrderList r = data == null ? null : JsonUtils.fromJson(data.toString(), OrderListModel.OrderList.class);
        if (r == null) return;
        contentV.setText(r.getReturns_num() + "\n" + r.getClient_name() + "\n" + r.getStatus() + "\n" + r.getCreate_date()
                + "\n" + getString(R.string.gong_djc) + r.getReturns_details_count() + getString(R.string.zhongshangpin_yvv)
                + "  ¥" + r.getDiscount_total());
    }

    @Override
    public void networkFailure(int code, Object result) {
    }
}
