/*
 * Lists the options of one goods order as slide rows where quantity and price can be edited.
 * getView wraps each inflated row in a SlideView and, for new rows, attaches a delete callback and
 * two text watchers that write typed values back into the options list at the position held in
 * view tags. validateQuantity checks the quantity against the order minimum and stock, sets the
 * option's min_ok and available_ok flags and shows a tip, and changeListener is told after edits,
 * validation and deletes.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.SimpleCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.view.MinusPlusEditView;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.model.MCartResult;
import rs.dhb.manager.placeod.model.MOptionsResult;
import rs.dhb.manager.view.SlideView;

/**
 * 规格选
 */
class MCartSubAdapter2 extends BaseAdapter {

	/**
	 * Goods-level settings (units, conversion number, minimum order, inventory control) read by
	 * every row.
	 */
	private MOptionsResult.GoodsOrder goodsOrder;

	private Context context;
	ViewCallback changeListener;
	
	/**
	 * Option rows; edits and deletes change this list and its entries in place.
	 */
	List<MCartResult.MCartoption> options;

	public MCartSubAdapter2(MOptionsResult.GoodsOrder order, Context context, ViewCallback listener) {
		this.options = order.getOption_data();
		this.goodsOrder = order;
		this.context = context;
		this.changeListener = listener;
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, ViewGroup parent) {
		final MCartResult.MCartoption cartoption = options.get(position);
		
		// A recycled view is assumed to be a SlideView this method returned earlier, whose tag
		// holds its H.
		SlideView slideView = (SlideView) convertView;
		H hby;
		if (slideView == null) {
			final View itemView = LayoutInflater.from(context).inflate(R.layout.list_m_spc_sub_layout2, null);
			// The tag on the inflated view is the row position; it is refreshed at each bind so
			// delete acts on the current index.
			itemView.setTag(position);

			hby = new H(itemView);
			slideView = new SlideView(context, context.getResources(), itemView);
			slideView.setOnDeleteClickeListener(new SimpleCallback() {

				@Override
				public void dispatch(int action, Object obj) {
					View v = (View) obj;
					String index = v.getTag().toString();
					// The position is read from the tag of the view the callback receives, not
					// from the position captured when this row was first built.
					MCartResult.MCartoption goodOrder = options.get(Integer.valueOf(index));
					MHomeActivity.doNothing(
							goodsOrder.getGoods_id(),
							goodOrder.getPrice_id());
					options.remove(options.get(Integer.valueOf(index)));

					notifyDataSetChanged();
					// After a delete the listener is passed null instead of the options list.
					changeListener.valueChange(0,null);
				}
			});

			// The watcher is added once per inflated row; it reads the position and option from
			// tags refreshed at each bind, so it follows the item the row currently shows.
			hby.inputV.getEditText().addTextChangedListener(new BaseTextWatcher(hby) {

				@Override
				public void onEditableChanged(Editable editable, H hby) {

					int pos = -1;
					if (StringUtils.isNumeric(editable.toString())) {
						double num = Double.valueOf(editable.toString());
						pos = (int) hby.inputV.getTag();
						if (num <= 0) {
							hby.inputV.setNum(null);
						}
						setItemNumber(num <= 0 ? null : editable.toString(), pos);
					} else {
						pos = (int) hby.inputV.getTag();
						setItemNumber(null, pos);
					}
					
					// The option comes from the unit view's tag, set in getView alongside the
					// input's position tag.
					validateQuantity(editable.toString(), (MCartResult.MCartoption) hby.odUnitV.getTag(), hby);
				}
			});
			
			hby.priceV.addTextChangedListener(new BaseTextWatcher(hby) {
				@Override
				public void onEditableChanged(Editable s, H hby) {
					int pos;
					if (StringUtils.isNumeric(s.toString())) {
						double p = Double.valueOf(s.toString());
						pos = (int) hby.priceV.getTag();
						// Clearing a non-positive price re-enters this watcher with empty text,
						// which then stores null.
						if (p <= 0) {
							hby.priceV.setText(null);
						}
						setItemPrice(p<=0? null : s.toString(), pos);
					} else {
						pos = (int) hby.priceV.getTag();
						setItemPrice(null, pos);
					}
					 
					changeListener.valueChange(0,(Object)options);
				}
			});
			
			slideView.setTag(hby);
		} else {
			hby = (H) slideView.getTag();
		}
		
		slideView.resetScroll();
		
		hby.nameV.setText(cartoption.getOptions_name());
		hby.storeV.setText(AppHelper.appContext.getString(R.string.kucun_tx2)+cartoption.getAvailable_number());
		
		// The tag must be set before setText below, because setText fires the price watcher, which
		// stores the text at this tag's position.
		hby.priceV.setTag(position);
		hby.rowView.setTag(position);
		String price = "";
		// A container-unit option shows its offer price if numeric, otherwise conversion number
		// times base price: conversion 12 and whole price "2.5" show "30.0". If neither is numeric
		// the price stays empty.
		if(!StringUtils.isNullOrEmpty(goodsOrder.getContainer_units()) && cartoption.getUnits().equals("container_units")){
			if(StringUtils.isNumeric(cartoption.getOffer_whole_price())){
				price = cartoption.getOffer_whole_price();
			}else{
				if(StringUtils.isNumeric(goodsOrder.getConversion_number())){
					price = (Double.valueOf(goodsOrder.getConversion_number()) * Double.valueOf(cartoption.getWhole_price()))+"";
				}
			}
		}else{
			price = cartoption.getWhole_price();
		}
		
		hby.priceV.setText(price);
		 
		String odUnit;
		
		// Any unit other than base_units is shown as the container unit.
		if(cartoption.getUnits().equals("base_units") ){
			odUnit = goodsOrder.getBase_units();
		}else{
			odUnit = goodsOrder.getContainer_units();
		}
		hby.unitV.setText("/"+odUnit);
		hby.odUnitV.setText(odUnit);
		hby.odUnitV.setTag(cartoption);
		hby.inputV.setTag(position);
		hby.inputV.setNum(cartoption.getNumber());

		validateQuantity(cartoption.getNumber(), cartoption, hby);
		return slideView;
	}
	
	/**
	 * The listener is notified before the flags below change. Container-unit input is multiplied
	 * by the conversion number first, so with conversion 12 and minimum 40, 3 containers count as
	 * 36 and fail. With an empty available_number nothing is checked. Inventory control N compares
	 * with stock, P always marks the option sold out, and other values leave available_ok as is.
	 */
	final void validateQuantity(String input, MCartResult.MCartoption cartoption, H hby){
		changeListener.valueChange(0,(Object)options);
		if(StringUtils.isNumeric(input)){
			double goodsNum=0,goodsMinNum=0,inputNum;
			goodsMinNum = Double.valueOf(goodsOrder.getMin_order());
			inputNum = Double.valueOf(input);
			if(StringUtils.isNumeric(goodsOrder.getConversion_number())){
				goodsNum = Double.valueOf(goodsOrder.getConversion_number());
			}
			
			double availableNum=0;
			if(!StringUtils.isNullOrEmpty(cartoption.getAvailable_number())){
				availableNum = Double.valueOf(cartoption.getAvailable_number());
				
				if(!StringUtils.isNullOrEmpty(goodsOrder.getContainer_units()) 
						&& cartoption.getUnits().equals("container_units")
						&& StringUtils.isNumeric(goodsOrder.getConversion_number())){
						inputNum *= goodsNum;
				}
				
				if(inputNum<goodsMinNum){
					hby.tipsV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
					hby.tipsV.setVisibility(View.VISIBLE);
					cartoption.setMin_ok("F");
				}else{
					hby.tipsV.setVisibility(View.GONE);
					cartoption.setMin_ok("T");
					if(goodsOrder.getInventory_control().equals("N")){
						if(inputNum>availableNum){
							hby.tipsV.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
							hby.tipsV.setVisibility(View.VISIBLE);
							cartoption.setAvailable_ok("F");
						}else{
							hby.tipsV.setVisibility(View.GONE);
							cartoption.setAvailable_ok("T");
						}
					}else if(goodsOrder.getInventory_control().equals("P")){
						hby.tipsV.setText("售罄");
						hby.tipsV.setVisibility(View.VISIBLE);
						cartoption.setAvailable_ok("F");
					}
				}
			}
		}else{
			// Empty or non-numeric input hides the tip and marks the option as unavailable.
			hby.tipsV.setVisibility(View.GONE);
			cartoption.setAvailable_ok("F");
		}
	}

	final void setItemNumber(String num, int pos) {
		if (pos <= options.size()) {
			options.get(pos).setNumber(num);
		}
	}
	
	/**
	 * Stores the price as whole_price, dividing by the conversion number when the row showed a
	 * derived container price; "30.0" with conversion 12 is stored as 2.5, the value getView
	 * multiplied from.
	 */
	final void setItemPrice(String price, int pos){
		if(pos<=options.size()){
			MCartResult.MCartoption cartoption = options.get(pos);
			if(price != null && isDerivedPrice(cartoption)){
				price = (Double.valueOf(price) / Double.valueOf(goodsOrder.getConversion_number())) + "";
			}
			cartoption.setWhole_price(price);
		}
	}

	/**
	 * True exactly when getView would have computed the shown price from the base price, with a
	 * non-zero conversion number so the division is defined.
	 */
	private boolean isDerivedPrice(MCartResult.MCartoption o){
		return !StringUtils.isNullOrEmpty(goodsOrder.getContainer_units())
				&& o.getUnits().equals("container_units")
				&& !StringUtils.isNumeric(o.getOffer_whole_price())
				&& StringUtils.isNumeric(goodsOrder.getConversion_number())
				&& Double.valueOf(goodsOrder.getConversion_number()) != 0;
	}

	public class H {
		@BindView(R.id.tips_v)TextView tipsV;	//提示 起订量不能小于起订要
		@BindView(R.id.name_v)TextView nameV;	//名称
		@BindView(R.id.storeNumV)TextView storeV;
		@BindView(R.id.priceV)EditText priceV;	
		@BindView(R.id.unitV)TextView unitV;
		@BindView(R.id.n_goods_l_num_unit_l_et)MinusPlusEditView inputV;	//个数输入框view
		@BindView(R.id.goods_num_unit)TextView odUnitV;	//下单单位 箱/包/袋...
		
		View rowView;
		
		public H(View view) {
			this.rowView = view;
			ButterKnife.bind(this, view);
		}
	}
	
	/**
	 * Forwards only afterTextChanged, together with the holder the watcher was created for.
	 */
	abstract class BaseTextWatcher implements TextWatcher{
		private H holder; 
		public BaseTextWatcher(H holder){
			this.holder = holder;
		}
		
		public void afterTextChanged(Editable s) {
			onEditableChanged(s, holder); 
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		public abstract void onEditableChanged(Editable s, H holder);
	}

}
