/*
 * A manager dashboard that draws a line chart and a list for four order and client statistics and
 * four rankings, picked through a row of horizontal tabs and day/month/year buttons. A tab click
 * clears every cached result and the filter, marks the tab, then clicks the day button, which
 * calls loadChartData for statistics or loadRankData for rankings. Responses come back to
 * networkSuccess keyed by request code. networkSuccess stores statistics per period and renders
 * them through showChartWithList or showRankData, which switch the layout, redraw the chart and
 * replace the list adapter. currentType and periodType must be set before any request, because
 * both rendering and response handling read them.
 */
package rs.dhb.manager.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.view.DHBDownloadDialog;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.file.FileUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;

import dhb.chart.view.DensityUtils;
import dhb.chart.view.LineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MClientRankAdapter;
import rs.dhb.manager.adapter.MHomeRankingAdapter;
import rs.dhb.manager.base.MFragmentContainerActivity;
import rs.dhb.manager.custom.model.MCustomScreenningResult;
import rs.dhb.manager.goods.activity.MCategoryActivity;
import rs.dhb.manager.home.model.OrderCountResult;
import rs.dhb.manager.home.model.OrderCountResult2;
import rs.dhb.manager.home.model.RankResult;
import rs.dhb.manager.view.AreaPickerPopupWindow;
import rs.dhb.manager.view.HomePopupWindow;

/**
 * 数据看板
 * 
 */
@Route(path="/m/data/boardash")
public class MDataBoardashFragment extends DHBFragment implements NetworkCallback{
	/**
	 * TAG is the page name reported to analytics in onResume and onPause. The TYPE_ values below
	 * are also used as view ids of the tab TextViews, so ClickListener can dispatch on them.
	 * onPeriodChanged treats any type above TYPE_ORDERS_COUNT as a ranking.
	 */
	private static final String TAG="MDataBoardashFragment";
	/** 下单金额*/
	public static final int TYPE_ORDERS_AMOUNT=100;
	/** 客户统计*/
	public static final int TYPE_CLIENT_STATISTICS=200;
	/** 资金统计*/
	public static final int TYPE_AMOUNT_STATISTICS=300;
	/** 订单数量*/
	public static final int TYPE_ORDERS_COUNT=400;

	/** 客户排行*/
	private static final int TYPE_CLIENT_RANKING=500;
	/** 商品排行*/
	private static final int TYPE_GOODS_RANKING=600;
	/** 地区排行*/
	private static final int TYPE_AREA_RANKING=700;
	/** 业务员排行*/
	private static final int TYPE_STAFF_RANKING=800;
	/**跳转选择分类页码*/
	private static final int REQUEST_CATEGORY=107;
	

	/**
	 * All bound views are valid only after ButterKnife.bind in onCreateView; initView and every
	 * later method rely on that.
	 */
	@BindView(R.id.rootView)
	View rootView;
	/**
	 * Holds the tab TextViews built by addTabs. Each child's id is its tab type and its text is
	 * its title, and lookups in popupCallback, addTabIfMissing and selectTab depend on both.
	 */
	@BindView(R.id.scroll_addv)
	LinearLayout scrollLayout;
	@BindView(R.id.addv)
	ImageView addBtn;
	@BindView(R.id.scrollv)
	HorizontalScrollView addScrollV;
	@BindView(R.id.day_btn)
	Button dayBtn;
	@BindView(R.id.month_btn)
	Button monthBtn;
	@BindView(R.id.year_btn)
	Button yearBtn;
	@BindView(R.id.l_date_t)
	TextView leftV;
	@BindView(R.id.l_value_t)
	TextView midV;
	@BindView(R.id.l_percent_t)
	TextView rightV;
	@BindView(R.id.coclor1)
	TextView color1V;
	@BindView(R.id.coclor2)
	TextView color2V;
	@BindView(R.id.tips1)
	TextView tips1V;
	@BindView(R.id.tips2)
	TextView tips2V;
	@BindView(R.id.chart_sc_layout)  	//图表横向滚动区域
	HorizontalScrollView chartLayout;
	@BindView(R.id.color_tips_layout)
	LinearLayout tipsLayout; //提示信息框
	@BindView(R.id.scrv)
	ScrollView scrollView;
	/**
	 * The list alternates between MHomeRankingAdapter for statistics and MClientRankAdapter for
	 * rankings; each render replaces the adapter outright.
	 */
	@BindView(R.id.pm_list)
	RealHeightListView listView;
	@BindView(R.id.list_bar_layout)    //列表头部行
	LinearLayout listBarLayout;
	/**
	 * Visible only in chart mode; switchLayoutMode hides it for rankings, which are not split by
	 * period in the request.
	 */
	@BindView(R.id.check_layout)  //日/月/年/选择年,日期排序
	RelativeLayout dateCheckLayout;
	@BindView(R.id.rank_bar_layout)
	RelativeLayout rankBarLayout;
	/**
	 * Shown only for area and goods rankings; its click opens the area picker or the category
	 * screen.
	 */
	@BindView(R.id.categoryBtn) //商品分类栏/地区分类
	TextView categoryBtn;
	@BindView(R.id.rank_num)
	TextView rankNumV;
	@BindView(R.id.rank_money)
	TextView rankValueV;
	@BindView(R.id.rank_value)
	TextView rankChangeV;
	/**
	 * Its height is switched by switchLayoutMode between a taller size for statistics and a
	 * shorter one for rankings.
	 */
	@BindView(R.id.chartLayout)
	RelativeLayout mChartLayout; //折线图区

	/*********************图表相关操作参数*********************/
	/** 折线图表 */
	private LineView lineView ;
	/** 折线图颜色属性名 */
	private String[] lineColorNames={"lineColor","bgLineColor","dotColor","dotInnerColor","highLineColor",
			"xLineColor","xLabelColor","lableColor"};
	/** 折线图相关颜色 */
	private int[] lineColors={
			Color.parseColor(""),
			Color.parseColor(""),
			Color.WHITE,
			Color.parseColor(""),
			Color.parseColor(""),
			Color.parseColor(""),
			Color.parseColor(""),
			Color.parseColor("")
	};
	/**
	 * Colours for the second series; setChartData reads it at the same indices as lineColorNames.
	 */
	private int[] otherLineColors={};
	/********************end*****************************/

	//数据加载
	/** 金额单位*/
	private String unit;
	/** 可添加切换标题*/
	private String[] tabNames;
	/** 所有切换标题*/
	private String[] allTabNames; //需要排行,则切换标题要增加
	/** 切换id*/
	private int[] tabTypes={TYPE_ORDERS_AMOUNT,TYPE_CLIENT_STATISTICS,TYPE_AMOUNT_STATISTICS,TYPE_ORDERS_COUNT,
			TYPE_CLIENT_RANKING,TYPE_GOODS_RANKING,TYPE_AREA_RANKING,TYPE_STAFF_RANKING};
	/** 切换id 对应的接口名*/
	private Map<Integer,String> typeNameMap=new HashMap<Integer,String>();
	/** 记录当前选中切换id */
	private int currentType;
	/** 日/月/年 类型*/
	private String periodType;
	/** 请求日/月/年 key*/
	private String[] periodKeys={"day","month","year"};

	//按日/月/年缓存数据
	/** 金额统计*/
	private OrderCountResult.OrderCountData dayOrderData;
	/**
	 * The month and year caches follow the same rules as the day cache. loadChartData renders from
	 * them without a request. networkSuccess fills the one matching periodType. A tab click clears
	 * all of them.
	 */
	private OrderCountResult.OrderCountData monthOrderData;
	private OrderCountResult.OrderCountData yearOrderData;
	/** 资金统计*/
	private OrderCountResult2.OrderCountData2 dayStatData;
	/**
	 * Statistics caches whose getShowPicture holds two series: index 0 is drawn as the first line
	 * and index 1 as the second.
	 */
	private OrderCountResult2.OrderCountData2 monthStatData;
	private OrderCountResult2.OrderCountData2 yearStatData;
	/** 排行数据*/
	private RankResult.RankData rankData;
	/** 排行榜适配器*/
	private MClientRankAdapter clientRankAdapter;

	//请求类型
	private static final int REQUEST_ORDER_COUNT=1015;//金额统计
	/**
	 * Area filter options; the response opens the area picker.
	 */
	private static final int REQUEST_CUSTOM_DATA=1005;//地区筛选数据
	/**
	 * Ranking list request; the row detail request uses this value plus one, so every request code
	 * handled in networkSuccess stays distinct.
	 */
	private static final int REQUEST_RANK_DATA=1016; //客户业务员排行榜

	/**
	 * Loaded once and never cleared on tab change, so later category clicks open the picker
	 * without a request.
	 */
	private MCustomScreenningResult.MScreenningData screeningData;

	/** 选中地区Id*/
	private String selectedValueId;

	/**
	 * Kept as a field because the delayed scroll in addTabIfMissing reads it after the method has
	 * returned.
	 */
	private int tabScrollIndex=0;


	/**筛选提示框 */
	private AreaPickerPopupWindow screeningPopup;
	/**
	 * Shared by HomePopupWindow (code 0, object is an index into tabTypes and allTabNames) and
	 * AreaPickerPopupWindow (code 1, object is a String array with the name at 1 and the id at 3).
	 */
	private TimedCallback popupCallback=new TimedCallback() {

		@Override
		public void callBack(int requestCode, Object object) {
			switch (requestCode) {
			case 0:
				//添加或显示切换按钮
				int index=Integer.parseInt(String.valueOf(object));
				// Indices 0 to 3 are the tabs initView always creates, so only ranking tabs may
				// need adding; for example index 5 adds TYPE_GOODS_RANKING with allTabNames[5].
				if(index>=4){
					addTabIfMissing(tabTypes[index], allTabNames[index]);
				}
				for (int i = 0; i < scrollLayout.getChildCount(); i++) {
					TextView tView=(TextView) scrollLayout.getChildAt(i);
					// The tab is found by title, and performClick runs the full tab-switch path in
					// ClickListener.
					if(tView.getText().equals(allTabNames[index])){
						tView.performClick();
						break;
					}
				}
				break;
			case 1://选择区域后，加载排行数据
				// Storing the id lets later period clicks on this ranking reuse the same area
				// filter through onPeriodChanged.
				selectedValueId=((String[])object)[3];
				setCategoryText(((String[])object)[1]);
				loadRankData(typeNameMap.get(currentType), selectedValueId);
				break;
			}

		}
	};
	
    public static MDataBoardashFragment newInstance(){
		return new MDataBoardashFragment();
		
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fgm_m_data_boardash, null);
		ButterKnife.bind(this, view);
		// Both arrays must exist before initView, because addTabs reads tabNames. allTabNames
		// follows the order of tabTypes, so one index selects a matching type and title.
		tabNames=new String[]{getString(R.string.dingdanjine_c1j),
				getString(R.string.kehutongji_fcn),
				getString(R.string.zijintongji_blf),
				getString(R.string.dingdanshu_aq4)
		};
		allTabNames=new String[]{getString(R.string.dingdanjine_c1j),
				getString(R.string.kehutongji_fcn),
				getString(R.string.zijintongji_blf),
				getString(R.string.dingdanshu_aq4),
				getString(R.string.kehupaiming_e7h),
				getString(R.string.shangpinpaiming_uhs),
				getString(R.string.diqupaiming_sny),
				getString(R.string.yewuyuan_qhe)
		};
		// Clicking the first tab after initView starts the first load, through tab selection, the
		// day button and a request.
		initView();
		((TextView)scrollLayout.getChildAt(0)).performClick();
		return view;
	}
	
	/**
	 * Left empty: super is not called and nothing is written to outState.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	private void initView(){
		// Maps each tab type to the report name sent in requests and read back through
		// currentType.
		typeNameMap.put(TYPE_ORDERS_AMOUNT, "ordersAmount");     //下单金额
		typeNameMap.put(TYPE_CLIENT_STATISTICS, "clientStatistics"); //客户统计
		typeNameMap.put(TYPE_AMOUNT_STATISTICS, "amountStatistics");  //资金统计
		typeNameMap.put(TYPE_ORDERS_COUNT, "ordersCount");             //订单数量
		typeNameMap.put(TYPE_CLIENT_RANKING, "clientRanking");     //客户排行
		typeNameMap.put(TYPE_STAFF_RANKING, "staffRanking");     	//业务员排行
		typeNameMap.put(TYPE_AREA_RANKING, "areaRanking");     	//地区排行
		typeNameMap.put(TYPE_GOODS_RANKING, "goodsRanking");     	//商品排行
		//初始化切换tab
		addTabs(new int[]{TYPE_ORDERS_AMOUNT,TYPE_CLIENT_STATISTICS,TYPE_AMOUNT_STATISTICS,TYPE_ORDERS_COUNT},tabNames);

		//日/月/年点击事件
		dayBtn.setOnClickListener(new ClickListener());
		monthBtn.setOnClickListener(new ClickListener());
		yearBtn.setOnClickListener(new ClickListener());
		addBtn.setOnClickListener(new ClickListener());
		categoryBtn.setOnClickListener(new ClickListener());
		//列表初始化
		View emptyView=LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
		emptyView.setVisibility(View.GONE);
		((ViewGroup)listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// rankData is cleared on every tab click and set only by ranking responses, so
				// clicks on statistics rows return here.
				if(rankData==null||rankData.getShowData()==null){
					return;
				}
				// The position indexes getShowData, the same list given to MClientRankAdapter in
				// showRankData.
				RankResult.RankInfo rankInfo=rankData.getShowData().get(position);
				showRankInfo(rankInfo);
				// The switch picks the report name for the detail request from currentType; for
				// any non-ranking type it stays null.
				String self=null;
				switch (currentType) {
				case TYPE_GOODS_RANKING:
					self="";
					break;
				case TYPE_CLIENT_RANKING:
					self="";
					break;
				case TYPE_STAFF_RANKING:
					self="";
					break;
				case TYPE_AREA_RANKING:
					self="";
					break;
				}
				// The detail response arrives as REQUEST_RANK_DATA+1 and redraws only the chart,
				// leaving the list as it is.
				loadRankDetail(self,rankInfo.getValue_id(), rankInfo.getSelf());
			}
		});
	}

	/**
	 * 排行榜排名信息更新
	 * @param rankInfo
	 */
	private void showRankInfo(RankResult.RankInfo rankInfo){
		// A null rank clears the header row, including its icon; this is the path for an empty
		// ranking.
		if(rankInfo==null){
			rankNumV.setText("");
			rankValueV.setText("");
			rankChangeV.setText("");
			rankChangeV.setCompoundDrawables(null, null, null, null);
		}else{
			rankNumV.setText(rankInfo.getRank_num());
			rankValueV.setText(rankInfo.getAmount());
			Drawable drawable;
			// The up text is checked first and then the down text; anything else gets the neutral
			// icon.
			if(rankInfo.getChange().contains(getString(R.string.shangsheng_k0e))){
				drawable= getResources().getDrawable(R.drawable.up);
			}else if(rankInfo.getChange().contains(getString(R.string.xiajiang_wfa))){
				drawable= getResources().getDrawable(R.drawable.down);
			}else{
				drawable= getResources().getDrawable(R.drawable.gg);
			}
			/** 设置图片的大小 */
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			/** 设置图片的位置 */
			rankChangeV.setCompoundDrawablePadding(15);
			// setCompoundDrawables draws with the bounds set just above; without them the icon
			// would have no size.
			rankChangeV.setCompoundDrawables(drawable, null,
					null, null);
			// Drops the first two characters of the change text; for example "ab12" shows as "12".
			rankChangeV.setText(rankInfo.getChange().substring(2));
			if (rankData!=null && clientRankAdapter!=null) {
				// Exactly the rows whose rank_num equals the chosen one are flagged shown, and the
				// adapter is redrawn to reflect it.
				for (RankResult.RankInfo rInfo1 : rankData.getShowData()) {
					if(rInfo1.getRank_num().equals(rankInfo.getRank_num()))
					{
						rInfo1.setShow(true);
					}else{
						rInfo1.setShow(false);
					}
				}
				clientRankAdapter.notifyDataSetChanged();
			}

		}

	}


	/**
	 * 加载折线图信息
	 * @param period
	 * @param reportName
	 */
	private void loadChartData (String period,String reportName){
		// Checks the cache for the requested period, order data first and statistics data second,
		// and renders a hit without a request. Only one kind can be filled for the current tab,
		// because caches are cleared on tab click and filled by type. An empty cached series
		// counts as a miss and is fetched again.
		if(period.equals(periodKeys[0])){
			if (dayOrderData!=null && dayOrderData.getShowPicture().size()>0) {
				showChartWithList(dayOrderData.getShowPicture(), null, dayOrderData.getShowData());
				unit=dayOrderData.getUnit();
				return;
			}
			// Statistics caches need a non-empty first series; the second series is passed as it
			// is and may be null.
			if (dayStatData!=null && dayStatData.getShowPicture()!=null 
					&& dayStatData.getShowPicture().get(0)!=null&& dayStatData.getShowPicture().get(0).size()>0) {
				showChartWithList(dayStatData.getShowPicture().get(0),dayStatData.getShowPicture().get(1), dayStatData.getShowData());
				unit=dayStatData.getUnit();
				return;
			}
		}else if(period.equals(periodKeys[1])){
			if (monthOrderData!=null && monthOrderData.getShowPicture().size()>0) {
				showChartWithList(monthOrderData.getShowPicture(), null, monthOrderData.getShowData());
				unit=monthOrderData.getUnit();
				return;
			}
			if (monthStatData!=null && monthStatData.getShowPicture()!=null 
					&& monthStatData.getShowPicture().get(0)!=null&& monthStatData.getShowPicture().get(0).size()>0) {
				showChartWithList(monthStatData.getShowPicture().get(0),monthStatData.getShowPicture().get(1), monthStatData.getShowData()); 
				unit=monthStatData.getUnit();
				return;
			}
		}else{
			if (yearOrderData!=null && yearOrderData.getShowPicture().size()>0) {
				showChartWithList(yearOrderData.getShowPicture(), null, yearOrderData.getShowData());
				unit=yearOrderData.getUnit();
				return;
			}
			if (yearStatData!=null && yearStatData.getShowPicture()!=null 
					&& yearStatData.getShowPicture().get(0)!=null&& yearStatData.getShowPicture().get(0).size()>0) {
				showChartWithList(yearStatData.getShowPicture().get(0),yearStatData.getShowPicture().get(1), yearStatData.getShowData()); 
				unit=yearStatData.getUnit();
				return;
			}
		}
		//加载图表数据
		LoadingDialog.show(getActivity(), "");
		// On a cache miss the device id and period are serialised as JSON under "val". The
		// response is handled in networkSuccess as REQUEST_ORDER_COUNT.
		String urlStr=C.BaseUrl;
		Map<String, String> params=new HashMap<String, String>();
		params.put("skey", AppHelper.deviceId);
		params.put("type", period);
		Map<String, String> urlParams=new HashMap<String, String>();
		urlParams.put("", "HomeManager");
		urlParams.put("", reportName);
		urlParams.put("val", JsonUtils.toJson(params));
		HttpHelper.postFragment(this, urlStr, REQUEST_ORDER_COUNT, urlParams);

	}
	/**
	 * 请求排行榜数据
	 * @param reportName
	 */
	private void loadRankData(String reportName,String valueId){
		// Unlike loadChartData, no period is sent. value_id is added only when non-empty, so a
		// null id requests the unfiltered ranking.
		LoadingDialog.show(getActivity(), "");
		String urlStr=C.BaseUrl;
		Map<String, String> params=new HashMap<String, String>();
		params.put("skey", AppHelper.deviceId);
		if(!StringUtils.isEmpty(valueId))
			params.put("value_id", valueId);
		Map<String, String> urlParams=new HashMap<String, String>();
		urlParams.put("", "HomeManager");
		urlParams.put("", reportName);
		urlParams.put("val", JsonUtils.toJson(params));
		HttpHelper.postFragment(this, urlStr, REQUEST_RANK_DATA, urlParams);
	}

	/**
	 * 排行榜具体信息
	 * @param rankKey
	 * @param rankValueId 客户或业务员Id
	 * @param self
	 */
	private void loadRankDetail(String rankKey,String rankValueId,String self){
		// value_id is always sent, while self is added only when non-empty. The response code
		// REQUEST_RANK_DATA+1 routes it to the chart-only update.
		LoadingDialog.show(getActivity(), "");
		String urlStr=C.BaseUrl;
		Map<String, String> params=new HashMap<String, String>();
		params.put("skey", AppHelper.deviceId);
		params.put("value_id", rankValueId);
		if(!StringUtils.isEmpty(self))
			params.put("self", self);
		Map<String, String> urlParams=new HashMap<String, String>();
		urlParams.put("", "HomeManager");
		urlParams.put("", rankKey);
		urlParams.put("val", JsonUtils.toJson(params));
		HttpHelper.postFragment(this, urlStr, REQUEST_RANK_DATA+1, urlParams);
	}

	/**
	 * 请求地区数据
	 */
	private void loadAreaRanking(){

		// Fetches the area filter options. On success networkSuccess caches them in screeningData
		// and opens the picker.
		LoadingDialog.show(getActivity(), "");
		String urlStr=C.BaseUrl;
		Map<String, String> params=new HashMap<String, String>();
		params.put("skey", AppHelper.deviceId);
		Map<String, String> urlParams=new HashMap<String, String>();
		urlParams.put("", "HomeManager");
		urlParams.put("", "areaRankingSel");
		urlParams.put("val", JsonUtils.toJson(params));
		HttpHelper.postFragment(this, urlStr, REQUEST_CUSTOM_DATA, urlParams);
	}

	/**
	 * 标题不存在时添加，并滚动到该标题
	 * @param tabType
	 * @param title
	 */
	private void addTabIfMissing(int tabType,String title){
		// Counts the tabs before the matching title; if none matches, the count equals the child
		// count, which is the index the new tab takes when appended.
		tabScrollIndex=0;
		boolean isExsits=false;
		for (int i = 0; i < scrollLayout.getChildCount(); i++) {
			if(((TextView)scrollLayout.getChildAt(i)).getText().equals(title)){
				isExsits=true;
				break;
			}
			tabScrollIndex++;
		}
		if(!isExsits){
			addTabs(new int[]{tabType},new String[]{title});
		}
		// Scrolls only when the tab sits past the fourth position. For index 5 it scrolls to 5
		// times dimen_160_dip; the 100 ms delay gives a newly added tab time to lay out.
		if(tabScrollIndex>3){
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					addScrollV.scrollTo((int)(tabScrollIndex*MDataBoardashFragment.this.getResources().getDimension(R.dimen.dimen_160_dip)), 0);
					
				}
			}, 100);
			
		}
	}

	/**
	 * 商品界面返回
	 */
	public void onCategorySelected(String[] categoryInfo){
		// A null array, an empty array or a null first entry means all categories: the label is
		// reset and the ranking is reloaded without a filter. Otherwise index 0 is the name and
		// index 1 the id.
		if (categoryInfo==null||categoryInfo.length==0||categoryInfo[0]==null) {
			setCategoryText(getString(R.string.quanbu_jps));
			loadRankData(typeNameMap.get(currentType), null);
			return;
		}
		String categoryName=categoryInfo[0];
		String categoryId=categoryInfo[1];
		setCategoryText(categoryName);
		loadRankData(typeNameMap.get(currentType), categoryId);
	}
	private void setCategoryText(String categoryName){
		categoryBtn.setText(categoryName);
	}
	/**
	 * 添加TAB头部
	 * @param tabIds 切换id
	 * @param tabNames 标题
	 */
	private void addTabs(int[] tabIds,String...tabNames) {
		// tabIds and tabNames are parallel, so tabIds must be at least as long as tabNames. Each
		// view's id is set to its type, which is what ClickListener and selectTab match on.
		int index=0;
		for (String tabName : tabNames) {
			TextView tView=new TextView(getActivity());
			tView.setText(tabName);
			tView.setTextColor(Color.WHITE);
			tView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_29_dip));
			tView.setGravity(Gravity.CENTER_VERTICAL);
			tView.setId(tabIds[index]);  //记录tabType
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			layoutParams.weight=1.0f;
			layoutParams.setMargins(DensityUtils.dip2px(getContext(), 20), 0, 0, 0);
			tView.setLayoutParams(layoutParams);
			tView.setOnClickListener(new ClickListener());
			scrollLayout.addView(tView);
			index++;
		}
	}

	/**
	 * 展示折线图
	 * @param totalPoints
	 * @param validPoints
	 * @param orderCountInfo
	 */
	private void showChartWithList(List<OrderCountResult.OrderCountPoint> totalPoints,List<OrderCountResult.OrderCountPoint> validPoints,
			List<OrderCountResult.OrderCountInfo> orderCountInfo){
		//隐藏表格区
		switchLayoutMode(true);
		// switchLayoutMode runs first because it sets the header and tip visibility that the chart
		// and list fill.
		drawChart(totalPoints,validPoints);
		showOrderList(orderCountInfo);

	}
	/**
	 * 展示图表 & 排行榜列表
	 * @param rankInfoList
	 */
	private void showRankData(List<OrderCountResult.OrderCountPoint> rankPoints,List<RankResult.RankInfo> rankInfoList){

		//显示数据区
		switchLayoutMode(false);
		// networkSuccess passes either null or a non-empty list, so the get(0) below runs only
		// when a first row exists.
		drawChart(rankPoints,null);
		//设置列表
		setRankAdapter(rankInfoList);
		showRankInfo(rankInfoList!=null?rankInfoList.get(0):null);
	}


	/**
	 * 根据显示类型切换展示样式
	 * @param isChart 
	 */
	private void switchLayoutMode(boolean isChart){
		// Chart mode uses the taller chart area and shows the period buttons and list header. The
		// colour tips appear only for the two types whose data has two series.
		if(isChart){
			LinearLayout.LayoutParams params;
			params=(LinearLayout.LayoutParams) mChartLayout.getLayoutParams();
			params.height=(int) getResources().getDimension(R.dimen.dimen_530_dip);
			mChartLayout.setLayoutParams(params);
			//头部执行
			dateCheckLayout.setVisibility(View.VISIBLE);
			listBarLayout.setVisibility(View.VISIBLE);
			rankBarLayout.setVisibility(View.GONE);
			categoryBtn.setVisibility(View.GONE);
			if(currentType==TYPE_AMOUNT_STATISTICS||currentType==TYPE_CLIENT_STATISTICS){
				color1V.setBackgroundColor(Color.parseColor(""));
				tips1V.setTextColor(Color.parseColor(""));
				color2V.setBackgroundColor(Color.parseColor(""));
				tips2V.setTextColor(Color.parseColor(""));
				// The tip labels match the column headers that showOrderList sets for the same
				// type.
				tips1V.setText(currentType==TYPE_CLIENT_STATISTICS?getString(R.string.xiadankehu_qa4):getString(R.string.yiqueren_nqz));
				tips2V.setText(currentType==TYPE_CLIENT_STATISTICS?getString(R.string.weixiadan_p02):getString(R.string.daiqueren_xsf));
				tipsLayout.setVisibility(View.VISIBLE);
			}else{
				tipsLayout.setVisibility(View.GONE);
			}

		}else{
			LinearLayout.LayoutParams params;
			params=(LinearLayout.LayoutParams) mChartLayout.getLayoutParams();
			params.height=(int) getResources().getDimension(R.dimen.dimen_390_dip);
			mChartLayout.setLayoutParams(params);

			//头部执行
			dateCheckLayout.setVisibility(View.GONE);
			listBarLayout.setVisibility(View.GONE);
			rankBarLayout.setVisibility(View.VISIBLE);
			// Only area and goods rankings can be filtered, so only they show the category button.
			if(currentType==TYPE_AREA_RANKING||currentType==TYPE_GOODS_RANKING){
				categoryBtn.setVisibility(View.VISIBLE);
			}else{
				categoryBtn.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 设置折线图
	 * @param totalPoints
	 * @param validPoints
	 */
	private void drawChart(List<OrderCountResult.OrderCountPoint> totalPoints,List<OrderCountResult.OrderCountPoint> validPoints){

		// A null series hides any existing chart and keeps it in place; otherwise the old LineView
		// is removed and a new one is built.
		if(totalPoints==null){
			if(lineView!=null)
				lineView.setVisibility(View.INVISIBLE);
			return;
		}
		ArrayList<String> xPointList=new ArrayList<String>();
		//准备坐标点
		for (OrderCountResult.OrderCountPoint orderCountPoint : totalPoints) {
			xPointList.add(orderCountPoint.getX());
		}

		//准备X轴数据,Y轴数据,颜色数据
		if(lineView!=null)
			chartLayout.removeView(lineView);
		// Year mode passes a sixth of the screen width and other modes an eighth; on a 1080 px
		// screen that is 180 or 135.
		if(periodType.equals(periodKeys[2])){
			lineView=new LineView(getActivity(), AppHelper.screenWidth/6);
		}else{
			lineView=new LineView(getActivity(), AppHelper.screenWidth/8);
		}
		FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lineView.setLayoutParams(layoutParams);
		lineView.setBottomTextList(xPointList);
		lineView.setDrawDotLine(true);
		lineView.setShowPopup(3);
		//准备y轴数据
		List<List<OrderCountResult.OrderCountPoint>> yDataList=new ArrayList<List<OrderCountResult.OrderCountPoint>>();
		yDataList.add(totalPoints);
		// validPoints may be null; setChartData skips null lists, so single-series charts get one
		// colour set.
		yDataList.add(validPoints);
		setChartData(yDataList, "", lineView);
		//滚动到最后一个点
		scrollChartToEnd(lineView.getWidth());
		chartLayout.addView(lineView);
	}

	/**
	 * 设置排行榜适配器
	 * @param rankInfoList 
	 */
	private void setRankAdapter(List<RankResult.RankInfo> rankInfoList){
		// A null list becomes an empty list so the adapter always has data. Client and staff
		// rankings both use type 0, area uses 1 and goods uses 2.
		if(rankInfoList==null)
			rankInfoList=new ArrayList<RankResult.RankInfo>();
		int type=0;
		if(currentType==TYPE_CLIENT_RANKING)
			type=0;
		if(currentType==TYPE_AREA_RANKING)
			type=1;
		if(currentType==TYPE_GOODS_RANKING)
			type=2;
		clientRankAdapter=new MClientRankAdapter(rankInfoList,type);
		listView.setAdapter(clientRankAdapter);
	}
	/**
	 * 打开筛选器
	 */
	private void showScreeningPopup(){
		// The picker is built once with the options and the selected id as they are then; later
		// calls toggle the same instance.
		if(screeningPopup==null){
			screeningPopup=new AreaPickerPopupWindow(getActivity(), screeningData, selectedValueId, popupCallback,1);
		}
		screeningPopup.toggle(rootView);
	}
	/**
	 * 日期下单金额
	 * @param orderCountInfoList
	 */
	private void showOrderList(List<OrderCountResult.OrderCountInfo> orderCountInfoList){

		// Called only through showChartWithList for the four statistics types, so one case always
		// sets the three header strings.
		String dateName=null;
		String num1=null;
		String num2=null;
		switch (currentType) {
		case TYPE_ORDERS_AMOUNT:
			dateName=getString(R.string.riqi_kg3);
			num1=getString(R.string.dingdanjine_c1j);
			num2=getString(R.string.yushangri_vmv);
			break;
		case TYPE_CLIENT_STATISTICS:
			dateName=getString(R.string.riqi_kg3);
			num1=getString(R.string.xiadankehu_qa4);
			num2=getString(R.string.weixiadan_p02);
			break;
		case TYPE_AMOUNT_STATISTICS:
			dateName=getString(R.string.riqi_kg3);
			num1=getString(R.string.yiqueren_nqz);
			num2=getString(R.string.daiqueren_xsf);
			break;
		case TYPE_ORDERS_COUNT:
			dateName=getString(R.string.riqi_kg3);
			num1=getString(R.string.dingdanshu_aq4);
			num2=getString(R.string.yushangri_vmv);
			break;
		
		}
		// If the third header contains the day-period string, that string is swapped for the
		// current period's string, so the comparison column follows the selected period.
		String percent;
		if(periodType.equals(periodKeys[0])){
			percent=getString(R.string.ri_vue);
		}else if(periodType.equals(periodKeys[1])){
			percent=getString(R.string.yue_rha);
		}else{
			percent=getString(R.string.nian_lwa);
		}
		//相比昨日
		if(num2.contains(getString(R.string.ri_vue)))
			num2=num2.replace(getString(R.string.ri_vue), percent);
		setHeaderTexts(dateName, num1, num2);
		// A new adapter is set on every render and receives currentType along with the rows.
		MHomeRankingAdapter adapter=new MHomeRankingAdapter(orderCountInfoList, currentType);
		listView.setAdapter(adapter);
	}


	/**
	 * 图表滚动到最后
	 * @param endX 图表宽度
	 */
	private void scrollChartToEnd(final int endX){
		// The 100 ms delay lets the new chart lay out first; FOCUS_RIGHT then scrolls the
		// horizontal view to its right end, showing the latest point.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				chartLayout.fullScroll(ScrollView.FOCUS_RIGHT);
			}
		}, 100);


	}

	/**
	 * 线性图表设置数据
	 * @param points
	 * @param unit
	 * @param lineView
	 */
	private void setChartData(List<List<OrderCountResult.OrderCountPoint>> points,String unit,LineView lineView){
		// i counts only non-null series, so the first non-null list always gets lineColors and the
		// next gets otherLineColors. Each y string is truncated to an int for plotting; for
		// example "12.9" becomes 12, and a non-numeric string throws NumberFormatException. The
		// popup keeps the text and formats it to two decimals for money and ranking types; the
		// client statistics and order count types keep the raw text.
		int i=0;
		ArrayList<ArrayList<Integer>> yPoints=new ArrayList<ArrayList<Integer>>();
		ArrayList<ArrayList<String>> popupPoints=new ArrayList<ArrayList<String>>();
		ArrayList<Map<String, Integer>> colorsList=new ArrayList<Map<String,Integer>>();
		for (List<OrderCountResult.OrderCountPoint> list : points) {
			if(list!=null){
				ArrayList<Integer> yPointList=new ArrayList<Integer>();
				ArrayList<String> popupList=new ArrayList<String>();
				Map<String, Integer> colorsMap=new HashMap<String, Integer>();
				if (i==0) {
					for (int j = 0; j < lineColorNames.length; j++) {
						colorsMap.put(lineColorNames[j], lineColors[j]);
					}
				}else if (i==1) {
					for (int j = 0; j < lineColorNames.length; j++) {
						colorsMap.put(lineColorNames[j], otherLineColors[j]);
					}
				}
				colorsList.add(colorsMap);
				for (OrderCountResult.OrderCountPoint orderCountPoint : list) {
					yPointList.add(Float.valueOf(orderCountPoint.getY()).intValue());
					String popStr=orderCountPoint.getY();
					if(currentType==TYPE_ORDERS_AMOUNT||currentType==TYPE_AMOUNT_STATISTICS||currentType==TYPE_CLIENT_RANKING
							||currentType==TYPE_GOODS_RANKING||currentType==TYPE_AREA_RANKING||currentType==TYPE_STAFF_RANKING){
						popStr=""+StringUtils.formatDecimal(popStr, 2);
					}
					popupList.add(popStr);
				}
				yPoints.add(yPointList);
				popupPoints.add(popupList);
				i++;
			}
		}
		// drawChart always puts a non-null first series, so index 0 exists; an empty first series
		// hides the chart.
		if(yPoints.get(0).size()==0
				&&popupPoints.get(0).size()==0){
			lineView.setVisibility(View.INVISIBLE);
		}else{
			lineView.setVisibility(View.VISIBLE);
			lineView.setDataList(yPoints, popupPoints, colorsList);
		}

	}


	/**
	 * One listener class serves the tabs, whose ids are tab types, the add button, the period
	 * buttons and the category button. A tab click drops every cached result, rankData and the
	 * area filter, so a revisited tab always refetches. It then resets the period to day.
	 */
	private class ClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			//切换选择按钮
			case TYPE_ORDERS_AMOUNT:
			case TYPE_CLIENT_STATISTICS:
			case TYPE_AMOUNT_STATISTICS:
			case TYPE_ORDERS_COUNT:
			case TYPE_CLIENT_RANKING:
			case TYPE_STAFF_RANKING:
			case TYPE_AREA_RANKING:
			case TYPE_GOODS_RANKING:
				dayOrderData=null;
				monthOrderData=null;
				yearOrderData=null;
				dayStatData=null;
				monthStatData=null;
				yearStatData=null;
				rankData=null;
				selectedValueId=null;
				selectTab(v.getId());
				//默认日
				dayBtn.performClick();
				break;
			// The cast means this fragment must be hosted by MFragmentContainerActivity, whose
			// navBar anchors the tab popup.
			case R.id.addv:
				new HomePopupWindow(getActivity(), popupCallback)
				.toggle(((MFragmentContainerActivity)getActivity()).navBar);
				break;
			case R.id.day_btn:
			case R.id.month_btn:
			case R.id.year_btn:
				onPeriodChanged(v.getId());
				break;
			// For areas, cached options open the picker at once, otherwise they are loaded first.
			// For goods, the category screen starts for result with REQUEST_CATEGORY.
			case R.id.categoryBtn:
				if(currentType==TYPE_AREA_RANKING){
					if (screeningData!=null) {
						showScreeningPopup();
					}else{
						loadAreaRanking();
					}
				}else if (currentType==TYPE_GOODS_RANKING) {
					Intent intent=new Intent(getActivity(), MCategoryActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AppHelper.startFragmentForResult(intent, MDataBoardashFragment.this, REQUEST_CATEGORY);
				}

			default:
				break;
			}
		}

	}

	/**
	 * 日/月/年改变
	 * @param id
	 */
	private void onPeriodChanged (int id){
		// All three buttons are cleared before one is set, and any id other than day or month is
		// treated as year. Rankings reload without the period, while statistics go through the
		// cache in loadChartData.
		dayBtn.setSelected(false);
		monthBtn.setSelected(false);
		yearBtn.setSelected(false);
		//设置选择状态
		if (id == dayBtn.getId()) { //日变化
			dayBtn.setSelected(true);
			periodType=periodKeys[0];
		}else if (id == monthBtn.getId()) { //月变化
			monthBtn.setSelected(true);
			periodType=periodKeys[1];
		}else {
			yearBtn.setSelected(true);			
			periodType=periodKeys[2];
		}
		if(currentType>TYPE_ORDERS_COUNT){
			//加载排行榜折线图数据
			loadRankData(typeNameMap.get(currentType),selectedValueId);
		}else{
			//重新加载折线图数据
			loadChartData(periodType, typeNameMap.get(currentType));
		}

	}


	/**
	 * 切换标题点击 
	 * @param tabType
	 */
	private void selectTab(int tabType){
		// currentType is set here, before the day click triggers any request, because rendering
		// and networkSuccess both read it.
		currentType=tabType;
		//设置样式
		for (int i = 0; i < scrollLayout.getChildCount(); i++) {
			TextView tView=(TextView) scrollLayout.getChildAt(i);
			if (tView.getId()==tabType) {
				tView.setTextColor(Color.parseColor(""));
				tView.getPaint().setFakeBoldText(true);
			}else {
				tView.setTextColor(Color.parseColor(""));
				tView.getPaint().setFakeBoldText(false);
			}

		}
	}
	/**
	 * 设置表头
	 * @param header1
	 * @param header2
	 * @param header3
	 */
	private void setHeaderTexts(String header1,String header2,String header3){
		leftV.setText(header1);
		midV.setText(header2);
		rightV.setText(header3);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(hidden){
			//隐藏触发
			if(AppHelper.currentActivity!=null)
					AppHelper.currentActivity.finish();
			
		}
	}
	
	@Override
	public void networkSuccess(int requestCode, Object object) {
		// Each response is read using currentType and periodType as they stand when it arrives.
		OrderCountResult result;
		RankResult rankResult;
		MCustomScreenningResult screenningResult;
		switch (requestCode) {
		case REQUEST_ORDER_COUNT:   //金额统计 
			// Order amount and order count return a single series, cached under the current
			// period.
			if (currentType==TYPE_ORDERS_AMOUNT||currentType==TYPE_ORDERS_COUNT) {
				//订单类型加载订单数据
				result=JsonUtils.fromJson(object.toString(), OrderCountResult.class);
				if (result!=null&&result.getData()!=null) {
					if (periodType.equals(periodKeys[0])) {
						dayOrderData=result.getData();
					}else {
						if(periodType.equals(periodKeys[1])){
							monthOrderData=result.getData();
						}else {
							yearOrderData=result.getData();
						}
					}
					//展示折线图数据
					unit=result.getData().getUnit();

					showChartWithList(result.getData().getShowPicture(), null, result.getData().getShowData());

				}
			}else if (currentType==TYPE_CLIENT_STATISTICS||currentType==TYPE_AMOUNT_STATISTICS) {
				//客户/资金统计
				OrderCountResult2 result2=JsonUtils.fromJson(object.toString(), OrderCountResult2.class);
				// Client and amount statistics return two series, passed as the first and second
				// lines.
				if (result2!=null&&result2.getData()!=null) {
					if (periodType.equals(periodKeys[0])) {
						dayStatData=result2.getData();
					}else {
						if(periodType.equals(periodKeys[1])){
							monthStatData=result2.getData();
						}else {
							yearStatData=result2.getData();
						}
					}
					//展示折线图数据
					unit=result2.getData().getUnit();
					showChartWithList(result2.getData().getShowPicture().get(0), result2.getData().getShowPicture().get(1), result2.getData().getShowData());
				}
			}
			break;
		case REQUEST_CUSTOM_DATA:
			// Caches the area options and opens the picker in the same step.
			screenningResult=JsonUtils.fromJson(object.toString(), MCustomScreenningResult.class);
			if(screenningResult!=null&&screenningResult.getData()!=null){
				screeningData=screenningResult.getData();
				//打开地区筛选列表
				showScreeningPopup();
			}
			break;
		case REQUEST_RANK_DATA:
			rankResult=JsonUtils.fromJson(object.toString(), RankResult.class);
			if (rankResult!=null&&rankResult.getData()!=null) {
				// An empty ranking shows the rank layout with no chart and an empty header;
				// rankData stays null, so row clicks are ignored.
				if(rankResult.getData().getShowData()==null||rankResult.getData().getShowData().size()==0){
					//显示表格,没有折线图
					showRankData(null,null);
					return;
				}
				// The first row is flagged shown to match the header that showRankInfo fills from
				// that same row.
				rankResult.getData().getShowData().get(0).setShow(true);
				rankData=rankResult.getData();
				//展示折线图数据
				unit=rankResult.getData().getUnit();

				showRankData(rankResult.getData().getShowPicture(), rankResult.getData().getShowData());
			}

			break;
		case REQUEST_RANK_DATA+1:
			rankResult=JsonUtils.fromJson(object.toString(), RankResult.class);
			if (rankResult!=null&&rankResult.getData()!=null) {
				// Only the chart points of the current ranking are replaced; rankData is non-null
				// here because detail requests start only from row clicks, which require it.
				rankData.setShowPicture(rankResult.getData().getShowPicture());
				unit=rankResult.getData().getUnit();
				drawChart(rankData.getShowPicture(),null);
			}
			break;
		default:
			break;
		}


	}
	/**
	 * Failures are not handled here; the current view stays as it was.
	 */
	@Override
	public void networkFailure(int requestCode, Object object) {
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page span opened in onResume.
		MobclickAgent.onPageEnd(TAG);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Starts the analytics page span under TAG.
		MobclickAgent.onPageStart(TAG);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Only C.INTENT_REQUEST_CODE_UNKNOWN_APP is acted on here: it installs the apk at the
		// download dialog's cache path.
		super.onActivityResult(requestCode, resultCode, data);
		//打开下载对话框保存的文件
		if(requestCode==C.INTENT_REQUEST_CODE_UNKNOWN_APP)
			 FileUtils.installApk(DHBDownloadDialog.CACHE_DIR+ DHBDownloadDialog.apkFileName,
					 getActivity());
	}
}
