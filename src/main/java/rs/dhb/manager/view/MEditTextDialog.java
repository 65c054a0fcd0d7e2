/*
 * A dialog for entering an order quantity, a zs (gift) quantity with its own unit, and a unit
 * price for one goods line, with a live line total. The four-argument constructor copies a
 * SimpleEditItem into fields through loadItem. onCreate then binds the views, fills them in
 * refreshViews, and wires watchers that trim decimals and recompute the total. Editor actions in
 * each input trigger the confirm button. Confirm runs validateInput, which scales quantities to
 * base units and sets errorMessage. The callback gets the raw strings only when there is no error;
 * otherwise the message is shown as a toast. When cost-price display is on, the purchase price is
 * fetched over HTTP and delivered back through the NetworkCallback methods.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import data.dhb.CartGoodsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

/**
 * {计算器输入}
 */
public class MEditTextDialog extends Dialog implements View.OnClickListener,NetworkCallback {

	TextView unitView;
    EditText inputView;
	private TextView unitPriceView;
	private TextView confirmView;
    TextView cancelView;
	private TextView totalPriceView;
	TextView infoView;
	private Context context;
    /**
     * A stock limit compared against the scaled quantity plus the zs quantity. updateStockInfo can
     * replace it after creation.
     */
    private double maxStock;
    /**
     * Kept in order units. validateInput multiplies it by conversionRatio when the order unit is
     * not base_units.
     */
    private double minOrder;
	private ConfirmCallback callback;
	private InputMethodManager inputMethodManager;
	private String info;
	private String unit;
	private String inputNumber;
	private String errorMessage;
	private String title;

    /**
     * Read only in onCreate, so setPriceEditable has to be called before the dialog is first
     * shown.
     */
    private boolean priceEditable = true;

	private double dfPrice;
	private double middlePrice;
	private double bigPrice;

	private String zsNumber;

	public static final int PRICE_REQUEST_CODE = 0x11;

	private String baseUnit;
	private String orderUnit;
	private String chosenUnit;
	/**
	 * The multiplier that turns a quantity in the order or chosen unit into base units. For
	 * example, with a ratio of 12, an input of 2 becomes 24.
	 */
	private double conversionRatio;
	/**是否是限购商品**/
	private boolean saleLimit = false;
	private String containerUnit;
	private String offerPrice;
	/**
	 * Tiered prices. calculatePrice uses them only while specialPrice equals -1.0.
	 */
	private List<MCartOfflineOptionsModel.NumberPrice> numberPrices;

	/**
	 * The price watcher sets this to the typed price when it differs from oldPrice, and resets it
	 * to -1.0 when it equals oldPrice.
	 */
	private double specialPrice;
	private double oldPrice;
	private EditText priceInputView;
    private String zsUnit;
    private String goodsId;
    private String priceId;
    private String doubleSell;
    MultiUnitButton unitButton;
    private List<MultiUnitsBean> units_list;
    EditText zsInputView;

    //为2时不校验库存
	private int translation;
    TextView basePriceView;
    CheckBox basePriceCheckBox;
    LinearLayout basePriceLayout;
    /**
     * Set by resolveUnits. Feeds both the unit button's choices and the name lookup in unitNameOf.
     */
    private List<MultiUnitsBean> displayUnits;

	public MEditTextDialog(Context context) {
		super(context);
		this.context = context;
	}

	public MEditTextDialog(Context context, int theme, SimpleEditItem defaultText, final ConfirmCallback callback) {
		super(context, theme);
		this.context = context;
		this.callback = callback;
        // Runs before onCreate, so every field refreshViews reads is already filled when the views
        // are built.
        loadItem(defaultText);
	}

    public void setPriceEditable(boolean priceEditable) {
        this.priceEditable = priceEditable;
    }

    /**
     * Applied only in onCreate, so later calls do not change a title that is already shown.
     */
    public void setDialogTitle(String title){
		this.title = title;
	}

    private void loadItem(SimpleEditItem item){
        this.saleLimit = item.isSaleLimit;
        this.info = item.info;
        this.unit = item.unit;
        this.inputNumber = item.inputNumber;
        this.baseUnit = item.baseUnit;
        this.maxStock = item.maxStock;
        this.minOrder = item.minOrder;
        this.conversionRatio = item.cvsNumber;
        this.orderUnit = item.orderUnit;
        this.chosenUnit = item.chosenUnit;
        this.dfPrice = item.dfPrice;
        this.middlePrice = item.middlePrice;
        this.bigPrice = item.bigPrice;
        this.containerUnit = item.containerUnit;
        this.offerPrice = item.offerPrice;//自定义价格
        this.numberPrices = item.numberPrice;//阶梯
        this.specialPrice = item.specialPrice;
        this.oldPrice = item.oldPrice;

        this.zsNumber = item.zsNumber;
        this.translation = item.translation;
        this.priceId = item.priceId;
        this.goodsId = item.goodsId;
        this.zsUnit = StringUtils.isNullOrEmpty(item.zsUnit)?"base_units": item.zsUnit;
        this.doubleSell = item.is_double_sell;
        this.units_list = item.units_list;
        // Must stay last, because it reads orderUnit, goodsId and priceId set just above.
        resolveUnits();
    }

	/**
	 * Writes to infoView, so it only works once onCreate has bound the views. For any stock other
	 * than 9.9999999E07, the stock text is appended to info. For exactly that value, info is shown
	 * unchanged.
	 */
	public void updateStockInfo(double stock){
	    this.maxStock = stock;
		if(stock != 9.9999999E07){
			// The contains check keeps repeated calls from appending the stock text a second time.
			if(!info.contains(AppHelper.appContext.getString(R.string.kucun_pyo))){
				info += AppHelper.appContext.getString(R.string._f8e)+ CommonUtils.formatQuantityString(String.valueOf(stock))+baseUnit;
			}
			infoView.setText(info);
		}else{
			infoView.setText(info);
		}
	}

 	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edittext_dialog_m_layout);
		TextView titleView = (TextView) findViewById(com.rs.push.R.id.title);
		infoView = (TextView) findViewById(com.rs.push.R.id.info);
		inputView = (EditText) findViewById(R.id.input);
		priceInputView = (EditText) findViewById(R.id.input_price);
		totalPriceView = (TextView) findViewById(R.id.input_total_price);
		unitView = (TextView) findViewById(R.id.unit);
		unitPriceView = (TextView) findViewById(R.id.unit_price);
		cancelView = (TextView) findViewById(R.id.dialog_textViewID);
		confirmView = (TextView) findViewById(R.id.dialog_textViewID1);

		zsInputView = (EditText) findViewById(R.id.input_zs);
		unitButton = (MultiUnitButton) findViewById(R.id.unit_zs);
		basePriceView = (TextView) findViewById(R.id.input_base_price);
		basePriceCheckBox = (CheckBox) findViewById(R.id.input_base_price_show);
		basePriceLayout = (LinearLayout) findViewById(R.id.input_base_price_layout);

		cancelView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
        // Window setup and the initial fill come before the listeners are attached. Because of
        // that, the setText calls in refreshViews do not pass through the decimal-trimming
        // watchers.
        initWindow(context);
		refreshViews();
        // The returned text is ignored here; the call only primes errorMessage, and confirm runs
        // the check again.
        validateInput();

		if (title != null) {
			titleView.setText(title);
		}
		inputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				limitDecimals(s,true);
				updateTotalPrice();
			}
		});

		inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
				// These are the EditorInfo actions Done (6), Unspecified (0) and Next (5). Each
				// one confirms instead of moving focus.
				if (actionId == 6 || actionId == 0 || actionId == 5) {
					confirmView.performClick();
					return true;
				}
				return false;
			}
		});

		if (!priceEditable) {
            confirmView.setBackgroundResource(R.color.new_logo_text_color);
        }

		if (priceEditable){
            // 修改的价格只需要判断是否有权限就行
            if ("".equals(MHomeActivity.systemInfo.getOrder_set().getUpdate_price_rights())){
                priceInputView.setEnabled(false);
            }
        }else {
            priceInputView.setEnabled(false);
            zsInputView.setEnabled(false);
        }
        priceInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                limitDecimals(s,false);
                // Non-numeric text leaves specialPrice as it was. Typing back exactly oldPrice
                // resets it to -1.0, which switches tiered pricing back on.
                if (StringUtils.isNumeric(s.toString())) {
                    double inputPrice = NumberUtils.parseDouble(s.toString());
                    if(inputPrice != oldPrice){
                        specialPrice = inputPrice;
                    }else{
                        specialPrice = -1.0;
                    }
                }
                updateTotalPrice();
            }
        });

        priceInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
                // Unlike the quantity and zs fields, the Next action (5) is not caught here, so it
                // keeps its default handling.
                if (actionId == 6 || actionId == 0) {
                    confirmView.performClick();
                    return true;
                }
                return false;
            }
        });

		zsInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
				if (actionId == 6 || actionId == 0 || actionId == 5) {
					confirmView.performClick();
					return true;
				}
				return false;
			}
		});

        zsInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Only decimals are trimmed here. The zs quantity does not change the displayed
                // total.
                limitDecimals(s,true);
            }
        });

        basePriceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    basePriceView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE, so the row keeps its space when the cost price
                    // is hidden.
                    basePriceView.setVisibility(View.INVISIBLE);
                }
            }
        });

		// The gift row exists only in order mode. Otherwise it is removed from the layout.
		if (!MOrderValetActivity.isOrderMode) {
			findViewById(R.id.gift_layout).setVisibility(View.GONE);
		}
	}

	private void refreshViews(){
        updateStockInfo(maxStock);
        inputView.setText(inputNumber);
        unitView.setText(unit);
        unitPriceView.setText(new StringBuilder().append("/").append(unit).toString());
        // Chooses the starting price by chosenUnit: base_units uses dfPrice, middle_units uses
        // middlePrice, and any other value, null included, uses bigPrice.
        double dfPrice;
        if (("base_units").equals(chosenUnit)){
            dfPrice = this.dfPrice;
        }else
        if (("middle_units").equals(chosenUnit)){
            dfPrice = this.middlePrice;
        }else {
            dfPrice = this.bigPrice;
        }
        priceInputView.setText(CommonUtils.formatPrice(dfPrice));
        zsInputView.setText(zsNumber);
        setupUnitButton();
        if ("".equals(MHomeActivity.systemInfo.getGoods_set().getShow_cost_price())){
            basePriceLayout.setVisibility(View.VISIBLE);
            this.loadPurchasePrice();
        }
        // Called last, so the total reflects both the quantity and the price just written.
        updateTotalPrice();
    }

    /**
     * Uses the cart manager's unit list only when the order unit is not base_units, both ids are
     * present, and that list is non-empty. Otherwise it uses the item's own units_list.
     */
    private void resolveUnits(){
        this.displayUnits = units_list;
        if (!"base_units".equals(orderUnit)&&!StringUtils.isNullOrEmpty(goodsId)&&!StringUtils.isNullOrEmpty(priceId)) {
            List<MultiUnitsBean> multiUnits = CartGoodsManager.getMultiUnits(goodsId, priceId);
            if (!ListUtils.isNullOrEmpty(multiUnits)){
                displayUnits = multiUnits;
            }
        }
    }

    private void setupUnitButton(){
        unitButton.setText(unitNameOf(zsUnit));
        unitButton.setTag(zsUnit);
        unitButton.setUnitData(displayUnits,baseUnit);
        unitButton.setType(1);
        // With zero or one unit, no selector background or listener is set, so zsUnit stays at its
        // loaded value.
        if (ListUtils.isNullOrEmpty(displayUnits) || displayUnits.size()<=1){
            unitButton.setBackgroundProxy(null);
        }else{
            unitButton.setBackgroundProxy(R.drawable.btn_rect_blue_round);
            unitButton.setChangeListener(new MultiUnitButton.UnitSelectListener() {
                @Override
                public void onUnitSelected(MultiUnitButton view, String unitStr) {
                    zsUnit = switchUnit(view,unitStr);
                }
            });
        }
    }


    /**
     * For each known flag, updates the button's text and tag and returns the flag. Any other flag
     * leaves the button as it is and returns base_units.
     */
    private String switchUnit(MultiUnitButton v, String unitFlag) {
        String result = "base_units";
        switch (unitFlag) {
            case "base_units":
                v.setText(unitNameOf("base_units"));
                v.setTag("base_units");
                result = "base_units";
                break;
            case "middle_units":
                v.setText(unitNameOf("middle_units"));
                v.setTag("middle_units");
                result = "middle_units";
                break;
            case "container_units":
                v.setText(unitNameOf("container_units"));
                v.setTag("container_units");
                result = "container_units";
                break;
        }
        return result;
    }

    /**
     * Returns baseUnit as the display name both when the list is empty and when no entry has the
     * requested type.
     */
    private String unitNameOf(String unitType){
        if (!ListUtils.isNullOrEmpty(displayUnits)){
            for (MultiUnitsBean bean : displayUnits){
                if (unitType.equals(bean.getUnits_type())){
                    return bean.getUnits_name();
                }
            }
            return baseUnit;
        }else{
            return baseUnit;
        }
    }

	/**
	 * 设置小数点后位数
	 */
	private void limitDecimals(Editable s,boolean limitType){
	    // The allowed decimals come from the quantity or price accuracy setting and default to 0.
	    // Each call makes at most one edit. Because the Editable is changed inside
	    // afterTextChanged, the watcher fires again and repeats until the text settles.
	    int decimals = 0;
        if (limitType) {
            // 限制 数量输入框 位数显示
            if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())) {
                decimals = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
            }
        } else {
            // 限制 价格输入框 位数显示
            if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())) {
                decimals = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
            }
        }
        String text = s.toString();
        int dotIndex = text.indexOf(".");
        // Worked cases: ".5" becomes "0.5", "00" becomes "0", and "05" becomes "5". "0.5" is left
        // alone, because a dot at index 1 does not count as a leading zero.
        if (dotIndex == 0) {
            s.insert(0, "0");
        } else if (text.equals("00")) {
            s.delete(1, 2);
        } else if (text.startsWith("0") && text.length() > 1 && (dotIndex == -1 || dotIndex > 1)) {
            s.delete(0, 1);
        } else if (dotIndex >= 0) {
            if (dotIndex > 0 && decimals == 0) {
                s.delete(dotIndex, text.length());
            } else {
                // A decimals value of -1 means no limit. For example, with decimals 2, "1.234"
                // deletes index 4 to give "1.23", while with decimals 0, "3.5" is cut at the dot
                // to "3".
                if ((text.length() - dotIndex - 1) > decimals && decimals != -1) {
                    s.delete(dotIndex + decimals + 1, decimals + dotIndex + 2);
                }
            }
        }
    }

	private String validateInput(){
        double voucherNumber = 0;
        double minOrderN = this.minOrder;
		errorMessage = null;
		String input = inputView.getText().toString();
        double inputNumber = 0;

		if(StringUtils.isNumeric(input)){
            inputNumber =  NumberUtils.parseDouble(input);
        }

        // Scales the quantity to base units. With orderUnit middle_units, ratio 12, input 2 and
        // minOrder 1, the quantity becomes 24 and the minimum 12. When orderUnit is base_units,
        // only a non-base chosen unit scales the input, and the minimum stays as it is.
        if(("base_units").equals(orderUnit)){
            if(!("base_units").equals(chosenUnit)){
                inputNumber = inputNumber * conversionRatio;
            }
        }else{
			inputNumber = inputNumber * conversionRatio;
			minOrderN = minOrderN * conversionRatio;
		}

		if(StringUtils.isNumeric(zsInputView.getText().toString())){
			voucherNumber = NumberUtils.parseDouble(zsInputView.getText().toString());
		}

        // Checks run in order and the first failure wins. A zero quantity is allowed below the
        // minimum when a zs quantity is given. The zs quantity is added to the stock check without
        // scaling.
        if (inputNumber == 0 && voucherNumber == 0) {
			errorMessage = AppHelper.appContext.getString(R.string.qingshuru_z7f);
        } else if (inputNumber < minOrderN && !(inputNumber == 0 && voucherNumber != 0)) {//判断是否大于最小起订量 ，或 下单数量==0且赠送数量不为0
			errorMessage = AppHelper.appContext.getString(R.string.qidingliang_nzs);
        } else if (inputNumber+voucherNumber > maxStock && translation != 2) {//判断库存
			errorMessage = AppHelper.appContext.getString(R.string.kucunbuzu_qn7);
        } else if (!StringUtils.isNumeric(priceInputView.getText().toString())) {
			errorMessage = AppHelper.appContext.getString(R.string.jiagewuxiao_fxp);
        } else if ("1".equals(doubleSell)&&chosenUnit.equals(orderUnit)){
            double minOrderBase;
            double dResult = NumberUtils.remainder(inputNumber,minOrderN);
            if (dResult != 0){
                if (!"base_units".equals(orderUnit)){
                    minOrderBase = minOrderN/conversionRatio;
                }else{
                    minOrderBase = minOrderN;
                }
                errorMessage = AppHelper.appContext.getString(R.string.goods_need_double_num,minOrderBase+"");
            }
        }
		// Returns the raw typed text, not the scaled number.
		return input;
	}

    /**
	 * 设置窗口
	 */
	private void initWindow(Context context){
		setCanceledOnTouchOutside(false);
		// Dialog keeps a single key listener, so the one set further down replaces this one.
		setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					return true;
				}
				return false;
			}
		});

		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The dialog spans the display width minus the dimen_30_dip margin.
		int width = display.getWidth() - context.getResources().getDimensionPixelSize(R.dimen.dimen_30_dip);
		lp.width = width;
		getWindow().setAttributes(lp);

		// Only this listener stays in effect: a first back press dismisses the dialog and returns
		// false.
		setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					dialog.dismiss();
				}
				return false;
			}
		});

	}

	/**
	 * The data given at construction is passed back untouched as the last argument of onConfirm.
	 */
	abstract public static class ConfirmCallback {

		Object data;

		public ConfirmCallback(Object data) {
			this.data = data;
		}

		/**
		 * @param zsNumber 点击确定时赠送数量
		 */
		public abstract void onConfirm(String inputNumber, String zsNumber,String unit, String price, Object data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_textViewID:// 取消按钮
            inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			dismiss();
			break;
		case R.id.dialog_textViewID1://确定
		    // Running validation again on each click keeps errorMessage in step with the current
		    // field contents.
		    String inputNumber = validateInput();
            String zsNum = zsInputView.getText().toString();
            // The tag holds the unit flag that setupUnitButton or switchUnit last stored.
            String unitFlag = unitButton.getTag().toString();
            String price = null;
            if (priceInputView.getText() != null) {
				price = priceInputView.getText().toString().trim();
            }
                    if (StringUtils.isNullOrEmpty(inputNumber)) {
                        inputNumber = "";
                    }
                    // A blank or non-numeric zs field is reported as "0".
                    if (!StringUtils.isNumeric(zsNum)) {
						zsNum = "0";
					}

                    // With no error but a null callback, nothing happens and the dialog stays
                    // open.
                    if (callback != null && StringUtils.isNullOrEmpty(errorMessage)) {
                        callback.onConfirm(inputNumber,zsNum, unitFlag, price, callback.data);
                        inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        dismiss();
                    }else if (!StringUtils.isNullOrEmpty(errorMessage)){
                        ToastUtils.showToast(getContext(), errorMessage);
                    }
			break;
		}
	}

	@Override
	public void onBackPressed() {
		cancelView.performClick();
		super.onBackPressed();
	}

	private void updateTotalPrice() {
		boolean valid = true;
		// != binds tighter than &, so each line ANDs the flag with one null check.
		valid = valid & inputView.getText() != null;
        valid = valid & priceInputView.getText() != null;

        if (valid){
            // The total is blanked unless both the quantity and the price parse as numbers.
            if (StringUtils.isNumeric(inputView.getText().toString()) && StringUtils.isNumeric(priceInputView.getText().toString())) {
				double totalNumber = NumberUtils.parseDouble(priceInputView.getText().toString());
				double quantity = NumberUtils.parseDouble(inputView.getText().toString());

                double preTotalNumber = calculatePrice(totalNumber,quantity);
                String formatNum = CommonUtils.formatPrice(preTotalNumber);
				totalPriceView.setText(CommonUtils.makeSmallDecimalSpan(formatNum, R.dimen.dimen_22_dip));
            } else {
                totalPriceView.setText("");
            }
        }
        else {
            totalPriceView.setText("");
        }
	}

	/**
	 * 计算满足条件的最终价格
	 *
	 * @param number
	 *			可能为基本单位的数量 可能为包装单位的数量
	 */
	private double calculatePrice(double totalNumber, double number) {

		if(!ListUtils.isNullOrEmpty(numberPrices) && specialPrice == -1.0){
			double price = 0;
			for (MCartOfflineOptionsModel.NumberPrice numberPrice : numberPrices) {
				double nPrice = 0;
				double start = NumberUtils.parseDouble(numberPrice.getStart());
				double end = Double.MAX_VALUE;
				if (StringUtils.isNumeric(numberPrice.getEnd()))
					end = NumberUtils.parseDouble(numberPrice.getEnd());
				// The end + 1 bound lets fractional quantities up to the next whole number stay in
				// a tier. A blank end leaves the tier open-ended.
				if (number >= start && number < end + 1) {
					nPrice = NumberUtils.parseDouble(numberPrice.getPrice());
					price = number * nPrice;
				}
			}
			return price;
		}else{
			return totalNumber * number;
		}
	}

    @Override
    public void show() {
        // Moves focus to the quantity field before showing, but only when it already holds text.
        if (inputView != null && !StringUtils.isNullOrEmpty(inputView.getText().toString()) && !inputView.hasFocus()) {
            inputView.requestFocus();
        }
        super.show();
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case PRICE_REQUEST_CODE:
                // The response is read as JSON, and data.purchase_price is shown as the cost
                // price.
                JSONObject data = JSONObject.parseObject(result.toString()).getJSONObject("data");
                String purchasePrice = data.getString("purchase_price");
                this.basePriceView.setText(CommonUtils.formatPriceString(purchasePrice));
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        switch (requestCode) {
            case PRICE_REQUEST_CODE:
                // If the lookup fails, the whole cost-price row is hidden.
                basePriceLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void loadPurchasePrice(){
        // Without a priceId no request is sent, and the cost row keeps whatever text it had.
        if (this.priceId != null && !"".equals(priceId)){
            String url = C.BaseUrl;
            Map<String,String> val = new HashMap<>();
            val.put("skey", AppHelper.deviceId);
            val.put("price_id",priceId);
            Map<String,String> params = new HashMap<>();
            params.put("","GoodsManager");
            params.put("","purchasePriceByPriceId");
            params.put("val", JsonUtils.mapToJson(val));
            // The reply comes back asynchronously through networkSuccess or networkFailure, tagged
            // with PRICE_REQUEST_CODE.
            HttpHelper.postWithCallback(getContext(),this,url, PRICE_REQUEST_CODE,params);
        }

    }
}
