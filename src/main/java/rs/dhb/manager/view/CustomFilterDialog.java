/*
 * Shows a full-screen, cancelable list of name/value filter options, highlights the current
 * choice, and reports a tapped option through a TimedCallback before closing. The constructor
 * stores the options and may put an "all" entry in front. onCreate inflates the layout, binds the
 * views through ButterKnife and fills the list with the inner adapter, whose rows read the shared
 * items and selectedName fields. A row tap updates selectedName, calls back with filterType and
 * the item, then dismisses. Two helpers set the window position and animation and stop the soft
 * keyboard of a given EditText.
 */
package rs.dhb.manager.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.push.R;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.lang.reflect.Method;
import java.util.List;

import rs.dhb.manager.custom.model.MCustomScreenningResult;

/**
 * 筛选
 */
public class CustomFilterDialog extends Dialog {

	@BindView(R.id.custom_filter_title)
	TextView titleV;

	@BindView(R.id.custom_listv)
	ListView listV;

	@BindView(R.id.order_filter_layout)
	RelativeLayout layout;

	/**
	 * Option list shown by the adapter; the constructor may insert an extra first entry into this
	 * same list object, so the caller's list changes too.
	 */
	private List<MCustomScreenningResult.MNameValue> items;

	private TimedCallback callback;

	/**
	 * Passed back unchanged with every selection; value 2 together with one specific title picks a
	 * different label for the all entry.
	 */
	private int filterType;

	/**
	 * Name of the highlighted option; when null or empty, row 0 is highlighted instead, but only
	 * if showAllOption is set.
	 */
	private String selectedName;
	private boolean showAllOption;

	private String titleText;
	
	public CustomFilterDialog(List<MCustomScreenningResult.MNameValue> items, TimedCallback callback, int filterType, String selectedName, boolean showAllOption,String titleText, Context context, int themeResId) {
		super(context, themeResId);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		this.selectedName = selectedName;
		this.items = items;
		this.callback = callback;
		this.filterType = filterType;
		this.showAllOption = showAllOption;
		this.titleText = titleText;
		// The all entry is added only when the list is non-empty, its first name differs from the
		// label, and showAllOption is true. Because of the first-name check, reusing a list that
		// already starts with that label adds no duplicate. Filter type 2 with the matching title
		// string uses a separate label resource; every other case uses the default one.
		if(filterType==2 && AppHelper.appContext.getString(R.string.zhanghaozhuangtai_zfq).equals(titleText)){
			if(items!=null&&items.size()>0&&!items.get(0).getName().equals(AppHelper.appContext.getString(R.string.quanbubuhan_jps))&&showAllOption){
				// The inserted entry carries only a name, so a callback receiving it gets no
				// value.
				MCustomScreenningResult.MNameValue nv = new MCustomScreenningResult.MNameValue();
				nv.setName(AppHelper.appContext.getString(R.string.quanbubuhan_jps));
				this.items.add(0,nv);
			}
		}else{
			if(items!=null&&items.size()>0&&!items.get(0).getName().equals(AppHelper.appContext.getString(R.string.quanbu_jps))&&showAllOption){
				MCustomScreenningResult.MNameValue nv = new MCustomScreenningResult.MNameValue();
				nv.setName(AppHelper.appContext.getString(R.string.quanbu_jps));
				this.items.add(0,nv);
			}
		}
	}

	/**
	 * Leaves every field unset, so the list shows no rows and the title is empty.
	 */
	public CustomFilterDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_custom_filter);
		// Stretches the window over the whole screen so the root layout can catch taps outside the
		// list.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Binding must follow setContentView, because the views are looked up in the window's
		// decor view.
		ButterKnife.bind(this);
		initViews();
	}
	
	private void initViews() {
		titleV.setText(titleText);
		// Taps on the root layout that no list row consumes close the dialog without a callback.
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		listV.setAdapter(new FilterAdapter());
	}

	private class FilterAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int arg0) {
			return items.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
			ViewHolder holder;
			// New rows are inflated once and keep their two TextViews in the tag; recycled rows
			// skip the lookups.
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(getContext()).inflate(
						R.layout.list_custom_layout, null);
				holder.nameView = (TextView) view
						.findViewById(R.id.pp_lv_tv);
				holder.likeView = (TextView) view
						.findViewById(R.id.pp_lv_like);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			final MCustomScreenningResult.MNameValue item = items.get(position);
			holder.nameView.setText(item.getName());
			// Every branch sets both color and selected state, because recycled rows keep the
			// previous row's look. Example: if selectedName is empty and showAllOption is true,
			// row 0 gets the highlight color and a selected marker, and all other rows get the
			// plain look.
			if (StringUtils.isNullOrEmpty(selectedName)) {
				if (position == 0&&CustomFilterDialog.this.showAllOption) {
					holder.nameView.setTextColor(Color
							.parseColor("#fe4600"));
					holder.likeView.setSelected(true);
				} else {
					holder.nameView.setTextColor(Color
							.parseColor("#333333"));
					holder.likeView.setSelected(false);
				}
			} else {
				if (selectedName.equals(item.getName())) {
					holder.nameView.setTextColor(Color
							.parseColor("#fe4600"));
					holder.likeView.setSelected(true);
				} else {
					holder.nameView.setTextColor(Color
							.parseColor("#333333"));
					holder.likeView.setSelected(false);
				}
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// Storing the name and refreshing marks the chosen row; the callback fires
					// before dismiss.
					CustomFilterDialog.this.selectedName = item.getName();
					notifyDataSetChanged();
					CustomFilterDialog.this.callback.callBack(filterType, item);

					dismiss();
				}
			});
			return view;
		}

		class ViewHolder {
			TextView nameView;
			TextView likeView;
		}

	}

	/**
	 * Pins the window to the top-left corner and applies the given animation style, then writes
	 * the attributes back.
	 */
	public void setWindowAnimation(int resId){
		Window window = getWindow();
		assert window != null;
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.TOP|Gravity.LEFT);
		window.setWindowAnimations(resId);
		window.setAttributes(params);
	}
	
	/**禁止弹出系统键盘**/
	@SuppressLint("NewApi")
	public void disableSoftInput(EditText searchText) {
		// API 10 and below use TYPE_NULL to stop input. Newer levels try two method names by
		// reflection. Each attempt has its own catch, so a missing method is skipped and the other
		// still runs.
		if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
			searchText.setInputType(InputType.TYPE_NULL);
		} else {
			Class<EditText> cls = EditText.class;
			Method setRestoreText;
			try {
				setRestoreText = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
				setRestoreText.setAccessible(true);
				setRestoreText.invoke(searchText, false);
			} catch (Exception e) {
			}
			try {
				setRestoreText = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
				setRestoreText.setAccessible(true);
				setRestoreText.invoke(searchText, false);
			} catch (Exception e) {
			}
		}
	}	
}
