/*
 * Shows a full-screen product filter dialog where the user picks one tag, one topic, a price
 * range, a brand and, when there are any, a collaborator, then returns those choices through a
 * TimedCallback. initData builds the working lists from ScreeningData and puts an entry with id
 * "0000" at index 0 of the brand and collaborator lists. initViews binds the views, restores
 * earlier choices from the params map and attaches the grid adapters. showPanel switches between
 * the main panel and one ListView that serves both brand and collaborator picking, and
 * OptionAdapter shares the selected indexes with it. The confirm button builds a string map from
 * this shared state and reports it with code 300.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;
import com.zenvidex.dhbplugin.view.RealHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsFilterDialog extends Dialog {
	private ScreeningItemResult.ScreeningData screeningData;
	private List<ScreeningItemResult.Topic> topics;
	/**
	 * Id of the chosen topic, seeded from params key "topic_id" and sent back unchanged under the
	 * same key, so it may be null.
	 */
	private String selectedTopicId;
	private List<ScreeningItemResult.ScreenBrand> brands;
	private List<FilterTag> tags = new ArrayList<FilterTag>();
	private List<ScreeningItemResult.Collaborator> collaborators;
	TextView brandText;
	TextView collaboratorText;
	LinearLayout buttonLayout;
	RelativeLayout filterLayout;
    ListView brandList;
	ImageView backButton;
	/**
	 * Index into brands; 0 is the entry with id "0000" that initData inserts at the front.
	 */
	private int selectedBrandIndex = 0;
	/**
	 * Index into collaborators, with the same meaning for 0 as the brand index; it is only read
	 * when collaborators is non-null.
	 */
	private int selectedCollaboratorIndex = 0;
	/**
	 * Label view of the selected tag. The confirm button reads its text and maps it to an id
	 * through tagIdMap, so no tag id is sent while this is null.
	 */
	TextView selectedTagView;
	private TagAdapter tagAdapter;
	private TopicAdapter topicAdapter;
	/**
	 * Maps each tag name to its id. Because the key is the name, two tags with the same name keep
	 * only the later id.
	 */
	private Map<String, String> tagIdMap;
	EditText minPriceEdit;
	EditText maxPriceEdit;
	/**
	 * Choices from an earlier run, keyed "id", "topic_id", "price1", "price2", "brand" and
	 * "collaborator_id"; it may be null, and then nothing is restored.
	 */
	private Map<String, String> initialParams;
	private TimedCallback callback;
	/**
	 * Last screen Y of the button row; 0 means it has not been measured yet.
	 */
	private int lastLayoutY;

	/**
	 * Stores the data, callback and params only; views are built later in onCreate.
	 */
	public GoodsFilterDialog(Context context, int style,
							 ScreeningItemResult.ScreeningData data,
							 Map<String, String> params,
							 TimedCallback old_callback) {
		super(context, style);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		this.screeningData = data;
		this.callback = old_callback;
		this.initialParams = params;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog2_filter);
		Window window = getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		// initData must run first, because showPanel(1) inside initViews reads brands at
		// selectedBrandIndex, which needs the entry initData prepends.
		initData();

		initViews();
	}

	private void initData() {
		// 商品标签
		List<ScreeningItemResult.ScreeningTag> tagsData = screeningData.getTags();
		tagIdMap = new HashMap<String, String>();
		List<Map<String, ?>> tagList = new ArrayList<Map<String, ?>>();
		// Each tag gets a one-key map whose "ItemText" holds its name; both adapters and the id
		// lookup read the name back from that key.
		for (ScreeningItemResult.ScreeningTag tag : tagsData) {
			Map<String, Object> itemData = new HashMap<String, Object>();
			itemData.put("ItemText", tag.getTags_name());
			tagList.add(itemData);
			FilterTag filterTag = new FilterTag();
			filterTag.setSelected(false);
			filterTag.setData(itemData);
			tags.add(filterTag);
			tagIdMap.put(tag.getTags_name(), tag.getTags_id());
		}

		// 商品专题
		topics = screeningData.getTopic();
		// Replacing null with an empty list lets the topic loops and TopicAdapter run without null
		// checks.
		if (topics == null) {
			topics = new ArrayList<ScreeningItemResult.Topic>();
		}
		if (null != initialParams) {
			selectedTopicId = initialParams.get("topic_id");
		}

		// 品牌，首项为全部
		brands = screeningData.getBrand();
		// The prepended entry makes index 0 mean the unrestricted choice. Picking it sends brand
		// "0000".
		ScreeningItemResult.ScreenBrand brand = new ScreeningItemResult.ScreenBrand();
		brand.setBrand_id("0000");
		brand.setBrand_name(AppHelper.appContext.getString(R.string.quanbu_jps));
		brands.add(0, brand);
		// 协作者，首项为全部
		if (screeningData.getCollaborator() != null && screeningData.getCollaborator().size() != 0){
			collaborators = screeningData.getCollaborator();
			ScreeningItemResult.Collaborator collaborator = new ScreeningItemResult.Collaborator();
			collaborator.setCollaborator_id("0000");
			collaborator.setCollaborator_name(AppHelper.appContext.getString(R.string.quanbu_jps));
			collaborators.add(0, collaborator);
		}
	}

	/**
	 * 根据标记，显示不同的内容
	 */
	private void showPanel(int type) {
		// 要显示筛选主面板
		if (type == 1) {
			buttonLayout.setVisibility(View.VISIBLE);
			filterLayout.setVisibility(View.VISIBLE);
			brandList.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
			brandText.setText(brands.get(selectedBrandIndex).getBrand_name());
			// The label turns gray when the current choice's name equals the quanbu_jps string,
			// which is the name given to the prepended entries, and turns the highlight color
			// otherwise.
			if (AppHelper.appContext.getString(R.string.quanbu_jps)
					.equals(brandText.getText().toString())) {
				brandText.setTextColor(Color.parseColor("#999999"));
			} else {
				brandText.setTextColor(Color.parseColor("#ff6645"));
			}
			if (collaborators != null){
				collaboratorText.setText(collaborators.get(selectedCollaboratorIndex).getCollaborator_name());
				if (AppHelper.appContext.getString(R.string.quanbu_jps).equals(collaboratorText.getText().toString())) {
					collaboratorText.setTextColor(Color.parseColor("#999999"));
				} else {
					collaboratorText.setTextColor(Color.parseColor("#ff6645"));
				}
			}

			// 要显示品牌选项面板
		} else if (type == 2) {
			buttonLayout.setVisibility(View.INVISIBLE);
			filterLayout.setVisibility(View.INVISIBLE);
			backButton.setVisibility(View.VISIBLE);
			brandList.setVisibility(View.VISIBLE);
			// A new adapter on each opening means the highlighted row always matches the current
			// selectedBrandIndex.
			brandList.setAdapter(new OptionAdapter(1));

			// 要显示协作者选项面板
		} else if (type == 3){
			buttonLayout.setVisibility(View.INVISIBLE);
			filterLayout.setVisibility(View.INVISIBLE);
			backButton.setVisibility(View.VISIBLE);
			brandList.setVisibility(View.VISIBLE);
			brandList.setAdapter(new OptionAdapter(2));
		}
	}

	private void initViews() {
		brandText = (TextView) findViewById(R.id.dialog2_pp_stv);
		collaboratorText = (TextView) findViewById(R.id.dialog2_yls_stv);
		buttonLayout = (LinearLayout) findViewById(R.id.dialog2_btn_layout);
		filterLayout = (RelativeLayout) findViewById(R.id.dialog2_xml1);
		brandList = (ListView) findViewById(R.id.dialog2_pp_listv);
		backButton = (ImageView) findViewById(R.id.back);
		// Called as soon as the views are found so the labels show index 0 before any earlier
		// choices are restored below.
		this.showPanel(1);

		RelativeLayout brandLayout = (RelativeLayout) findViewById(R.id.dialog2_pp);
		brandLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPanel(2);
			}
		});
		RelativeLayout collaboratorLayout = (RelativeLayout) findViewById(R.id.dialog2_yls);
		collaboratorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPanel(3);
			}
		});
		TextView line44 = (TextView) findViewById(R.id.dialog2_line44);
		if (collaborators == null || collaborators.size() == 0){
			collaboratorLayout.setVisibility(View.GONE);
			line44.setVisibility(View.GONE);
		}
		if (topics == null || topics.size() == 0) {
			// INVISIBLE rather than GONE, so the empty topic section still keeps its space in the
			// layout.
			findViewById(R.id.dialog2_line5).setVisibility(View.INVISIBLE);
			findViewById(R.id.topic).setVisibility(View.INVISIBLE);
		}
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPanel(1);
			}
		});

		RealHeightGridView gridView1 = (RealHeightGridView) findViewById(R.id.dialog2_filter1);
		GridView gridView2 = (GridView) findViewById(R.id.dialog2_filter2);

		Button btnCancel = (Button) findViewById(R.id.dialog2_btn_cancel);
		Button btnOk = (Button) findViewById(R.id.dialog2_btn_ok);
		btnCancel.setOnClickListener(new ActionClickListener());
		btnOk.setOnClickListener(new ActionClickListener());
		minPriceEdit =
				(EditText) findViewById(R.id.dialog2_price1);
		maxPriceEdit =
				(EditText) findViewById(R.id.dialog2_price2);
		minPriceEdit.setFilters(new InputFilter[] {new DecimalInputFilter(2, 100000000)});
		maxPriceEdit.setFilters(new InputFilter[] {new DecimalInputFilter(2, 100000000)});
		// Clicking this view closes the dialog without calling the callback, so nothing is
		// applied.
		findViewById(R.id.dialog2_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		final ViewTreeObserver viewTreeObserver = buttonLayout.getViewTreeObserver();
		// Watches the button row's on-screen Y to respond to the soft keyboard. For example, the
		// first pass at Y 1800 only records it. A later pass at 1100 (row pushed up) sets
		// filterLayout's top margin to -100 px. Going back to 1800 resets the margin to 0. An
		// unchanged Y does nothing.
		viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int curLayoutY[] = new int[2];
				buttonLayout.getLocationOnScreen(curLayoutY);
				if (lastLayoutY == 0) {
					lastLayoutY = curLayoutY[1];
				}
				if (lastLayoutY > curLayoutY[1]) {
					com.orhanobut.logger.d.c("tag", AppHelper.appContext.getString(R.string.jianpandan_slz));
					RelativeLayout.LayoutParams marginLayoutParams =
							(RelativeLayout.LayoutParams)filterLayout.getLayoutParams();
					marginLayoutParams.setMargins(0, -100, 0, 0);
					filterLayout.requestLayout();
					lastLayoutY = curLayoutY[1];
				} else if (lastLayoutY < curLayoutY[1]) {
					com.orhanobut.logger.d.c("tag", AppHelper.appContext.getString(R.string.jianpanshou_hqs));
					RelativeLayout.LayoutParams marginLayoutParams =
							(RelativeLayout.LayoutParams)filterLayout.getLayoutParams();
					marginLayoutParams.setMargins(0, 0, 0, 0);
					filterLayout.requestLayout();
					lastLayoutY = curLayoutY[1];
				}
			}
		});
		// Restoration runs before the adapters are created, so the selected flags set here are
		// already in place on the first draw.
		if (null != this.initialParams) {
			// 标签
			if (this.initialParams.get("id") != null) {
				for (int i = 0; i < tags.size(); i++) {
					FilterTag tag = tags.get(i);
					Map<String, ?> data = tag.getData();
					// Finds each tag's id by its displayed name, and only the first match is
					// selected.
					String tagId = tagIdMap.get(data.get("ItemText"));
					if (tagId.equals(this.initialParams.get("id"))) {
						tags.get(i).setSelected(true);
						break;
					}
				}
			}

			// 主题
			if (null != selectedTopicId) {
				for (int i = 0; i < topics.size(); i++) {
					ScreeningItemResult.Topic topic = topics.get(i);
					if (selectedTopicId.equals(topic.getTopic_id())) {
						topics.get(i).setShow(true);
						break;
					}
				}
			}

			if (this.initialParams.get("price1") != null) {
				minPriceEdit.setText(this.initialParams.get("price1"));
			} else {
				// With earlier params present but no stored min price, the field shows "0" while
				// the max field is left empty.
				minPriceEdit.setText("0");
			}
			if (this.initialParams.get("price2") != null) {
				maxPriceEdit.setText(this.initialParams.get("price2"));
			} else {
				maxPriceEdit.setText("");
			}

			// 品牌
			String brandId = this.initialParams.get("brand");
			if (brandId != null) {
				int index = 0;
				// Looks for the position whose brand id matches. If none matches, the index stays
				// 0. showPanel(1) then refreshes the brand label.
				for (ScreeningItemResult.ScreenBrand afBrand : brands) {
					if (afBrand.getBrand_id().equals(brandId)) {
						selectedBrandIndex =  index;
						showPanel(1);
						break;
					}
					index ++;
				}
			}
			if (collaborators != null){
				String collaboratorId = this.initialParams.get("collaborator_id");
				if (collaboratorId != null) {
					int index = 0;
					for (ScreeningItemResult.Collaborator collaborator : collaborators) {
						if (collaborator.getCollaborator_id().equals(collaboratorId)) {
							selectedCollaboratorIndex = index;
							showPanel(1);
							break;
						}
						index ++;
					}
				}
			}
		}

		// 标签适配器
		tagAdapter = new TagAdapter(getContext(), tags);
		gridView1.setAdapter(tagAdapter);
		gridView1.setOnItemClickListener(new TagClickListener());

		topicAdapter = new TopicAdapter(getContext(), topics);
		gridView2.setAdapter(topicAdapter);
		gridView2.setOnItemClickListener(new TopicClickListener());

		// 根据商品设置隐藏品牌筛选
		if(DhbApplication.config!=null
				&&DhbApplication.config.getGoods_set()!=null
				&&(StringUtils.isNullOrEmpty(DhbApplication.config.getGoods_set().getGoods_brand())
				||"F".equals(DhbApplication.config.getGoods_set().getGoods_brand()))) {
			brandLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Top-left gravity together with the given window animation. The attributes are fetched and
	 * written back unchanged.
	 */
	public void setAnimation(int resourceId) {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		window.setWindowAnimations(resourceId);
		window.setAttributes(params);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * With top-left gravity, x and y are offsets from the screen's top-left corner. The animation
	 * is always set to dialog_anim here.
	 */
	public void setPosition(int x, int y) {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		window.setWindowAnimations(R.style.dialog_anim);
		params.x = x;
		params.y = y;
		window.setAttributes(params);
	}

	/**
	 * Cancel clears every choice back to its default but keeps the dialog open and does not call
	 * the callback. Confirm validates, reports and closes.
	 */
	private class ActionClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.dialog2_btn_cancel:
					selectedBrandIndex = 0;
					selectedCollaboratorIndex = 0;
					showPanel(1);
					for (FilterTag tag : tags) {
						tag.setSelected(false);
					}
					tagAdapter.notifyDataSetChanged();
					for (ScreeningItemResult.Topic topic:topics){
						topic.setShow(false);
					}
					selectedTopicId = null;
					tagAdapter.notifyDataSetChanged();
					topicAdapter.notifyDataSetChanged();
					// Cleared after the tag flags are reset, so when the grid redraws no tag is
					// selected and TagAdapter does not set it again.
					selectedTagView = null;
					minPriceEdit.setText("");
					maxPriceEdit.setText("");
					break;
				case R.id.dialog2_btn_ok:
					{
						// 拼凑筛选条件并返回
						Map<String, String> screeningConditions = new HashMap<String, String>();
						// Tag id comes from the label text through tagIdMap, not from the tag list
						// itself.
						if (null != selectedTagView) {
							String tagName = selectedTagView.getText().toString();
							String tagId = tagIdMap.get(tagName);
							com.orhanobut.logger.d.c("tag--->", tagName + "---" + tagId);
							screeningConditions.put("id", tagId);
						}
						if (minPriceEdit.getText() != null) {
							String price1 = minPriceEdit.getText().toString();
							com.orhanobut.logger.d.c("price1--->", price1);
							screeningConditions.put("price1", price1);
						}
						if (maxPriceEdit.getText() != null) {
							String price2 = maxPriceEdit.getText().toString();
							com.orhanobut.logger.d.c("price2--->", price2);
							screeningConditions.put("price2", price2);
						}
						// An empty field counts as 0 here, but the range check below only runs
						// when both fields are non-empty. For example, 50 and 20 shows the toast
						// and keeps the dialog open, while 50 and an empty field passes.
						float price1 = !StringUtils.isNullOrEmpty(screeningConditions.get("price1")) ?
								Float.valueOf(screeningConditions.get("price1")) : 0;
						float price2 =
								!StringUtils.isNullOrEmpty(screeningConditions.get("price2")) ?
								Float.valueOf(screeningConditions.get("price2")) : 0;
						if (!StringUtils.isNullOrEmpty(screeningConditions.get("price1"))
								&& !StringUtils.isNullOrEmpty(
								screeningConditions.get("price2")) && price1 > price2) {
							ToastUtils.showToast(getContext(), AppHelper.appContext.getString(R.string.zuixiaozhi_cbm));
							return;
						}

						ScreeningItemResult.ScreenBrand brand = brands.get(selectedBrandIndex);
						String brandName = brand.getBrand_name();
						String brandId = brand.getBrand_id();
						com.orhanobut.logger.d.c("brand--->", brandName + "---" + brandId);
						screeningConditions.put("brand", brandId);
						// Put even when null, so the key is always present in the result.
						screeningConditions.put("topic_id", selectedTopicId);

						if (collaborators != null) {
							ScreeningItemResult.Collaborator collaborator =
									collaborators.get(selectedCollaboratorIndex);
							if (collaborator != null) {
								String collaboratorName = collaborator.getCollaborator_name();
								screeningConditions.put(
										"collaborator_id", collaborator.getCollaborator_id());
								screeningConditions.put("collaborator_name", collaboratorName);
							}
						}

						// The result map goes back with code 300 before the dialog closes.
						callback.callBack(300, screeningConditions);
						GoodsFilterDialog.this.dismiss();
						break;
					}
				default:
					break;
			}
		}
	}

	private class TagClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			// Expects the tag cell's root to be a RelativeLayout whose first child is the label
			// TextView. The confirm button later reads that label's text.
			RelativeLayout buttonLayout = (RelativeLayout) view;
			selectedTagView = (TextView) buttonLayout.getChildAt(0);
			// Single choice: all flags are cleared, then only the clicked position is set.
			for (FilterTag tag : tags) {
				tag.setSelected(false);
			}
			tags.get(i).setSelected(true);
			tagAdapter.notifyDataSetChanged();
		}
	}

	private class TopicClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			// Also single choice. The id is saved for the result, and only the clicked topic gets
			// its show flag.
			selectedTopicId = topics.get(i).getTopic_id();
			for (ScreeningItemResult.Topic topic:topics){
				topic.setShow(false);
			}
			topics.get(i).setShow(true);
			topicAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Pairs one tag's selection flag with its one-key data map, whose "ItemText" holds the tag
	 * name.
	 */
	private class FilterTag {
		private boolean selected;
		private Map<String, ?> data;

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public Map<String, ?> getData() {
			return data;
		}

		public void setData(Map<String, ?> data) {
			this.data = data;
		}
	}

	/**
	 * 品牌/协作者单选列表
	 */
	private class OptionAdapter extends BaseAdapter {
		int type;
		public OptionAdapter(int type) {
			this.type = type;
		}
		@Override
		public int getCount() {
			// Type 1 counts brands; any other type counts collaborators, which therefore must be
			// non-null when that panel opens.
			return type == 1 ? brands.size() : collaborators.size();
		}
		@Override
		public Object getItem(int position) {
			return type == 1 ? brands.get(position) : collaborators.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				LayoutInflater inflater = LayoutInflater.from(getContext());
				convertView = inflater.inflate(R.layout.dpp_lv_layout, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.pp_lv_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (type == 1){
				if (brands != null && brands.size() > 0) {
					ScreeningItemResult.ScreenBrand brand = brands.get(position);
					holder.nameView.setText(brand.getBrand_name());
					if (position == selectedBrandIndex) {
						holder.nameView.setTextColor(Color.parseColor("#ff6645"));
					} else {
						holder.nameView.setTextColor(Color.parseColor("#222222"));
					}
				} else {
					if (position == 0) {
						holder.nameView.setTextColor(Color.parseColor("#ff6645"));
					} else {
						holder.nameView.setTextColor(Color.parseColor("#222222"));
					}
				}
			}else if (type == 2){
				if (collaborators != null && collaborators.size() > 0){
					ScreeningItemResult.Collaborator collaborator = collaborators.get(position);
					holder.nameView.setText(collaborator.getCollaborator_name());
					if (position == selectedCollaboratorIndex) {
						holder.nameView.setTextColor(Color.parseColor("#ff6645"));
					} else {
						holder.nameView.setTextColor(Color.parseColor("#222222"));
					}
				}else {
					if (position == 0) {
						holder.nameView.setTextColor(Color.parseColor("#ff6645"));
					} else {
						holder.nameView.setTextColor(Color.parseColor("#222222"));
					}
				}
			}

			// Attached again on each bind so the listener holds this row's current position. A
			// click saves the index and returns to the main panel, which shows the new name.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (type == 1){
						selectedBrandIndex = position;
					}else if (type == 2){
						selectedCollaboratorIndex = position;
					}
					showPanel(1);
				}
			});
			return convertView;
		}

		class ViewHolder {
			TextView nameView;
		}
	}

	private class TagAdapter extends BaseAdapter {
		private Context context;
		private List<FilterTag> tags;
		public TagAdapter(Context context, List<FilterTag> tags) {
			this.context = context;
			this.tags = tags;
		}
		@Override
		public int getCount() {
			return tags.size();
		}
		@Override
		public Object getItem(int position) {
			return tags.get(position).getData().get("ItemText");
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			FilterTag tag = tags.get(position);
			String itemText = tags.get(position).getData().get("ItemText").toString();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.button_filte2r, null);
			TextView nameView = (TextView) convertView.findViewById(R.id.btn_filter);
			nameView.setText(itemText);
			if (tag.isSelected()) {
				nameView.setSelected(true);
				nameView.setTextColor(Color.parseColor("#ff6645"));
				selectedTagView = nameView;
			} else {
				nameView.setSelected(false);
				nameView.setTextColor(Color.parseColor("#222222"));
			}
			return convertView;
		}
	}

	private class TopicAdapter extends BaseAdapter {
		private Context context;
		private List<ScreeningItemResult.Topic> topics;
		public TopicAdapter(Context context, List<ScreeningItemResult.Topic> topics) {
			this.context = context;
			this.topics = topics;
		}
		@Override
		public int getCount() {
			return topics.size();
		}
		@Override
		public Object getItem(int position) {
			return topics.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ScreeningItemResult.Topic topic = topics.get(position);
			String itemText = topics.get(position).getTopic_name();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.button_filte2r, parent, false);
			TextView nameView = (TextView) convertView.findViewById(R.id.btn_filter);
			nameView.setText(itemText);
			if (topic.isShow()) {
				nameView.setSelected(true);
				nameView.setTextColor(Color.parseColor("#ff6645"));
			} else {
				nameView.setSelected(false);
				nameView.setTextColor(Color.parseColor("#222222"));
			}

			return convertView;
		}

	}
}
