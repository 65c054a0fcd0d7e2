/*
 * Lets a user edit one product's prices and hands the result back to the calling screen under the
 * "finish_data" extra. The data comes either from that extra or, when it is missing, from a
 * "getGoodsPrice" request whose reply arrives through networkSuccess. Field filters follow the
 * shop's price accuracy setting. The unit data decides which unit price rows appear and whether
 * the middle and box prices are filled in from the order price. In edit mode for a single item,
 * two switches open the stage price and level price screens, whose results come back through
 * onActivityResult. On save, all fields are copied into the one shared singlePriceData object,
 * which is returned.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.view.MessageDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MModifyLevelAdapter;
import rs.dhb.manager.goods.model.MGoodsDetailResult;
import rs.dhb.manager.goods.model.MModifyResult;
import rs.dhb.manager.goods.model.MSinglePriceResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.home.activity.MHomeActivity;

public class MSinglePriceAddActivity extends DHBActivity implements NetworkCallback {

    @BindView(R.id.line_bg1)
    TextView line0;
    @BindView(com.rs.push.R.id.line1)
    TextView line1;
    @BindView(R.id.line2)
    TextView line2;
    @BindView(com.rs.push.R.id.line3)
    TextView line3;
    @BindView(R.id.price_lv)
    RealHeightListView mPriceLv;
    @BindView(R.id.stage_price_switch)
    TextView stagePriceSwitch;
    @BindView(R.id.stage_price_status)
    TextView stagePriceStatus;
    @BindView(R.id.stage_price_layout)
    RelativeLayout stagePriceLayout;
    @BindView(R.id.level_price_switch)
    TextView levelPriceSwitch;
    @BindView(R.id.level_price_status)
    TextView levelPriceStatus;
    @BindView(R.id.level_price_layout)
    RelativeLayout levelPriceLayout;
    @BindView(R.id.extra_price_layout)
    LinearLayout extraPriceLayout;
    @BindView(R.id.home_title)
    TextView mHomeTitle;

    @BindView(R.id.price_layout)
    RelativeLayout mCalcuLayout;
    @BindView(R.id.edt_order_price)
    EditText mEdtOrderPrice;
    @BindView(R.id.edt_mark_price)
    EditText mEdtMarkPrice;
    @BindView(R.id.edt_get_price)
    EditText mEdtGetPrice;

    @BindView(R.id.price_base_unit)
    TextView wpBaseUnitV;
    @BindView(R.id.price_middle_unit)
    TextView wpMiddleUnitV;
    @BindView(R.id.price_big_unit)
    TextView wpContainerUnitV;
    @BindView(R.id.price_layout2)
    LinearLayout middlePriceLayout;
    @BindView(R.id.edt_middle_order_price)
    EditText middlePriceEdtV;
    @BindView(R.id.price_layout3)
    LinearLayout bigPriceLayout;
    @BindView(R.id.edt_big_order_price)
    EditText bigPriceEdtV;


    @BindView(R.id.mark_price_unit)
    TextView markUnitV;
    @BindView(R.id.in_price_unit)
    TextView inPriceUnitV;

    @BindView(R.id.btn_ok)
    Button mBtnOk;

    /**
     * Created only in fillData, and only when type prices exist; calcTypePrices refreshes it after
     * changing those rows.
     */
    private MModifyLevelAdapter levelAdapter;
    /** 商品价格数据 */
    private MSinglePriceResult.MSinglePriceData singlePriceData;
    /**
     * Unit names and conversion rates. When this is null, initViews skips the unit labels, the
     * extra price switches and the auto-fill in the order price watcher.
     */
    private MUnitSetResult.DataBean unitData;

    private String goodsId;
    /**
     * Together with isEdit and unitData, this decides whether the stage and level price switches
     * are shown: only when isEdit is true, isMulti is false and unitData is non-null.
     */
    private boolean isMulti;
    private boolean isEdit;
    /**
     * Kept as a field so the dialog's own callback can dismiss it.
     */
    private MessageDialog dialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen or a missing intent leaves the current prices untouched.
        if (resultCode == RESULT_OK && data != null) {

            if (requestCode == 100) {
                //等级设置返回
                if (data.getSerializableExtra("level_price_list") != null) {
                    // The returned map replaces the level prices as a whole. The refresh below
                    // passes in the current switch state, so the enable flag keeps its value and
                    // only the status text changes.
                    singlePriceData.setApp_type_price(
                            (Map) data.getSerializableExtra("level_price_list"));
                    //刷新view状态
                    updateLevelPriceView(levelPriceSwitch.isSelected());
                }
            } else if (requestCode == 200) {
                //阶梯设置
                if (data.getSerializableExtra("stage_price_list") != null) {
                    // The returned list replaces the stage prices as a whole, just as the level
                    // price map does above.
                    singlePriceData.setNumber_price(
                            (List) data.getSerializableExtra("stage_price_list"));
                    //更新
                    updateStagePriceView(stagePriceSwitch.isSelected());
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_singleprice_layout);
        ButterKnife.bind(this);
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        goodsId = getIntent().getStringExtra("goods_id");
        isMulti = getIntent().getBooleanExtra("is_multi", false);

        // The same key that save() writes, so a caller can pass back the last result to reopen
        // this screen with those edits.
        singlePriceData = (MSinglePriceResult.MSinglePriceData) getIntent().getSerializableExtra("finish_data");
        if (getIntent().getSerializableExtra("unit_data") != null) {
            unitData = (MUnitSetResult.DataBean) getIntent().getSerializableExtra("unit_data");
        }

        // Must come after unitData is read, because the labels and switches depend on it. It must
        // also come before fillData, so the order price watcher is already registered when
        // fillData sets the order price.
        initViews();
        if (singlePriceData != null) {
            fillData();
        } else {
            // With no passed-in data, the fields stay empty until the reply reaches
            // networkSuccess.
            loadGoodsPrice(goodsId, null);
        }

    }

    @OnClick({R.id.ibtn_back, R.id.btn_ok, R.id.price_cal_auto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_ok:
                //点击完成
                save();
                break;
            case R.id.price_cal_auto:
                //自动计算按钮
                calcTypePrices();
                break;
        }
    }

    /**
     * Sets up input limits, unit labels and the optional extra price switches, then attaches the
     * listeners that keep the unit prices and switch states in step.
     */
    private void initViews() {
        mHomeTitle.setText(getString(R.string.shangpinjiage_b7e));
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null
                && !"number_price".equals(MHomeActivity.systemInfo.getGoods_set().getGoods_price_type()) && !isMulti) {
        }
        line0.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        mPriceLv.setVisibility(View.GONE);
        mCalcuLayout.setVisibility(View.GONE);

        // Defaults to 0, the whole-number mode, when no system settings or accuracy value are
        // present.
        int price_accuracy = 0;
        if (MHomeActivity.systemInfo == null
                || MHomeActivity.systemInfo.getGoods_set() == null
                || StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())) {

        } else {
            price_accuracy = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        }

        // With accuracy 0 the fields take digits only, up to 7 characters. Otherwise a
        // DecimalInputFilter limits the decimal places, and the input type is left as the layout
        // set it.
        if (price_accuracy == 0) {
            //价格整数
            mEdtOrderPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEdtOrderPrice.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });//整数长度处理
            mEdtMarkPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEdtMarkPrice.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });//整数长度处理
            mEdtGetPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEdtGetPrice.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) }); //整数长度处理

            middlePriceEdtV.setInputType(InputType.TYPE_CLASS_NUMBER);
            middlePriceEdtV.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });//整数长度处理

            bigPriceEdtV.setInputType(InputType.TYPE_CLASS_NUMBER);
            bigPriceEdtV.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });//整数长度处理
        } else {
            //价格小数位数处理
            mEdtOrderPrice.setFilters(new InputFilter[] { new DecimalInputFilter(price_accuracy) });
            mEdtMarkPrice.setFilters(new InputFilter[] { new DecimalInputFilter(price_accuracy) });
            mEdtGetPrice.setFilters(new InputFilter[] { new DecimalInputFilter(price_accuracy) });

            middlePriceEdtV.setFilters(new InputFilter[] { new DecimalInputFilter(price_accuracy) });

            bigPriceEdtV.setFilters(new InputFilter[] { new DecimalInputFilter(price_accuracy) });
        }

        // Each unit row is labelled "元/" plus the unit name. The middle and box rows are shown
        // only when that unit name is present.
        if (unitData != null) {
            if (!StringUtils.isNullOrEmpty(unitData.getBase_units())) {
                wpBaseUnitV.setText("元/" + unitData.getBase_units());
                markUnitV.setText("元/" + unitData.getBase_units());
                inPriceUnitV.setText("元/" + unitData.getBase_units());
            }
            if (!StringUtils.isNullOrEmpty(unitData.getMiddle_units())) {
                middlePriceLayout.setVisibility(View.VISIBLE);
                wpMiddleUnitV.setText("元/" + unitData.getMiddle_units());

                // With "F", the middle and box prices cannot be typed in; the order price watcher
                // fills them in instead.
                if ("F".equals(unitData.getMulti_unit_diff_price())) {
                    middlePriceEdtV.setEnabled(false);
                }
            }
            if (!StringUtils.isNullOrEmpty(unitData.getContainer_units())) {
                bigPriceLayout.setVisibility(View.VISIBLE);
                wpContainerUnitV.setText("元/" + unitData.getContainer_units());
                if ("F".equals(unitData.getMulti_unit_diff_price())) {

                    bigPriceEdtV.setEnabled(false);
                }

            }

            if (isEdit) {
                if (!isMulti) {
                    initSwitchState();
                    extraPriceLayout.setVisibility(View.VISIBLE);
                    //阶梯价格设置
                    stagePriceStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (stagePriceSwitch.isSelected()) {
                                // The stage price screen opens only while its switch is on. It
                                // gets the current stage list and the base unit name, and replies
                                // under request code 200.
                                Intent intent = new Intent(MSinglePriceAddActivity.this, MStagePriceSettingActivity.class);
                                //传递阶梯数据，计算单位等
                                if (singlePriceData.getNumber_price() != null) {
                                    intent.putExtra("number_price", (Serializable) singlePriceData.getNumber_price());
                                }
                                // unitData is non-null here, because this listener is only set
                                // inside the unitData check.
                                intent.putExtra("base_unit", unitData.getBase_units());
                                AppHelper.startActivityForResultWithAnim(intent, MSinglePriceAddActivity.this, 200);
                            }

                        }
                    });

                    //等级价格设置
                    levelPriceStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (levelPriceSwitch.isSelected()) {
                                Intent intent = new Intent(MSinglePriceAddActivity.this, MLevelPriceActivity.class);

                                //传递等级价格设置数据
                                if (singlePriceData == null || singlePriceData.getList_client_type() == null) {

                                } else {
                                    // The client type list is required before any level prices are
                                    // passed. Without it, the level price screen opens with no
                                    // extras.
                                    intent.putExtra("list_client_type", (Serializable) singlePriceData.getList_client_type());
                                    if (singlePriceData.getApp_type_price() != null) {
                                        intent.putExtra("client_price", (Serializable) singlePriceData.getApp_type_price());
                                    }
                                    if (unitData != null) {
                                        intent.putExtra("unit_data", unitData);
                                    }
                                }

                                // Request code 100 routes the reply to the level price branch of
                                // onActivityResult.
                                AppHelper.startActivityForResultWithAnim(intent, MSinglePriceAddActivity.this, 100);
                            }

                        }
                    });
                }
            }
        }
        //订货价格改动影响到 中包装和箱（整包装）的价格
        final int priceDigits = price_accuracy;
        // Keeps the middle and box unit prices equal to the order price times each unit's
        // conversion rate, on every edit, whenever per-unit prices are turned off.
        mEdtOrderPrice.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {

                // Only the "F" mode auto-fills. In any other mode, the middle and box fields keep
                // what the user typed.
                if (unitData != null && "F".equals(unitData.getMulti_unit_diff_price())) {
                    if (!StringUtils.isNullOrEmpty(unitData.getMiddle_units())) {

                        // For example, a rate of 6 and an order price of 2.5 give 15.0, formatted
                        // to price_accuracy decimal places.
                        double dZhong = NumberUtils.parseDouble(unitData.getBase2middle_unit_rate())
                                * NumberUtils.parseDouble(s.toString());
                        int nChangdu = priceDigits;
                        middlePriceEdtV.setText(NumberUtils.format(dZhong, nChangdu));
                    }

                    if (!StringUtils.isNullOrEmpty(unitData.getContainer_units())) {

                        // The box price uses conversion_number instead of the middle rate. For
                        // example, a number of 24 and an order price of 2.5 give 60.0.
                        double dZhong = NumberUtils.parseDouble(unitData.getConversion_number()) * NumberUtils.parseDouble(s.toString());
                        int nChangdu = priceDigits;
                        bigPriceEdtV.setText(NumberUtils.format(dZhong, nChangdu));
                    }
                }

            }
        });

        //阶梯加价开关
        stagePriceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning a switch off needs confirmation, because save() then drops the values
                // already set. Turning it on takes effect at once.
                if (v.isSelected()) {
                    //如果处于已开启，需要提示是否继续
                    showConfirmDialog(1);
                } else {
                    updateStagePriceView(true);
                }
            }
        });
        //客户等级加价开关
        levelPriceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    //如果处于已开启，需要提示是否继续
                    showConfirmDialog(2);
                } else {
                    updateLevelPriceView(true);
                }
            }
        });
    }

    /**
     * type 1 means the stage price switch; any other value means the level price switch. Only the
     * confirm button, callback type 1, turns the switch off.
     */
    private void showConfirmDialog(final int type) {
        dialog = new MessageDialog(this, R.style.Translucent_NoTitle, new TimedCallback() {
            @Override
            public void callBack(int type1, Object data) {
                if (type1 == 1) {
                    //确定
                    if (type == 1) {
                        updateStagePriceView(false);
                    } else {
                        updateLevelPriceView(false);
                    }
                }
                // Runs for every button, so the switch stays on when the dialog is cancelled.
                dialog.dismiss();
            }
        }, getString(R.string.tishi_yvm), "关闭并保存后已设置的值将被清空，是否继续？", null, true);
        dialog.show();
    }

    /**
     * Updates the switch, the stored enable flag and the status label together, so the saved flag
     * always matches what is on screen.
     */
    private void updateLevelPriceView(boolean select) {
        levelPriceSwitch.setSelected(select);
        singlePriceData.setEnable_type_price(select ? "T" : "F");//开关开启则为T
        if (select) {

            // isLevelPriceSet returns true when nothing is set, so a true result shows the "not
            // set" text.
            if (isLevelPriceSet()) {
                levelPriceStatus.setText("未设置");
            } else {
                levelPriceStatus.setText("已设置");
            }
        } else {
            levelPriceStatus.setText("未设置");
        }
    }

    /**
     * Returns false as soon as one non-null level price entry is found. It returns true for a null
     * map, an empty map, or a map whose values are all null; for example, {a: null} gives true.
     */
    private boolean isLevelPriceSet() {
        if (singlePriceData != null && singlePriceData.getApp_type_price() != null
                && !singlePriceData.getApp_type_price().isEmpty()) {

            for (MGoodsDetailResult.OptionsPrice op : singlePriceData.getApp_type_price().values()) {
                if (op != null) {
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * The stage price counterpart of updateLevelPriceView. Here the status counts as set when the
     * number price list is non-empty.
     */
    private void updateStagePriceView(boolean select) {
        stagePriceSwitch.setSelected(select);
        singlePriceData.setEnable_number_price(select ? "T" : "F");//开关开启则为T
        if (select) {

            if (ListUtils.isNullOrEmpty(singlePriceData.getNumber_price())) {
                stagePriceStatus.setText("未设置");
            } else {
                stagePriceStatus.setText("已设置");
            }
        } else {
            stagePriceStatus.setText("未设置");
        }
    }

    /**
     * Copies every field into singlePriceData and returns it to the caller with RESULT_OK.
     */
    private void save() {

        // The order price is the one required value. The other fields are stored as typed, even
        // when empty.
        if (!StringUtils.isNumeric(mEdtOrderPrice.getText().toString())) {
            ToastUtils.show(MSinglePriceAddActivity.this, getString(R.string.qingwanshan_ph6));
            return;
        }
        String orderPrice = mEdtOrderPrice.getText().toString();
        String markPrice = mEdtMarkPrice.getText().toString();
        String getPrice = mEdtGetPrice.getText().toString();
        singlePriceData.setWhole_price(orderPrice);
        singlePriceData.setSelling_price(markPrice);
        singlePriceData.setPurchase_price(getPrice);

        singlePriceData.setMiddle_unit_whole_price(middlePriceEdtV.getText().toString());
        singlePriceData.setBig_unit_whole_price(bigPriceEdtV.getText().toString());

        // A switch that is off discards its list, so the caller gets null rather than stale
        // values. This is why turning a switch off needs confirmation.
        if (!levelPriceSwitch.isSelected()) {
            singlePriceData.setApp_type_price(null);
        }
        if (!stagePriceSwitch.isSelected()) {
            singlePriceData.setNumber_price(null);
        }

        Intent intent = new Intent();
        intent.putExtra("finish_data", singlePriceData);
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * 添加列表头
     */
    private void addPriceHeader() {
        // Built with mPriceLv as the parent for layout params but not attached to it, because
        // addHeaderView attaches it.
        View headView = LayoutInflater.from(MSinglePriceAddActivity.this)
                .inflate(R.layout.list_m_area_price_header_layout, mPriceLv, false);

        mPriceLv.addHeaderView(headView);
    }

    /**
     * 根据比例计算类型价格
     */
    private void calcTypePrices() {
        // Sets each type price's whole price to its percentage of the order price, and refreshes
        // the list.
        String orderPrice = mEdtOrderPrice.getText().toString();
        if (!StringUtils.isNumeric(orderPrice)) {
            ToastUtils.show(MSinglePriceAddActivity.this, getString(R.string.qingshuru_dx1));
            return;
        }
        List<MModifyResult.MPriceData> sourceData = singlePriceData.getType_price();
        for (int i = 0; i < sourceData.size(); i++) {
            MModifyResult.MPriceData d = sourceData.get(i);

            // Rows whose percentage does not pass isNumeric are left unchanged.
            if (StringUtils.isNumeric(d.getType_percent())) {
                //如果是数字，则计算，否则不处理
                double type_data = Double.parseDouble(d.getType_percent()) / 100;
                // For example, a percentage of "80" and an order price of "50" give 0.8 × 50,
                // stored as "40.0".
                singlePriceData.getType_price()
                        .get(i)
                        .setWhole_price(String.valueOf(type_data * Double.parseDouble(orderPrice)));
            }
        }

        if (levelAdapter != null) {
            levelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts a GoodsManager/getGoodsPrice request. The goods and option ids are added only when
     * they are non-empty.
     */
    private void loadGoodsPrice(String goodsId, String optionId) {
        LoadingDialog.show(this, "加载中...");

        String url = C.BaseUrl;
        Map<String, String> sq = new HashMap<>();
        sq.put("skey", AppHelper.deviceId);
        if (!StringUtils.isNullOrEmpty(goodsId)) {
            sq.put("goods_id", goodsId);
        }
        if (!StringUtils.isNullOrEmpty(optionId)) {
            sq.put("options_id", optionId);
        }
        Map<String, String> pam = new HashMap<>();
        pam.put("c", "GoodsManager");
        pam.put("a", "getGoodsPrice");
        // The query fields go as one JSON string under "val", next to the controller and action
        // names.
        pam.put("val", JsonUtils.mapToJson(sq));

        // 2031 tags this request, so networkSuccess and networkFailure can pick out its reply.
        HttpHelper.postWithCallback(this, this, url, 2031, pam);

    }

    @Override public void networkSuccess(int rtype, Object rs) {
        switch (rtype) {
            case 2031:
                // The raw reply is parsed here. A null result or missing data falls through to an
                // empty price object.
                MSinglePriceResult result = (MSinglePriceResult) JsonUtils.fromJson(rs.toString(), MSinglePriceResult.class);
                if (result != null && result.getData() != null) {
                    singlePriceData = result.getData();
                    fillData();
                } else {
                    // Gives the later switch and save handlers a non-null object, while the fields
                    // stay empty.
                    singlePriceData = new MSinglePriceResult.MSinglePriceData();
                }
                break;
        }
    }

    /**
     * Shows the switch states and price values from singlePriceData, and builds the type price
     * list when there is one.
     */
    private void fillData() {
        //设置价格值
        initSwitchState();
        // Setting the order price triggers its watcher, which may compute the middle and box
        // prices. The stored values set on the next two lines then replace those computed ones.
        mEdtOrderPrice.setText(singlePriceData.getWhole_price());
        middlePriceEdtV.setText(singlePriceData.getMiddle_unit_whole_price());
        bigPriceEdtV.setText(singlePriceData.getBig_unit_whole_price());
        mEdtMarkPrice.setText(singlePriceData.getSelling_price());
        mEdtGetPrice.setText(singlePriceData.getPurchase_price());

        if (mPriceLv != null) {
            if (!ListUtils.isNullOrEmpty(singlePriceData.getType_price())) {
                levelAdapter = new MModifyLevelAdapter(singlePriceData.getType_price());
                mPriceLv.setAdapter(levelAdapter);
                // The header is added only when an adapter has been set, so an empty type price
                // list gets no header.
                addPriceHeader();
            }
        }
    }

    /**
     * Only turns switches on, never off, so it relies on the switches starting unselected. A
     * status counts as set when its map or list is non-empty; the level map's values are not
     * checked.
     */
    private void initSwitchState() {
        if (singlePriceData != null) {
            if ("T".equals(singlePriceData.getEnable_number_price())) {
                stagePriceSwitch.setSelected(true);
            }
            if ("T".equals(singlePriceData.getEnable_type_price())) {
                levelPriceSwitch.setSelected(true);
            }
            if (singlePriceData.getApp_type_price() != null && !singlePriceData.getApp_type_price().isEmpty()) {
                levelPriceStatus.setText("已设置");
            } else {
                levelPriceStatus.setText("未设置");
            }
            if (!ListUtils.isNullOrEmpty(singlePriceData.getNumber_price())) {
                stagePriceStatus.setText("已设置");
            } else {
                stagePriceStatus.setText("未设置");
            }
        }
    }

    /**
     * Only a failure of the first load, with no data yet, falls back to an empty price object.
     * Existing data is kept.
     */
    @Override public void networkFailure(int rtype, Object rs) {
        if (rtype == 2031 && singlePriceData == null) {
            singlePriceData = new MSinglePriceResult.MSinglePriceData();
        }
    }
}
