/*
 * Lists customer types with their percent and a set/unset mark for the price, using
 * BaseQuickAdapter. convert casts each item and passes it to fillHolder, which writes the three
 * bound text views.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.push.R;

import java.util.List;

import rs.dhb.manager.goods.model.CustomTypeResult;

/**
 * Every item must be a CustomTypeResult.CustomType, or the cast in convert fails; the holders are
 * made as Holder, the adapter's second type argument.
 */
public class MLevelPriceAdapter extends BaseQuickAdapter<Object, MLevelPriceAdapter.Holder> {
	public MLevelPriceAdapter(int layoutResId, @Nullable List data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(Holder helper, Object item) {
		// The cast is the only type check, so a list entry of another type throws
		// ClassCastException here.
		fillHolder(helper, (CustomTypeResult.CustomType) item);
	}

	/**
	 * Protected so a subclass can change how a CustomType fills a row while convert still does the
	 * cast.
	 */
	protected void fillHolder(Holder holder, CustomTypeResult.CustomType item) {
		holder.agentName.setText(item.getType_name());
		holder.percent.setText(item.getType_percent());
		// Only null counts as unset; a non-null price, even an empty string, shows the set label.
		if (item.getType_price() != null) {
			holder.status.setText("已设置");
		} else {
			holder.status.setText("未设置");
		}
	}

	public static class Holder extends BaseViewHolder{
		@BindView(R.id.agent_level)
		TextView agentName;
		@BindView(R.id.percent)
		TextView percent;
		@BindView(R.id.stage_price_status)
		TextView status;

		/**
		 * BaseViewHolder is built first, then ButterKnife fills the three annotated fields from
		 * the same item view.
		 */
		public Holder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
