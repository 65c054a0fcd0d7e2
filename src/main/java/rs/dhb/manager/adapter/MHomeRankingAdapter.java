/*
 * Shows a ListView of OrderCountInfo rows with a date, a value and a third column. The int type
 * given at construction decides what the last two columns show: 100 shows an amount with a trend
 * arrow, 200 shows two order counts, 300 shows two amounts, and 400 shows a count with a trend
 * arrow. Rows are recycled by keeping an H holder in the view's tag.
 */
package rs.dhb.manager.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;

import java.util.List;

import rs.dhb.manager.home.model.OrderCountResult;

public class MHomeRankingAdapter extends BaseAdapter {
	private List<OrderCountResult.OrderCountInfo> items;
	/**
	 * Fixed for the adapter's life; any value other than 100, 200, 300 or 400 leaves valueV and
	 * perV with whatever text the layout or an earlier bind left.
	 */
	private int type;

	public MHomeRankingAdapter(List<OrderCountResult.OrderCountInfo> items, int type) {
		this.items = items;
		this.type = type;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		H holder;
		// A recycled row already carries its H in the tag, so the views are looked up only when a
		// row is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_m_home_rank, null);
			holder = new H(convertView);
			convertView.setTag(holder);
		} else {
			holder = (H) convertView.getTag();
		}

		OrderCountResult.OrderCountInfo item = items.get(position);
		holder.dateV.setText(item.getDate());

		switch (type) {
			case 100:
				holder.valueV.setText( "¥" + item.getAmount());
				Drawable drawable;
				// The arrow is chosen by whether the change text contains the localized
				// shangsheng_k0e or xiajiang_wfa string; text containing neither gets the gg
				// drawable.
				if (item.getChange().contains(AppHelper.appContext.getString(R.string.shangsheng_k0e))) {
					drawable = parent.getContext().getResources().getDrawable(R.drawable.up);
				} else if (item.getChange().contains(AppHelper.appContext.getString(R.string.xiajiang_wfa))) {
					drawable = parent.getContext().getResources().getDrawable(R.drawable.down);
				} else {
					drawable = parent.getContext().getResources().getDrawable(R.drawable.gg);
				}
				// The bounds are needed because setCompoundDrawables does not size the drawable
				// itself.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.perV.setCompoundDrawablePadding(10);
				holder.perV.setCompoundDrawables(null, null, drawable, null);
				// Drops the first two characters of the change text, so "ABcd" shows "cd"; text
				// shorter than two characters throws StringIndexOutOfBoundsException.
				holder.perV.setText(item.getChange().substring(2));
				break;
			case 200:
				holder.valueV.setText(item.getOrderCnt());
				holder.perV.setText(item.getOrderUncnt());
				// These modes show no arrow, so any right-hand drawable is cleared.
				holder.perV.setCompoundDrawables(null, null, null, null);
				break;
			case 300:
				holder.valueV.setText("¥" + item.getAmount());
				holder.perV.setText(item.getAmountUn());
				holder.perV.setCompoundDrawables(null, null, null, null);
				break;
			// Shows the same arrow and trimmed change text as type 100, but the value column holds
			// the count rather than an amount.
			case 400:
				holder.valueV.setText(item.getCount());
				Drawable drawable1;
				if (item.getChange().contains(AppHelper.appContext.getString(R.string.shangsheng_k0e))) {
					drawable1 = parent.getContext().getResources().getDrawable(R.drawable.up);
				} else if (item.getChange().contains(AppHelper.appContext.getString(R.string.xiajiang_wfa))) {
					drawable1 = parent.getContext().getResources().getDrawable(R.drawable.down);
				} else {
					drawable1 = parent.getContext().getResources().getDrawable(R.drawable.gg);
				}
				drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
				holder.perV.setCompoundDrawablePadding(10);
				holder.perV.setCompoundDrawables(null, null, drawable1, null);
				holder.perV.setText(item.getChange().substring(2));
				break;
		}
		return convertView;
	}


	/**
	 * Holder for one row; ButterKnife fills the three fields through the generated
	 * MHomeRankingAdapter$H_ViewBinding.
	 */
	public class H {
		@BindView(R.id.l_date)
		TextView dateV;
		@BindView(R.id.l_value)
		TextView valueV;
		@BindView(R.id.l_percent)
		TextView perV;

		public H(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
