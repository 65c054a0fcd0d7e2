/*
 * Renders the first-level category list. Each row shows a title and, when the row is selected and
 * has children, an embedded list of its second-level categories built with SubCategoryAdapter.
 * Selection lives in the isSelected flags of the shared CategoryData items. The click listener
 * changes those flags and then calls notifyDataSetChanged, which redraws every row from them.
 * Clicking a row toggles it, deselects all other first-level rows and clears their second-level
 * flags; only a newly selected row is reported to the ViewCallback, and clicks are ignored while
 * CategoryFragment.isScrolling is true.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.categry.activity.CategoryFragment;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.util.List;

/**
 * 一级列表adapter
 */
public class CategoryAdapter2 extends BaseAdapter {

	/**
	 * This is the same list as categoryData.first_category. getCount and getItem tolerate null
	 * here, but getView and the click listener index it directly.
	 */
	private List<CategoryResult.CategoryItem> firstCategories;
	private ViewCallback adapterViewListener;
	/**
	 * Its second_category maps a first-level category_id to that category's child items.
	 */
	private CategoryResult.CategoryData categoryData;
	/**
	 * categoryData must be non-null, because first_category is read from it immediately.
	 */
	public CategoryAdapter2( CategoryResult.CategoryData categoryData) {
		this.firstCategories = categoryData.first_category;
		this.categoryData = categoryData;
	}

	/**
	 * This callback is passed on to each embedded SubCategoryAdapter, so first- and second-level
	 * clicks reach the same receiver. Set it before rows are drawn so the children receive it.
	 */
	public void setAdapterViewListener(ViewCallback adapterViewListener) {
		this.adapterViewListener = adapterViewListener;
	}

	@Override
	public int getCount() {
		return firstCategories == null ? 0 : firstCategories.size();
	}

	@Override
	public Object getItem(int position) {
		return firstCategories == null ? null : firstCategories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// A fresh row is inflated on every call and convertView is not reused, so each redraw
		// rebuilds the nested child list from the current flags.
		View view = inflater.inflate(R.layout.item_cateogory2_layout, null);

		RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.layout);
		TextView title = (TextView) view.findViewById(R.id.title);
		RealHeightListView childList = (RealHeightListView) view.findViewById(R.id.sub_lv);
		ImageView sign = (ImageView) view.findViewById(R.id.sign);
		ImageView lineV = (ImageView) view.findViewById(R.id.line_v);

		CategoryResult.CategoryItem categoryItem = firstCategories.get(position);

		title.setText(categoryItem.category_name);

		// has_child must be non-null for a selected row, and "T" marks a category with children.
		// The child list is looked up in second_category by this row's category_id, and the row
		// position is handed over so the sub rows can carry it as their tag.
		if (categoryItem.isSelected && categoryItem.has_child.equals("T")) {
			childList.setVisibility(View.VISIBLE);
			// 封装二级目录项
			SubCategoryAdapter adapter = new SubCategoryAdapter(categoryData.second_category.get(categoryItem.category_id), position);
			adapter.setAdapterViewListener(adapterViewListener);
			childList.setAdapter(adapter);
		}else {
			childList.setVisibility(View.GONE);
		}

		if (categoryItem.isSelected) {//选中
			relativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			sign.setVisibility(View.VISIBLE);
			lineV.setVisibility(View.GONE);
			title.setTextColor(Color.parseColor("#000000"));
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimenPixelById(R.dimen.dimen_30_dip));
			title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}else {//未选择
			relativeLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
			sign.setVisibility(View.GONE);
			lineV.setVisibility(View.VISIBLE);
			title.setTextColor(Color.parseColor("#191919"));
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimenPixelById(R.dimen.dimen_25_dip));
			title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}

		title.setTag(position);
		title.setOnClickListener(new CategoryItemClickListener(categoryItem));
		return view;
	}
	/**
	 * Captures the row's item so that onClick can find it again in firstCategories by equals
	 * rather than by position.
	 */
	private class CategoryItemClickListener implements View.OnClickListener {
		private CategoryResult.CategoryItem item;

		public CategoryItemClickListener(CategoryResult.CategoryItem item) {
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			if(!CategoryFragment.isScrolling) {
				for (int i = 0;i<firstCategories.size();i++) {
					CategoryResult.CategoryItem item = firstCategories.get(i);
					// Example: rows A, B and C with B selected. Clicking B deselects it, clears
					// its children and fires no callback. Clicking C instead selects C, fires the
					// callback with index 2 and C's id, and deselects B and clears B's children.
					if (item.equals(this.item)) {
						if(item.isSelected){
							item.isSelected = false;
							clearSubSelection(item);
						}else {
							item.isSelected = true;
							if(adapterViewListener != null) {
								adapterViewListener.adapterViewClicked(i, v, item.category_id);
							}
						}
					} else {
						item.isSelected = false;
						clearSubSelection(item);
					}
				}
				// The redraw is needed because getView derives both expansion and styling solely
				// from isSelected.
				CategoryAdapter2.this.notifyDataSetChanged();
			}
		}
	}
	/**
	 * Resets isSelected on every second-level item under the given first-level category. It does
	 * nothing when the map or that category's entry is null.
	 */
	private void clearSubSelection(CategoryResult.CategoryItem item) {
		if (categoryData.second_category != null &&
				categoryData.second_category != null && categoryData.second_category.get(item.category_id) != null) {
			List<CategoryResult.CategoryItem> subList = categoryData.second_category.get(item.category_id);
			for (CategoryResult.CategoryItem subItem : subList) {
				subItem.isSelected = false;
			}
		}
	}
}
