/*
 * Lets a manager edit the prices and barcodes of a goods item or one of its options, then save
 * them. On creation it reads the goods, option and unit data from the launching intent, lays out
 * the price fields by price accuracy and unit setup, and posts a price request. The reply (code
 * 2031) fills the fields and the shared singlePriceData. In edit mode two switches turn stage and
 * level pricing on and off; their lists are edited in other screens and come back through
 * onActivityResult under request codes 200 and 300, while 100 returns a scanned barcode. Saving
 * builds an OptionsSubmitBean from the fields and singlePriceData, posts it with code 404, and on
 * success closes with a result.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.view.MessageDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.sm.CaptureActivity;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MModifyLevelAdapter;
import rs.dhb.manager.goods.model.MGoodsDetailResult;
import rs.dhb.manager.goods.model.MModifyResult;
import rs.dhb.manager.goods.model.MSinglePriceResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.model.OptionsSubmitBean;
import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * @explain:商品规格价格设置
 */
public class MOptionPriceSetActivity extends DHBActivity implements NetworkCallback {

    @BindView(R.id.options_text)
    TextView mOptionText;
    @BindView(R.id.name_text)
    TextView mNameText;
    @BindView(R.id.num__text)
    TextView mNumText;
    @BindView(R.id.price_lv)
    RealHeightListView mPriceLv;
    @BindView(R.id.single_layout)
    LinearLayout mSingleLayout;
    @BindView(R.id.price_type_layout)
    LinearLayout mPriceTypeLayout;

    @BindView(R.id.edt_code)
    EditText mCodeEdt;
    @BindView(R.id.edt_order_price)
    EditText mWholePriceEdt;
    @BindView(R.id.edt_mark_price)
    EditText mSellingPriceEdt;
    @BindView(R.id.edt_get_price)
    EditText mPurPriceEdt;
    @BindView(R.id.edt_middle_order_price)
    EditText middlePriceEdtV;
    @BindView(R.id.edt_big_order_price)
    EditText bigPriceEdtV;
    @BindView(R.id.in_price_unit)
    TextView inPriceUnitV;
    @BindView(R.id.edt_code2)
    EditText mMiddleCodeEdt;
    @BindView(R.id.edt_code3)
    EditText mContainerCodeEdt;
    @BindView(R.id.price_layout2)
    LinearLayout middlePriceLayout;
    @BindView(R.id.price_layout3)
    LinearLayout bigPriceLayout;
    @BindView(R.id.price_big_unit)
    TextView wpContainerUnitV;
    @BindView(R.id.price_middle_unit)
    TextView wpMiddleUnitV;
    @BindView(R.id.price_base_unit)
    TextView wpBaseUnitV;
    @BindView(R.id.mark_price_unit)
    TextView markUnitV;
    @BindView(R.id.code_layout2)
    RelativeLayout codeLayout2;
    @BindView(R.id.code_layout3)
    RelativeLayout codeLayout3;

    @BindView(R.id.home_title)
    TextView mHomeTitle;

    @BindView(R.id.extra_price_layout)
    LinearLayout extraPriceLayout;
    @BindView(R.id.stage_price_switch)
    TextView stagePriceSwitch;
    @BindView(R.id.stage_price_status)
    TextView stagePriceStatus;
    @BindView(R.id.level_price_switch)
    TextView levelPriceSwitch;
    @BindView(R.id.level_price_status)
    TextView levelPriceStatus;

    /**
     * Price data from the load reply, null until that reply or a failure arrives, after which
     * networkSuccess or networkFailure leaves a non-null object. The switch handlers,
     * onActivityResult and submitOptionPrice read and change it.
     */
    private MSinglePriceResult.MSinglePriceData singlePriceData;
    /**
     * Unit setup passed in as the "unit_data" extra; setupUnitFields reads it without a null
     * check, so callers must supply it.
     */
    private MUnitSetResult.DataBean unitData;

    /**
     * Set from "is_edit"; only when true is the stage and level price section shown and its
     * listeners attached.
     */
    private boolean isEdit;
    private String goodsId;
    /**
     * optionsId names the single option being edited and is returned as the result; when it is
     * empty, optionIds from "option_ids" is submitted instead.
     */
    private String optionsId, optionIds;

    /**
     * Held in a field so the dialog's own callback can dismiss it.
     */
    private MessageDialog dialog = null;

    /**
     * Set once a switch is tapped, so the save still carries that switch's "F" state after it has
     * been turned off.
     */
    private boolean stagePriceEdited, levelPriceEdited;

    /**
     * Created in fillPriceData only when type_price has entries; autoCalculatePrice refreshes it
     * when present.
     */
    private MModifyLevelAdapter levelAdapter;

    @OnClick({2131820779, 2131820859, 2131820825, 2131820845, 2131820879, 2131821700})
    public void onClick(View v) {
        // The back button leaves with no result; only a successful save reports back, through
        // back().
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_ok:
                submitOptionPrice();
                break;
            case R.id.price_cal_auto:
                autoCalculatePrice();
                break;
            case R.id.code_btn:
                // Request 100 is handled in onActivityResult, which puts the decoded code in the
                // base barcode field.
                AppHelper.startActivityForResultWithAnim(new Intent(this, CaptureActivity.class), this, 100);
                break;
        }
    }

    /**
     * Called after the save succeeds. The result carries optionsId under "finish_data" only when
     * the base price still reads as numeric, which submitOptionPrice already required before
     * sending.
     */
    private void back() {
        if (StringUtils.isNumeric(mWholePriceEdt.getText().toString())) {
            Intent intent = new Intent();
            intent.putExtra("finish_data", optionsId);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * The scan result arrives as a string in the "ewm" bundle. If it contains a colon, the text
     * after the first colon is taken; otherwise the first 7 characters are dropped. A result
     * shorter than 7 characters with no colon is ignored.
     */
    private String parseScanCode(Intent data) {
        String code = null;
        if (data != null && data.getExtras() != null && data.getExtras().getBundle("ewm") != null) {
            String str_result = data.getExtras().getBundle("ewm").getString("erweima");
            if (str_result.contains(":")) {
                // split with limit -1 keeps empty pieces, and index 1 is the text between the
                // first and second colon: "x:123:y" gives "123", and "x:" gives an empty string
                // that onActivityResult then ignores.
                code = str_result.split(":", -1)[1];
            } else if (str_result.length() >= 7) {
                // A result of exactly 7 characters yields an empty string, which the caller also
                // ignores.
                code = str_result.substring(7, str_result.length());
            }
        }
        return code;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String code = null;
        // The scan result is applied whatever the result code; parseScanCode returns null when the
        // scanner sent back no "ewm" bundle.
        switch (requestCode) {
            case 100:
                code = parseScanCode(data);
                if (!StringUtils.isNullOrEmpty(code)) mCodeEdt.setText(code);
                break;

            default:
                break;
        }
        // Only an accepted result from the level (300) or stage (200) screen replaces a list, and
        // only when the returned extra is present.
        if (resultCode == RESULT_OK) {
            if (requestCode == 300) {
                if (data.getSerializableExtra("level_price_list") != null) {
                    singlePriceData.setApp_type_price((Map<String, MGoodsDetailResult.OptionsPrice>)
                            data.getSerializableExtra("level_price_list"));
                    // Reapplies the current switch state so the status label reflects the new list
                    // and the enable flag stays in step with the switch.
                    updateLevelPriceState(levelPriceSwitch.isSelected());
                }
            } else if (requestCode == 200) {
                if (data.getSerializableExtra("stage_price_list") != null) {
                    singlePriceData.setNumber_price((List<MSinglePriceResult.MSingleNumberPrice>)
                            data.getSerializableExtra("stage_price_list"));
                    updateStagePriceState(stagePriceSwitch.isSelected());
                }
            }
        }
    }

    /**
     * Keeps three things in step: the switch's selected state, the "T"/"F" enable flag in
     * singlePriceData, and the status label. The label reads 已设置 (set) only when the switch is
     * open and hasNoLevelPrice finds a non-null entry; a closed switch always shows 未设置 (not set),
     * though the map itself is kept.
     */
    private void updateLevelPriceState(boolean opened) {
        levelPriceSwitch.setSelected(opened);
        singlePriceData.setEnable_type_price(opened ? "T" : "F");
        if (opened) {
            if (hasNoLevelPrice()) {
                levelPriceStatus.setText("未设置");
            } else {
                levelPriceStatus.setText("已设置");
            }
        } else {
            levelPriceStatus.setText("未设置");
        }
    }

    /**
     * Syncs the section with loaded data. It only turns switches on, never off, and its labels
     * depend on whether the lists hold data regardless of switch state, unlike the update methods,
     * which show 未设置 for a closed switch. A level map holding only null values counts as set here
     * but not in hasNoLevelPrice.
     */
    private void refreshPriceStatus() {
        if (singlePriceData != null) {
            if ("T".equals(singlePriceData.getEnable_number_price()))
                stagePriceSwitch.setSelected(true);
            if ("T".equals(singlePriceData.getEnable_type_price()))
                levelPriceSwitch.setSelected(true);

            if (singlePriceData.getApp_type_price() == null ||
                    singlePriceData.getApp_type_price().isEmpty()) {
                levelPriceStatus.setText("未设置");
            } else {
                levelPriceStatus.setText("已设置");
            }

            if (ListUtils.isNullOrEmpty(singlePriceData.getNumber_price())) {
                stagePriceStatus.setText("未设置");
            } else {
                stagePriceStatus.setText("已设置");
            }
        }
    }

    /**
     * Example: a map {"1": null, "2": null} returns true, while one non-null value anywhere
     * returns false.
     */
    private boolean hasNoLevelPrice() {
        if (singlePriceData == null || singlePriceData.getApp_type_price() == null
                || singlePriceData.getApp_type_price().isEmpty()) return true;
        for (MGoodsDetailResult.OptionsPrice price :
                singlePriceData.getApp_type_price().values()) {
            if (price != null) return false;
        }
        return true;
    }

    /**
     * Stage counterpart of updateLevelPriceState; the label is 已设置 only when the switch is open
     * and number_price has entries.
     */
    private void updateStagePriceState(boolean opened) {
        stagePriceSwitch.setSelected(opened);
        singlePriceData.setEnable_number_price(opened ? "T" : "F");
        if (opened) {
            if (ListUtils.isNullOrEmpty(singlePriceData.getNumber_price())) {
                stagePriceStatus.setText("未设置");
            } else {
                stagePriceStatus.setText("已设置");
            }
        } else {
            stagePriceStatus.setText("未设置");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options_price_set_layout);
        ButterKnife.bind(this);

        // All values come from the launching intent; missing strings are null, and an absent
        // unit_data leaves unitData null.
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        goodsId = getIntent().getStringExtra("goods_id");
        optionsId = getIntent().getStringExtra("options_id");
        optionIds = getIntent().getStringExtra("option_ids");
        String goodsName = getIntent().getStringExtra("goods_name");
        String optionName = getIntent().getStringExtra("option_name");
        String optionNum = getIntent().getStringExtra("option_num");
        if (getIntent().getSerializableExtra("unit_data") != null) {
            unitData = (MUnitSetResult.DataBean) getIntent().getSerializableExtra("unit_data");
        }

        // The request is posted before the views are set up; its reply arrives through
        // networkSuccess under code 2031.
        loadGoodsPrice(goodsId, optionsId);
        initGoodsView(goodsName, optionName, optionNum);
    }

    private void loadGoodsPrice(String goodsId, String optionsId) {
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> value = new HashMap<String, String>();
        // skey carries the device id; empty ids are left out of the JSON rather than sent blank.
        value.put("skey", AppHelper.deviceId);
        if (!StringUtils.isNullOrEmpty(goodsId))
            value.put("goods_id", goodsId);
        if (!StringUtils.isNullOrEmpty(optionsId))
            value.put("options_id", optionsId);

        Map<String, String> map = new HashMap<String, String>();
        map.put("c", "GoodsManager");
        map.put("a", "getGoodsPrice");
        // The server routes on c and a; the parameters travel as one JSON string under val.
        map.put("val", JsonUtils.mapToJson(value));

        // 2031 tags the reply so networkSuccess and networkFailure can tell it apart from the save
        // (404).
        HttpHelper.postWithCallback(this, this, url, 2031, map);
    }

    private void submitOptionPrice() {
        String whole_price = mWholePriceEdt.getText().toString();
        // A non-numeric base price stops the save with a toast and sends nothing.
        if (!StringUtils.isNumeric(whole_price)) {
            ToastUtils.show(this, getString(R.string.jiagebu_gx3));
            return;
        }
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        OptionsSubmitBean bean = new OptionsSubmitBean();
        bean.skey = AppHelper.deviceId;
        bean.goods_id = goodsId;
        // A single option id wins; otherwise the id list from "option_ids" is submitted.
        if (StringUtils.isNullOrEmpty(optionsId))
            bean.options_id = optionIds;
        else
            bean.options_id = optionsId;
        bean.options_goods_num = mNumText.getText().toString();
        bean.options_barcode = mCodeEdt.getText().toString();
        bean.whole_price = whole_price;
        bean.selling_price = mSellingPriceEdt.getText().toString();
        bean.purchase_price = mPurPriceEdt.getText().toString();
        bean.middle_unit_whole_price = middlePriceEdtV.getText().toString();
        bean.big_unit_whole_price = bigPriceEdtV.getText().toString();
        bean.options_middle_barcode = mMiddleCodeEdt.getText().toString();
        bean.options_big_barcode = mContainerCodeEdt.getText().toString();

        // Each extra price block is written only if its switch is on or was touched; otherwise its
        // bean fields are left unassigned. When included, an open switch sends its data (an empty
        // collection if none) with "T", and a closed one sends "F" alone.
        if (isPriceTypeEnabled(1)) {
            if ("T".equals(singlePriceData.getEnable_type_price())) {
                bean.app_type_price = singlePriceData.getApp_type_price() == null ?
                        new HashMap<String, MGoodsDetailResult.OptionsPrice>()
                        : singlePriceData.getApp_type_price();
                bean.enable_type_price = "T";
            } else {
                bean.enable_type_price = "F";
            }
        }
        if (isPriceTypeEnabled(2)) {
            if ("T".equals(singlePriceData.getEnable_number_price())) {
                if (!ListUtils.isNullOrEmpty(singlePriceData.getNumber_price())) {
                    for (MSinglePriceResult.MSingleNumberPrice price : singlePriceData.getNumber_price()) {
                        // Rows without a start quantity take their level value as the start,
                        // changing the shared list in place before it is serialized.
                        if (StringUtils.isNullOrEmpty(price.getStart()))
                            price.setStart(price.getLevel());
                    }
                }
                bean.number_price = singlePriceData.getNumber_price() == null ?
                        new ArrayList<MSinglePriceResult.MSingleNumberPrice>()
                        : singlePriceData.getNumber_price();
                bean.enable_number_price = "T";
            } else {
                bean.enable_number_price = "F";
            }
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("c", "GoodsManager");
        map.put("a", "saveGoodsOptions");
        map.put("val", JsonUtils.toJson(bean));

        // The save reply comes back to networkSuccess tagged 404.
        HttpHelper.postWithCallback(this, this, url, 404, map);

    }

    // 1: level price, 2: stage price; any other type counts as enabled
    private boolean isPriceTypeEnabled(int type) {
        if (type == 1) {
            // The edited flag keeps a block in the payload after its switch was turned off, so the
            // server receives "F".
            return levelPriceEdited || levelPriceSwitch.isSelected();
        } else if (type == 2) {
            return stagePriceEdited || stagePriceSwitch.isSelected();
        }
        return true;
    }

    private void initGoodsView(String goodsName, String optionName, String optionNum) {
        mHomeTitle.setText(getString(R.string.shangpinguige_hz3));
        // Without an option id the option name and quantity row is hidden; mNumText then keeps its
        // layout text and is still submitted as options_goods_num.
        if (StringUtils.isNullOrEmpty(optionsId)) {
            mSingleLayout.setVisibility(View.GONE);
        } else {
            mOptionText.setText(optionName);
            mNumText.setText(optionNum);
        }
        mNameText.setText(goodsName);
        // This branch is empty; it reads systemInfo and getGoods_set only when both are loaded.
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null
                && "number_price".equals(MHomeActivity.systemInfo.getGoods_set().getGoods_price_type())) {

        }

        // The price type row is always hidden.
        mPriceTypeLayout.setVisibility(View.GONE);

        // decimalNum is the number of decimal places allowed; it stays 0 unless the loaded system
        // settings give a price accuracy, which must parse as an integer.
        int decimalNum = 0;
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null
                && !StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())) {
            decimalNum = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        }
        // With no decimals the three main price fields take digits only, up to 7 characters;
        // otherwise a DecimalInputFilter replaces their filters and the layout's input type is
        // kept. The middle and big price fields get neither.
        if (decimalNum == 0) {
            mWholePriceEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mWholePriceEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            mSellingPriceEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mSellingPriceEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            mPurPriceEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mPurPriceEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {
            mWholePriceEdt.setFilters(new InputFilter[]{new DecimalInputFilter(decimalNum)});
            mSellingPriceEdt.setFilters(new InputFilter[]{new DecimalInputFilter(decimalNum)});
            mPurPriceEdt.setFilters(new InputFilter[]{new DecimalInputFilter(decimalNum)});
        }

        // Unit fields and the base price watcher are set up in both modes; the extra price section
        // below exists only in edit mode.
        setupUnitFields(decimalNum);
        if (isEdit) {
            // refreshPriceStatus does nothing while singlePriceData is null; fillPriceData calls
            // it again after the load.
            refreshPriceStatus();
            extraPriceLayout.setVisibility(View.VISIBLE);
            stagePriceStatus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A closed stage switch makes the label inert; when open, the current list and
                    // base unit go to the stage screen under request 200.
                    if (!stagePriceSwitch.isSelected()) return;
                    Intent intent = new Intent(MOptionPriceSetActivity.this,
                            MStagePriceSettingActivity.class);
                    if (singlePriceData.getNumber_price() != null) {
                        intent.putExtra("number_price",
                                (Serializable) singlePriceData.getNumber_price());
                    }
                    intent.putExtra("base_unit", unitData.getBase_units());
                    AppHelper.startActivityForResultWithAnim(intent,
                            MOptionPriceSetActivity.this,
                            200);
                }
            });
            levelPriceStatus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the level screen under request 300; client types, current prices and
                    // unit data are passed only when the client type list has loaded.
                    if (!levelPriceSwitch.isSelected()) return;
                    Intent intent = new Intent(MOptionPriceSetActivity.this,
                            MLevelPriceActivity.class);
                    if (singlePriceData != null && singlePriceData.getList_client_type() != null) {
                        intent.putExtra("list_client_type",
                                (Serializable) singlePriceData.getList_client_type());

                        if (singlePriceData.getApp_type_price() != null) {
                            intent.putExtra("client_price",
                                    (Serializable) singlePriceData.getApp_type_price());
                        }
                        if (unitData != null) {
                            intent.putExtra("unit_data", unitData);
                        }
                    }
                    AppHelper.startActivityForResultWithAnim(intent,
                            MOptionPriceSetActivity.this,
                            300);
                }
            });
            stagePriceSwitch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an open switch asks before closing it (dialog type 1 for stage),
                    // while a closed one opens at once. The flag is set either way, even if the
                    // dialog is cancelled.
                    stagePriceEdited = true;
                    if (v.isSelected()) {
                        showClearDataDialog(1);
                    } else {
                        updateStagePriceState(true);
                    }
                }
            });
            levelPriceSwitch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same flow for level prices, with dialog type 2.
                    levelPriceEdited = true;
                    if (v.isSelected()) {
                        showClearDataDialog(2);
                    } else {
                        updateLevelPriceState(true);
                    }
                }
            });
        }
    }

    // type 1 closes the stage price, any other type closes the level price
    private void showClearDataDialog(final int type) {
        dialog = new MessageDialog(this, R.style.Translucent_NoTitle, new TimedCallback() {
            @Override
            public void callBack(int val, Object data) {
                // Only callback value 1 closes the switch; any other value just dismisses, leaving
                // it on. Closing flips the flag to "F" but keeps the lists in memory, and
                // submitOptionPrice then sends "F" without them.
                if (1 == val) {
                    if (type == 1) {
                        updateStagePriceState(false);
                    } else {
                        updateLevelPriceState(false);
                    }
                }
                dialog.dismiss();
            }
        }, getString(R.string.tishi_yvm), "关闭并保存后已设置的值将被清空，是否继续？", null, true);
        dialog.show();
    }

    private void autoCalculatePrice() {
        String whole_price = mWholePriceEdt.getText().toString();
        if (!StringUtils.isNumeric(whole_price)) {
            ToastUtils.show(this, getString(R.string.qingshuru_dx1));
            return;
        }
        // Nothing is calculated unless a load has returned type_price.
        if (singlePriceData == null || singlePriceData.getType_price() == null) return;
        List<MModifyResult.MPriceData> priceList = singlePriceData.getType_price();
        // Each client type price becomes base price times its percent over 100: base 20 with
        // percent 50 gives 20 × 0.5 = 10.0, stored as "10.0" by String.valueOf. Rows whose percent
        // is not numeric keep their price.
        for (int i = 0; i < priceList.size(); i++) {
            MModifyResult.MPriceData priceData = priceList.get(i);
            if (StringUtils.isNumeric(priceData.getType_percent())) {
                double dis = Double.parseDouble(priceData.getType_percent()) / 100;
                double price = Double.parseDouble(whole_price) * dis;
                singlePriceData.getType_price().get(i)
                        .setWhole_price(String.valueOf(price));
            }
        }
        // The adapter holds the same list, so a refresh shows the new values.
        if (levelAdapter != null) {
            levelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The header is inflated against the list for its layout params but not attached, then added
     * as a list header.
     */
    private void addPriceHeader() {
        View headerView = LayoutInflater.from(this).inflate(
                R.layout.list_m_area_price_header_layout, mPriceLv, false);
        mPriceLv.addHeaderView(headerView);
    }

    /**
     * Runs only on a successful load reply.
     */
    private void fillPriceData() {
        // If the base price watcher is attached, setting this text recomputes the middle and big
        // prices; the middle and big lines below then overwrite them with the loaded values, so
        // loaded values win.
        mWholePriceEdt.setText(singlePriceData.getWhole_price());
        mSellingPriceEdt.setText(singlePriceData.getSelling_price());
        mPurPriceEdt.setText(singlePriceData.getPurchase_price());
        mCodeEdt.setText(singlePriceData.getOptions_barcode());
        middlePriceEdtV.setText(singlePriceData.getMiddle_unit_whole_price());
        bigPriceEdtV.setText(singlePriceData.getBig_unit_whole_price());
        mMiddleCodeEdt.setText(singlePriceData.getOptions_middle_barcode());
        mContainerCodeEdt.setText(singlePriceData.getOptions_big_barcode());

        // The client type price list and its header appear only when type_price has rows.
        if (mPriceLv != null && !ListUtils.isNullOrEmpty(singlePriceData.getType_price())) {
            mPriceLv.setAdapter(levelAdapter = new MModifyLevelAdapter(singlePriceData.getType_price()));
            addPriceHeader();
        }
        refreshPriceStatus();
    }

    private void setupUnitFields(final int decimalNum) {
        // Middle and big unit rows are shown only for units that are named; with "F" their prices
        // cannot be typed and come from the watcher below.
        if (!StringUtils.isNullOrEmpty(unitData.getMiddle_units())) {
            middlePriceLayout.setVisibility(View.VISIBLE);
            codeLayout2.setVisibility(View.VISIBLE);
            wpMiddleUnitV.setText(unitData.getMiddle_units());
            if ("F".equals(unitData.getMulti_unit_diff_price())) {
                middlePriceEdtV.setEnabled(false);
            }
        }
        if (!StringUtils.isNullOrEmpty(unitData.getContainer_units())) {
            bigPriceLayout.setVisibility(View.VISIBLE);
            codeLayout3.setVisibility(View.VISIBLE);
            wpContainerUnitV.setText(unitData.getContainer_units());
            if ("F".equals(unitData.getMulti_unit_diff_price())) {
                bigPriceEdtV.setEnabled(false);
            }
        }
        // When the units do not have separately priced levels ("F"), the middle and big prices
        // follow the base price. They are the base price times the conversion rate, rounded to
        // the price accuracy's places. For example, base 2.5 with rate 12 and accuracy 2 gives
        // "30.00". Those fields are disabled, so this is their only source.
        mWholePriceEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("F".equals(unitData.getMulti_unit_diff_price())) {
                    if (!StringUtils.isNullOrEmpty(unitData.getMiddle_units())) {
                        // The middle price uses base2middle_unit_rate as its multiplier, while the
                        // big price below uses conversion_number.
                        double val = NumberUtils.toDouble(unitData.getBase2middle_unit_rate())
                                * NumberUtils.toDouble(s.toString());
                        // decimalNum is captured at setup, so a later change in price accuracy
                        // does not reach this watcher.
                        int limit = decimalNum;
                        middlePriceEdtV.setText(NumberUtils.format(val, limit));
                    }
                    if (!StringUtils.isNullOrEmpty(unitData.getContainer_units())) {
                        double val = NumberUtils.toDouble(unitData.getConversion_number())
                                * NumberUtils.toDouble(s.toString());
                        int limit = decimalNum;
                        bigPriceEdtV.setText(NumberUtils.format(val, limit));
                    }
                }
            }
        });
    }


    // ////////////////////////////数据请求/////////////////////////////

    @Override
    public void networkSuccess(int callBackCode, Object responseInfo) {
        // Replies are told apart by the code passed when posting: 2031 for the load, 404 for the
        // save.
        switch (callBackCode) {
            case 2031:
                MSinglePriceResult sprice = (MSinglePriceResult) JsonUtils.fromJson(
                        responseInfo.toString(), MSinglePriceResult.class);
                if (sprice != null && sprice.getData() != null) {
                    singlePriceData = sprice.getData();
                    fillPriceData();
                } else {
                    // An empty or unparsable reply still leaves a non-null object for later
                    // handlers that read singlePriceData, while the fields keep their layout text.
                    singlePriceData = new MSinglePriceResult.MSinglePriceData();
                }
                break;
            case 404:
                // Success closes the screen through back(), reporting optionsId; failure keeps it
                // open with an error toast.
                if (JsonUtils.isSuccess(responseInfo.toString())) {
                    ToastUtils.show(this, getString(R.string.baocunchenggong_r9r));
                    back();
                } else {
                    ToastUtils.show(this, getString(R.string.ziguige_yuh));
                }
                break;
            default:
                break;
        }
    }

    /**
     * A failed load substitutes empty data, as an empty response does. The loading dialog opened
     * before each request is not closed in this class.
     */
    @Override
    public void networkFailure(int callBackCode, Object errorInfo) {
        // Data from an earlier successful load is kept; only a still-null field is replaced.
        if (callBackCode == 2031 && singlePriceData == null) {
            singlePriceData = new MSinglePriceResult.MSinglePriceData();
        }
    }
}
