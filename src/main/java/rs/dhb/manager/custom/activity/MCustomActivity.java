/*
 * Activity that hosts MCustomDetailFragment in custom_layout. With no "id" extra it opens in add
 * mode with the right button hidden; otherwise it opens the detail with an edit button. The right
 * button's label is the mode state: 编辑 switches the fragment to editable and relabels it 保存, and
 * 保存 submits. orderCallback swaps in a client order list on the back stack, and back pops it while
 * restoring the detail title and button.
 */
package rs.dhb.manager.custom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.EventCallback;
import com.zenvidex.dhbplugin.util.StringUtils;

import rs.dhb.manager.order.activity.MOrderFragment;

/**
 * 客户详情/新增/审核 (hosts MCustomDetailFragment; route /m/client/add opens it empty for a new client)
 */
@Route(path = "/m/client/add")
public class MCustomActivity extends DHBActivity implements View.OnClickListener {

    public View navgationBar;
    private TextView titleV;
    public TextView btn2;   //编辑/保存
    private MCustomDetailFragment detailFragment;

    /**
     * 客户订单: the detail page sends the client id to show that client's orders.
     */
    public EventCallback orderCallback = new EventCallback() {
        @Override
        public void dispatchEvent(int code, int pos, Object clientId) {
            // Runs when the detail fragment asks for the orders; the title and right button are
            // changed before the list fragment replaces the detail.
            setTitleText(getString(R.string.m_custom_orders));
            btn2.setVisibility(View.GONE);
            // The replace is put on the back stack, so onBackPressed can pop back to the detail
            // fragment instead of finishing.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.custom_layout, MOrderFragment.newInstance(String.valueOf(clientId)))
                    .addToBackStack(null).commit();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_custom);
        navgationBar = findViewById(R.id.navgation_bar);
        titleV = (TextView) findViewById(R.id.home_title);
        btn2 = (TextView) findViewById(R.id.home_right2);
        findViewById(R.id.home_back).setOnClickListener(this);
        btn2.setOnClickListener(this);

        // A null or empty "id" extra means a new client. The same id, together with client_id and
        // formOrder, which defaults to false, is then passed to the fragment.
        String id = getIntent().getStringExtra("id");
        if (StringUtils.isNullOrEmpty(id)) {
            setTitleText(getString(R.string.kehuxinzeng_ryl));
            btn2.setVisibility(View.GONE);
        } else {
            setTitleText(getString(R.string.m_custom_detail));
            btn2.setText(getString(R.string.bianji_aeh));
        }
        detailFragment = MCustomDetailFragment.newInstance(id, getIntent().getStringExtra("client_id"),
                getIntent().getBooleanExtra("formOrder", false));
        // add rather than replace, since the container is empty on first creation.
        getSupportFragmentManager().beginTransaction().add(R.id.custom_layout, detailFragment).commit();
    }

    public void setTitleText(String title) {
        titleV.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_back:
                onBackPressed();
                break;
            case R.id.home_right2:
                // 编辑 opens the fields (the login stays locked), 保存 submits them
                if (getString(R.string.bianji_aeh).equals(btn2.getText().toString())) {
                    detailFragment.setEditable(true, 1);
                    btn2.setText(getString(R.string.baocun_pb4));
                } else {
                    // Any label other than 编辑, in practice 保存 after the switch above, submits. The
                    // label is not reset here.
                    detailFragment.submitUpdate();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A back stack entry exists only after orderCallback opened the order list, so popping it
        // returns to the detail.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            setTitleText(getString(R.string.m_custom_detail));
            // The button is made visible here whatever mode the activity was created in.
            btn2.setVisibility(View.VISIBLE);
        } else {
            // With nothing on the back stack, back closes the activity.
            finish();
        }
    }
}
