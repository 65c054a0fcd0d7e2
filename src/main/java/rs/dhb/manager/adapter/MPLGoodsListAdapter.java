/*
 * Shows a list of goods rows, one MPLGoodsList per row, and reports taps on a row or on its cart
 * button to a ViewCallback. getView reuses rows through a Holder kept in the view tag. It then
 * fills the picture or an icon-prefixed title, the spec count, the number, the tag badges, the
 * price and the cart state from the goods item. goods_type is a string searched for the digits 1
 * to 4. Each digit turns on one badge and, in the no-picture layout, one title prefix that
 * buildTitleWithIcons turns into icons.
 */
package rs.dhb.manager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

import rs.dhb.manager.placeod.model.MPLGoodsListResult;

public class MPLGoodsListAdapter extends BaseAdapter{
	/**
	 * Kept as given, not copied. getCount, getView and the click listeners all index into it by
	 * position.
	 */
	private List<MPLGoodsListResult.MPLGoodsList> goodsList;
	private Context context;
	/**
	 * Receives both row taps and cart-button taps from GoodsClickListener.
	 */
	private ViewCallback clickListener;
	public MPLGoodsListAdapter(List<MPLGoodsListResult.MPLGoodsList> goodsList, Context context, ViewCallback callback) {
		super();
		this.context = context;
		this.goodsList = goodsList;
		this.clickListener = callback;
	}
	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return goodsList.get(arg0);
	}
	@Override
	public long getItemId(int arg0) {
		// The id is just the position, so ids do not stay with an item if items are inserted or
		// removed.
		return arg0;
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		Holder holder ;
		// A new row is inflated only when there is no view to reuse. The Holder stored as its tag
		// avoids looking up the child views again.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.list_m_goodslist_layout, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		MPLGoodsListResult.MPLGoodsList goods = goodsList.get(position);
		// Rows with a picture show the image and put the model in full-width brackets after the
		// name. Rows without one hide the image and prefix the name with icons instead.
		if(goods.isHasPicture()){
			holder.imgLayout.setVisibility(View.VISIBLE);
			holder.photo.setTag(goods.getGoods_picture());
			// A null or empty picture path falls back to the invalid2 drawable. Both branches set
			// an image, so a reused row never keeps the previous row's picture.
			if(goods.getGoods_picture() != null && ! goods.getGoods_picture().equals("")){
				holder.photo.setImageURI(Uri.parse(goods.getGoods_picture()));
			}else{
				holder.photo.setImageResource(R.drawable.invalid2);
			}
			if(StringUtils.isNullOrEmpty(goods.getGoods_model())){
				holder.title.setText(goods.getGoods_name());
			}else{
				holder.title.setText(goods.getGoods_name() + "（"+goods.getGoods_model()+"）");
			}
			
		}else{
			holder.imgLayout.setVisibility(View.GONE);
			if(StringUtils.isNullOrEmpty(goods.getGoods_type())){
				holder.title.setText(goods.getGoods_name());
			}else{
				String goodsName = goods.getGoods_name();
				String prefixName = "";
				// The checks run in the order 2, 3, 1, 4, so the prefixes and their icons appear
				// in that order whatever order the digits have in goods_type. For example, "1,2"
				// yields the 2 prefix first, then the 1 prefix.
				if(goods.getGoods_type().contains("2")){
					prefixName += AppHelper.appContext.getString(R.string.tui_bdc);
				}
				if(goods.getGoods_type().contains("3")){
					prefixName += AppHelper.appContext.getString(R.string.re_qxl);
				}
				if(goods.getGoods_type().contains("1")){
					prefixName += AppHelper.appContext.getString(R.string.xin_ty4);
				}
				if(goods.getGoods_type().contains("4")){
					prefixName += AppHelper.appContext.getString(R.string.zeng_qvq);
				}
				goodsName  = prefixName + goodsName;
				// prefixName.length() tells buildTitleWithIcons how many leading characters are
				// prefix and may be covered by icons.
				SpannableString spanText = buildTitleWithIcons(goodsName,prefixName.length());
				holder.title.setText(spanText);
			}
		}
		// The spec count shows only when options is exactly "T". A non-empty price_count is
		// followed by the zhongguige_nq7 string, and an empty one shows blank text.
		if("T".equals(goods.getOptions())){
			holder.priceCount.setVisibility(View.VISIBLE);
			if(StringUtils.isNullOrEmpty(goods.getPrice_count())){
				holder.priceCount.setText("");
			}else{
				holder.priceCount.setText(goods.getPrice_count()+AppHelper.appContext.getString(R.string.zhongguige_nq7));
			}
		}else{
			holder.priceCount.setVisibility(View.GONE);
		}
		holder.unit.setText(goods.getBase_units());
		holder.goodsNumV.setText(AppHelper.appContext.getString(R.string.bianhao_stq)+goods.getGoods_num());
		// Each badge is set both ways on every call, because a reused row may still show badges
		// from another goods item. A null or empty goods_type hides all four.
		if(!StringUtils.isNullOrEmpty(goods.getGoods_type()) && goods.getGoods_type().contains("2")){
			holder.suggestV.setVisibility(View.VISIBLE);
		}else{
			holder.suggestV.setVisibility(View.GONE);
		}
		if(!StringUtils.isNullOrEmpty(goods.getGoods_type()) && goods.getGoods_type().contains("3")){
			holder.hotV.setVisibility(View.VISIBLE);
		}else{
			holder.hotV.setVisibility(View.GONE);
		}
		if(!StringUtils.isNullOrEmpty(goods.getGoods_type()) && goods.getGoods_type().contains("1")){
			holder.newV.setVisibility(View.VISIBLE);
		}else{
			holder.newV.setVisibility(View.GONE);
		}
		if(!StringUtils.isNullOrEmpty(goods.getGoods_type()) && goods.getGoods_type().contains("4")){
			holder.zengV.setVisibility(View.VISIBLE);
		}else{
			holder.zengV.setVisibility(View.GONE);
		}
		holder.price.setText(goods.getWhole_price());
		boolean stockControlled = false;
		// A null inventory_control falls to the default case. "N" enables the
		// cart only when is_out_of_stock is exactly "false".
		switch(goods.getInventory_control() == null ? "" : goods.getInventory_control()){
		case "Y":stockControlled = true;break;
		case "N":stockControlled = (!StringUtils.isNullOrEmpty(goods.getIs_out_of_stock())) && "false".equals(goods.getIs_out_of_stock());break;
		case "P":stockControlled = false;break;
		default:stockControlled = false;break;
		}
		// For example, inventory_control "Y" shows the active cart button. "N" with
		// is_out_of_stock "true", or "P", or any other value, shows the shopping_car_no button
		// instead.
		if(!stockControlled){
			holder.shopping_car_no.setVisibility(View.VISIBLE);
			holder.shopping_car.setVisibility(View.GONE);
		}else{
			holder.shopping_car_no.setVisibility(View.GONE);
			holder.shopping_car.setVisibility(View.VISIBLE);
			// The cart icon switches on isInCar, so it is reset for every bound row.
			if(goods.isInCar()){
				holder.shopping_car.setImageResource(R.drawable.btn_spcar_cfm);
			}else{
				holder.shopping_car.setImageResource(R.drawable.btn_spcar);
			}
		}
		// Listeners are recreated on every bind because a reused row may now stand for a different
		// position. The cart listener gets no view, which is how GoodsClickListener tells the two
		// apart.
		holder.shopping_car.setOnClickListener(new GoodsClickListener(null, position));
		convertView.setOnClickListener(new GoodsClickListener(convertView, position));
		return convertView;
	}
	
	/**
	 * Puts an image over the first character of each two-character step of the prefix; characters
	 * at or past prefixSize stay as text. For example, prefixSize 4 places icons at indexes 0 and
	 * 2. The character at each step picks the drawable, and any character other than the two
	 * matched ones gets R.drawable.xin.
	 */
	private SpannableString buildTitleWithIcons(String goodsName,int prefixSize) {
		SpannableString     spanText   = new SpannableString(goodsName);
		Resources           resources  = context.getResources();		
		for(int i = 0 ; i< prefixSize ; i +=2){
			Drawable d ;
			String mark = goodsName.substring(i, i+1);
			switch(mark){
			case "推":
				d = resources.getDrawable(R.drawable.recommend);
				break;
			case "热":
				d = resources.getDrawable(R.drawable.selling);
				break;
			default:
				d = resources.getDrawable(R.drawable.xin);
				break;
			}
			// A drawable with no bounds set has an empty size, so its intrinsic size is used.
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
			// The span covers one character and draws the image in its place, while the string
			// keeps its characters.
			spanText.setSpan(span, i, i+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		return spanText;
	}
	
	/**
	 * Views of one row, filled by ButterKnife.bind through MPLGoodsListAdapter$Holder_ViewBinding
	 * and kept in the row's tag for reuse.
	 */
	class Holder{
		@BindView(R.id.goods_l_img) SimpleDraweeView photo;
		/** 商品名称 */
		@BindView(R.id.goods_l_name) TextView title;
		/** 商品价格*/
		@BindView(R.id.goods_l_price) TextView price;
		/**
		 * getView shows exactly one of shopping_car and shopping_car_no, depending on the stock
		 * check.
		 */
		@BindView(R.id.goods_l_car) ImageButton shopping_car;
		@BindView(R.id.goods_l_car_no) Button shopping_car_no;
		@BindView(R.id.goods_l_tj)TextView suggestV;
		@BindView(R.id.goods_l_rx)TextView hotV;
		@BindView(R.id.goods_l_xp)TextView newV;
		@BindView(R.id.goods_l_zs)TextView zengV;
		/** 商品主图*/
		@BindView(R.id.goods_l_img_layout)RelativeLayout imgLayout;
		@BindView(R.id.goods_l_dgg)TextView priceCount;
		@BindView(R.id.goods_l_bh)TextView goodsNumV;
		@BindView(R.id.goods_l_unit1)TextView unit;
		@BindView(R.id.goods_l_price_l) LinearLayout priceLayout;
		/** 商品信息 不带点击链接*/
		@BindView(R.id.goods_info_layout_layout)RelativeLayout noClickLayout;
		public Holder(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}
	class GoodsClickListener implements View.OnClickListener{
		/**
		 * Null for the cart-button listener; the row view for the row listener.
		 */
		View view;
		int position;
		public GoodsClickListener(View view, int position){
			this.view = view;
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// cart button (no view) reports 9000, the row itself reports its position
			if(view == null){
				// The goods id is read from the list at click time, so it is whatever item sits at
				// this position then.
				clickListener.adapterViewClicked(9000, null, goodsList.get(position).getGoods_id());
			}else{
				clickListener.adapterViewClicked(position, view, goodsList.get(position).getGoods_id());
			}
		}
	}
}
