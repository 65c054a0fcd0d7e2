/*
 * Shows the shipping details of one order shipment and fetches its logistics tracking entries from
 * the server. newInstance stores the shipment in the arguments, and onCreateView binds the views,
 * reads the shipment back and calls showShipsInfo. That fills the header text and starts
 * queryLogistics. The POST reply comes back through networkSuccess under request code 556, which
 * parses it and passes the entries to showExpressList to fill the list or show the empty notice.
 * onResume and onPause mark the page start and end for analytics.
 */
package rs.dhb.manager.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ShipsListViewAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.order.model.ExpressResult;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsItem;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MShipsInfoFragment extends DHBFragment implements NetworkCallback {

    /**
     * Page name sent to analytics; onResume and onPause use the same value so each start pairs
     * with an end.
     */
    private static final String TAG = "ShipsInfoFragment";
    @BindView(R.id.shipsinfo_sd_status)
    TextView statusV;
    @BindView(R.id.shipsinfo_sd_time)
    TextView shipsTimeV;
    @BindView(R.id.shipsinfo_ships_info)
    TextView shipsNameV;
    @BindView(R.id.shipsinfo_ships_num)
    TextView shipsNoV;
    @BindView(R.id.shipsinfo_lv)
    ListView shipsLV;
    @BindView(R.id.shipsinfo_no)
    TextView noInfo;
    /**
     * Read from the arguments in onCreateView; if it is null, the header stays blank and no
     * request is sent.
     */
    private OrderDetailResult.OrderShipsList shipsList;

    /**
     * The shipment goes into the arguments bundle under the key that onCreateView reads, so the
     * fragment must be built here, because getArguments() would otherwise be null there.
     */
    public static MShipsInfoFragment newInstance(OrderDetailResult.OrderShipsList shipsModel) {
        MShipsInfoFragment fgmShipsInfo = new MShipsInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shipsList", shipsModel);
        fgmShipsInfo.setArguments(bundle);
        return fgmShipsInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_shipsinfo, null);
        ButterKnife.bind(this, view);
        // The views are bound just above, so showShipsInfo can write into them straight away.
        shipsList = (OrderDetailResult.OrderShipsList) getArguments().getSerializable("shipsList");
        showShipsInfo();
        return view;
    }

    private void showShipsInfo() {
        if (shipsList != null) {
            statusV.setText(shipsList.getStatus());
            shipsTimeV.setText(shipsList.getShips_date());
            shipsNameV.setText(shipsList.getLogistics_name());
            shipsNoV.setText(shipsList.getExpress_num());
            // The logistics code is passed as express_name, the express number as express_number
            // and the shipment id as ships_id.
            queryLogistics(shipsList.getLogistics_code(), shipsList.getExpress_num(), shipsList.getShips_id());
        }
    }

    private void showExpressList(List<ExpressResult.ExpressData> listData) {
        List<ShipsItem> list = ShipsItem.getShipsItem(listData);
        // A null or empty list hides the ListView, shows noInfo and returns before any adapter is
        // set.
        if (list == null || list.size() == 0) {
            noInfo.setVisibility(View.VISIBLE);
            shipsLV.setVisibility(View.GONE);
            return;
        } else {
            noInfo.setVisibility(View.GONE);
            shipsLV.setVisibility(View.VISIBLE);
        }
        ShipsListViewAdapter adapter = new ShipsListViewAdapter(getContext(), list);
        shipsLV.setAdapter(adapter);
    }

    private void queryLogistics(String shipsName, String shipsNo, String shipsId) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.deviceId);
        params.put("express_name", shipsName);
        params.put("express_number", shipsNo);
        params.put("ships_id", shipsId);

        Map<String, String> map = new HashMap<>();
        map.put("c", "OrderManager");
        map.put("a", "getLogistics");
        // The query parameters travel as one JSON string under val, with c and a sent as separate
        // fields beside it.
        map.put("val", JsonUtils.toJson(params));
        // 556 is the request code handed back to networkSuccess, so the two places must use the
        // same number.
        HttpHelper.postFragment(this, url, 556, map);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void networkSuccess(int what, Object data) {
        switch (what) {
            case 556:
                // The reply is parsed from its string form; if parsing yields null, the list is
                // left as it was.
                ExpressResult result = (ExpressResult) JsonUtils.fromJson(data.toString(), ExpressResult.class);
           	 	if (result != null) {
					showExpressList(result.getData());
				}
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int what, Object data) {
        switch (what) {
            default:
                break;
        }
    }

}
