/*
 * Shows a grid of icon-and-label cells in a RecyclerView and reports taps to an optional listener.
 * Each cell's label and icon come from the same index in two parallel arrays. The last cell has an
 * empty label and the empty drawable, and a tap on it is not reported. The labels are read from
 * AppHelper.appContext when the adapter is built, so that context must exist before construction.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;

public class MHomePopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Index-aligned with labels: getItemCount uses labels.length, onBindViewHolder reads both
	 * arrays at the same position, and the click guard uses iconIds.length - 1, so both arrays
	 * must keep the same length.
	 */
	private int[] iconIds = new int[]{R.drawable.jine, R.drawable.kehu_h, R.drawable.zijin, R.drawable.dingdanshu, R.drawable.dingdan, R.drawable.shangpin, R.drawable.diqu, R.drawable.yewuyuan, R.drawable.empty};
	/**
	 * The trailing empty string pairs with R.drawable.empty to make the placeholder cell.
	 */
	private String[] labels = new String[]{AppHelper.appContext.getString(R.string.dingdanjine_c1j), AppHelper.appContext.getString(R.string.kehutongji_fcn), AppHelper.appContext.getString(R.string.zijintongji_blf), AppHelper.appContext.getString(R.string.dingdanshu_aq4), AppHelper.appContext.getString(R.string.kehupaiming_e7h), AppHelper.appContext.getString(R.string.shangpinpaiming_uhs), AppHelper.appContext.getString(R.string.diqupaiming_sny), AppHelper.appContext.getString(R.string.yewuyuan_qhe), ""};
	private OnItemClickListener listener;
	private Context context;

	public MHomePopAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return labels.length;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		String label = labels[position];
		int iconId = iconIds[position];
		Drawable drawable = context.getResources().getDrawable(iconId);
		// setCompoundDrawables only draws a drawable whose bounds are set, so the bounds are sized
		// to the drawable's minimum width and height first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		((GridHolder) holder).title.setText(label);
		((GridHolder) holder).title.setCompoundDrawables(null, drawable, null, null);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new GridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mpop, null));
	}


	/**
	 * Each holder installs its click handler once, in the constructor; the handler reads the
	 * adapter's listener when the tap happens.
	 */
	public class GridHolder extends RecyclerView.ViewHolder {
		TextView title;

		public GridHolder(View view) {
			super(view);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// the last cell is an empty placeholder and is not clickable
					if (listener != null && getPosition()!= iconIds.length-1) {
						listener.onItemClick(view, getPosition());
					}
				}
			});
			// The title view is the one text view that shows both the label and the icon above it.
			title = view.findViewById(com.rs.push.R.id.title);
		}
	}


	/**
	 * Can be called before or after the holders exist, because taps read the field each time; null
	 * stops all reporting.
	 */
	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}
}
