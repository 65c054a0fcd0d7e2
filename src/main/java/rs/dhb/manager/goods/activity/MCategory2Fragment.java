/*
 * Shows a two-level category picker. listView1 lists the categories passed in, and tapping one
 * that has children slides listView2 in with those children. Each list has a header row, so click
 * positions are shifted by one, and a header tap means choosing the parent itself. Choices go to
 * the host activity, which must implement EventCallback, through dispatchEvent.
 * selectedParentIndex carries the level-0 choice over to later level-1 clicks.
 */
package rs.dhb.manager.goods.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.CategoryAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.goods.model.CategoryItem;
import com.zenvidex.dhbplugin.anim.AnimationUtils2;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class MCategory2Fragment extends DHBFragment {
	private static final String PAGE_NAME = "Category2Fragment";
	/**
	 * Event codes that the host's dispatchEvent switches on; this fragment sends 206 for a
	 * category without children and 207 for a header or sub-category pick.
	 */
	public static final int CODE_CATEGORY_SELECTED = 206;
	public static final int CODE_SUB_CATEGORY_SELECTED = 207;
	public static final int CODE_LEAF_CATEGORY_SELECTED = 208;

	@BindView(R.id.goods_cat2_lv1)
	ListView  listView1;

	@BindView(R.id.goods_cat2_lv2)
	ListView  listView2;
	private List<CategoryItem> items;
	private EventCallback      callback;
	private CategoryAdapter    adapter;

	private int selectedParentIndex;


	/**
	 * The list travels through the arguments Bundle, so the runtime list must be Serializable or
	 * this cast throws.
	 */
	public static MCategory2Fragment newInstance(List<CategoryItem> list) {
		MCategory2Fragment fragment = new MCategory2Fragment();
		Bundle             bundle   = new Bundle();
		bundle.putSerializable("listItems", (Serializable) list);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fgm_category2, null);
		ButterKnife.bind(this, view);
		items = (List<CategoryItem>) getArguments().getSerializable("listItems");
		// The hosting activity must implement EventCallback, or this cast throws
		// ClassCastException.
		callback = (EventCallback) getActivity();
		setupListViews();
		return view;
	}

	private void setupListViews() {
		addHeader(R.layout.category3_header, listView1);
		addHeader(R.layout.category4_header, listView2);
		// listView2 gets no adapter here; it is filled on the first level-0 pick that has
		// children.
		adapter = new CategoryAdapter(getActivity(), items, 3);
		listView1.setAdapter(adapter);
		listView1.setOnItemClickListener(new CategoryClickListener(0));
		listView2.setOnItemClickListener(new CategoryClickListener(1));
	}

	private void addHeader(int resId, ListView lv) {
		RelativeLayout header = (RelativeLayout) LayoutInflater.from(getContext()).inflate(resId, null);
		lv.addHeaderView(header);
	}

	private class CategoryClickListener implements AdapterView.OnItemClickListener {
		private int level;

		public CategoryClickListener(int level) {
			this.level = level;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

			// position 0 is the header view
			pos -= 1;
			// A header tap turns pos 0 into -1. On listView1 it picks the parent of the whole list
			// through items.get(0), which requires items to be non-empty. On listView2 it picks
			// the remembered parent. In both cases the event carries pos -1.
			if (pos == -1) {
				String fatherName = null;
				String parentId   = null;
				if (level == 0) {
					fatherName = items.get(0).getFatherName();
					parentId = items.get(0).getParent_id();

				} else if (level == 1) {
					// listView2 shows only after a level-0 pick with children, so its header picks
					// that parent, items.get(selectedParentIndex).
					fatherName = items.get(selectedParentIndex).getCategory_name();
					parentId = items.get(selectedParentIndex).getCategory_id();
				}
				String[] category = {fatherName, parentId};
				callback.dispatchEvent(CODE_SUB_CATEGORY_SELECTED, pos, category);
				return;
			}

			CategoryItem item;
			switch (level) {
				case 0:
					// Marks only the tapped row as selected and then redraws listView1. For
					// example, tapping the third row gives pos 2 and clears the flag on every
					// other item.
					for (int i = 0; i < items.size(); i++) {
						CategoryItem ci = items.get(i);
						if (i == pos) {
							ci.setSelect(true);
						} else {
							ci.setSelect(false);
						}
					}
					adapter.notifyDataSetChanged();

					item = items.get(pos);
					if (item.getCategory() != null && item.getCategory().size() > 0) {
						CategoryAdapter a = new CategoryAdapter(getActivity(), item.getCategory(), 4);
						listView2.setAdapter(a);
						listView2.setVisibility(View.VISIBLE);
						// Only the alpha fade goes into the set, fading listView2 from 0.1 to full
						// opacity over 300 ms.
						Animation alpha = AnimationUtils2.createAlphaAnimation(0.1f, 1.0f, 300, 0);
						AnimationUtils2.createTranslateAnimation(AppHelper.screenWidth, 0, 0, 0, 300, 0);
						AnimationSet set = AnimationUtils2.combineAnimations(alpha);
						listView2.startAnimation(set);
						// Stored only for a parent with children: listView2 keeps showing them
						// after a leaf is picked, so its clicks resolve against this parent.
						selectedParentIndex = pos;
					} else {
						// A category without children is a final choice, so its name and id go
						// straight to the host.
						String[] category = {item.getCategory_name(), item.getCategory_id()};
						callback.dispatchEvent(CODE_CATEGORY_SELECTED, pos, category);
					}

					break;
				case 1:
					// pos indexes the children of the remembered parent, the same list that
					// listView2's adapter was built from.
					item = items.get(selectedParentIndex).getCategory().get(pos);
					String[] category = {item.getCategory_name(), item.getCategory_id()};
					callback.dispatchEvent(CODE_SUB_CATEGORY_SELECTED, pos, category);
					break;
			}

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page start and end are reported to Umeng analytics under PAGE_NAME and paired across
		// onResume and onPause.
		MobclickAgent.onPageEnd(PAGE_NAME);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
	}
}
