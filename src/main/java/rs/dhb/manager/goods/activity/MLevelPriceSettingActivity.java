/*
 * Edits one customer level's prices for a goods item: a base-unit price, optional middle-unit and
 * container-unit prices, a minimum order quantity, and the unit that quantity is counted in.
 * onCreate reads the level id and name, an optional existing price option and the unit setup from
 * the launching intent. setupViews then configures input filters and listeners, and showData fills
 * the fields. When the unit setup does not allow separate per-unit prices, typing a base price
 * recomputes the larger-unit prices from the conversion rates. On confirm the form must be either
 * fully filled or fully empty, and the edited price option is returned as the activity result
 * together with the level id.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;
import com.umeng.analytics.MobclickAgent;

import rs.dhb.manager.goods.model.MGoodsDetailResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.home.activity.MHomeActivity;

public class MLevelPriceSettingActivity extends DHBActivity {
    /**
     * Page name reported to the analytics agent; onResume starts the page timing and onPause ends
     * it.
     */
    private static final String pageTag = "MLevelPriceActivity";
    @BindView(R.id.edt_order_price)
    EditText unitEdit;
    @BindView(R.id.price_base_unit)
    TextView baseUnitV;
    @BindView(R.id.edt_middle_order_price)
    EditText middleUnitEdit;
    @BindView(R.id.price_middle_unit)
    TextView middleUnitV;
    @BindView(R.id.price_layout2)
    LinearLayout middleUnitLayout;
    @BindView(R.id.edt_big_order_price)
    EditText bigUnitEdit;
    @BindView(R.id.price_layout3)
    LinearLayout bigUnitLayout;
    @BindView(R.id.price_big_unit)
    TextView bigUnitV;
    @BindView(R.id.min_edt)
    EditText minOrderEdit;
    @BindView(R.id.unit_btn)
    TextView unitChangeBtn;
    @BindView(R.id.ok_btn)
    Button comfirmBtn;
    @BindView(R.id.ibtn_back)
    ImageButton backBtn;
    @BindView(R.id.company_info_title)
    TextView titleV;
    @BindView(R.id.clearn_all_btn)
    TextView clearnBtn;
    /**
     * typeName becomes the screen title, and typeId is echoed back unchanged in the result intent
     * so the caller knows which level was edited.
     */
    private String typeName;
    private String typeId;

    /**
     * Unit names, conversion rates and the per-unit pricing flag from the "unit_data" extra; it
     * decides which price rows appear and whether larger-unit prices are derived from the base
     * price.
     */
    private MUnitSetResult.DataBean unitData;
    /**
     * Prices already stored for this level from the "type_price" extra, or null; submitResult
     * creates one when it is absent and returns it after editing.
     */
    private MGoodsDetailResult.OptionsPrice priceOption;

    /**
     * Unit names cached from unitData for the unit-cycling button and updateUnitButton; an empty
     * value means that unit level does not exist.
     */
    private String baseUnits;
    private String containerUnits;
    private String middleUnits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_level_price_setting);
        ButterKnife.bind(this);

        typeId = getIntent().getStringExtra("type_id");
        typeName = getIntent().getStringExtra("type_name");
        if (getIntent().getSerializableExtra("type_price") != null) {
            priceOption = (MGoodsDetailResult.OptionsPrice) getIntent().getSerializableExtra("type_price");
        }
        if (getIntent().getSerializableExtra("unit_data") != null) {
            unitData = (MUnitSetResult.DataBean) getIntent().getSerializableExtra("unit_data");
        }

        baseUnits = unitData.getBase_units();
        containerUnits = unitData.getContainer_units();
        middleUnits = unitData.getMiddle_units();

        // Order matters: the base-price watcher is attached in setupViews, so when showData sets
        // the base price the derived prices are computed first, and showData then overwrites them
        // with the stored middle and container prices where those rows exist.
        setupViews();
        showData();
    }

    private void setupViews() {
        updateUnitButton();
        // Decimal places allowed for prices come from the shared system settings and stay 0 when
        // the settings or the value are missing; Integer.parseInt throws on non-numeric text.
        int price_accuracy = 0;
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())) {
            price_accuracy = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        }
        int quantitative_accuracy = 0;
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())) {
            quantitative_accuracy = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
        }
        // With zero decimals the fields accept digits only, up to 7 characters; otherwise
        // setFilters replaces the whole filter array with a single DecimalInputFilter, so no
        // length limit is applied from here and the layout's input type is kept.
        if (price_accuracy == 0) {
            unitEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            unitEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            middleUnitEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            middleUnitEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            bigUnitEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            bigUnitEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {
            unitEdit.setFilters(new InputFilter[]{new DecimalInputFilter(price_accuracy)});
            middleUnitEdit.setFilters(new InputFilter[]{new DecimalInputFilter(price_accuracy)});
            bigUnitEdit.setFilters(new InputFilter[]{new DecimalInputFilter(price_accuracy)});
        }
        // The minimum order quantity follows the same rule, using the quantity accuracy instead of
        // the price accuracy.
        if (quantitative_accuracy == 0) {
            minOrderEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            minOrderEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {
            minOrderEdit.setFilters(new InputFilter[]{new DecimalInputFilter(quantitative_accuracy)});
        }

        comfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitResult();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        unitChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles the order unit base, middle, container and back to base, skipping a
                // missing middle or container unit; for example, with no middle unit, "base_units"
                // moves straight to "container_units". Any other tag, including "container_units"
                // or null, falls back to "base_units".
                String currentTag = "base_units";
                if ("base_units".equals(unitChangeBtn.getTag())) {
                    if (!StringUtils.isNullOrEmpty(middleUnits)) {
                        currentTag = "middle_units";
                    } else {
                        currentTag = "container_units";
                    }
                } else if ("middle_units".equals(unitChangeBtn.getTag())) {
                    if (!StringUtils.isNullOrEmpty(containerUnits)) {
                        currentTag = "container_units";
                    } else {
                        currentTag = "base_units";
                    }
                }
                // The tag keeps the key that submitResult stores, while the text shows that unit's
                // display name, defaulting to the base name.
                String unit = baseUnits;
                switch (currentTag) {
                    case "middle_units":
                        unit = middleUnits;
                        break;
                    case "container_units":
                        unit = containerUnits;
                        break;
                }
                unitChangeBtn.setText(unit);
                unitChangeBtn.setTag(currentTag);
            }
        });
        clearnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The base field is cleared first; its watcher may rewrite the larger-unit fields,
                // so those are cleared afterwards and end empty.
                unitEdit.setText("");
                middleUnitEdit.setText("");
                bigUnitEdit.setText("");
                minOrderEdit.setText("");
            }
        });

        // The watcher needs an effectively final copy of the price accuracy.
        final int priceScale = price_accuracy;
        unitEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without separate prices per unit, the larger units' prices follow from the base price
                if (unitData != null && "F".equals(unitData.getMulti_unit_diff_price())) {
                    if (!StringUtils.isNullOrEmpty(unitData.getMiddle_units())) {
                        // The middle price is the base-to-middle rate times the base price; for
                        // example, a rate of 12 and a base price of 2.5 give 30.0, formatted to
                        // priceScale decimals.
                        double middle2BaseResult = NumberUtils.toDouble(unitData.getBase2middle_unit_rate()) * NumberUtils.toDouble(s.toString());
                        // The scale comes from the price accuracy, 0 when the shared system info
                        // is missing.
                        int middle2BaseResultScale = priceScale;
                        middleUnitEdit.setText(NumberUtils.format(middle2BaseResult, middle2BaseResultScale));
                    }
                    if (!StringUtils.isNullOrEmpty(unitData.getContainer_units())) {
                        // The container price uses conversion_number times the base price; the
                        // variable name is reused from the middle branch.
                        double middle2BaseResult = NumberUtils.toDouble(unitData.getConversion_number()) * NumberUtils.toDouble(s.toString());
                        int middle2BaseResultScale = priceScale;
                        bigUnitEdit.setText(NumberUtils.format(middle2BaseResult, middle2BaseResultScale));
                    }
                }

            }
        });
        // In derived mode the larger-unit fields become read-only, but only when a middle unit
        // exists; they are still rewritten on every base-price change either way.
        if (unitData != null && !StringUtils.isNullOrEmpty(unitData.getMiddle_units()) && "F".equals(unitData.getMulti_unit_diff_price())) {
            middleUnitEdit.setEnabled(false);
            bigUnitEdit.setEnabled(false);
        }
    }

    /**
     * Only the title is filled when unitData is null. Any order_units value other than base or
     * middle, including null, shows the container name, while the tag keeps the raw value.
     */
    private void showData() {
        if (typeName != null) {
            titleV.setText(typeName);
        }
        if (unitData != null) {
            if (priceOption != null) {
                unitEdit.setText(priceOption.getBase_units());
                minOrderEdit.setText(priceOption.getMin_order());
                String defaultUnit = unitData.getContainer_units();
                if ("base_units".equals(priceOption.getOrder_units())) {
                    defaultUnit = unitData.getBase_units();
                } else if ("middle_units".equals(priceOption.getOrder_units())) {
                    defaultUnit = unitData.getMiddle_units();
                }
                unitChangeBtn.setText(defaultUnit);
                unitChangeBtn.setTag(priceOption.getOrder_units());
            } else {
                unitChangeBtn.setText(unitData.getBase_units());
                unitChangeBtn.setTag("base_units");
            }
            // Labels read as price in yuan per the given unit name.
            baseUnitV.setText("元/" + unitData.getBase_units());
            if (!StringUtils.isNullOrEmpty(unitData.getMiddle_units())) {
                // Rows become visible only here; isFormIncomplete relies on this visibility to
                // know how many fields are expected.
                middleUnitLayout.setVisibility(View.VISIBLE);
                if (priceOption != null) {
                    middleUnitEdit.setText(priceOption.getMiddle_units());
                }
                middleUnitV.setText("元/" + unitData.getMiddle_units());
            }
            if (!StringUtils.isNullOrEmpty(unitData.getContainer_units())) {
                bigUnitLayout.setVisibility(View.VISIBLE);
                if (priceOption != null) {
                    bigUnitEdit.setText(priceOption.getContainer_units());
                }
                bigUnitV.setText("元/" + unitData.getContainer_units());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and session resume are paired with the end and pause calls in onPause.
        MobclickAgent.onPageStart(pageTag); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTag);
        MobclickAgent.onPause(MLevelPriceSettingActivity.this);
    }

    /**
     * With neither a middle nor a container unit there is nothing to cycle to, so the button loses
     * its frame and arrow and is disabled; it reads the cached unit fields, so it must run after
     * onCreate sets them.
     */
    private void updateUnitButton() {
        Drawable rightDrawble = getResources().getDrawable(R.drawable.zk);
        rightDrawble.setBounds(0, 0, rightDrawble.getMinimumWidth(), rightDrawble.getMinimumHeight());
        if (StringUtils.isNullOrEmpty(containerUnits) && StringUtils.isNullOrEmpty(middleUnits)) {
            unitChangeBtn.setBackgroundResource(R.color.transparent);
            unitChangeBtn.setCompoundDrawables(null, null, null, null);
            unitChangeBtn.setEnabled(false);
        } else {
            unitChangeBtn.setBackgroundResource(R.drawable.btn_rect_circle_line_bg);
            unitChangeBtn.setCompoundDrawables(null, null, rightDrawble, null);
            unitChangeBtn.setEnabled(true);
        }
    }

    private void submitResult() {
        // Creating an option here means an accepted form always returns a non-null "level_price"
        // extra.
        if (priceOption == null) {
            priceOption = new MGoodsDetailResult.OptionsPrice();
        }
        Intent result = new Intent();
        result.putExtra("type_id", typeId);
        // An all-empty form also passes the check and returns an option holding empty strings.
        if (!isFormIncomplete()) {
            priceOption.setBase_units(unitEdit.getText().toString());
            priceOption.setMin_order(minOrderEdit.getText().toString());
            // The tag set in showData may be null when the passed-in option has no order unit.
            priceOption.setOrder_units(unitChangeBtn.getTag() == null ? null : unitChangeBtn.getTag().toString());
            // Prices for unit levels this goods item lacks are set to null rather than left at any
            // stored value.
            if (!StringUtils.isNullOrEmpty(unitData.getMiddle_units())) {
                priceOption.setMiddle_units(middleUnitEdit.getText().toString());
            } else {
                priceOption.setMiddle_units(null);
            }
            if (!StringUtils.isNullOrEmpty(unitData.getContainer_units())) {
                priceOption.setContainer_units(bigUnitEdit.getText().toString());
            } else {
                priceOption.setContainer_units(null);
            }
            result.putExtra("level_price", priceOption);
            setResult(RESULT_OK, result);
            finish();
        } else {
            // Rejects a partly filled form with a toast asking the user to complete all the
            // information, and stays on the screen.
            ToastUtils.show(MLevelPriceSettingActivity.this, "请完成全部信息填写");
        }
    }

    // The form is accepted only when either all visible fields are filled or none is
    private boolean isFormIncomplete() {
        // Counts every non-empty field, hidden ones included; the expected total is 2 plus one per
        // visible row. For example, with only the middle row shown and 2 fields filled, the count
        // is neither 0 nor 3, so the form is incomplete.
        int count = 0;
        if (!StringUtils.isNullOrEmpty(minOrderEdit.getText().toString())) {
            count++;
        }
        if (!StringUtils.isNullOrEmpty(unitEdit.getText().toString())) {
            count++;
        }
        if (!StringUtils.isNullOrEmpty(middleUnitEdit.getText().toString())) {
            count++;
        }
        if (!StringUtils.isNullOrEmpty(bigUnitEdit.getText().toString())) {
            count++;
        }
        if (middleUnitLayout.isShown() && bigUnitLayout.isShown()) {
            return count != 0 && count != 4;
        } else if (middleUnitLayout.isShown() || bigUnitLayout.isShown()) {
            return count != 0 && count != 3;
        } else {
            return count != 0 && count != 2;
        }
    }
}
