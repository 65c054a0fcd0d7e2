/*
 * Lets the user set a product's base, middle and container package units, with their barcodes,
 * conversion rates, weight, minimum order, default order unit and two sale switches, and hands
 * them back to the caller as an MUnitSetResult.DataBean. onCreate fills the form from a bean
 * passed in under "finish_data". Without one, it asks the server for the product's unit defaults,
 * and the reply passes through networkSuccess into fillFromData. Tapping a unit row stores the
 * target in unitTarget and fetches the unit list; the chosen unit then returns through
 * unitCallback. Scan buttons start CaptureActivity, and the OK button validates the inputs before
 * returning the result.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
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
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.sm.CaptureActivity;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.goods.model.MUnitResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.model.SideSlipBean;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.view.CommonSideslipDialog;

/**
 * 添加，编辑单位。
 */
public class MAddUnitActivity extends DHBActivity implements NetworkCallback {
    /**
     * Request codes passed to startActivityForResultWithAnim, so onActivityResult knows which
     * barcode field gets the scan: this one fills the base unit barcode and the next one fills the
     * container unit barcode.
     */
    private final static int SCAN_REQUEST_CODE = 100;
    private final static int SCAN_REQUEST_CODE_2 = 200;
    // 中包装的扫描
    private static final int SCAN_REQUEST_CODE_MIDDLE = 300;

    /**
     * The views below are bound by ButterKnife.bind in onCreate, so they are null until that call
     * runs.
     */
    @BindView(R.id.ibtn_back)
    ImageButton mBackBtn;
    @BindView(R.id.home_title)
    TextView mTitleV;
    @BindView(R.id.ok_btn)
    Button mOkBtn;

    @BindView(R.id.info_line1)
    TextView infoLine1;
    @BindView(R.id.info_layout1)
    RelativeLayout mInfoLayout1;
    @BindView(R.id.info_layout2)
    RelativeLayout mInfoLayout2;

    @BindView(R.id.event_layout)
    RelativeLayout mEventLayout;//促销的view

    @BindView(R.id.arw1)
    ImageView mArw1;

    @BindView(R.id.arw2)
    ImageView mArw2;

    /**
     * 小包装
     */
    @BindView(R.id.unit_layout)
    RelativeLayout mUnitLayout;
    /**
     * Shows the base unit. Once a unit is set, its tag holds a map whose "units" entry is the
     * name; updateUnitButton and the unit list dialog read that tag, and a null tag means no base
     * unit.
     */
    @BindView(R.id.unit)
    TextView mUnit;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.code_btn)
    ImageView mCodeBtn;
    @BindView(R.id.small_unit_edt)
    EditText mSmallUnitEdt;
    @BindView(R.id.change_samll)
    TextView mChangeSamll;
    /**
     * 大包装
     */
    @BindView(R.id.unit_layout2)
    RelativeLayout mUnitLayout2;
    /**
     * Shows the container unit, with the same tag rule as mUnit: a map with "units" once set, null
     * otherwise.
     */
    @BindView(R.id.unit2)
    TextView mUnit2;
    @BindView(R.id.edt_code2)
    EditText mEdtCode2;
    @BindView(R.id.code_btn2)
    ImageView mCodeBtn2;
    @BindView(R.id.unit_layout3)
    RelativeLayout mUnitLayout3;
    /**
     * Number of base units in one container unit, sent as conversion_number. OK requires it to be
     * numeric whenever a container unit is set.
     */
    @BindView(R.id.unit_p)
    EditText mUnitP;
    @BindView(R.id.line_w_b_line1)
    TextView mLineWBLine1;
    /**
     * 起订量
     */
    @BindView(R.id.unit_layout4)
    RelativeLayout mUnitLayout4;
    /**
     * Minimum order quantity. buildResultBean sends "1" when StringUtils.isNumeric rejects the
     * text.
     */
    @BindView(R.id.min_edt)
    EditText mMinEdt;
    @BindView(R.id.line_w_b_line2)
    TextView mLineWBLine2;
    /**
     * 默认计量单位
     */
    @BindView(R.id.unit_layout5)
    RelativeLayout mUnitLayout5;
    /**
     * Its tag holds "base_units", "middle_units" or "container_units". That tag is sent as
     * order_units, and the unit_btn click cycles through it.
     */
    @BindView(R.id.unit_btn)
    TextView mUnitBtn;

    @BindView(R.id.big_unit_dlv)
    RelativeLayout mBigUnitDlv;
    @BindView(R.id.change_big)
    TextView mChangeBig;

    /**
     * 基本单位
     */
    @BindView(R.id.base_unit_s)
    TextView baseUnitSelectV;
    /**
     * 双单位开关
     */
    @BindView(R.id.double_sale_switch)
    ImageView doubleSaleBtn;

    /**
     * 中包装
     */
    @BindView(R.id.middle_layout)
    LinearLayout middleUnitLayout;
    @BindView(R.id.middle_unit)
    TextView middleUnitV;
    @BindView(R.id.middle_edt_code)
    EditText middleUnitEdtV;
    @BindView(R.id.middle_code_btn)
    ImageView middleCodeBtn;
    @BindView(R.id.middle_unit_s)
    TextView middleUnitSelV;
    /**
     * Base units per middle unit, sent as base2middle_unit_rate and used in the summary text.
     */
    @BindView(R.id.middle_rate)
    EditText middleRateEdtV;
    /**
     * 大包装
     */
    @BindView(R.id.big_layout)
    LinearLayout bigUnitLayout;
    /**
     * 多单位差异价的开关
     */
    @BindView(R.id.diff_price_switch)
    ImageView diffPriceBtn;
    @BindView(R.id.sale_info)
    TextView saleInfoV;
    @BindView(R.id.diff_layout)
    RelativeLayout diffPriceLayout;


    /**
     * Read from the "goods_id" extra and sent as goods_id when loading defaults; a null or empty
     * id leaves that key out of the request.
     */
    private String goodsId;
    /**
     * 基本单位
     */
    private String baseUnitName;
    /**
     * The middle and container names mirror the last non-empty value given to their setters.
     * updateUnitButton uses them as button text, and the unit_btn cycle skips a unit whose name is
     * empty.
     */
    private String middleUnitName;
    private String containerUnitName;
    // 商品是否启用了多单位
    private boolean doubleGoodsUnits;
    /**
     * 当前操作的哪个单位（基本、大包、中包）1;2;3
     */
    private int unitTarget;

    /**
     * 选择单位的结果回调
     */
    private TimedCallback unitCallback = new TimedCallback() {
        // Called by the side-slip dialog; only index 1 is acted on. The object is the chosen row
        // as a map, and unitTarget decides which unit receives its "units" name. updateUnitButton
        // runs with bind false, so the chosen default unit is kept and only the button state and
        // hints change.
        @Override
        public void callBack(int index, Object object) {
            if (index == 1) {
                Map<String, Object> slideDataItem = (Map<String, Object>) object;
                String unitText = (String) slideDataItem.get("units");
                if (unitTarget == 1) {
                    setBaseUnit(unitText);
                    updateUnitButton("base_units", false);
                } else if (unitTarget == 2) {
                    setContainerUnit(unitText);
                    updateUnitButton("container_units", false);
                } else if (unitTarget == 3) {
                    setMiddleUnit(unitText);
                    updateUnitButton("middle_units", false);
                }
            }
        }
    };

    /**
     * 解析扫码结果
     */
    private String parseScanResult(Intent data) {

        // Returns null when the intent, its extras or the "ewm" bundle is missing, or when a
        // colon-free code is shorter than 7 characters. Callers ignore null and empty results.
        String result = null;
        if (data != null) {
            if (data.getExtras() != null) {
                if (data.getExtras().getBundle("ewm") != null) {
                    Bundle bundleEwm = data.getExtras().getBundle("ewm");
                    String ewm = bundleEwm.getString("erweima");
                    // A colon-separated code keeps only the second field, so "x:123456:y" yields
                    // "123456"; a code ending in its only colon gives an empty code.
                    if (ewm.contains(":")) {
                        String[] codeStr = ewm.split(":", -1);
                        result = codeStr[1];
                    } else if (ewm.length() >= 7) {
                        // Codes without a colon are assumed to carry a 7-character prefix before
                        // the barcode; a value shorter than 7 characters is ignored.
                        result = ewm.substring(7, ewm.length());//去掉前7个字符取barcode
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A field changes only when parseScanResult finds a non-empty
        // code, so a result without the scan bundle leaves every field as it was.
        switch (requestCode) {
            case SCAN_REQUEST_CODE_MIDDLE:
                //中包装扫描回调
                String middleCode = parseScanResult(data);
                if (!StringUtils.isNullOrEmpty(middleCode)) {
                    middleUnitEdtV.setText(middleCode);
                }

                break;
            case SCAN_REQUEST_CODE:
                String code = parseScanResult(data);
                if (!StringUtils.isNullOrEmpty(code)) {
                    mEdtCode.setText(code);
                }

                break;
            case SCAN_REQUEST_CODE_2:
                String resultCode2 = parseScanResult(data);
                if (!StringUtils.isNullOrEmpty(resultCode2)) {
                    mEdtCode2.setText(resultCode2);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_unit_layout);
        ButterKnife.bind(this);

        /*判断商品是否启用了多单位 */
        doubleGoodsUnits = "T".equals(MHomeActivity.systemInfo.getGoods_set().getDouble_goods_units());
        initTitleAndInputs();
        // A bean passed in "finish_data" takes priority and fills the form directly. Only without
        // one are the server defaults fetched, and they arrive later in networkSuccess under id
        // 1030.
        MUnitSetResult.DataBean finishData = (MUnitSetResult.DataBean) this.getIntent().getSerializableExtra("finish_data");
        goodsId = getIntent().getStringExtra("goods_id");
        if (finishData != null) {
            fillFromData(finishData);
        } else {
            loadUnitDetail(goodsId);
        }
    }

    /**
     * Null or empty names are ignored, so the tag stays null and the base unit still counts as
     * unset. A valid name goes to the base unit views, both conversion labels and baseUnitName.
     */
    private void setBaseUnit(String unit) {
        if (!StringUtils.isNullOrEmpty(unit)) {
            Map<String, Object> tempMap = new HashMap<>();
            tempMap.put("units", unit);
            mUnit.setTag(tempMap);
            mUnit.setText(unit);
            mChangeSamll.setText(unit);
            baseUnitSelectV.setText(unit);
            baseUnitName = unit;
        }
    }

    /**
     * Same rule as setBaseUnit, for the container unit view and containerUnitName.
     */
    private void setContainerUnit(String unit) {
        if (!StringUtils.isNullOrEmpty(unit)) {
            Map<String, Object> tempMap = new HashMap<>();
            tempMap.put("units", unit);
            mUnit2.setTag(tempMap);
            mUnit2.setText(unit);
            containerUnitName = unit;
        }
    }

    /**
     * Same rule as setBaseUnit, for the middle unit view and middleUnitName.
     */
    private void setMiddleUnit(String unit) {
        if (!StringUtils.isNullOrEmpty(unit)) {
            Map<String, Object> tempMap = new HashMap<>();
            tempMap.put("units", unit);
            middleUnitV.setTag(tempMap);
            middleUnitV.setText(unit);
            middleUnitName = unit;
        }
    }

    /**
     * 更新 默认计量单位按钮状态。
     *
     * @param bind 是否绑定数据
     */
    private void updateUnitButton(String unitTag, boolean bind) {
        // With bind true, the tag picks the text: "base_units" gives baseUnitName,
        // "container_units" gives containerUnitName, and any other tag, "middle_units" included,
        // gives middleUnitName. With bind false, the text and tag stay as they were.
        if (bind) {
            String unitText = "base_units".equals(unitTag) ? baseUnitName :
                    ("container_units".equals(unitTag) ? containerUnitName : middleUnitName);
            mUnitBtn.setText(unitText);
            mUnitBtn.setTag(unitTag);
        }
        // setCompoundDrawables draws nothing without bounds, so the arrow is sized to its minimum
        // width and height first.
        Drawable nav_up = getResources().getDrawable(R.drawable.zk);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());

        // The button is enabled only when the base unit and at least one larger unit have tags. A
        // container unit takes precedence: with both larger units set, only the container hint is
        // refreshed here.
        if (mUnit.getTag() != null && mUnit2.getTag() != null) {
            mUnitBtn.setBackgroundResource(R.drawable.btn_rect_circle_line_bg);
            mUnitBtn.setCompoundDrawables(null, null, nav_up, null);
            mUnitBtn.setEnabled(true);
            updateUnitHint(3, containerUnitName);
        } else if (mUnit.getTag() != null && middleUnitV.getTag() != null) {
            mUnitBtn.setBackgroundResource(R.drawable.btn_rect_circle_line_bg);
            mUnitBtn.setCompoundDrawables(null, null, nav_up, null);
            mUnitBtn.setEnabled(true);
            updateUnitHint(2, middleUnitName);
        } else {
            mUnitBtn.setBackgroundResource(R.color.transparent);
            mUnitBtn.setCompoundDrawables(null, null, null, null);
            mUnitBtn.setEnabled(false);
            updateUnitHint(0, "");
        }
    }

    /**
     * 更新提示
     */
    private void updateUnitHint(int type, String unitText) {
        // Type 2 rewrites only the middle hint and type 3 only the container hint. Type 1 parses
        // the "container,middle" text built in fillFromData. Any other type writes the same text
        // into both hints.
        if (type == 2) {
            if (StringUtils.isNullOrEmpty(unitText)) {
                middleUnitSelV.setText("1=");
            } else {
                middleUnitSelV.setText("1" + unitText + "=");
            }
        } else if (type == 3) {
            if (StringUtils.isNullOrEmpty(unitText)) {
                mChangeBig.setText("1=");
            } else {
                mChangeBig.setText("1" + unitText + "=");
            }
        } else {
            String containerUnit, middleUnit;
            if (type == 1) {
                //从服务器就获取的单位，后面直接拼接即可。
                if (unitText.length() == 1) {
                    //没有其他的单位。
                    containerUnit = middleUnit = "";
                } else if (unitText.indexOf(",") == 0) {
                    //只有中包装
                    containerUnit = "";
                    // Example: ",box" has its comma first, so the middle unit is "box" and there
                    // is no container unit.
                    middleUnit = unitText.substring(1, unitText.length());
                } else if (unitText.indexOf(",") == unitText.length() - 1) {
                    middleUnit = "";
                    // Example: "case," has its comma last, so the container unit is "case" and
                    // there is no middle unit.
                    containerUnit = unitText.substring(0, unitText.length() - 1);
                } else {
                    // Example: "case,box" splits into container "case" and middle "box".
                    String[] unitDescribe = unitText.split(",");
                    containerUnit = unitDescribe[0];
                    middleUnit = unitDescribe[1];
                }
            } else {
                // Example: type 0 with "" sets both hints to "1=".
                containerUnit = middleUnit = unitText;
            }
            if (StringUtils.isNullOrEmpty(containerUnit)) {
                mChangeBig.setText("1=");
            } else {
                mChangeBig.setText("1" + containerUnit + "=");
            }
            if (StringUtils.isNullOrEmpty(middleUnit)) {
                middleUnitSelV.setText("1=");
            } else {
                middleUnitSelV.setText("1" + middleUnit + "=");
            }
        }
    }

    /**
     * 填充数据。
     */
    private void fillFromData(MUnitSetResult.DataBean playLoad) {
        // The setters skip empty names, so views for absent units keep their layout text and null
        // tags.
        setBaseUnit(playLoad.getBase_units());
        String containerUnit, middleUnit;
        setContainerUnit(playLoad.getContainer_units());
        containerUnit = playLoad.getContainer_units();
        setMiddleUnit(playLoad.getMiddle_units());
        middleUnit = playLoad.getMiddle_units();
        // 默认计量单位，修改为服务器返回单位
        if (StringUtils.isNullOrEmpty(playLoad.getOrder_units())){
            // An empty order_units falls back to base_units. The button is bound before the type-1
            // hint call below, which then overwrites both hints with the server's unit names.
            updateUnitButton("base_units",true);
        }else{
            updateUnitButton(playLoad.getOrder_units(), true);
        }
        //更新 下面的描述
        updateUnitHint(1, containerUnit + "," + middleUnit);

        // Barcodes, weight and quantities are copied as strings, exactly as the bean holds them.
        mEdtCode.setText(playLoad.getBase_barcode());
        mSmallUnitEdt.setText(playLoad.getGoods_weight());
        mEdtCode2.setText(playLoad.getConversion_barcode());
        mUnitP.setText(playLoad.getConversion_number());
        mMinEdt.setText(playLoad.getMin_order());
        // 中包装的扫描
        middleUnitEdtV.setText(playLoad.getMiddle_barcode());
        middleRateEdtV.setText(playLoad.getBase2middle_unit_rate());
        // 双单位是否启用
        doubleSaleBtn.setSelected("T".equals(playLoad.getIs_double_sell()));
        // 多单位差异价是否启用
        diffPriceBtn.setSelected("T".equals(playLoad.getMulti_unit_diff_price()));
    }

    private void initTitleAndInputs() {
        // The precision filters must be in place before fillFromData fills the quantity fields,
        // and the visibility step relies on doubleGoodsUnits already being set.
        mTitleV.setText(getString(R.string.danweishezhi_bdz));

        // 设置精度
        initPrecisionFilters();
        updateSectionVisibility();
    }

    private void updateSectionVisibility() {
        // Without multiple units, every container, middle, minimum order, promotion and diff-price
        // section is hidden. With them, only the three multi-unit blocks are shown explicitly; the
        // others keep their layout visibility.
        if (!doubleGoodsUnits) {
            mUnitLayout3.setVisibility(View.GONE);
            mUnitLayout4.setVisibility(View.GONE);
            mBigUnitDlv.setVisibility(View.GONE);
            mInfoLayout1.setVisibility(View.GONE);
            infoLine1.setVisibility(View.GONE);
            mEventLayout.setVisibility(View.GONE);
            saleInfoV.setText("");
            middleUnitLayout.setVisibility(View.GONE);
            bigUnitLayout.setVisibility(View.GONE);
            diffPriceLayout.setVisibility(View.GONE);
        } else {
            middleUnitLayout.setVisibility(View.VISIBLE);
            bigUnitLayout.setVisibility(View.VISIBLE);
            diffPriceLayout.setVisibility(View.VISIBLE);
        }
        // 权限判断
        if (!JsonUtils.hasGlobalRight(this, "root", "goods", "edit", "units_diff_price")) {
            // This runs after the block above, so the diff-price row is hidden without the
            // units_diff_price edit right even when multiple units are enabled.
            diffPriceLayout.setVisibility(View.GONE);
        }
    }

    private void initPrecisionFilters() {
        if (MHomeActivity.systemInfo != null
                && MHomeActivity.systemInfo.getGoods_set() != null
                && !StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())) {
            // 价格精度只做解析，结果未使用
            Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        }
        // Stays 0 when the settings or the quantitative accuracy are missing. A non-numeric
        // setting makes Integer.parseInt throw NumberFormatException.
        int quantityAccuracy = 0;
        if (MHomeActivity.systemInfo != null
                && MHomeActivity.systemInfo.getGoods_set() != null
                && !StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())) {
            quantityAccuracy = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
        }
        if (quantityAccuracy == 0) {//0, 不输入小数
            // At accuracy 0 both quantity fields accept only digits, at most 7 characters.
            // Otherwise a DecimalInputFilter built with the accuracy replaces the filters, and the
            // layout's input type is kept.
            mUnitP.setInputType(InputType.TYPE_CLASS_NUMBER);
            mUnitP.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            mMinEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mMinEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {
            mUnitP.setFilters(new InputFilter[]{new DecimalInputFilter(quantityAccuracy)});
            mMinEdt.setFilters(new InputFilter[]{new DecimalInputFilter(quantityAccuracy)});
        }
    }

    /**
     * 加载单位列表。
     */
    private void loadUnitList() {
        // The loading dialog is shown first. The reply comes back in networkSuccess under id 2019,
        // which opens the selection dialog for the current unitTarget.
        LoadingDialog.show(this, "加载中...");

        String url = C.BaseUrl;
        Map<String, String> values = new HashMap<>();
        values.put("skey", AppHelper.deviceId);
        Map<String, String> mapNet = new HashMap<>();
        // The post carries c and a to select the server call, and val carries the JSON-encoded map
        // holding skey.
        mapNet.put("c", "GoodsManager");
        mapNet.put("a", "getGoodsUnits");
        mapNet.put("val", JsonUtils.mapToJson(values));
        HttpHelper.postWithCallback(this, this, url, 2019, mapNet);
    }

    /**
     * 加载单位详情。
     */
    private void loadUnitDetail(String goodsId) {
        // Same request shape as loadUnitList, but with optional goods_id and id 1030.
        // networkSuccess passes a non-null reply to fillFromData.
        LoadingDialog.show(this, "加载中...");

        String url = C.BaseUrl;
        Map<String, String> values = new HashMap<>();
        values.put("skey", AppHelper.deviceId);
        if (!StringUtils.isNullOrEmpty(goodsId)) {
            values.put("goods_id", goodsId);
        }
        Map<String, String> mapNet = new HashMap<>();
        mapNet.put("c", "GoodsManager");
        mapNet.put("a", "getGoodsUnitsDefault");
        mapNet.put("val", JsonUtils.mapToJson(values));
        HttpHelper.postWithCallback(this, this, url, 1030, mapNet);
    }

    private MUnitSetResult.DataBean buildResultBean() {
        MUnitSetResult.DataBean bean = new MUnitSetResult.DataBean();
        String data;
        String baseUnitText;
        // A unit view whose text is empty or equals the weishezhi_sqx string counts as unset and
        // is sent as an empty name. The same test is repeated below for the container and middle
        // units.
        if (!StringUtils.isNullOrEmpty(mUnit.getText().toString()) && !mUnit.getText().toString().equals(getString(R.string.weishezhi_sqx))) {
            baseUnitText = mUnit.getText().toString();
        } else {
            baseUnitText = "";
        }
        bean.setBase_units(baseUnitText);
        data = mEdtCode.getText().toString();
        bean.setBase_barcode(data);
        bean.setGoods_weight(mSmallUnitEdt.getText().toString());
        String containerUnitText;
        if (!StringUtils.isNullOrEmpty(mUnit2.getText().toString()) && !mUnit2.getText().toString().equals(getString(R.string.weishezhi_sqx))) {
            containerUnitText = mUnit2.getText().toString();
        } else {
            containerUnitText = "";
        }
        bean.setContainer_units(containerUnitText);
        data = mEdtCode2.getText().toString();
        bean.setConversion_barcode(data);
        data = mUnitP.getText().toString();
        bean.setConversion_number(data);
        data = mMinEdt.getText().toString();
        // Any minimum order that StringUtils.isNumeric rejects is replaced by "1".
        bean.setMin_order(StringUtils.isNumeric(data) ? data : "1");
        // The tag is set only through updateUnitButton with bind true; if it was never set the
        // base unit is used, as for an empty server value.
        bean.setOrder_units(mUnitBtn.getTag() != null ? mUnitBtn.getTag().toString() : "base_units");
        String middleUnitText;
        if (!StringUtils.isNullOrEmpty(middleUnitV.getText().toString()) && !middleUnitV.getText().toString().equals(getString(R.string.weishezhi_sqx))) {
            middleUnitText = middleUnitV.getText().toString();
        } else {
            middleUnitText = "";
        }
        bean.setMiddle_units(middleUnitText);
        data = middleUnitEdtV.getText().toString();
        bean.setMiddle_barcode(data);
        data = middleRateEdtV.getText().toString();
        bean.setBase2middle_unit_rate(data);
        // The switches are sent as "T" or "F", the same values fillFromData checks when it
        // restores them.
        bean.setIs_double_sell(doubleSaleBtn.isSelected() ? "T" : "F");
        bean.setMulti_unit_diff_price(diffPriceBtn.isSelected() ? "T" : "F");

        // 生成简称
        // 简称的格式(中包装)：
        StringBuilder builderUnitText = new StringBuilder();
        // Example with base "pc", middle "box" at rate 10 and container "case" at 100: the text is
        // "pc(box=10pccase=100pc)". Middle only gives "pc(box=10pc)", container only gives
        // "pc(case=100pc)", and base only gives "pc".
        builderUnitText = builderUnitText.append(baseUnitText);
        if (!StringUtils.isNullOrEmpty(middleUnitText)) {
            builderUnitText = builderUnitText.append("(").append(middleUnitText).append("=").append(bean.getBase2middle_unit_rate()).append(baseUnitText);
            if (StringUtils.isNullOrEmpty(containerUnitText)) {
                builderUnitText = builderUnitText.append(")");
            }
        }
        // 简称的格式(大包装)：
        if (!StringUtils.isNullOrEmpty(containerUnitText)) {
            //已经包含了中包装。
            if (builderUnitText.indexOf("(") >= 0) {
                builderUnitText.indexOf("，");
            } else {
                builderUnitText = builderUnitText.append("(");
            }
            // The container part always closes the parenthesis, whether it opened one or joined
            // the middle unit's.
            builderUnitText = builderUnitText.append(containerUnitText).append("=").append(bean.getConversion_number()).append(baseUnitText).append(")");
        }
        bean.setUnits_text(builderUnitText.toString());

        return bean;
    }

    @OnClick({R.id.unit_layout, R.id.code_btn, R.id.unit_layout3,
            R.id.code_btn2, R.id.unit_btn, R.id.ibtn_back, R.id.ok_btn, R.id.middle_unit_layout,
            R.id.middle_code_btn, R.id.double_sale_switch, R.id.diff_price_switch})
    public void onClick(View v) {
        // ButterKnife routes the listed view ids here. intent stays null except in the scan cases
        // and the accepted OK case.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ibtn_back:
                this.finish();
                break;
            // 选择基本单位
            case R.id.unit_layout:
                // unitTarget 1, 3 and 2 mean base, middle and container. networkSuccess reads it
                // to preselect the dialog, and unitCallback reads it to store the result.
                unitTarget = 1;
                loadUnitList();
                break;
            // 选择中包装单位
            case R.id.middle_unit_layout:
                unitTarget = 3;
                loadUnitList();
                break;
            // 选择大包装
            case R.id.unit_layout3:
                unitTarget = 2;
                loadUnitList();
                break;
            case R.id.ok_btn:
                // Checks run in order and only the first failure is shown: a base unit is
                // required, a set container unit needs a numeric conversion, a set middle unit
                // needs a numeric rate, and each non-empty barcode needs at least 8 characters.
                if (StringUtils.isNullOrEmpty(mUnit.getText().toString()) || getString(R.string.weishezhi_sqx).equals(mUnit.getText().toString())) {
                    // 如果未设置，必须设置基本单位
                    ToastUtils.show(this, getString(R.string.qingxuanze_rwf));
                } else if (!StringUtils.isNullOrEmpty(mUnit2.getText().toString()) && !getString(R.string.weishezhi_sqx).equals(mUnit2.getText().toString()) && !StringUtils.isNumeric(mUnitP.getText().toString())) {
                    ToastUtils.show(this, getString(R.string.daxiaodan_oe7));
                } else if (
                        !StringUtils.isNullOrEmpty(middleUnitV.getText().toString())
                                && !getString(R.string.weishezhi_sqx).equals(middleUnitV.getText().toString())
                                && (!StringUtils.isNumeric(middleRateEdtV.getText().toString())
                        )
                        ) {
                    ToastUtils.show(this, getString(R.string.zxiaodan_oe7));
                } else if (!StringUtils.isNullOrEmpty(mEdtCode.getText().toString())
                        && mEdtCode.getText().toString().length() < 8) {
                    ToastUtils.show(this, getString(R.string.barcode_tips));
                } else if (
                        !StringUtils.isNullOrEmpty(mEdtCode2.getText().toString())
                                && mEdtCode2.getText().toString().length() < 8) {
                    ToastUtils.show(this, getString(R.string.barcode_tips));
                } else if (!StringUtils.isNullOrEmpty(middleUnitEdtV.getText().toString()) && middleUnitEdtV.getText().toString().length() < 8) {
                    // 中包装小于8时
                    ToastUtils.show(this, getString(R.string.barcode_tips));
                } else {

                    intent = new Intent();
                    intent.putExtra("finish_data", buildResultBean());
                    // The caller reads the built bean from the "finish_data" extra.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            // 小包装条码扫描
            case R.id.code_btn:
                intent = new Intent(this, CaptureActivity.class);
                AppHelper.startActivityForResultWithAnim(intent, this, SCAN_REQUEST_CODE);
                break;
            // 大包装扫描
            case R.id.code_btn2:
                intent = new Intent(this, CaptureActivity.class);
                AppHelper.startActivityForResultWithAnim(intent, this, SCAN_REQUEST_CODE_2);
                break;
            // 中包装扫描
            case R.id.middle_code_btn:
                intent = new Intent(this, CaptureActivity.class);
                AppHelper.startActivityForResultWithAnim(intent, this, SCAN_REQUEST_CODE_MIDDLE);
                break;
            // 计量单位切换
            case R.id.unit_btn:

                // Cycles the default unit base → middle → container → base, skipping an empty
                // middle or container name. Example: with only base and container named, taps
                // alternate base, container, base.
                if ("base_units".equals(mUnitBtn.getTag())) {
                    if (!StringUtils.isNullOrEmpty(middleUnitName)) {
                        updateUnitButton("middle_units", true);
                    } else {
                        updateUnitButton("container_units", true);
                    }
                } else if ("middle_units".equals(mUnitBtn.getTag())) {
                    if (!StringUtils.isNullOrEmpty(containerUnitName)) {
                        updateUnitButton("container_units", true);
                    } else {
                        updateUnitButton("base_units", true);
                    }
                } else {
                    updateUnitButton("base_units", true);
                }
                break;
            // 双单位销售开关
            case R.id.double_sale_switch:
                // The switches only flip their selected state; buildResultBean reads it when OK is
                // pressed.
                doubleSaleBtn.setSelected(!doubleSaleBtn.isSelected());
                break;
            // 多单位差异价的开关
            case R.id.diff_price_switch:
                diffPriceBtn.setSelected(!diffPriceBtn.isSelected());
                break;

            default:
                break;
        }

    }

    @Override
    public void networkSuccess(int requestId, Object object) {
        // requestId matches the id given to HttpHelper.postWithCallback: 2019 for the unit list
        // and 1030 for the unit defaults.
        switch (requestId) {
            case 2019:
                List<SideSlipBean> result = new ArrayList<>();
                // Each server unit becomes a SideSlipBean carrying its id, name and selected flag.
                // Nothing is shown when the parse result or its data is null.
                MUnitResult unitResult = (MUnitResult) JsonUtils.fromJson(object.toString(), MUnitResult.class);
                if (unitResult != null) {
                    if (unitResult.getData() != null) {
                        for (MUnitResult.MUnitItem oUnitItem : unitResult.getData().getUnits_list()) {
                            result.add(new SideSlipBean(oUnitItem.getUnits_id(), oUnitItem.getUnits_name(),
                                    oUnitItem.isSelected()));
                        }
                        // Starts with the base unit's tag and switches to the container or middle
                        // tag for unitTarget 2 or 3. The map is passed as the dialog's params and
                        // is null when that unit is unset.
                        Map<String, Object> selectedInfo = (Map<String, Object>) mUnit.getTag();
                        if (unitTarget == 2) {
                            selectedInfo = (Map<String, Object>) mUnit2.getTag();
                        } else if (unitTarget == 3) {
                            selectedInfo = (Map<String, Object>) middleUnitV.getTag();
                        }
                        new CommonSideslipDialog
                                .Builder(this)
                                .setTitleText(getString(R.string.xuanzexin_l6v))
                                .setCallback(unitCallback)
                                .setParams((Map) selectedInfo)
                                .setData(result)
                                .setDialogType(CommonSideslipDialog.SideslipDialogType.ADD_NEW_UNIT)
                                .build()
                                .show();
                    }
                }

                break;

            case 1030:
                // Only a reply with non-null data refills the form through fillFromData.
                MUnitSetResult bean = (MUnitSetResult) JsonUtils.fromJson(object.toString(), MUnitSetResult.class);
                if (bean != null && bean.getData() != null) {
                    fillFromData(bean.getData());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int requestId, Object object) {

    }
}
