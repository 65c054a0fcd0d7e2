/*
 * A quantity stepper: an inflated row of a minus button, an editable number field and a plus
 * button, whose clicks and edits are checked against the stock and order rules of a bound
 * SimpleEditItem. Callers set a ValueLoader and bind an item under a key built from the view's
 * tags. Every click and text change first calls loadValues, then looks the item up by that same
 * key, so the tags must be in place before bindItem and stay unchanged afterwards. A click
 * computes a new number and writes it into the field, which fires the text watcher that toggles
 * the buttons and notifies the OnChangedListener.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.rs.push.R;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;

public class NewMinusPlusEditView extends LinearLayout {

	ImageButton minusButton;
	ImageButton addButton;
	EditText editText;
	LinearLayout rootLayout;
	
	public static final double MAX_STOCK_LIMIT = 9.9999999E07;
	/**
	 * Items keyed by getMapKey(); binding again with the same tags replaces the earlier item.
	 */
	private Map<String, SimpleEditItem> itemMap = new HashMap<String, SimpleEditItem>();
	
	// 改变数量后调用
	public interface OnChangedListener
	{
		void onNumChanged(String num, View view);
	}
	
	private ValueLoader valueLoader;
	
	/**
	 * Tag keys read by getMapKey when the view has no plain tag; set by bindItem.
	 */
	private int[] tagIndices;
	private OnChangedListener changedListener;

	public NewMinusPlusEditView(Context context) {
		super(context);
		initViews(context);
	}

	public NewMinusPlusEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		applyStyle(getContext(), attrs);
	}

	public NewMinusPlusEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
		applyStyle(getContext(), attrs);
	}

	@SuppressLint("NewApi")
	public NewMinusPlusEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews(context);
		applyStyle(getContext(), attrs);
	}

	/**
	 * The given image stays on plus only until a later text change reapplies plusBackground or the
	 * stock-limit image.
	 */
	public void disableWithBackground(int background){
		addButton.setBackgroundResource(background);
		addButton.setEnabled(false);
		editText.setEnabled(false);
		minusButton.setEnabled(false);
	}

	public void setOnChangedListener(OnChangedListener onChangedListener)
	{
		this.changedListener = onChangedListener;
	}

	/**
	 * Reads the BackgroundColor styleable: entry 0 is the field's drawable, falling back to
	 * bg_new_input, and entry 1 is the row colour, defaulting to white.
	 */
	private void applyStyle(Context context, AttributeSet attrs){
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BackgroundColor);
		Drawable drawable = array.getDrawable(0);
		if(drawable == null){
			drawable = context.getResources().getDrawable(R.drawable.bg_new_input);
		}
		editText.setBackgroundDrawable(drawable);

		int backgroundColor = array.getColor(1, Color.WHITE);
		rootLayout.setBackgroundColor(backgroundColor);
	}
	//设置值加载器
	public void setValueLoader(ValueLoader valueLoader)
	{
		this.valueLoader = valueLoader;
	}
	
	//绑定值到各个View中
	/**
	 * 此方法可以为minus简单的绑定数据，需要指定绑定在tag上的数据的顺序，便于activity或fragment中根据顺序取出数据查询内存中的数据来使用。
	 */
	public void bindItem(SimpleEditItem item, int... indices )
	{
		// Indices are stored before the key is built because getMapKey reads them.
		tagIndices = indices;
		String mapKey = getMapKey();
		itemMap.put(mapKey, item);
	}
	
	/**
	 * A plain tag wins; otherwise the tags stored at each index are joined with commas, e.g.
	 * indices {3, 5} holding "a" and "b" give "a,b", and the trailing comma is deleted after the
	 * loop.
	 */
	private String getMapKey() {
		String mapKey;
		if(getTag() != null){
			mapKey = getTag().toString();
		}
		else
		{
			StringBuffer mapBuffer = new StringBuffer();
			for(int index :tagIndices)
			{
				mapBuffer.append(getTag(index).toString());
				mapBuffer.append(",");
			}
			mapBuffer.deleteCharAt(mapBuffer.length() - 1);
			mapKey = mapBuffer.toString();
		}
		return mapKey;
	}

	private void initViews(Context context) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.mpet_layout, this);

		minusButton = (ImageButton) findViewById(R.id.minus);
 		addButton = (ImageButton) findViewById(R.id.add);
		editText = (EditText) findViewById(R.id.mpet_e);
		rootLayout = (LinearLayout) findViewById(R.id.root);
		// Precision defaults to 0 decimals; the manager home setting is read second, so it
		// overrides the application config when both are present.
		int quantitative_accuracy = 0;
		if(DhbApplication.config != null && null != DhbApplication.config.getGoods_set() &&
				!StringUtils.isNullOrEmpty(DhbApplication.config.getGoods_set().getQuantitative_accuracy())) {
			quantitative_accuracy =  Integer.parseInt(DhbApplication.config.getGoods_set().getQuantitative_accuracy());
		}
		if(MHomeActivity.systemInfo != null && null != MHomeActivity.systemInfo.getGoods_set() &&
				!StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())) {
			quantitative_accuracy =  Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
		}
		// With no decimals the field accepts digits only, capped at six characters; otherwise the
		// decimal filter gets the configured number of places.
		if(quantitative_accuracy == 0) {
			editText
            .setInputType(InputType.TYPE_CLASS_NUMBER);//输入类型为数字
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});//过滤器保证数字长度不大于6位
		} else {
			editText.setFilters(new InputFilter[]{new DecimalInputFilter(quantitative_accuracy)}); //限制小数位数
		}

		MinusPlusOnclickListener listener = new MinusPlusOnclickListener();
		minusButton.setOnClickListener(listener);
		addButton.setOnClickListener(listener);

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs the loader first so the bound item's stock and unit values are current;
				// valueLoader must be set before the field first changes.
				valueLoader.loadValues();
				double maxStock = itemMap.get(getMapKey()).maxStock;
				// A lone "." is removed before the text is parsed.
				if (".".equals(s.toString()))
					s.delete(0, 1);
				// Quantities in a non-base unit are converted to base units with cvsNumber before
				// being compared with maxStock.
				double coefficient = 1;
				if (!itemMap.get(getMapKey()).chosenUnit.equals("base_units")) {
					coefficient = itemMap.get(getMapKey()).cvsNumber;
				}

				// Minus is disabled for an empty field or a zero value, so the count cannot be
				// stepped below zero.
				if (s == null || StringUtils.isNullOrEmpty(s.toString()) || s.toString().equals("")
						|| Double.valueOf(s.toString()) == 0) {
					minusButton.setEnabled(false);
				} else {
					minusButton.setEnabled(true);
				}


				// Example: cvsNumber 12, text "5", maxStock 60 gives 60 >= 60, so plus shows the
				// exhausted image; below the limit it goes back to plusBackground.
				if (s != null && StringUtils.isNumeric(s.toString()) && (coefficient * Double.valueOf(s.toString())) >= maxStock) {
					//数量达到库存上限时，加号按钮置灰
					addButton.setBackgroundResource(R.drawable.addtocart_single_none);
				} else {
					addButton.setBackgroundResource(plusBackground);
				}
				if(changedListener != null)
				{
					// The listener receives the raw text, with the plus button as the view.
					changedListener.onNumChanged(s.toString(), addButton);
				}
				
				if(s != null){
					editText.setSelected(false);
				}
			}
		});
	}

	public EditText getEditText() {
		return editText == null ? null:
			editText;
	}

	private class MinusPlusOnclickListener implements OnClickListener{
		
		@Override
		public void onClick(View v) {
			valueLoader.loadValues();
			SimpleEditItem item = itemMap.get(getMapKey());
			// With no item under the current key the click does nothing.
			if(item == null){
				return;
			}
			double maxStock = item.maxStock;
			double minOrder = item.minOrder;
			double coefficient = 1;
			if (!item.chosenUnit.equals("base_units")) {
				coefficient = item.cvsNumber;
			}

			// Non-numeric text counts as 0.
			double valNum = 0d;
			if (StringUtils.isNumeric(editText.getText().toString()))
				valNum = Double.parseDouble(editText.getText().toString());

			if (v == minusButton) {
				double tempNum;
				String w_num;
				// Values above one are stepped down; one or less goes straight to zero.
				if (valNum > 1) {
					// Example of the clamp: maxStock 50, cvsNumber 12, value 10 gives 120 > 50, so
					// the field becomes (int)(50 / 12) = 4.
					if (valNum * coefficient > maxStock) {
						// 超过最大可购数量时回到最大可购数量
						tempNum = coefficient == 1 ? maxStock : (int) (maxStock / coefficient);
					} else if ("1".equals(item.is_double_sell) && item.chosenUnit.equals(item.orderUnit)) {
						// 按起订量的倍数递减
						double minusValue = NumberUtils.remainder(valNum, minOrder);
						// When double selling in the order unit the value snaps down to a multiple
						// of minOrder: with minOrder 5, 12 has remainder 2 and becomes 10, while
						// 10 has remainder 0 and becomes 5, never below 0.
						if (minusValue == 0) {
							tempNum = NumberUtils.subtract(valNum, minOrder);
							if (tempNum <= 0)
								tempNum = 0;
						} else {
							tempNum = valNum - minusValue;
						}
					} else {
						tempNum = NumberUtils.subtract(valNum, 1d);
					}
				} else if (valNum <= 1) {
					tempNum = 0;
				} else {
					tempNum = valNum;
				}
				// String.valueOf on a whole double ends in ".0", so 4.0 is shown as "4"; values
				// such as 2.5 keep their decimals.
				w_num = String.valueOf(tempNum);
				String letter = w_num.substring(w_num.length() - 2, w_num.length());
				if (letter.equals(".0"))
					w_num = w_num.replace(".0", "");
				editText.setText(w_num);
				// The cursor is moved only when the field kept the whole string, since an input
				// filter may have shortened it.
				if (editText.getText().length() == w_num.length()) {
					editText.setSelection(w_num.length());
				}
			} else if (v == addButton) {
				double tempNum = valNum;
				String w_num;
				// From an empty count the first press jumps to minOrder if that fits the stock and
				// the order unit is chosen; with min_order_all "T" and a multiple item it adds
				// just 1.
				if (minOrder != 0 && valNum == 0 && minOrder * coefficient <= maxStock && item.chosenUnit.equals(item.orderUnit)) {
					if (DhbApplication.config != null && null != DhbApplication.config.getOrder_set() &&
							"T".equals(DhbApplication.config.getOrder_set().getMin_order_all()) && item.isMultiple) {
						tempNum = valNum + 1;
					} else {
						tempNum = NumberUtils.add(valNum, minOrder);
					}
				}
				else if ("1".equals(item.is_double_sell) && ((valNum + minOrder) * coefficient) <= maxStock && item.chosenUnit.equals(item.orderUnit)) {
					tempNum = NumberUtils.add(valNum, minOrder);
					double minusValue = NumberUtils.remainder(tempNum, minOrder);
					if (minusValue != 0) {
						tempNum = tempNum - minusValue;
					}
				}
				else if ((valNum + 1) * coefficient <= maxStock) {
					tempNum = NumberUtils.add(valNum, 1d);
				}
				w_num = String.valueOf(tempNum);

				String letter = w_num.substring(w_num.length() - 2, w_num.length());

				if (letter.equals(".0"))
					w_num = w_num.replace(".0", "");
				editText.setText(w_num);
				editText.setSelection(editText.getText().toString().length());
			}
		}
	}

	// 在加减按钮点击或输入变化时先调用，用于加载数据
	public interface ValueLoader
	{
		void loadValues();
	}

	/**
	 * Returns null rather than an empty string for an empty field.
	 */
	public String getNum() {
		return editText.getText() == null ||
				editText.getText().toString().equals("") ? null : editText.getText().toString();
	}

	public void setNum(String num) {
		// Strips a trailing ".0" only from strings longer than two characters, so "5.0" shows as
		// "5" while ".0" passes unchanged.
		if(!StringUtils.isNullOrEmpty(num) && num.length() > 2){
			String letter = num.substring(num.length() - 2, num.length());
			if (letter.equals(".0"))
				num = num.replace(".0" , "");
		}

		editText.setText(num);
		try {
			// The cursor goes after the text as it ended up in the field, after any input filter.
			String value = editText.getText().toString();
			if(!StringUtils.isNullOrEmpty(value)){
				int length = value.length();
				if(length > 0 ){
					editText.setSelection(length);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Restores the large minus and plus images; plusBackground is not changed, so the next text
	 * change reapplies it to plus.
	 */
	public void resetButtonBackgrounds()
	{
		minusButton.setBackgroundResource(R.drawable.bg_minus_new_bigimg);
		addButton.setBackgroundResource(R.drawable.bg_add_new_bigimg);
	}

	/**
	 * Plus image used whenever the count is under the stock limit; replaced by
	 * setPlusWithBackground.
	 */
	private int plusBackground = R.drawable.bg_add_new;
	public void setPlusWithBackground(int background)
	{
		plusBackground = background;
		addButton.setBackgroundResource(background);
	}
}
