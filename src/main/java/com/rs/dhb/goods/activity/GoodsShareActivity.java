/*
 * Lets the user view and edit share settings for one goods item: shop name, contact, mobile, two
 * percentage values and a default price option out of three. onCreate binds the views, attaches a
 * click handler to every tappable view and posts a load request. networkSuccess tells the two
 * replies apart by request code: 456 fills the form, and 455 hands the server's price back to the
 * launching activity and finishes. Only one option is meant to be selected at a time, and the
 * option views' selected flag holds that state, which the save path reads back.
 */
package com.rs.dhb.goods.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own NetworkCallback, so both the load and save replies arrive in networkSuccess or
 * networkFailure with only the integer request code to tell them apart.
 */
public class GoodsShareActivity extends DHBActivity implements NetworkCallback {
    private static final String TAG = "GoodsShareActivity";
    @BindView(R.id.ibtn_back)
    ImageButton backBtn;
    @BindView(R.id.percent_layout)
    RelativeLayout percentLayout;
    @BindView(R.id.arrow1)
    ImageView arrawV;
    @BindView(R.id.percent_layout2)
    LinearLayout percentLayout2;
    @BindView(R.id.check1_layout)
    RelativeLayout check1Layout;
    @BindView(R.id.invoice_check1)
    TextView check1btn;
    @BindView(R.id.check1_tv)
    TextView check1tv;
    @BindView(R.id.scj_perc)
    EditText mkPriceEt;
    @BindView(R.id.check2_layout)
    RelativeLayout check2Layout;
    @BindView(R.id.invoice_check2)
    TextView check2btn;
    @BindView(R.id.check2_tv)
    TextView check2tv;
    @BindView(R.id.dhj_perc)
    EditText odPriceEt;
    @BindView(R.id.check3_layout)
    RelativeLayout check3Layout;
    @BindView(R.id.invoice_check3)
    TextView check3btn;
    @BindView(R.id.check3_tv)
    TextView check3tv;
    @BindView(R.id.edt_old_password)
    ClearEditText shopNameV;
    @BindView(R.id.edt_new_password)
    ClearEditText contactV;
    @BindView(R.id.edt_confirm_password)
    ClearEditText phoneV;
    @BindView(R.id.logout_btn)
    Button okBtn;
    /**
     * Taken from the "goodsId" intent extra; only the save request uses it.
     */
    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_set);
        ButterKnife.bind(this);
        // Each view gets its own ClickHandler, but all of them share one switch on the view id, so
        // a new clickable view needs both a listener here and a case in that switch.
        backBtn.setOnClickListener(new ClickHandler());
        percentLayout.setOnClickListener(new ClickHandler());
        check1btn.setOnClickListener(new ClickHandler());
        check1tv.setOnClickListener(new ClickHandler());
        check2btn.setOnClickListener(new ClickHandler());
        check2tv.setOnClickListener(new ClickHandler());
        check3btn.setOnClickListener(new ClickHandler());
        check3tv.setOnClickListener(new ClickHandler());
        okBtn.setOnClickListener(new ClickHandler());

        requestShareSettings();

        // The load request does not read goodsId, and a save can only start from a click after
        // onCreate returns, so assigning it after the request is sent still leaves it set in time.
        goodsId = getIntent().getStringExtra("goodsId");
    }

    private void requestShareSettings() {
        LoadingDialog.show(this, "\u52a0\u8f7d\u4e2d...");
        String url = C.BaseUrl;
        // The val map holds only the app key here and is sent as a single JSON string parameter
        // beside c and a; the save request differs in a and in the extra val keys.
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("c", "DingHuo");
        paramsMap.put("a", "shareGoodsSet");
        paramsMap.put("val", JsonUtils.toJson(val));
        // request code 456: load the share settings
        HttpHelper.postContext(this, url, 456, paramsMap);
    }

    /**
     * Only non-empty text fields are sent, so clearing a field leaves out its key entirely rather
     * than sending a blank value. price_chose and val are JSON (JsonUtils.toJson), as in the load
     * request.
     */
    private void saveShareSettings(Map<String, String> map, Map<String, String> map1) {
        LoadingDialog.show(this, "\u52a0\u8f7d\u4e2d...");
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        // goods_id is always added, unlike the text fields below, which are checked first.
        val.put("goods_id", goodsId);
        if (!StringUtils.isNullOrEmpty(map.get("shop_name"))) {
            val.put("shop_name", map.get("shop_name"));
        }
        if (!StringUtils.isNullOrEmpty(map.get("contact"))) {
            val.put("contact", map.get("contact"));
        }
        if (!StringUtils.isNullOrEmpty(map.get("mobile"))) {
            val.put("mobile", map.get("mobile"));
        }
        // From the click handler default_chose is always S, W or N, so this key is always sent on
        // that path.
        if (!StringUtils.isNullOrEmpty(map.get("default_chose"))) {
            val.put("default_chose", map.get("default_chose"));
        }
        // The click handler always passes a map, so price_chose is always sent from there, holding
        // both percentages even when they are empty strings.
        if (map1 != null) {
            val.put("price_chose", JsonUtils.toJson(map1));
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("c", "DingHuo");
        paramsMap.put("a", "shareGoodsSetSave");
        paramsMap.put("val", JsonUtils.toJson(val));
        // request code 455: save the share settings
        HttpHelper.postContext(this, url, 455, paramsMap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking starts here and ends in onPause, so each visible stretch of the
        // screen is counted as one page view.
        MobclickAgent.onPageStart("GoodsShareActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GoodsShareActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 456:
                // Each value is read by parsing the whole response again under data; price_chose
                // is itself a JSON object string holding sell_price and whole_price.
                String shop_name = com.zenvidex.dhbplugin.json.JsonUtils.getJsonValue(result.toString(), "data", "shop_name").toString();
                String contact = com.zenvidex.dhbplugin.json.JsonUtils.getJsonValue(result.toString(), "data", "contact").toString();
                String mobile = com.zenvidex.dhbplugin.json.JsonUtils.getJsonValue(result.toString(), "data", "mobile").toString();
                String defaultChoose = com.zenvidex.dhbplugin.json.JsonUtils.getJsonValue(result.toString(), "data", "default_chose").toString();
                String priceChoose = com.zenvidex.dhbplugin.json.JsonUtils.getJsonValue(result.toString(), "data", "price_chose").toString();
                String sellPrice = null;
                String wholePrice = null;
                // If price_chose is not a JSON object or lacks a key, the error is only printed
                // and that percentage stays null; setText(null) then shows an empty field, so the
                // rest of the form still fills.
                try {
                    JSONObject object = new JSONObject(priceChoose);
                    sellPrice = object.getString("sell_price");
                    wholePrice = object.getString("whole_price");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                shopNameV.setText(shop_name);
                contactV.setText(contact);
                phoneV.setText(mobile);
                mkPriceEt.setText(sellPrice);
                odPriceEt.setText(wholePrice);
                // clearCheckboxes is not called first, so this relies on all three options
                // starting unselected; a code other than S, W or N highlights nothing.
                selectCheckbox(defaultChoose);

                break;
            case 455:

                Intent intent = new Intent();
                // data.price is returned to the launching activity under "price" with RESULT_OK,
                // so it receives a result only after a successful save.
                String price = com.zenvidex.dhbplugin.json.JsonUtils.getJsonValue(result.toString(), "data", "price").toString();
                intent.putExtra("price", price);
                ToastUtils.show(getApplicationContext(), getString(R.string.xiugaichenggong_cgx));
                setResult(RESULT_OK, intent);
                GoodsShareActivity.this.finish();

                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {

    }

    /**
     * Holds no state, so the separate instances attached in onCreate all behave the same.
     */
    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.percent_layout:
                    // Toggles the percentage section and swaps the arrow icon to match the new
                    // visibility.
                    if (percentLayout2.getVisibility() == View.VISIBLE) {
                        percentLayout2.setVisibility(View.GONE);
                        arrawV.setImageResource(R.drawable.arrow);
                    } else {
                        percentLayout2.setVisibility(View.VISIBLE);
                        arrawV.setImageResource(R.drawable.shang);
                    }
                    break;
                case R.id.invoice_check1:
                case R.id.check1_tv:
                    // Clearing first keeps exactly one option selected; the check view and its
                    // label both map to the same option.
                    clearCheckboxes();
                    selectCheckbox("S");
                    break;
                case R.id.invoice_check2:
                case R.id.check2_tv:
                    clearCheckboxes();
                    selectCheckbox("W");
                    break;
                case R.id.invoice_check3:
                case R.id.check3_tv:
                    clearCheckboxes();
                    selectCheckbox("N");
                    break;
                case R.id.logout_btn:
                    // Defaults to N. For S or W the matching percentage must be non-blank and not
                    // negative: choosing S with "-5" in the first field shows a toast and sends
                    // nothing, while choosing N skips both checks.
                    String defaultSet = "N";
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("shop_name", shopNameV.getText().toString());
                    map.put("contact", contactV.getText().toString());
                    map.put("mobile", phoneV.getText().toString());
                    if (check1btn.isSelected()) {
                        defaultSet = "S";
                        if (mkPriceEt.getText() == null || mkPriceEt.getText().toString().trim().isEmpty()) {
                            ToastUtils.show(getApplicationContext(), getString(R.string.baifenbi_pqw));
                            return;
                        } else if (Double.valueOf(mkPriceEt.getText().toString()) < 0) {
                            ToastUtils.show(getApplicationContext(), getString(R.string.baifenbi_jpu));
                            return;
                        }
                    } else if (check2btn.isSelected()) {
                        defaultSet = "W";
                        if (odPriceEt.getText() == null || odPriceEt.getText().toString().trim().isEmpty()) {
                            ToastUtils.show(getApplicationContext(), getString(R.string.baifenbi_pqw));
                            return;
                        } else if (Double.valueOf(odPriceEt.getText().toString()) < 0) {
                            ToastUtils.show(getApplicationContext(), getString(R.string.baifenbi_jpu));
                            return;
                        }
                    }
                    // Both percentages go into price_chose whichever option is chosen.
                    map.put("default_chose", defaultSet);
                    Map<String, String> map1 = new HashMap<String, String>();
                    map1.put("sell_price", mkPriceEt.getText().toString());
                    map1.put("whole_price", odPriceEt.getText().toString());
                    saveShareSettings(map, map1);
                    break;
                case R.id.ibtn_back:
                    GoodsShareActivity.this.finish();
                    break;
            }
        }
    }

    /**
     * Resets all three option rows to the unselected look and clears their selected flags, which
     * the save path reads to decide default_chose.
     */
    private void clearCheckboxes() {

        check1Layout.setBackgroundColor(Color.parseColor("#ffffff"));
        check1btn.setSelected(false);
        check1tv.setTextColor(Color.parseColor("#333333"));

        check2Layout.setBackgroundColor(Color.parseColor("#ffffff"));
        check2btn.setSelected(false);
        check2tv.setTextColor(Color.parseColor("#333333"));

        check3Layout.setBackgroundColor(Color.parseColor("#ffffff"));
        check3btn.setSelected(false);
        check3tv.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Applies the selected look to the option for the code: S is the first row, W the second and N
     * the third. Other codes change nothing, and it never deselects the other rows, which is why a
     * tap clears them first.
     */
    private void selectCheckbox(String defaultChoose) {
        switch (defaultChoose) {
            case "S":
                check1Layout.setBackgroundColor(Color.parseColor("#f8f8f8"));
                check1btn.setSelected(true);
                check1tv.setTextColor(Color.parseColor("#fe4600"));
                break;
            case "W":
                check2Layout.setBackgroundColor(Color.parseColor("#f8f8f8"));
                check2btn.setSelected(true);
                check2tv.setTextColor(Color.parseColor("#fe4600"));
                break;
            case "N":
                check3Layout.setBackgroundColor(Color.parseColor("#f8f8f8"));
                check3btn.setSelected(true);
                check3tv.setTextColor(Color.parseColor("#fe4600"));
                break;

        }
    }
}
