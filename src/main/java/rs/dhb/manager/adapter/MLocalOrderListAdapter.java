/*
 * Shows locally stored orders (MOrderLocalBean) in a ListView, with the order name, a colored
 * status, the client, a goods-count and price line, an order-type badge and the date. A tap on a
 * row is passed to the ViewCallback with its position. The delete button opens a confirm dialog;
 * confirming calls RequestService.deleteLocalOrder, and on a true result the order is removed from
 * the list passed in and the list is redrawn. The caller's list is therefore changed in place.
 */
package rs.dhb.manager.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.RequestService;
import com.rs.dhb.utils.SimpleObserver;
import com.rs.dhb.view.DHBConfirmDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.db.MOrderLocalBean;

import java.util.List;

public class MLocalOrderListAdapter extends BaseAdapter {

	/**
	 * The caller's own list, not a copy; a successful delete removes the entry from it directly.
	 */
	private List<data.dhb.db.MOrderLocalBean> orders;
	private Context context;
	private LayoutInflater inflater;
	private ViewCallback listener;

	public MLocalOrderListAdapter(Context context, List<data.dhb.db.MOrderLocalBean> orders, ViewCallback listener) {
		super();
		this.context = context;
		this.orders = orders;
		this.listener=listener;
		// The inflater comes from the context's LAYOUT_INFLATER_SERVICE; an exception there is
		// printed and the field stays null.
		try {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getCount() {
		return orders.size();
	}

	public Object getItem(int position) {
		return orders.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final  MOrderLocalBean bean = orders.get(position);
		final Holder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_m_local_order, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Set again on every bind so a recycled row reports its current position, not the one it
		// was first made for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback is called without a null check, so it must be given to the
				// constructor.
				listener.adapterViewClicked(position,v,null);
			}
		});
		// The handler captures bean and position from this bind; notifyDataSetChanged after a
		// delete binds every row again, so the captured values are refreshed.
		holder.btDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DHBConfirmDialog(context, 0, AppHelper.appContext.getString(R.string.quedingshan_wdv), AppHelper.appContext.getString(R.string.quxiao_yiv),AppHelper.appContext.getString(R.string.queding_mqj),
						new DHBConfirmDialog.ActionListener() {
							@Override
							public void onCancel(Dialog dialog) {
								dialog.dismiss();
							}

							@Override
							public void onConfirm(final Dialog dialog) {
								// The loading dialog is hidden on both outcomes: in handleResult
								// and in onError.
								LoadingDialog.showLoading(context,"");
								RequestService.deleteLocalOrder(bean).subscribe(new SimpleObserver() {
									@Override
									public void onNext(@io.reactivex.annotations.NonNull Object obj) {
										// The delete observable is expected to emit a Boolean; any
										// other type fails this cast.
										handleResult((Boolean)obj);
									}

									public void handleResult(@io.reactivex.annotations.NonNull Boolean deleted) {
										LoadingDialog.hideLoading();
										if (deleted){
											ToastUtils.showToast(context, AppHelper.appContext.getString(R.string.shanchuchenggong_g82));
											// Removes by the position captured at bind time, then
											// notifyDataSetChanged redraws the list without that
											// order.
											orders.remove(position);
											MLocalOrderListAdapter.this.notifyDataSetChanged();
										}else {
											ToastUtils.showToast(context, AppHelper.appContext.getString(R.string.shanchushibai_hfg));
										}
									}

									@Override
									public void onError(@io.reactivex.annotations.NonNull Throwable e) {
										LoadingDialog.hideLoading();
										ToastUtils.showToast(context, AppHelper.appContext.getString(R.string.shanchushibai_hfg));
									}
								});
								// The dialog closes right after the request is started; the result
								// shows only through the loading dialog and the toast.
								dialog.dismiss();
							}
						}
				).show();
			}
		});
		holder.orderNumV.setText(bean.getOrderName());
		holder.orderNumV.setTag(position);
		// Only a status exactly equal to the yitongbu_ksu string is drawn in black; any other
		// status, including null, uses text_money2.
		if (!AppHelper.appContext.getString(R.string.yitongbu_ksu).equals(bean.getStatus())){
			holder.status.setTextColor(CommonUtils.getColorById(R.color.text_money2));
		}else {
			holder.status.setTextColor(CommonUtils.getColorById(R.color.text_black));
		}
		holder.status.setText(bean.getStatus());
		holder.name.setText(bean.getClientName());
		// Builds one line: gong_djc, the goods count, zhongshangpin_yvv, then tuikuanjine_ern for
		// a return or dingdanjine_c1j otherwise, then "¥ " and the order price.
		holder.count.setText(AppHelper.appContext.getString(R.string.gong_djc)+bean.getOrderGoodsCount()+AppHelper.appContext.getString(R.string.zhongshangpin_yvv)+
				(bean.isReturn()?AppHelper.appContext.getString(R.string.tuikuanjine_ern):AppHelper.appContext.getString(R.string.dingdanjine_c1j))+"¥ "+bean.getOrderPrice());
		if (bean.isReturn()) {
			// mutate gives this view its own copy of the drawable state, so changing the color
			// does not recolor other badges that share the same background; the background must be
			// a GradientDrawable or the cast fails.
			GradientDrawable mGroupDrawable = (GradientDrawable) holder.tvOrderType.getBackground().mutate();
			holder.tvOrderType.setText(AppHelper.appContext.getString(R.string.tui_ld8));
			mGroupDrawable.setColor(Color.parseColor("#999999"));
		}else {
			GradientDrawable mGroupDrawable = (GradientDrawable) holder.tvOrderType.getBackground().mutate();
			holder.tvOrderType.setText(AppHelper.appContext.getString(R.string.ding_cqj));
			mGroupDrawable.setColor(Color.parseColor("#fe8e76"));
		}
		holder.time.setText(bean.getDate());


		return convertView;
	}

	/**
	 * Cached in the row view's tag, so the seven views are bound once per inflated row.
	 */
	class Holder {
		@BindView(R.id.order_lv_order)
		TextView orderNumV;
		@BindView(R.id.order_lv_status)
		TextView status;
		@BindView(R.id.order_lv_count)
		TextView count;
		@BindView(R.id.order_lv_time)
		TextView time;

		@BindView(R.id.order_lv_name)
		TextView name;
		@BindView(R.id.tv_order_type)
		TextView tvOrderType;
		@BindView(R.id.btn_delete)
		Button btDel;

		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
