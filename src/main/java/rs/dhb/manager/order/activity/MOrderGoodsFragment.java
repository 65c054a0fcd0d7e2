/*
 * Shows the goods of one order in a list, followed by a footer of promotion, package and gift
 * rows. newInstance stores the order detail and union flag as arguments, and onCreateView reads
 * them back. Each onResume calls updateHeader, which detaches the old footer, shows the count and
 * total from the stored detail, and requests the goods list when the order has an id. The reply
 * arrives in networkSuccess under tag 503. It sets the adapter, builds the footer, replaces the
 * count and total with the server's values and passes the count to the hosting
 * MOrderDetailActivity.
 */
package rs.dhb.manager.order.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsContent;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MOrderGoodsAdapter;
import rs.dhb.manager.order.model.MOrderDetailResult;

@SuppressLint({ "NewApi", "ValidFragment" })
public class MOrderGoodsFragment extends DHBFragment implements NetworkCallback
{
	private static final String TAG = "OrderGoodsFragment";
	// The three bound views are package-private so that MOrderGoodsFragment_ViewBinding can assign
	// them when ButterKnife.bind runs in onCreateView.
	@BindView(R.id.od_gds_item) ListView pullLV;
	@BindView(R.id.tv_goods_num) TextView tvGoodsNum;
	@BindView(R.id.tv_price) TextView tvPrice;
	// Stays null until addFooterViews first builds a footer; updateHeader keeps this reference so
	// it can detach the previous footer before each reload.
	LinearLayout footerLayout;
	// Supplies the order id, company id, whole-price status and status, and gives the count and
	// total shown before the server replies.
	private MOrderDetailResult.MOrderDetailData orderDetail;
	private List<OrderDetailResult.OrderList> orderList;
	// Null until a tag 503 reply has been parsed; getShipsData returns it as is.
	private ShipsContent.ShipsContentData shipsData;
	// True selects the getAffOrderGoodsList action and adds company_id to the request; false
	// selects ordersGoodsList.
	private boolean isUnion;
	
	// onCreateView reads the keys "mOrderDetail" and "isUnion" from getArguments() without a null
	// check, so the fragment must be created through this method.
	public static MOrderGoodsFragment newInstance(MOrderDetailResult.MOrderDetailData orderDetail,boolean isUnion)
	{
		MOrderGoodsFragment fragment = new MOrderGoodsFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("mOrderDetail", orderDetail);
		bundle.putBoolean("isUnion", isUnion);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fgm_m_od_gds, null);
		ButterKnife.bind(this, view);
		orderDetail = (MOrderDetailResult.MOrderDetailData) getArguments().getSerializable("mOrderDetail");
		isUnion = getArguments().getBoolean("isUnion");
		return view;
	}
	
	// Runs on every onResume. The footer is removed first because addFooterViews only builds one
	// when the list has no footer; a reply without promotions, packages or gifts then leaves no
	// stale footer behind.
	private void updateHeader()
	{
		if(pullLV != null && footerLayout != null)
		{
			pullLV.removeFooterView(footerLayout);
		}
		if(orderDetail != null && orderDetail.getOrders_id() != null)
		{
			// The request is asynchronous, so the count and total set below show first and are
			// overwritten when networkSuccess handles the reply.
			loadOrderGoods();
		}
		if(orderDetail != null)
		{
			tvGoodsNum.setText(orderDetail.getGoods_count());
			tvPrice.setText("¥" + orderDetail.getOrders_total());
			// equals is called on getStatus(), so the status must not be null. Any status other
			// than this string resource hides the activity's btn2.
			if(!orderDetail.getStatus().equals(getString(R.string.daishenhe_rjk)))
			{
				// The cast requires the host to be MOrderDetailActivity; any other host throws
				// ClassCastException.
				MOrderDetailActivity activity = (MOrderDetailActivity) getActivity();
				activity.btn2.setVisibility(View.GONE);
			}
		}
	}
	
	// The server fields go in one map that is serialized as JSON under "val", while c and a pick
	// the action. For a union order, params becomes c=OrderManager, a=getAffOrderGoodsList, and
	// val is the JSON of skey, orders_id and company_id. Tag 503 routes the reply to
	// networkSuccess.
	public void loadOrderGoods()
	{
		LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> value = new HashMap<>();
		value.put("skey", AppHelper.deviceId);
		value.put("orders_id", orderDetail.getOrders_id());
		Map<String, String> params = new HashMap<>();
		if(isUnion)
		{
			value.put("company_id", orderDetail.getCompany_id());
			params.put("a","getAffOrderGoodsList");
		}
		else
		{
			params.put("a", "ordersGoodsList");
		}
		params.put("c", "OrderManager");
		params.put("val", JsonUtils.mapToJson(value));
		HttpHelper.postFragment(this, url, 503, params);
	}

	
	// Appends, in order, a spacer and a gray line, one row plus a 1px divider per promotion, one
	// row plus a divider per package, then an inflated row per gift. All three lists are iterated
	// directly, so none may be null.
	private void addFooterViews(List<OrderDetailResult.OrderList> giftlist, List<NGoodsDetailResult.Promotion> promotionList, List<NGoodsDetailResult.PackageList> product_list)
	{
		
		// getFooterViewsCount counts every footer on the ListView. Because updateHeader removes
		// footerLayout before reloading, each reply can build a fresh footer.
		if(pullLV.getFooterViewsCount()==0)
		{
			// getDimension returns pixels, which is why text sizes are later applied with
			// COMPLEX_UNIT_PX instead of being scaled a second time.
			float textSize = getContext().getResources().getDimension(R.dimen.dimen_29_dip);
			float monetarySymbolSize = getContext().getResources().getDimension(R.dimen.dimen_24_dip);
			int paddingLeft = (int) getContext().getResources().getDimension(R.dimen.dimen_29_dip);
			int paddingRight = (int) getContext().getResources().getDimension(R.dimen.dimen_29_dip);
			int paddingTop = (int) getContext().getResources().getDimension(R.dimen.dimen_19_dip);
			int paddingBottom = (int) getContext().getResources().getDimension(R.dimen.dimen_19_dip);
			footerLayout = new LinearLayout(getContext());
			footerLayout.setOrientation(LinearLayout.VERTICAL);
			TextView space = new TextView(getContext());
			space.setBackgroundResource(R.color.list_selector);
			// The spacer's height reuses the left-padding dimension.
			space.setHeight(paddingLeft);
			footerLayout.addView(space);
			TextView grayLine = new TextView(getContext());
			grayLine.setBackgroundResource(R.color.line_listview);
			grayLine.setHeight(1);
			footerLayout.addView(grayLine);
			
			for(NGoodsDetailResult.Promotion promotion : promotionList)
			{
				// The type decides which tag buildPromotionLabel puts before the name; unknown
				// types get no tag.
				final String type = promotion.getPromotion_type();
				TextView tv = new TextView(getContext());
				tv.setText(buildPromotionLabel(type, promotion.getPromotion_name()));
				tv.setTextColor(Color.parseColor("#333333"));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
				tv.setBackgroundColor(Color.WHITE);
				tv.setWidth(AppHelper.screenWidth);
				footerLayout.addView(tv);
				TextView gl = new TextView(getContext());
				gl.setBackgroundResource(R.color.line_listview);
				gl.setHeight(1);
				footerLayout.addView(gl);	
			}
			
			for(NGoodsDetailResult.PackageList promotion : product_list)
			{
				// Packages carry no type of their own, so each one is labelled with the fixed
				// "package" type.
				final String type = "package";
				TextView tv = new TextView(getContext());
				tv.setText(buildPromotionLabel(type, promotion.getPackage_name()));
				tv.setTextColor(Color.parseColor("#333333"));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
				tv.setBackgroundColor(Color.WHITE);
				tv.setWidth(AppHelper.screenWidth);
				footerLayout.addView(tv);
				TextView gl = new TextView(getContext());
				gl.setBackgroundResource(R.color.line_listview);
				gl.setHeight(1);
				footerLayout.addView(gl);	
			}


			for(OrderDetailResult.OrderList orderList : giftlist)
			{
				StringBuilder sb = new StringBuilder();
				// Builds the option suffix with full-width brackets and commas. For options A and
				// B, j=0 appends "（A" then "，", and j=1 appends "B）", giving "（A，B）". A single
				// option gives "（A）", and no options give an empty string.
				if(orderList.getGoods().getMulti_data()!=null&&orderList.getGoods().getMulti_data().size()>0){
					for(int j=0;j<orderList.getGoods().getMulti_data().size();j++)
					{
						MultiOptionsResult.MultiOptions mulit = orderList.getGoods().getMulti_data().get(j);
						if(j==0)sb.append("（");
						sb.append(mulit.getOptions_name());
						if(j==orderList.getGoods().getMulti_data().size()-1)
						{
							sb.append("）");
						}
						else
						{
							sb.append("，");
						}
					}
				}
				LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.gift_footer_layout, null);
				TextView titleV = (TextView) itemLayout.findViewById(R.id.giftname);
				TextView priceV = (TextView) itemLayout.findViewById(R.id.priceView);
				TextView numV = (TextView) itemLayout.findViewById(R.id.num);
				TextView giftRemarks = (TextView) itemLayout.findViewById(R.id.gift_remark);

				// The colored gift prefix uses an HTML font tag, so the whole title goes through
				// Html.fromHtml, including the goods name and options.
				titleV.setText(Html.fromHtml("<font color=\"#fe4600\">【赠品】 </font>" + orderList.getGoods().getGoods_name() + sb.toString()));
				// For example, price 10 with unit "pcs" shows "¥10/pcs", drawn struck through on
				// the next line.
				priceV.setText("¥" + orderList.getOrders_price() + "/" + orderList.getOrders_units());
				// setFlags replaces the paint's whole flag set with the strike-through flag.
				priceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				numV.setText("X " + orderList.getOrders_number() + orderList.getOrders_units());

				// The remark row keeps the visibility from the layout file unless the gift has a
				// non-empty remark.
				if(!StringUtils.isEmpty(orderList.getRemark()))
				{
					giftRemarks.setVisibility(View.VISIBLE);
					giftRemarks.setText("赠品备注：" + orderList.getRemark());
				}
				footerLayout.addView(itemLayout);
			};
			pullLV.addFooterView(footerLayout);
		}
	}
	
	// Maps the four known promotion types to a localized tag. With no matching tag, the name is
	// returned as a plain SpannedString. promotionType must not be null, since equals is called on
	// it.
	private Spanned buildPromotionLabel(String promotionType, String goodsName)
	{
		List<String> tags = new ArrayList<>();
		if(promotionType.equals("special"))
		{
			tags.add(getString(R.string.tejia_kpm));
		}
		else if(promotionType.equals("buy_present"))
		{
			tags.add(getString(R.string.maizeng_z2u));
		}
		else if(promotionType.equals("group_buy"))
		{
			tags.add(getString(R.string.tuangou_q1r));
		}
		else if(promotionType.equals("package"))
		{
			tags.add(getString(R.string.taocan_z7o));
		}
		// tags holds at most one entry, because the branches above are exclusive.
		return ListUtils.isEmpty(tags)?new SpannedString(goodsName):CommonUtils.buildLabelSpanned(goodsName, tags, Color.parseColor("#ffffff"), Color.parseColor("#ff6645"), 0);
	}
	
	public ShipsContent.ShipsContentData getShipsData()
	{
		return shipsData;
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Paired with onPageStart in onResume under the same fixed page name.
		MobclickAgent.onPageEnd("OrderGoodsFragment");
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("OrderGoodsFragment");
		// Because this runs on every resume, returning to the screen fetches the goods list again.
		updateHeader();
	}
	// Only tag 503 is handled. Any exception while parsing or updating views is printed, and the
	// steps after it are skipped.
	@Override
	public void networkSuccess(int tag, Object object)
	{
		switch(tag)
		{
		case 503:
			try
			{
				ShipsContent shipsContent = (ShipsContent) JsonUtils.fromJson(object.toString(), ShipsContent.class);
				orderList = shipsContent.getData().getOrderslist();
				shipsData = shipsContent.getData();
				// The adapter gets the order's whole-price status along with the item list.
				pullLV.setAdapter(new MOrderGoodsAdapter(orderList,this, orderDetail.getWhole_price_status()));
				//判断有没有赠品
				boolean hasGift = shipsContent.getData().getGiftlist() != null && shipsContent.getData().getGiftlist().size() > 0;
				boolean hasPackage = shipsContent.getData().getPackage_list() != null && shipsContent.getData().getPackage_list().size() > 0;
				boolean hasPromotion = shipsContent.getData().getPromotion_list() != null && shipsContent.getData().getPromotion_list().size() > 0;
				// The footer is built if any one list is non-empty; null lists are passed as empty
				// lists to addFooterViews.
				if(hasPromotion||hasGift||hasPackage)
				{
					addFooterViews(hasGift ? shipsContent.getData().getGiftlist() : new ArrayList<OrderDetailResult.OrderList>(),
							hasPromotion ? shipsContent.getData().getPromotion_list() : new ArrayList<NGoodsDetailResult.Promotion>(),
							shipsContent.getData().getPackage_list());
				}
				// The server's count and total replace the values shown from orderDetail in
				// updateHeader.
				tvGoodsNum.setText(shipsData.getGoods_count());
				tvPrice.setText(shipsData.getOrders_total());
				
				MOrderDetailActivity mOrderDetailActivity = (MOrderDetailActivity) getActivity();
				// Passes the count to the host activity, which must be MOrderDetailActivity for
				// this cast to succeed.
				mOrderDetailActivity.setGoodsCount(shipsData.getGoods_count());
				
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			break;
		}
	}
	
	// No tag is handled, so failed requests change nothing here.
	@Override
	public void networkFailure(int tag, Object object)
	{
		switch(tag)
		{
		}
	}
	
}
