/*
 * Shows a product category hierarchy as three lists, each revealed in turn. It builds a tree from
 * the flat CategoryResult given at creation, and each tap either opens the next list or reports a
 * choice to the host activity through EventCallback.dispatchEvent. Taps on the second and third
 * lists read selectedIndex1 and selectedIndex2, which earlier taps set, so the lists depend on
 * being used in order. A third-list item that has children of its own is reported as PARENT_CLICK
 * with those children. Page start and end are reported to Umeng analytics.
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
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.CategoryAdapter;
import com.rs.dhb.goods.model.CategoryItem;
import com.rs.dhb.goods.model.CategoryResult;
import com.zenvidex.dhbplugin.display.DisplayUtil;
import com.zenvidex.dhbplugin.anim.AnimationUtils2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品分类
 */
public class MCategory1Fragment extends DHBFragment {

	/**
	 * listView1, listView2 and listView3 show levels 1, 2 and 3; ButterKnife fills them in
	 * onCreateView before buildCategoryTree uses them.
	 */
	@BindView(R.id.goods_cat1_lv1)
	ListView listView1;
	@BindView(R.id.goods_cat1_lv2)
	ListView listView2;
	@BindView(R.id.goods_cat1_lv3)
	ListView listView3;

	/**
	 * Event codes passed as the first argument of dispatchEvent; the host activity tells the
	 * events apart by these values.
	 */
	public static final int CATEGORY1_CLICK = 200;
	public static final int CATEGORY2_CLICK = 201;
	public static final int CATEGORY3_CLICK = 202;
	public static final int PARENT_CLICK = 203;
	public static final int ALL_ITEM_CLICK = 204;

	private static final String PAGE_NAME = "Category1Fragment";

	/**
	 * adapter1 serves the level-1 list; adapter2 is replaced on each level-1 tap that opens list
	 * 2; the level-3 adapter is not kept in a field.
	 */
	private CategoryAdapter adapter1;
	private CategoryAdapter adapter2;

	private EventCallback callback;

	private CategoryResult categoryResult;
	private List<CategoryItem> level1Items;// 第一级商品分类数据
	/**
	 * selectedIndex1 indexes level1Items and selectedIndex2 indexes that item's children; both
	 * start at 0 until a tap sets them.
	 */
	private int selectedIndex1;
	private int selectedIndex2;

	/**
	 * The data travels as a Serializable argument under "result", so the fragment can read it
	 * again if the system recreates it.
	 */
	public static MCategory1Fragment newInstance(CategoryResult categoryResult) {
		MCategory1Fragment fragment = new MCategory1Fragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("result", categoryResult);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 初始化fragment的layout
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout_* attributes are not resolved against
		// container.
		View view = inflater.inflate(R.layout.fgm_category1, null);
		ButterKnife.bind(this, view);
		// Expects the "result" argument that newInstance sets.
		categoryResult = (CategoryResult) getArguments().getSerializable(
				"result");
		// The host activity must implement EventCallback, or this cast throws ClassCastException.
		callback = (EventCallback) getActivity();
		buildCategoryTree();
		return view;
	}

	/**
	 * Links the flat list into a tree by matching each item's parent_id to another item's
	 * category_id; each level rescans the whole list.
	 */
	private void buildCategoryTree() {
		//第一步：将第一级区分出来
		CategoryResult categoryResult3 = new CategoryResult();
		categoryResult3.setAction_time(this.categoryResult.getAction_time());
		categoryResult3.setCode(this.categoryResult.getCode());
		categoryResult3.setMessage(this.categoryResult.getMessage());
		List<CategoryItem> level1List = new ArrayList<CategoryItem>();
		for (CategoryItem categoryItem : this.categoryResult.getData()) {
			// Roots are the items whose parent_id is "0"; an item with a null parent_id makes this
			// equals call throw.
			if (categoryItem.getParent_id().equals("0")) {
				categoryItem.setSelect(false);
				level1List.add(categoryItem);
			}
		}
		categoryResult3.setData(level1List);
		level1Items = categoryResult3.getData();

		//第二步：开始构建树状图
		for (CategoryItem level1CategoryItem : level1Items) {
			List<CategoryItem> category2sList = new ArrayList<CategoryItem>();
			for (CategoryItem allItem : categoryResult.getData()) {
				if (level1CategoryItem.getCategory_id().equals(
						allItem.getParent_id())) {
					allItem.setFatherName(level1CategoryItem.getCategory_name());
					allItem.setSelect(false);
					category2sList.add(allItem);
				}
			}
			if (category2sList.size() > 0)
				level1CategoryItem.setCategory(category2sList);
		}
		// Under each level-2 item this loop attaches level 3, then level 4 beneath each level-3
		// item, then level 5 beneath each level-4 item; deeper items are not linked.
		for (CategoryItem level1CategoryItem : level1Items) {
			if (level1CategoryItem.getCategory() != null
					&& level1CategoryItem.getCategory().size() > 0) {
				for (CategoryItem category2sItem : level1CategoryItem
						.getCategory()) {
					List<CategoryItem> category3sList = new ArrayList<CategoryItem>();
					for (CategoryItem allItem : categoryResult.getData()) {
						if (category2sItem.getCategory_id().equals(
								allItem.getParent_id())) {
							allItem.setFatherName(category2sItem
									.getCategory_name());
							allItem.setSelect(false);
							List<CategoryItem> category4sList = new ArrayList<CategoryItem>();
							for (CategoryItem category4Item : categoryResult
									.getData()) {
								if (category4Item.getParent_id().equals(
										allItem.getCategory_id())) {
									category4Item.setFatherName(allItem
											.getCategory_name());
									category4sList.add(category4Item);
								}
							}
							if (category4sList.size() > 0) {
								allItem.setCategory(category4sList);
								// categoryItem5s is a level-4 item, and the items found here
								// become its level-5 children.
								for (CategoryItem categoryItem5s : allItem.getCategory()) {
									List<CategoryItem> category5sList = new ArrayList<CategoryItem>();
									for (CategoryItem categoryItem : categoryResult
											.getData()) {
										if (categoryItem.getParent_id().equals(
												categoryItem5s.getCategory_id())) {
											categoryItem.setFatherName(categoryItem5s.getCategory_name());
											category5sList.add(categoryItem);
										}
									}
									if (category5sList.size() > 0) {
										categoryItem5s.setCategory(category5sList);
									}
								}
							}
							category3sList.add(allItem);
						}
					}
					if (category3sList.size() > 0)
						category2sItem.setCategory(category3sList);
				}
			}
		}

		//第三步：将ListView的adapter初始化
		setupListViews(0);
	}

	//设置ListView的adapter
	private void setupListViews(int size) {
		//设置一二三级ListView的头部
		inflateHeader(R.layout.category1_header, listView1);
		// Each list gets a header row at position 0, so real rows start at position 1 in the
		// listener; the headers are added before any adapter is set.
		inflateHeader(R.layout.category2_header, listView2);
		inflateHeader(R.layout.category5_header, listView3);

		//设置一级ListView的adapter
		adapter1 = new CategoryAdapter(getActivity(),
				level1Items, 0);
		// The adapter gets level1Items itself, so the setSelect changes in the listener show up
		// after notifyDataSetChanged.
		listView1.setAdapter(adapter1);

		//设置一二三级ListView的item项点击事件
		listView1.setOnItemClickListener(new CategoryClickListener(0));
		listView2.setOnItemClickListener(new CategoryClickListener(1));
		listView3.setOnItemClickListener(new CategoryClickListener(2));

		//将二级和三级ListView设为不显示
		listView2.setVisibility(View.GONE);
		// Lists 2 and 3 stay hidden until a tap on a row that has children.
		listView3.setVisibility(View.GONE);
	}

	/**
	 * The header layout's root must be a RelativeLayout, or this cast throws.
	 */
	private void inflateHeader(int header, ListView listView) {
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(header, null);
		listView.addHeaderView(view);
	}

	/**
	 * click事件回调
	 */
	private class CategoryClickListener implements AdapterView.OnItemClickListener {

		/**
		 * Which list this listener serves (0, 1 or 2); it is a different value from the row
		 * position passed to onItemClick.
		 */
		private int position;

		public CategoryClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long l) {
			//position为0表示点击了头部'全部'的选项
			position = position - 1;
			// Header tap: list 0 sends null name and id, list 1 sends the selected level-1
			// category, list 2 sends the selected level-2 category, all as ALL_ITEM_CLICK with
			// position -1.
			if (position == -1) {
				String category_name;
				String category_id;
				if (this.position == 0) {
					category_name = null;
					category_id = null;
				} else if (this.position == 1) {
					category_name = level1Items.get(selectedIndex1).getCategory_name();
					category_id = level1Items.get(selectedIndex1).getCategory_id();
				} else {
					category_name = level1Items.get(selectedIndex1).getCategory().get(selectedIndex2).getCategory_name();
					category_id = level1Items.get(selectedIndex1).getCategory().get(selectedIndex2).getCategory_id();
				}
				String[] params = new String[]{category_name, category_id};
				callback.dispatchEvent(ALL_ITEM_CLICK, position, params);
				return;
			}
			// Here position is already shifted by the header; for example, tapping the third row
			// gives 2.
			switch (this.position) {
				case 0:
					// Marks only the tapped row as selected; if it has children, list 2 shows them
					// and list 3 is hidden, otherwise both are hidden and CATEGORY1_CLICK sends
					// [name, id].
					selectedIndex1 = position;
					for (int i = 0; i < level1Items.size(); i++) {
						CategoryItem categoryItem = level1Items.get(i);
						if (i == position) {
							categoryItem.setSelect(true);
						} else {
							categoryItem.setSelect(false);
						}
					}
					adapter1.notifyDataSetChanged();

					CategoryItem item0 = level1Items.get(position);
					if (item0.getCategory() != null && item0.getCategory().size() > 0) {
						adapter2 = new CategoryAdapter(getActivity(),
								item0.getCategory(), 1);
						listView2.setAdapter(adapter2);
						listView2.setVisibility(View.VISIBLE);
						Animation animation1 = AnimationUtils2.createAlphaAnimation(0.1f, 1.0f, 300, 0);
						AnimationUtils2.createTranslateAnimation(AppHelper.screenWidth, 0f, 0f, 0f, 300, 0);
						AnimationSet animationSet = AnimationUtils2.combineAnimations(animation1);
						listView2.startAnimation(animationSet);

						listView3.setVisibility(View.GONE);
					} else {
						listView2.setVisibility(View.GONE);
						listView3.setVisibility(View.GONE);
						String[] params = new String[]{item0.getCategory_name(), item0.getCategory_id()};
						callback.dispatchEvent(CATEGORY1_CLICK, position, params);
					}
					break;
				case 1:
					// Uses selectedIndex1 from the last level-1 tap; adapter2 exists here because
					// list 2 becomes visible only after case 0 creates it.
					selectedIndex2 = position;
					List<CategoryItem> category2s = level1Items.get(selectedIndex1).getCategory();
					for (int i = 0; i < category2s.size(); i++) {
						CategoryItem categoryItem = category2s.get(i);
						if (i == position) {
							categoryItem.setSelect(true);
						} else {
							categoryItem.setSelect(false);

						}
					}
					adapter2.notifyDataSetChanged();
					CategoryItem item1 = category2s.get(position);
					if (item1.getCategory() != null && item1.getCategory().size() > 0) {
						// This local variable hides the field, so the adapter2 field still refers
						// to the level-2 adapter that notifyDataSetChanged updates above.
						CategoryAdapter adapter2 = new CategoryAdapter(getActivity(),
								item1.getCategory(), 2);
						listView3.setAdapter(adapter2);
						listView3.setVisibility(View.VISIBLE);
						Animation animation1 = AnimationUtils2.createAlphaAnimation(0.1f, 1f, 100, 0);
						AnimationUtils2.createTranslateAnimation(DisplayUtil.initScreenSize(getActivity().getWindowManager())[0], 0f, 0f, 0f, 100, 0);
						AnimationSet animationSet = AnimationUtils2.combineAnimations(animation1);
						listView3.startAnimation(animationSet);
					} else {
						listView3.setVisibility(View.GONE);
						String[] params = new String[]{item1.getCategory_name(), item1.getCategory_id()};
						callback.dispatchEvent(CATEGORY2_CLICK, position, params);
					}
					break;
				case 2:
					// Finds the tapped level-3 item through both saved indexes; a leaf sends
					// CATEGORY3_CLICK with [name, id].
					CategoryItem item2 = level1Items.get(selectedIndex1).getCategory().get(selectedIndex2);
					List<CategoryItem> category33s = item2.getCategory().get(position).getCategory();
					if(category33s==null || category33s.size()==0){
						String[] params = new String[]{item2.getCategory().get(position).getCategory_name(), 
								 item2.getCategory().get(position).getCategory_id()};
							callback.dispatchEvent(CATEGORY3_CLICK, position, params);
						return;
					}
					// The map holds one entry: the tapped item's name mapped to its level-4
					// children.
					Map<String, List<CategoryItem>> parentMap = new HashMap<String, List<CategoryItem>>();
					parentMap.put(item2.getCategory().get(position).getCategory_name(), category33s);
					callback.dispatchEvent(PARENT_CLICK, position, parentMap);
					break;
			}
		}
	}


	/**
	 * onPause and onResume pair page end and page start under PAGE_NAME for Umeng page tracking.
	 */
	@Override
	public void onPause() {
		super.onPause();
		//umeng代码，勿删
		MobclickAgent.onPageEnd(PAGE_NAME);
	}

	@Override
	public void onResume() {
		super.onResume();
		//umeng代码，勿删
		MobclickAgent.onPageStart(PAGE_NAME);
	}
}
