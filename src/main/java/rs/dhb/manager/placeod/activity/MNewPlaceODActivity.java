package rs.dhb.manager.placeod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.placeod.model.MPLGoodsListResult;

/**
 * Valet goods picking: hosts MNewPlaceODFragment (the client's goods from the synced local tables)
 * with a bar showing the cart's goods count and total, which opens the cart (MCartActivity). A
 * category ("category") or keyword ("search_content") handed in, also through onNewIntent, filters
 * the list; "goto_cart" / "buyAgain" go straight on to the cart.
 */
public class MNewPlaceODActivity extends DHBActivity {

    /** The goods the list shows (cleared when the list reloads). */
    public static List<MPLGoodsListResult.MPLGoodsList> goodsList = new ArrayList<>();

    private TextView titleV;
    private TextView totalV;
    private TextView cartBtn;
    private ImageButton backBtn;
    private MNewPlaceODFragment fragment;

    private String clientId;
    private String clientName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_new_place);
        titleV = (TextView) findViewById(R.id.home_title);
        totalV = (TextView) findViewById(R.id.cart_total);
        cartBtn = (TextView) findViewById(R.id.home_right2);
        backBtn = (ImageButton) findViewById(R.id.ibtn_back);
        clientId = getIntent().getStringExtra("client_id");
        clientName = getIntent().getStringExtra("client_name");
        titleV.setText(StringUtils.isNullOrEmpty(clientName) ? getString(R.string.daikexiadan_zqh) : clientName);
        cartBtn.setText(getString(R.string.gouwuche_eeo));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCart();
            }
        });
        // The fragment is built once here; onNewIntent reuses it rather than making a new one.
        fragment = MNewPlaceODFragment.newInstance(clientId, null);
        // commitNow attaches the fragment at once, so applyFilters and openCart below can call
        // into it; a plain commit() would run later.
        getSupportFragmentManager().beginTransaction().replace(R.id.place_container, fragment).commitNow();
        applyFilters(getIntent());
        // Either flag goes straight on to the cart, with any filter above already applied.
        if (getIntent().getBooleanExtra("goto_cart", false) || getIntent().getBooleanExtra("buyAgain", false)) {
            openCart();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() is not replaced here, so openCart and startScanActivity still copy the
        // extras from the first intent.
        applyFilters(intent);
    }

    private void applyFilters(Intent intent) {
        // A category wins: when both category and search_content are present, the keyword is
        // ignored.
        if (intent.getStringArrayExtra("category") != null) {
            fragment.onCategorySelected(intent.getStringArrayExtra("category"));
        } else if (!StringUtils.isNullOrEmpty(intent.getStringExtra("search_content"))) {
            fragment.search(intent.getStringExtra("search_content"));
        }
    }

    private void openCart() {
        Intent intent = new Intent(this, MCartActivity.class);
        // All incoming extras are copied first; client_id and client_name are put after them and
        // override any copied values.
        intent.putExtras(getIntent());
        intent.putExtra("client_id", clientId);
        intent.putExtra("client_name", clientName);
        AppHelper.startActivityWithRightSlide(intent, this);
    }

    /** Opens the camera scanner for this client. */
    public void startScanActivity() {
        Intent intent = new Intent(this, MScanActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("client_id", clientId);
        intent.putExtra("client_name", clientName);
        AppHelper.startActivityWithRightSlide(intent, this);
    }

    /** The cart's kinds of goods and their quantity (RequestService.countTotal), shown in the bar. */
    public void updateTotals(String kinds, String quantity) {
        // Kinds come first and quantity second, each between fixed strings; callers must pass them
        // in that order.
        totalV.setText(getString(R.string.gong_djc) + kinds + getString(R.string.zhongshangpin_yvv) + " " + quantity + getString(R.string.ge_e3c));
    }
}
