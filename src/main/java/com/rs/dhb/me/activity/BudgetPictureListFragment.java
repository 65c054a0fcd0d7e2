/*
 * Shows a payment record's voucher files as a read-only list, with the add row hidden and one open
 * button per file. Opening only sends event REQUEST_OPEN_FILE with the file's path to the host
 * activity, and only when that activity is an EventCallback. The list comes in through the
 * constructor, not the arguments bundle. A fragment recreated by the system therefore goes through
 * the no-argument constructor and shows an empty list.
 */
package com.rs.dhb.me.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.order.model.ExtraFileResult;

import java.util.List;

/**
 * 付款凭证列表: the voucher pictures of a payment record; opening one asks the host activity
 * (an EventCallback) to show it (event 222 with the picture's path).
 */
@SuppressLint("ValidFragment")
public class BudgetPictureListFragment extends Fragment {

	/**
	 * Event code sent with dispatchEvent; the host activity tells open requests apart by it.
	 */
	public static final int REQUEST_OPEN_FILE = 222;

	private final List<ExtraFileResult.EXtraFile> images;
	private final boolean fromOrder;

	public BudgetPictureListFragment() {
		// Used when the system recreates the fragment: no images, so the list shows no rows.
		this(null, false);
	}

	public BudgetPictureListFragment(List<ExtraFileResult.EXtraFile> images, boolean fromOrder) {
		this.images = images;
		this.fromOrder = fromOrder;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fgm_m_budget_picture_list, null);
		// The add row is hidden, so the list can only be viewed.
		view.findViewById(R.id.extra_file_add_layout).setVisibility(View.GONE);
		((ListView) view.findViewById(R.id.extra_file_item)).setAdapter(new PictureAdapter());
		return view;
	}

	private class PictureAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list counts as empty, so no row is ever asked for.
			return images == null ? 0 : images.size();
		}

		@Override
		public Object getItem(int i) {
			return images.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// A recycled row keeps its views, but the name and click listener are set again each
			// time so the row opens the file now at i.
			if (view == null) {
				view = LayoutInflater.from(getContext()).inflate(R.layout.extra_file_lv_layout, null);
			}
			final ExtraFileResult.EXtraFile image = images.get(i);
			((TextView) view.findViewById(R.id.extra_file_name)).setText(image.getOld_name());
			Button open = (Button) view.findViewById(R.id.extra_file_open);
			open.setText(getString(R.string.dakai_y2a));
			open.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// If the host activity does not implement EventCallback, the tap does nothing.
					if (getActivity() instanceof EventCallback) {
						((EventCallback) getActivity()).dispatchEvent(REQUEST_OPEN_FILE, 0, image.getFile_path());
					}
				}
			});
			// The last row hides its divider. INVISIBLE keeps the row height unchanged; with three
			// files only row 2 hides it.
			view.findViewById(R.id.extra_file_line).setVisibility(i == images.size() - 1 ? View.INVISIBLE : View.VISIBLE);
			return view;
		}
	}
}
