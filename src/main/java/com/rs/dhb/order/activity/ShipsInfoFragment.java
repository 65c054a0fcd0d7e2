/*
 * Shows the logistics of one shipment and its tracking events. The shipment arrives serialized in
 * the arguments. onCreateView binds the views, reads the shipment and fills the status, date,
 * carrier name and tracking number. It then posts a getLogistics request (code 556). The reply is
 * turned into ShipsItem rows: a list when there are any, otherwise a "no info" text.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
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
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.model.ExpressResult;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsItem;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物流信息
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class ShipsInfoFragment extends DHBFragment implements NetworkCallback {
    private static final String TAG = "ShipsInfoFragment";
    @BindView(R.id.shipsinfo_no)
    TextView noInfo;
    @BindView(R.id.shipsinfo_lv)
    ListView shipsLV;
    @BindView(R.id.shipsinfo_sd_status)
    TextView statusV;
    @BindView(R.id.shipsinfo_sd_time)
    TextView shipsTimeV;
    @BindView(R.id.shipsinfo_ships_info)
    TextView shipsNameV;
    @BindView(R.id.shipsinfo_ships_num)
    TextView shipsNoV;
    View rootView;
    // Read from the arguments in onCreateView; null when the argument is missing.
    private OrderDetailResult.OrderShipsList shipsList;
    // Rows derived from the logistics reply and handed to the list adapter.
    private List<ShipsItem> shipsItems;






    // The shipment is passed as a Serializable argument under the key "ShipsInfoFragment", which
    // readArguments reads back.
    public static ShipsInfoFragment newInstance(OrderDetailResult.OrderShipsList orderShipsList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ShipsInfoFragment", orderShipsList);
        ShipsInfoFragment fragment=new ShipsInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fgm_shipsinfo,null);
        ButterKnife.bind(this,rootView);

        // Arguments are read after binding because populateViews writes straight into the bound
        // views.
        readArguments();
        populateViews();
        return rootView;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            shipsList = (OrderDetailResult.OrderShipsList) bundle.getSerializable("ShipsInfoFragment");
        }
    }

    private void populateViews() {
        // Without a shipment, the header stays empty and no logistics request is made.
        if (shipsList != null) {
            statusV.setText(shipsList.getStatus());
            shipsTimeV.setText(shipsList.getShips_date());
            shipsNameV.setText(shipsList.getLogistics_name());
            shipsNoV.setText(shipsList.getExpress_num());
            // Carrier code, tracking number and shipment id become the request's express_name,
            // express_number and ships_id.
            requestLogistics(shipsList.getLogistics_code(), shipsList.getExpress_num(), shipsList.getShips_id());
        }

    }

    private void showExpressList(List<ExpressResult.ExpressData> data) {
        shipsItems = ShipsItem.getShipsItem(data);
        // An empty or null row list hides the list and shows the no-info text; otherwise the
        // reverse, with a fresh adapter.
        if (shipsItems == null || shipsItems.size() == 0) {
            noInfo.setVisibility(View.VISIBLE);
            shipsLV.setVisibility(View.GONE);
        } else {
            noInfo.setVisibility(View.GONE);
            shipsLV.setVisibility(View.VISIBLE);
            shipsLV.setAdapter(new ShipsListViewAdapter(getContext(), shipsItems));
        }

    }


    // All params are sent as one JSON string under "val"; code 556 routes the reply back to
    // networkSuccess.
    private void requestLogistics(String code, String expNo, String shipsId) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.appName);
        params.put("express_name", code);
        params.put("express_number", expNo);
        params.put("ships_id", shipsId);

        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("c", "DingHuo");
        urlParams.put("a", "getLogistics");
        urlParams.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postFragment(this, url, 556, urlParams);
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
    public void networkSuccess(int requestCode, Object response) {
        switch (requestCode) {
            case 556:
                // An unparseable reply gives null, which leaves the views unchanged.
                ExpressResult result = (ExpressResult) JsonUtils.fromJson(response.toString(), ExpressResult.class);
                if (result != null) {
                    showExpressList(result.getData());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
        switch (requestCode) {
            default:
                break;
        }
    }

}
