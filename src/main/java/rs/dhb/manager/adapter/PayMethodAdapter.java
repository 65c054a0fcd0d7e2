/*
 * Shows a list of payment methods as rows, inflating a new view on every call. Each row shows the
 * method's icon and name, a recommendation badge, and an amount for some type values. A method
 * whose paytype equals a fixed resource string gets its name and amount text from two other
 * resources instead of the model, drawn smaller and grey. A row is enabled with a white background
 * only when both the manager and client flags are "T"; otherwise it is disabled with a tinted
 * background.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.pay.model.PayMethodsResult.PayMethods;

import java.util.List;

public class PayMethodAdapter extends BaseAdapter {
	private Context context;
	private List<PayMethods> payMethods;
	
	public PayMethodAdapter(Context context, List<PayMethods> payMethods){
		this.context = context;
		this.payMethods = payMethods;
	}
	
	@Override
	public int getCount() {
		return this.payMethods.size();
	}

	@Override
	public Object getItem(int position) {
		return this.payMethods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so no view state carries over from a row bound to another
		// position.
		View rv = LayoutInflater.from(context).inflate(R.layout.paymethod_m_lv_layout, null);
		ImageView payImg = (ImageView) rv.findViewById(R.id.pay_method_lv_img);
		TextView nameText = (TextView) rv.findViewById(R.id.pay_method_name);
		ImageView recomImg = (ImageView) rv.findViewById(R.id.pay_method_lv_sug_img);
		TextView moneyText = (TextView) rv.findViewById(R.id.pay_method_money);
		TextView moneySText = (TextView) rv.findViewById(R.id.money_s);
		LinearLayout moneyLayout = (LinearLayout) rv.findViewById(R.id.pay_method_money_layout);
		String name = "";
		String money = "";
		PayMethods payMethods = this.payMethods.get(position);
		// The match compares against a localized string from the application context; on a match
		// the displayed name and amount come from resources, not from the model.
		if(payMethods.getPaytype().equals(AppHelper.appContext.getString(R.string.kuaijiezhifu_e8l))){
			name = AppHelper.appContext.getString(R.string.jinzhi_xpy);
			money = AppHelper.appContext.getString(R.string.yingqu4_nfq);
			nameText.setTextColor(Color.parseColor("#999999"));
			// The size is passed as pixels because getDimension already returns pixels; passing it
			// as sp would scale it a second time.
			nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dimen_24_dip));
			moneyText.setTextColor(Color.parseColor("#999999"));
		}else{
			name = payMethods.getPaytype();
			money = payMethods.getMoney();
			nameText.setTextColor(Color.parseColor("#333333"));
			nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dimen_29_dip));
			moneyText.setTextColor(Color.parseColor("#333333"));
		}
		payImg.setImageResource(payMethods.getImgIcon());
		recomImg.setVisibility(View.GONE);
		nameText.setText(name);
		// Only the exact string "T" counts as set; null or any other value keeps the badge hidden.
		if("T".equals(payMethods.getIs_recom())){
			recomImg.setVisibility(View.VISIBLE);
		}else{
			recomImg.setVisibility(View.GONE);
		}
		// This runs after the paytype branch and both arms set the name colour, so the name colour
		// chosen there never survives; only that branch's text size and amount colour remain.
		if("T".equals(payMethods.getIs_manager()) && "T".equals(payMethods.getIs_client())){
			rv.setEnabled(true);
			rv.setBackgroundColor(Color.parseColor("#ffffff"));
			nameText.setTextColor(Color.parseColor("#333333"));
		}else {
			rv.setEnabled(false);
			rv.setBackgroundColor(Color.parseColor("#fcfcfc"));
			nameText.setTextColor(Color.parseColor("#757575"));
		}
		// The amount area shows only for the type values "Deposit" and "Quick"; every other type
		// hides the whole amount layout.
		if("Deposit".equals(payMethods.getPaytype_value()) || "Quick".equals(payMethods.getPaytype_value())) {
			moneyLayout.setVisibility(View.VISIBLE);
			moneyText.setText(money);

		} else if("Quick".equals(payMethods.getPaytype_value())) {
			moneyLayout.setVisibility(View.VISIBLE);	
			moneySText.setVisibility(View.GONE);
			moneyText.setText(money);
		} else {
			moneyLayout.setVisibility(View.GONE);
		}
		return rv;
	}

}
