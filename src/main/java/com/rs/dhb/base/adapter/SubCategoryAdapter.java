/*
 * Renders a first-level category's children as text rows whose color reflects isSelected. Clicking
 * a row marks it selected, clears every sibling, reports the chosen index and category_id to the
 * ViewCallback if one is set, and then redraws. Unlike the first-level list, clicking a selected
 * row again keeps it selected.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.categry.model.CategoryResult;

import java.util.List;

/**
 * 二级列表adapter
 */
public class SubCategoryAdapter extends BaseAdapter {

	private List<CategoryResult.CategoryItem> items;
	private ViewCallback adapterViewListener;
	private int  parentPosition;

	/**
	 * subCategory must be non-null. parentPosition is the first-level row index and is put on each
	 * title's tag so a click can be traced to its parent row.
	 */
	public SubCategoryAdapter(List<CategoryResult.CategoryItem> subCategory, int parentPosition) {
		this.items = subCategory;
		this.parentPosition = parentPosition;
	}

	public void setAdapterViewListener(ViewCallback adapterViewListener) {
		this.adapterViewListener = adapterViewListener;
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
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// A new row is inflated on each call, and convertView is not reused.
		View view = inflater.inflate(R.layout.item_category_subitem_layout, null);

		TextView textView = (TextView) view.findViewById(R.id.sub_title);

		CategoryResult.CategoryItem category = items.get(position);
		if (category.isSelected) {
			textView.setTextColor(Color.parseColor("#fe4600"));
		}else {
			textView.setTextColor(Color.parseColor("#222222"));
		}
		textView.setText(category.category_name);
		textView.setTag(parentPosition);
		textView.setOnClickListener(new SubCategoryItemClickListener(category));

		return view;
	}
	private class SubCategoryItemClickListener implements View.OnClickListener {
		private CategoryResult.CategoryItem item;

		public SubCategoryItemClickListener(CategoryResult.CategoryItem item) {
			this.item = item;
		}

		@Override
		public void onClick(View v) {

				for (int i = 0;i<items.size();i++) {
					CategoryResult.CategoryItem item = items.get(i);
					// Matches by equals against the captured item, not by row index, and passes
					// the loop index to the callback.
					if (item.equals(this.item)) {
							item.isSelected = true;
							if(adapterViewListener != null) {
								adapterViewListener.adapterViewClicked(i, v, item.category_id);
							}
					} else {
						item.isSelected = false;
					}
				}
			SubCategoryAdapter.this.notifyDataSetChanged();

		}
	}
}
