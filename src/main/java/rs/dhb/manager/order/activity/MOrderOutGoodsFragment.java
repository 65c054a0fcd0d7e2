/*
 * Lists the goods of one shipment and, when partial receipt is allowed, lets the user confirm
 * receipt. One of three newInstance overloads supplies the arguments, which onCreateView reads.
 * setupList then shows a list passed in directly, or requests the shipment with tag 500. Pressing
 * confirm opens a MessageDialog whose callback posts the adapter's receipt JSON with tag 520. The
 * 520 reply shows a toast, navigates back, and hands the result to a MOutStoreFragment in the same
 * activity.
 */
package rs.dhb.manager.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsContent;
import com.rs.dhb.view.MessageDialog;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MOrderGoodsAdapter2;
import rs.dhb.manager.home.activity.MHomeActivity;

public class MOrderOutGoodsFragment extends DHBFragment implements NetworkCallback
{
	private static final String TAG = "MOrderOutGoodsFragment";
	@BindView(R.id.od_gds_item) ListView pullLV;
	@BindView(R.id.order_num) TextView orderNumV;
	@BindView(R.id.od_gds_btn_layout_confirm) LinearLayout od_gds_btn_layout_confirm;
	@BindView(R.id.order_detail_let_msg) Button order_detail_let_msg;
	@BindView(R.id.order_detail_recv_ok) Button order_detail_recv_ok;
	/**
	 * Null when the fragment is built from a list, and then submitPartialReceipt sends nothing.
	 */
	private String shipsId;
	private List<OrderDetailResult.OrderList> orderList;
	private boolean isUnion;
	/**
	 * Null until a list is shown; refreshCallback checks it before building the receipt JSON.
	 */
	private MOrderGoodsAdapter2 adapter;
	/**
	 * Created in setupList, before any reply arrives, so updateConfirmButtons can attach it.
	 */
	private OrderButtonListener clickListener;
	/**
	 * Bundle.getBoolean returns false when the key is absent, so only the second overload can
	 * enable partial receipt.
	 */
	private boolean canPartialReceipt;
	private String wholePriceStatus;
	
	/**
	 * Leaves canPartialReceipt unset, so the confirm buttons stay hidden after loading.
	 */
	public static MOrderOutGoodsFragment newInstance(String orderID, String shipsID, boolean isUnion, String whole_price_status)
	{
		MOrderOutGoodsFragment fragment = new MOrderOutGoodsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("orderId", orderID);
		bundle.putString("shipsId", shipsID);
		bundle.putBoolean("isUnion", isUnion);
		bundle.putString("whole_price_status", whole_price_status);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public static MOrderOutGoodsFragment newInstance(String orderID, String shipsID, boolean isUnion,boolean canPartialReceipt, String whole_price_status)
	{
		MOrderOutGoodsFragment fragment = new MOrderOutGoodsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("orderId", orderID);
		bundle.putString("shipsId", shipsID);
		bundle.putBoolean("isUnion", isUnion);
		bundle.putBoolean("canPartialReceipt", canPartialReceipt);
		bundle.putString("whole_price_status", whole_price_status);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * The list is stored as Serializable, so its runtime class must implement Serializable or the
	 * cast throws ClassCastException. No ships id or union flag is stored.
	 */
	public static MOrderOutGoodsFragment newInstance(String orderID, List<OrderDetailResult.OrderList> orderList)
	{
		MOrderOutGoodsFragment fragment = new MOrderOutGoodsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("orderId", orderID);
		bundle.putSerializable("mRefreshListView",(Serializable) orderList);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fgm_m_out_od_gds, null);
		ButterKnife.bind(this, view);
		shipsId = getArguments().getString("shipsId");
		isUnion = getArguments().getBoolean("isUnion");
		canPartialReceipt = getArguments().getBoolean("canPartialReceipt");
		String orderID = getArguments().getString("orderId");
		wholePriceStatus = getArguments().getString("whole_price_status");
		orderList = (List<OrderDetailResult.OrderList>) getArguments().getSerializable("mRefreshListView");
		setupList();
		return view;
	}
	
	
	/**
	 * A list passed in arguments is shown at once, with no request. In that case
	 * updateConfirmButtons is not called, so the confirm layout keeps its layout-file state.
	 */
	private void setupList()
	{		
		clickListener = new OrderButtonListener();
		if(orderList == null)
		{
			loadShipsContent();
		}
		else
		{
			pullLV.setAdapter(adapter = new MOrderGoodsAdapter2(orderList, this, wholePriceStatus));
			// With three items the text is the gong_djc string, then "3", then the
			// zhongshangpin_sx3 string.
			orderNumV.setText(getString(R.string.gong_djc) + orderList.size() + getString(R.string.zhongshangpin_sx3));
		}
	}
	
	/**
	 * In union mode, company_id comes from MHomeActivity.systemInfo, which must already be set.
	 * The reply comes back under tag 500.
	 */
	private void loadShipsContent()
	{
		LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> value = new HashMap<String, String>();
		value.put("skey", AppHelper.deviceId);
		value.put("ships_id", shipsId);
		Map<String, String> params = new HashMap<String, String>();
		if(isUnion)
		{
			params.put("a", "getAffShipsInfo");
			value.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
		}
		else
		{
			params.put("a", "shipsContent");
		}
		params.put("c", "OrderManager");
		params.put("val", JsonUtils.mapToJson(value));
		HttpHelper.postFragment(this, url, 500, params);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("MOrderOutGoodsFragment");
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("MOrderOutGoodsFragment");
	}
	
	@Override
	public void networkSuccess(int tag, Object object)
	{
		switch(tag)
		{
		// This case has no try block, so a parse or view error thrown here propagates out of
		// networkSuccess.
		case 500:
			ShipsContent shipsContent = (ShipsContent) JsonUtils.fromJson(object.toString(), ShipsContent.class);
			orderList = shipsContent.getData().getOrderslist();
			// Unlike the constructor in setupList, this one also receives canPartialReceipt.
			adapter = new MOrderGoodsAdapter2(canPartialReceipt,orderList,this,wholePriceStatus);
			pullLV.setAdapter(adapter);
			orderNumV.setText(getString(R.string.gong_djc) + orderList.size() + getString(R.string.zhongshangpin_sx3));
			updateConfirmButtons();
			break;
		case 520://签收管理发货单
			ToastUtils.show(getContext(), getString(R.string.shouhuochenggong_lda));
			// Navigation happens before the search below, so getActivity() is checked for null
			// afterwards. Only the first MOutStoreFragment found receives the result.
			getActivity().onBackPressed(); 
			if(getActivity()!=null){
				Iterator<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments().iterator();
				while(fragments.hasNext())
				{
					Fragment fragment = fragments.next();
					if(fragment instanceof MOutStoreFragment)
					{
						((MOutStoreFragment)fragment).handleReceiptResult(object);
						break;
					}
				}
			}
			break;
		}
	}
	
	/**
	 * Listeners are attached only when partial receipt is allowed; otherwise the whole button
	 * layout is hidden.
	 */
	private void updateConfirmButtons()
	{
		if(canPartialReceipt)
		{
			od_gds_btn_layout_confirm.setVisibility(View.VISIBLE);
			order_detail_let_msg.setOnClickListener(clickListener);
			order_detail_recv_ok.setOnClickListener(clickListener);
		}
		else
		{
			od_gds_btn_layout_confirm.setVisibility(View.GONE);
		}
	}
	/**
	 * No tag is handled, so failed loads and receipts leave the screen unchanged.
	 */
	@Override
	public void networkFailure(int tag, Object object)
	{
		switch(tag)
		{
		}
	}
	
	/**
	 * Does nothing without a ships id. confirmData is sent as ships_data inside the JSON "val",
	 * and union mode switches the action and adds the union company id.
	 */
	private void submitPartialReceipt(String confirmData)
	{
		if(shipsId !=null)
		{
			LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
			String url = C.BaseUrl;
			Map<String, String> value = new HashMap<String, String>();
			value.put("skey", AppHelper.deviceId);
			value.put("ships_id", shipsId);
			value.put("ships_data", confirmData);
			Map<String, String> params = new HashMap<String, String>();
			params.put("c", "OrderManager");
			if(isUnion)
			{
				params.put("a", "partialReceiptForAff");
				value.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
			}
			else
			{
				params.put("a", "partialReceipt");
			}
			params.put("val", JsonUtils.mapToJson(value));
			HttpHelper.postFragment(this, url, 520, params);
		}
	}
	/**
	 * Passed to the confirmation dialog. Tag 1 is the only tag acted on; it submits the receipt
	 * JSON the adapter builds from its current rows.
	 */
	private TimedCallback refreshCallback = new TimedCallback(){
		@Override
		public void callBack(int tag, Object object)
		{
			switch(tag)
			{
			case 1:
				if(adapter != null)
				{
					submitPartialReceipt(adapter.buildReceiptJson());
				}
				break;
			}
		
		}
	};
	
	/**
	 * The let_msg button only navigates back. The recv_ok button opens the confirmation dialog
	 * whose callback is refreshCallback.
	 */
	private class OrderButtonListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			switch(v.getId())
			{
			case R.id.order_detail_let_msg:
				getActivity().onBackPressed(); 
				break;
			case R.id.order_detail_recv_ok:
				new MessageDialog(getContext(), R.style.MyDialog, refreshCallback, getString(R.string.querenshouhuo_vch), getString(R.string.querenshou_qos), null, true).show();
				break;
			}
		}
	}

}
