/*
 * Shows a dialog for adding one goods item to the cart, with a quantity for each of its options.
 * The constructor splits NOptionsData into the goods order, the first-level options and a map of
 * second-level option lists. onCreate then either shows one flat list or builds a row of
 * first-option tabs, and each tab loads its own second-level list into the ListView adapter.
 * Adapter value changes enable or disable the confirm button. Confirm sums the quantities, checks
 * the whole-order minimum, and passes the cart maps to the TimedCallback. setContentHeight and
 * setCallback must be called before the first show, and updateStock changes the same option
 * objects the adapter displays.
 */
package rs.dhb.manager.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.ui.SnackbarHelper;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.NOptionsResult.FirstOption;
import com.rs.dhb.goods.model.NOptionsResult.GoodsOrder;
import com.rs.dhb.goods.model.NOptionsResult.NOptions;
import com.rs.dhb.goods.model.NOptionsResult.NOptionsData;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;

public class SingleOptionsDialog extends Dialog{
	
	@BindView(R.id.list_sub_v)
	ListView listView;
	@BindView(R.id.order_filter_layout)
	RelativeLayout layout;
	@BindView(R.id.order_filter_layout2)
	RelativeLayout content_layout;
	@BindView(R.id.dialog_new_goods_tip_layout)
	RelativeLayout tip_layout;
	@BindView(R.id.goods_img)
	SimpleDraweeView goodsImgV;
	@BindView(R.id.goods_name)
	TextView goodsNameV;
	@BindView(R.id.order_num_unit)
	TextView goodsStartNumUnitV;
	@BindView(R.id.scrollview)
	HorizontalScrollView scrollview;
	@BindView(R.id.line2)
	TextView line2;
	@BindView(R.id.barcode)
	TextView mTvBarcode;
	@BindView(R.id.btn)
	TextView mTvBtn;
	
	/**
	 * Receives the collected cart items; when null, submitOrder validates but neither submits nor
	 * dismisses.
	 */
	private TimedCallback callback;
	private MNewAdd2SPCAdapter adapter;
	/**
	 * Backing list for the adapter; loadOptions clears and refills this same list rather than
	 * replacing it.
	 */
	private List<NOptionsResult.NOptions> options = new ArrayList<>();
	/**
	 * Tab views in firstOptions order; selectTab walks this list to mark exactly one tab selected.
	 */
	private List<RelativeLayout> optionViews = new ArrayList<>();
	/**
	 * Cleared in show() and appended to by collectCartItems, so each time the dialog is shown it
	 * starts empty.
	 */
	private List<Map<String, String>> cartItems = new ArrayList<>();
	private GoodsOrder goodsOrder;
	private List<FirstOption> firstOptions;
	/**
	 * Keyed by "-2" or "-1" for untabbed goods, otherwise by first-option id; every per-option
	 * loop in this class walks all keys, not just the visible tab.
	 */
	private Map<String, List<NOptions>> secondOptions;
	/**
	 * Static, so it is shared by all instances and reassigned in every onCreate;
	 * adjustOptionQuantity, setupViews and submitOrder read it.
	 */
	public static boolean noMinOrderAll = false;

	/**
	 * Zero keeps the height from the layout file; any other value overrides content_layout's
	 * height in setupViews.
	 */
	private int contentHeight;

	public SingleOptionsDialog(Context context){
		super(context);
	}

	/**
	 * mData must be non-null; only its goods order and the two option collections are kept.
	 */
	public SingleOptionsDialog(NOptionsData mData, Context context, int theme) {
		super(context, theme);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		goodsOrder = mData.getGoods_order();
		firstOptions = mData.getFirst_option();
		secondOptions = mData.getSecond_option();
	}

	public void setContentHeight(int value){
		contentHeight = value;
	}
	public void setCallback(TimedCallback callback){
		this.callback = callback;
	}

	/**
	 * 更新库存
	 * @param prices 价格 id 对应的可用数量
	 */
	public void updateStock(Map<String, String> prices){
		if(	secondOptions == null||
				secondOptions.isEmpty() ||
				prices == null ||
				prices.isEmpty()){
			return;
		}
		for(String key : secondOptions.keySet()){
			List<NOptionsResult.NOptions> optionses = secondOptions.get(key);
			for(NOptionsResult.NOptions option:optionses){
				String id = option.getPrice_id();
				String num = prices.get(id);
				option.setAvailable_number(num);
				if(StringUtils.isNumeric(num)&&
						NumberUtils.toDouble(num)<=0.0&&
						NumberUtils.toDouble(goodsOrder.getTranslation()).doubleValue()!=2&& !ConfigHelper.mInventoryControl()){
					option.setIs_out_of_stock("");
				}
				option.setShow_number(num);
			}
		}
		// With ignore_available false, adjustOptionQuantity goes on to cap requested quantities by
		// the stored available numbers.
		goodsOrder.setIgnore_available(false);
		if( NumberUtils.toDouble(goodsOrder.getTranslation()).doubleValue()!=2&& !ConfigHelper.mInventoryControl()){
			goodsOrder.setInventory_control("");
		}else{
			goodsOrder.setInventory_control("");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_options_layout);
		// Must follow setContentView so the window exists; it stretches the dialog to the full
		// screen width.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Binding must precede setupViews, which dereferences every bound view.
		ButterKnife.bind(this);
		// Requires MHomeActivity.systemInfo to be loaded before the dialog is first shown.
		noMinOrderAll = "".equals(MHomeActivity.systemInfo.getOrder_set().getMin_order_all());
		setCanceledOnTouchOutside(true);
		setupViews();
	}

	@SuppressLint("")
	private void setupViews() {
		layout.setOnClickListener(new ButtonClickListener());
		content_layout.setOnClickListener(new ButtonClickListener());
		// Falls back to a bundled placeholder image when there is no picture URL.
		if(goodsOrder != null && !StringUtils.isNullOrEmpty(goodsOrder.getGoods_picture())){
			goodsImgV.setImageURI(Uri.parse(goodsOrder.getGoods_picture()));
		}else{
			goodsImgV.setImageResource(R.drawable.invalid2);
		}

		StringBuilder title_str = new StringBuilder();
		if(StringUtils.isNullOrEmpty(goodsOrder.getGoods_model())){
			title_str.append( goodsOrder.getGoods_name());
		}else{
			title_str.append( goodsOrder.getGoods_name()).append("").append(goodsOrder.getGoods_model()).append("");
		}
		// The prefix is passed through highlightText, which colours its first four characters.
		if(goodsOrder.isPutAway()){
			goodsNameV.setText(highlightText(AppHelper.appContext.getString(R.string.xiajia_fex)+title_str.toString()));
		}else{
			goodsNameV.setText(title_str);
		}
		// Without middle units, any order unit other than base_units shows the container unit;
		// with middle units, an unmatched order unit leaves the unit text empty.
		if(noMinOrderAll){
			String units = "";
			if(goodsOrder.getMiddle_units()==null){
				if(goodsOrder.getOrder_units().equals("base_units")){
					units = goodsOrder.getBase_units();
				}else{
					units = goodsOrder.getContainer_units();
				}
			}else {
				switch (goodsOrder.getOrder_units()) {
					case "base_units":
						units = goodsOrder.getBase_units();
						break;
					case "middle_units":
						units = goodsOrder.getMiddle_units();
						break;
					case "container_units":
						units = goodsOrder.getContainer_units();
						break;
				}
			}
			goodsStartNumUnitV.setText(goodsOrder.getMin_order()+units
			+("1".equals(goodsOrder.getIs_double_sell())?getContext().getString(R.string.double_at_least_buy) :getContext().getString(R.string.qiding_zli)));
		}
		// Goods keyed "-2" get one flat list with the tab row and its divider hidden.
		if(secondOptions.get("-2") != null){
			scrollview.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			if(options != null)
				options.addAll(secondOptions.get("-2"));
			adapter = new MNewAdd2SPCAdapter(options, goodsOrder, adapterListener );
			listView.setAdapter(adapter);
		}else{
			// When there are no first options, the "-1" list is shown if present; otherwise the
			// adapter gets an empty list.
			if(firstOptions == null || firstOptions.size() == 0){
				scrollview.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
				if(options != null&&secondOptions.get("-1") !=  null)
					options.addAll(secondOptions.get("-1"));
				adapter = new MNewAdd2SPCAdapter(options, goodsOrder, adapterListener);
				listView.setAdapter(adapter);
			}else{
				// Tabs exist only on this branch, which guarantees firstOptions is non-empty for
				// optionViews.get(0).
				buildFirstOptionTabs();
			}
		}

		mTvBtn.setOnClickListener(new ButtonClickListener());
		if(StringUtils.isNullOrEmpty(goodsOrder.getGoods_num())){
			mTvBarcode.setVisibility(View.GONE);
		}else{
			mTvBarcode.setVisibility(View.VISIBLE);
			mTvBarcode.setText(AppHelper.appContext.getString(R.string.bianhao_stq)+goodsOrder.getGoods_num());
		}
		// The cast requires content_layout's parent to be a LinearLayout.
		if(contentHeight != 0){
			LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) content_layout.getLayoutParams();
			lps.height = contentHeight;
			content_layout .setLayoutParams(lps);
		}
	}

	/**
	 * Spans cover indices 0 to 4, so text shorter than four characters makes setSpan throw.
	 */
	private Spannable highlightText(String text){
		 Spannable sp = Spannable.Factory.getInstance().newSpannable(text);
		 sp.setSpan(new BackgroundColorSpan(Color.parseColor("")), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		 sp.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		 return sp;
	}
	
	/**
	 * Lets outside code trigger confirm; while the button is disabled because some option is
	 * invalid, the dialog simply closes without submitting.
	 */
	public void clickConfirm(){
		if(mTvBtn.isEnabled()){
			mTvBtn.performClick();
		}else{
			dismiss();
		}
	}
	
	/**
	 * valueChange scans all second-option lists, including tabs not on screen, and stops at the
	 * first option with isNotOK set; any such option greys out and disables the confirm button.
	 */
	private ViewCallback adapterListener = new ViewCallback() {
		
		@Override
		public void valueChange(int viewid, Object value) {
			boolean disable = false;
			for(String key : secondOptions.keySet()){
				if(disable == true)
					break;
				List<NOptionsResult.NOptions> optionses = secondOptions.get(key);
				 for(NOptionsResult.NOptions option:optionses){
					 if(option.isNotOK()==true){
						 disable = true;
						 break;
					 }
				 }
			}
			if(disable == true){
				mTvBtn.setEnabled(false);
				mTvBtn.setBackgroundResource(R.color.bg_Gray_light);
				mTvBtn.setTextColor(getContext().getResources().getColor(R.color.new_black_text_color));
			}else{
				mTvBtn.setEnabled(true);
				mTvBtn.setBackgroundResource(R.color.bg_m_home_bg1);
				mTvBtn.setTextColor(Color.WHITE);
			}
		}
		
		@Override
		public void adapterViewClicked(int clickid, View view, Object value) {
			
		}
	};
	
	private void submitOrder(){
		// Running total of requested quantities; invalid options contribute the base-unit amount
		// returned by adjustOptionQuantity.
		double p = 0.0;
		for(String key : secondOptions.keySet()){
			List<NOptionsResult.NOptions> optionses = secondOptions.get(key);
			 for(NOptionsResult.NOptions option:optionses){
				 if(option.isNotOK()==true){
					p +=  adjustOptionQuantity(option);
				 }else{
					 // Only numeric calculate_cart_num values are passed to the converter as they
					 // are.
					 p += NumberUtils.toDouble(StringUtils.
					 		isNumeric(option.getCalculate_cart_num())?option.getCalculate_cart_num() : "");
				 }
			 }
		}

		// The minimum is converted into base units before comparing; for example min_order 2 in
		// middle_units with rate 6 gives 12, so a total of 10 shows the snackbar and the dialog
		// stays open.
		if(noMinOrderAll){
			double minNum = NumberUtils.toDouble(goodsOrder.getMin_order());
			if(goodsOrder.getOrder_units().equals("middle_units")){
				minNum *= NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate());
			}else if(goodsOrder.getOrder_units().equals("container_units")){
				minNum *= NumberUtils.toDouble(goodsOrder.getConversion_number());
			}
			if(p < minNum){
				Snackbar snackbar = SnackbarHelper.makeShortSnackbar(tip_layout,
						getContext().getString(R.string.qidingliang_nzs),
						getContext().getResources().getColor(R.color.orange1),
						getContext().getResources().getColor(R.color.orange4));
				SnackbarHelper.applyMarginAbove(mTvBtn, Gravity.NO_GRAVITY,0,0,
						snackbar).show();
				return;
			}
		}


		if(callback != null){
			collectCartItems();
			callback.callBack(2, cartItems);
			dismiss();
		}
	}

	/**
	 * Builds one map per option whose car_num is numeric; all other options are skipped.
	 */
	private void collectCartItems(){
		for(String key : secondOptions.keySet()){
			List<NOptionsResult.NOptions> optionses = secondOptions.get(key);
			for(NOptionsResult.NOptions options:optionses){
				if(!StringUtils.isNumeric(options.getCar_num())) continue;
				Map<String, String> cart_elems = new HashMap<>();
				cart_elems.put("price_id", options.getPrice_id());
				cart_elems.put("goods_id", goodsOrder.getGoods_id());
				cart_elems.put("goods_num", goodsOrder.getGoods_num());
				cart_elems.put("number", options.getCar_num());
				cart_elems.put("units", options.getUnits());//加入购物车时的单位
				cart_elems.put("options_id", options.getOptions_id());
				cart_elems.put("offer_whole_price", options.getOffer_whole_price());
				cart_elems.put("goods_name",goodsOrder.getGoods_name());
				cart_elems.put("min_order", options.getMin_order());
				cart_elems.put("order_units", options.getOrder_units());
				cart_elems.put("base_units", goodsOrder.getBase_units());
				cart_elems.put("middle_units", goodsOrder.getMiddle_units());
				cart_elems.put("container_units", goodsOrder.getContainer_units());
				cart_elems.put("goods_picture", goodsOrder.getGoods_picture());
				cart_elems.put("price", options.getWhole_price());
				cart_elems.put("MiddleCvsNumber", goodsOrder.getBase2middle_unit_rate());
				cart_elems.put("cvsNumber", goodsOrder.getConversion_number());
				
				cart_elems.put("middle_unit_whole_price", options.getMiddle_unit_whole_price());
				cart_elems.put("big_unit_whole_price", options.getBig_unit_whole_price());
				cart_elems.put("cart_price", options.getCart_price());
				cart_elems.put("cart_middle_price", options.getCart_middle_price());
				cart_elems.put("cart_big_price", options.getCart_big_price());
				cart_elems.put("zs_num", options.getZsNum());
				cart_elems.put("zs_unit", options.getZsUnit());

				// The cart price wins over the whole price when it is numeric.
				String price = options.getWhole_price();
				if(StringUtils.isNumeric(options.getCart_price()))
					price = options.getCart_price();

				// For example, conversion number 10, price 5 and big-unit price 45 give "5.0".
				cart_elems.put("offer_price", String.valueOf(
						NumberUtils.toDouble(goodsOrder.getConversion_number()) * NumberUtils.toDouble(price)-
						NumberUtils.toDouble(options.getBig_unit_whole_price())));
				// For example, price 5, rate 6 and middle-unit price 28 give "2.0".
				cart_elems.put("middle_offer_price", String.valueOf(
						NumberUtils.toDouble(price) *
								NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate())-
						NumberUtils.toDouble(options.getMiddle_unit_whole_price())));

				StringBuilder name = new StringBuilder();
				name.append(" ").append(options.getOptions_name());
				// For combined ids such as "12,34", the first character of first option 12's name
				// and a space are appended; this relies on firstOptions being non-null.
				if(options.getOptions_id().contains(",")){
					String[] optionIdStrs = options.getOptions_id().split(",");
					for(FirstOption firstOption:firstOptions){
						if(firstOption.getOptions_id().equals(optionIdStrs[0])){
							name.append(firstOption.getOptions_name(),0,1).append(" ",0,1);
							break;
						}
					}
				}
				cart_elems.put("options_name", name.toString());
				cart_elems.put("hasStgPrice",options.getNumber_price()!=null&&options.getNumber_price().size()!=0?"":"");
				cart_elems.put("barcode", options.getOptions_barcode());
				// If serialization fails, the trace is printed and the map is still added without
				// stgPrice.
				try {
					cart_elems.put("stgPrice",StringUtils.serializeToString(options.getNumber_price()));
				} catch (IOException e) {
					e.printStackTrace();
				}
				cartItems.add(cart_elems);
			}
		}
	}

	@Override
	public void show() {
		super.show();
		cartItems.clear();
	}

	/**
	 * p is the number of base units in one order unit; unknown order units keep 1. A requested
	 * quantity below the minimum resets car_num to "0" unless noMinOrderAll is set. When stock is
	 * enforced and the request exceeds availability, car_num is capped and truncated; for example
	 * middle units, rate 6, request 3 (18) and available 15 give "2". The return value is the
	 * converted request (18 here), not the capped amount.
	 */
	private double adjustOptionQuantity(NOptions option){
		double num = NumberUtils.toDouble(option.getCalculate_cart_num());
		double minOrder = NumberUtils.toDouble(option.getMin_order());
		double p = 1.0;
		switch (option.getOrder_units()){
			case "base_units":
				break;
			case "middle_units":
				p =NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate());
				break;
			case "container_units":
				p =NumberUtils.toDouble(goodsOrder.getConversion_number());
				break;
		}
		double original =  NumberUtils.toDouble(option.getAvailable_number());
		if(!"base_units".equals(option.getUnits())){
			num *=p;
		}
		if(option.getOrder_units().equals("middle_units")){
			minOrder *= NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate());
		}else if(option.getOrder_units().equals("container_units")){
			minOrder *= NumberUtils.toDouble(goodsOrder.getConversion_number());
		}
		if(num < minOrder&&!noMinOrderAll) {
			option.setNotOK(false);
			option.setCar_num("0");
		}
		if(!goodsOrder.isIgnore_available()
				&& goodsOrder.getInventory_control().equals("")
				&& num>original){
			if(!"base_units".equals(option.getUnits())){
				option.setCar_num(""+(int)(NumberUtils.toDouble(option.getAvailable_number())/p));
			}else{//默认主单位购物车
				option.setCar_num(option.getAvailable_number());
			}
			option.setNotOK(false);
		}
		return num;
	}

	/**
	 * Builds the tab row inside the scroll view, with the height taken from a dimension resource,
	 * then selects the first tab, which loads its list.
	 */
	private void buildFirstOptionTabs(){
		LinearLayout tabs = new LinearLayout(getContext());
		int padding = (int)getContext().getResources().getDimension(R.dimen.dimen_108_dip);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,padding);
		tabs.setBackgroundColor(Color.parseColor(""));
		tabs.setLayoutParams(layoutParams);
		tabs.setOrientation(LinearLayout.HORIZONTAL);
		float dimension = getContext().getResources().getDimension(R.dimen.dimen_63_dip);
		for(FirstOption firstOption:firstOptions){
			addOptionTab(tabs,firstOption.getOptions_name(),firstOption.getOptions_num(),firstOption.getOptions_id(),dimension);
		}

		scrollview.addView(tabs);
		selectTab(optionViews.get(0));
	}
	
	/**
	 * An empty or "0" count hides the badge but keeps its space. The tag carries the option id
	 * that selectTab passes to loadOptions.
	 */
	private void addOptionTab(LinearLayout layout,String options_name, String options_num, String id, float oPad) {
		RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_add_title_layout, layout, false);
        TextView title = (TextView) relativeLayout.findViewById(com.rs.push.R.id.title);
        TextView count = (TextView) relativeLayout.findViewById(R.id.count);
        if(StringUtils.isNullOrEmpty(options_num)|| options_num.equals("0")){
        	count.setVisibility(View.INVISIBLE);
        }else{
        	count.setVisibility(View.VISIBLE);
        	count.setText(options_num);
        }
        title.setText(options_name);
        relativeLayout.setTag(id);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab((RelativeLayout)v);
			}
		});
        layout.addView(relativeLayout);
        optionViews.add(relativeLayout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        params.leftMargin = (int)oPad;
        relativeLayout.setLayoutParams(params);
	}

	/**
	 * Child index 0 must be the title and index 2 the underline in item_add_title_layout. Before
	 * layout the title width is 0, so the underline width is measured at 16 sp instead.
	 */
	private void selectTab(RelativeLayout relativeLayout){
		for(RelativeLayout mRelativeLayout : optionViews){
			TextView line = (TextView) mRelativeLayout.getChildAt(2);
			TextView title = (TextView) mRelativeLayout.getChildAt(0);
			int titleWidth = (int)measureTextWidth(getContext(),title.getText().toString(),16);
			if(relativeLayout == mRelativeLayout){
				mRelativeLayout.setSelected(true);
				line.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams params = line.getLayoutParams();
				params.width = title.getWidth() ==0?titleWidth:title.getWidth();
				line.setLayoutParams(params);
			}else{
				mRelativeLayout.setSelected(false);
				line.setVisibility(View.INVISIBLE);
			}
		}
		scrollToTab(relativeLayout);
		loadOptions(relativeLayout.getTag().toString());
	}

	/**
	 * Scrolls to the tab's right edge when it ends past the screen width. Otherwise, when its left
	 * position minus one tab width is still under the screen width, it scrolls so one tab width
	 * shows before it.
	 */
	private void scrollToTab(RelativeLayout selected){
		int x = AppHelper.screenWidth;
		int x2= selected.getLeft()+selected.getWidth();
		int x1= selected.getLeft();
		int width= selected.getWidth();
		int[] location = new int[2];
		selected.getLocationInWindow(location);
		if((location[0]+width) > x){
			scrollview.smoothScrollTo(x2, 0);
		}else if((location[0]-width)<x){
			scrollview.smoothScrollTo(x1-selected.getWidth(),0);
		}
	}

	/**
	 * Each tab id must be a key in secondOptions, or addAll fails on null.
	 */
	private void  loadOptions(final String tag){
			adapter = new MNewAdd2SPCAdapter(options, goodsOrder, adapterListener);
			options.clear();
			options.addAll(secondOptions.get(tag));
			listView.setAdapter(adapter);
	}

	/**
	 * Converts sp to pixels through scaledDensity; 16 sp at density 2 measures with a 32 px text
	 * size.
	 */
	private float measureTextWidth(Context context,String text,int textSize){
		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(textSize*getContext().getResources().getDisplayMetrics().scaledDensity) ;
		return textPaint.measureText(text) ;
	}
	
	/**
	 * Tapping the outer layout dismisses the dialog. content_layout also has this listener and
	 * falls to default, so taps on the content do nothing.
	 */
	private class ButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn:
				submitOrder();
				break;
			case R.id.order_filter_layout:
				dismiss();
				break;
			default:
				break;
			}
		}

	}

}
