/*
 * Shows the address list passed in the "ADDRLIST" extra, lets the user mark one address as
 * default, and in Choose mode returns a tapped address to the caller as the result. Rows report
 * taps through itemCallback. The add button opens MReceiveAddrAddActivity, and new addresses
 * arrive through the "addressAddrList" broadcast, which appends to addresses and calls
 * refreshList. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package rs.dhb.manager.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.net.HttpHelper;
import com.umeng.analytics.MobclickAgent;

import data.dhb.db.CommonAddress;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.adapter.MReceiveAddrListAdapterNew;
import rs.dhb.manager.order.activity.MReceiveAddrAddActivity;
import rs.dhb.manager.placeod.activity.MSubmitOrderFragment;

public class MReceiveAddrListActivityNew extends DHBActivity implements View.OnClickListener {

    /**
     * Read from the "type" extra. When the extra is absent, mode stays null and tapping an address
     * does not return it.
     */
    public enum AddrListMode {
        Choose /* 选择收货地址模式，点击地址返回上一页 */
    }

    private static final String TAG = "MReceiveAddrListActivityNew";

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private MReceiveAddrListAdapterNew adapter;
    private List<CommonAddress> addresses = new ArrayList<>();
    private BroadcastReceiver addressReceiver;

    /* 页面模式 */
    private AddrListMode mode;

    /**
     * Receives row events from the adapter: an Integer 0 as object means the default marker was
     * tapped, and anything else is treated as the address itself.
     */
    private ViewCallback itemCallback = new ViewCallback() {

        @Override
        public void valueChange(int position, Object object) {
        }

        @Override
        public void adapterViewClicked(int position, View v, Object object) {
            if (object instanceof Integer && ((Integer) object) == 0) {
                v.setSelected(v.isSelected());//设置默认地址
                // Only one address may be default: the tapped position becomes "T", every other
                // one becomes "F", and then the list redraws.
                for (int i = 0; i < addresses.size(); i++) {
                    if (i != position) {
                        addresses.get(i).setIs_default("F");
                    } else {
                        addresses.get(i).setIs_default("T");
                    }
                }
                adapter.notifyDataSetChanged();
            } else if (mode != null && mode.equals(AddrListMode.Choose)) {
                // The address goes back with MSubmitOrderFragment.REQUEST_ADDRESS as the result
                // code.
                Intent intent = new Intent();
                intent.putExtra("addressmodel", (CommonAddress) object);
                setResult(MSubmitOrderFragment.REQUEST_ADDRESS, intent);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_receive_addr_new);
        ButterKnife.bind(this);
        initButtons();
        // Without this extra the list stays the empty one from the field declaration, and the
        // empty view is shown.
        if (getIntent().getParcelableArrayListExtra("ADDRLIST")!= null){
            List<CommonAddress> commonAddresses = getIntent().getParcelableArrayListExtra("ADDRLIST");
            addresses = commonAddresses;
        }
        mode = (AddrListMode) getIntent().getSerializableExtra("type");
        refreshList();
        registerAddressReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerAddressReceiver in onCreate.
        unregisterReceiver(addressReceiver);
    }

    private void initButtons() {
        // The add button is made visible and wired only when the network is up; otherwise it keeps
        // the visibility set in the layout.
        if (HttpHelper.isNetworkAvailable(this)) {
            mBtnAdd.setVisibility(View.VISIBLE);
            mBtnAdd.setOnClickListener(this);
        }
        ibtnBack.setOnClickListener(this);
    }

    /**
     * Once an adapter exists, only a redraw is done. While the list is empty no adapter is built,
     * so after the first broadcast address the next call creates the adapter and swaps the empty
     * view for the list.
     */
    private void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        if (addresses == null || addresses.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            lv.setVisibility(View.INVISIBLE);
            return;
        }
        adapter = new MReceiveAddrListAdapterNew(this, addresses, itemCallback);
        lv.setAdapter(adapter);
        llEmpty.setVisibility(View.INVISIBLE);
        lv.setVisibility(View.VISIBLE);
    }

    private void registerAddressReceiver() {
        addressReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast appends one address, carried in the "address" extra.
                addresses.add((CommonAddress) intent.getParcelableExtra("address"));
                refreshList();
            }
        };
        registerReceiver(addressReceiver, new IntentFilter("addressAddrList"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_add: // 进入收货地址添加页面
                Intent intent = new Intent(this, MReceiveAddrAddActivity.class);
                // The caller's order and client ids are passed on to the add screen.
                intent.putExtra("orders_id", getIntent().getStringExtra("orders_id"));
                intent.putExtra("client_id", getIntent().getStringExtra("client_id"));
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
