/*
 * Sends one collaborate-list request when created, reads each entry's id and name into two
 * parallel lists, and shows the names. A tap writes the picked id and name into the shared
 * MHomeActivity.systemInfo, when it is loaded, and returns them to the caller. The two lists must
 * keep the same length and order, because one list position indexes both.
 */
package rs.dhb.manager.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择联盟公司: lists the companies of the affiliate union (GoodsManager getCollaborateList). The
 * choice becomes the union company of the orders tab (fragmentPosition 0) or of the goods tab
 * (fragmentPosition 1) in the system settings, and is returned as company_id / company_name.
 */
public class MChooseCompanyActivity extends DHBActivity implements NetworkCallback {

    private ListView listV;
    /**
     * ids and names are filled together in networkSuccess, so index i of each list belongs to the
     * same company.
     */
    private final List<String> ids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_choose_company);
        ((TextView) findViewById(R.id.pay_choise_title)).setText(getString(R.string.m_choose_company_title));
        findViewById(R.id.pay_choise_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listV = (ListView) findViewById(R.id.company_list);
        listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after networkSuccess sets the adapter over names, so any tapped
                // position is valid in both lists.
                choose(ids.get(position), names.get(position));
            }
        });
        Map<String, String> val = new HashMap<>();
        // The device id goes in as skey inside a JSON string under val, next to the controller c
        // and action a.
        val.put("skey", AppHelper.deviceId);
        Map<String, String> params = new HashMap<>();
        params.put("c", C.COntrollerGM);
        params.put("a", C.ActionGetCollaborateList);
        params.put("val", JsonUtils.mapToJson(val));
        // The answer arrives in networkSuccess, which ignores its requestCode because this screen
        // sends only this one request.
        HttpHelper.postContext(this, C.BaseUrl, 2020, params);
    }

    private void choose(String companyId, String companyName) {
        // systemInfo is static and shared across screens. When it is null, the choice is still
        // returned to the caller but stored nowhere.
        if (MHomeActivity.systemInfo != null) {
            // Any fragmentPosition other than 1, including a missing extra, which defaults to 0,
            // updates the order-side union fields.
            if (getIntent().getIntExtra("fragmentPosition", 0) == 1) {
                MHomeActivity.systemInfo.setCompany_union_goods_id(companyId);
                MHomeActivity.systemInfo.setCompany_union_goods_name(companyName);
            } else {
                MHomeActivity.systemInfo.setCompany_union_id(companyId);
                MHomeActivity.systemInfo.setCompany_union_name(companyName);
            }
        }
        Intent data = new Intent();
        data.putExtra("company_id", companyId);
        data.putExtra("company_name", companyName);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        try {
            // A malformed answer or a missing key throws and stops the loop at that entry.
            // Companies read before it stay in the lists and are still shown.
            JSONArray list = new JSONObject(result.toString()).getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject company = list.getJSONObject(i);
                ids.add(company.getString(C.COLLABORATOR_ID));
                names.add(company.getString(C.COLLABORATOR_NAME));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is set even after a parse error, so the list shows whatever was read, which
        // may be nothing.
        listV.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }
}
