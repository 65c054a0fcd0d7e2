/*
 * Runs the two-step valet cart. onCreate puts the options fragment into cart_container, built from
 * the intent's client, uuid and order id. fragmentListener then reacts to the codes the pages
 * report. The submit page is added on top under the back-stack name "submit". back() pops it to
 * return to the cart and finishes only when nothing is stacked. After a submit, the shared
 * MHomeActivity.cartGoodsMap is emptied and the flow returns to MOrderValetActivity.
 */
package rs.dhb.manager.placeod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.EventCallback;
import com.zenvidex.dhbplugin.toast.ToastUtils;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;

/**
 * The valet cart: the goods picked for the client with their options and numbers
 * (MMuiltOptionsSPCFragment), then the order or return page that submits them
 * (MSubmitOrderFragment). The pages report through fragmentListener: 3 = the cart is checked, go
 * to submit; 8 = submitted or kept offline ({number, total, client name}).
 */
public class MCartActivity extends DHBActivity {

    /** Marks the cart of one valet session (goods remarks are kept under it). */
    public static String orderToken;

    private ImageButton backBtn;
    private TextView titleV;

    private String clientId;
    private String clientName;
    private String staffId;
    private String ordersId;
    private String uuid;
    private String localOrdersNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_cart);
        backBtn = (ImageButton) findViewById(R.id.ibtn_back);
        titleV = (TextView) findViewById(R.id.home_title);
        clientId = getIntent().getStringExtra("client_id");
        clientName = getIntent().getStringExtra("client_name");
        staffId = getIntent().getStringExtra("staff_id");
        ordersId = getIntent().getStringExtra("orders_id");
        uuid = getIntent().getStringExtra("uuid");
        localOrdersNumber = getIntent().getStringExtra("local_orders_number");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        titleV.setText(getString(R.string.gouwuche_eeo));
        // The second argument is !isOrderMode, which is true when the valet screen is not in order
        // mode. The mode is read only here and in case 3, so a change in between is not seen by
        // the cart fragment already built.
        getSupportFragmentManager().beginTransaction().replace(R.id.cart_container,
                MMuiltOptionsSPCFragment.newInstance(clientId, !MOrderValetActivity.isOrderMode, uuid, ordersId)).commit();
    }

    public EventCallback fragmentListener = new EventCallback() {
        @Override
        public void dispatchEvent(int code, int childCode, Object obj) {
            switch (code) {
                // The submit page is added rather than replaced, so the cart fragment stays
                // underneath with its state and back() can return to it. orderToken is read at
                // this moment, so it must already hold this session's value.
                case 3:
                    titleV.setText(MOrderValetActivity.isOrderMode ? getString(R.string.tijiaodingdan_woh) : getString(R.string.tuihuodan_cav));
                    Fragment submit = MSubmitOrderFragment.newInstance(clientId, clientName, staffId, ordersId, uuid,
                            orderToken, localOrdersNumber);
                    getSupportFragmentManager().beginTransaction().add(R.id.cart_container, submit)
                            .addToBackStack("submit").commit();
                    break;
                case 8:
                    // obj must be a String array whose first item is the order number; only
                    // result[0] is used here. cartGoodsMap is cleared before leaving, so the next
                    // valet session starts with an empty cart.
                    String[] result = (String[]) obj;
                    MHomeActivity.cartGoodsMap.clear();
                    ToastUtils.show(MCartActivity.this, getString(R.string.tijiaochenggong_csk) + " " + result[0]);
                    Intent intent = new Intent(MCartActivity.this, MOrderValetActivity.class);
                    // CLEAR_TOP together with SINGLE_TOP brings an existing MOrderValetActivity
                    // back to the front and closes the screens above it, instead of stacking a
                    // second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    private void back() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            titleV.setText(getString(R.string.gouwuche_eeo));
        } else {
            finish();
        }
    }

    /**
     * Hardware back follows the same path as the toolbar button, so both pop the submit page
     * first.
     */
    @Override
    public void onBackPressed() {
        back();
    }
}
