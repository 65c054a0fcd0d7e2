/*
 * Shows a paged, pull-to-refresh list of goods, filtered by category, search keyword, a screening
 * map and a scanned barcode. Filter taps open other activities for a result, and onActivityResult
 * updates the filter fields and calls requestGoodsList. requestGoodsList builds the request
 * parameters and picks the page from totalCount, barcode and the adapter's count. The reply comes
 * back to networkSuccess under request code 400, which either shows the fail or empty view or
 * hands the data to bindData to fill or extend goodsList. goodsList, adapter, page and totalCount
 * are shared state: an empty goodsList with totalCount 0 makes the next request fetch page 1 and
 * the next reply replace the list.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.sm.CaptureActivity;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MGoodsListAdapter;
import rs.dhb.manager.goods.model.MGoodsListResult;
import rs.dhb.manager.home.activity.MHomeActivity;

public class MGoodsFragment extends DHBFragment implements NetworkCallback {

    private static final String pageName = "MDataBoardashFragment";

    /**
     * Request codes passed to startFragmentForResult and matched again in onActivityResult to tell
     * the returning screens apart.
     */
    private static final int REQUEST_CATEGORY = 107;
    private static final int REQUEST_SEARCH = 108;
    private static final int REQUEST_SCAN = 109;
    private static final int REQUEST_SCREEN = 106;

    @BindView(R.id.goods_order_d_img)
    ImageView categoryBtn;
    @BindView(R.id.goods_order_d_scr)
    ImageView screeingBtn;
    @BindView(R.id.goodslist_sch)
    RelativeLayout searchBtn;
    @BindView(R.id.goodslist_item)
    PullToRefreshListView goodsListV;
    @BindView(R.id.goodslist_sch_content)
    TextView searchContent;
    @BindView(R.id.goodslist_sch_hint)
    TextView searchHint;
    @BindView(R.id.goodslist_sch_scan)
    ImageView barCodeBtn;

    /**
     * Inflated once in initViews. failView and emptyView are set as the list's empty view by
     * networkSuccess; footerView is added when every item is loaded and removed when a fresh first
     * page is requested.
     */
    View failView, emptyView, footerView;

    private BaseAdapter adapter;
    private List<MGoodsListResult.MGoodsListItem> goodsList;
    private Map<String, String> screenMap;
    /**
     * Item count reported by the server. A value of 0 makes requestGoodsList start again at page
     * 1; otherwise it is compared with the adapter's count to decide whether more pages exist.
     */
    private int totalCount;

    private boolean isUnion;

    /**
     * Select which filters clearFilters resets. SEARCH_TEXT is used only by applySearchText and
     * keeps the barcode and the paging.
     */
    private final int CLEAR_CATEGORY = 0, CLEAR_ALL = 1, CLEAR_SEARCH = 2, SEARCH_TEXT = 3;

    private int page = 1;

    /**
     * Non-null once the current barcode has been sent while a list is already shown, so repeated
     * load-more calls return early; each new scan sets it back to null.
     */
    private String barcodeRequesting = null;
    private String categoryId = null;
    private String searchKeyword = null;
    private String barcode = null;

    /**
     * onCreateView reads isUnion back from these arguments, so the fragment needs this argument to
     * be created.
     */
    public static MGoodsFragment newInstance(boolean isUnion) {
        MGoodsFragment goodsFragment = new MGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUnion", isUnion);
        goodsFragment.setArguments(bundle);
        return goodsFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result shows the keyword in place of the hint and drops the category filter
        // before loading page 1.
        if (requestCode == REQUEST_SEARCH) {
            if (data != null && data.getStringExtra("search") != null) {
                searchKeyword = data.getStringExtra("search");
                searchContent.setText(searchKeyword);
                searchContent.setVisibility(View.VISIBLE);
                searchHint.setVisibility(View.GONE);
                categoryBtn.setImageResource(R.drawable.btn_classification);
                // Besides the category, this also clears the barcode, the screen map, goodsList
                // and the paging, so the request that follows loads page 1.
                clearFilters(CLEAR_CATEGORY, false);
                requestGoodsList();
            }
        } else if (requestCode == REQUEST_SCREEN) {
            if (data != null && data.getSerializableExtra("screen_map") != null) {
                // Unchecked cast: the screening screen is expected to return a String-to-String
                // map.
                screenMap = (Map<String, String>) data.getSerializableExtra("screen_map");
                reload();
            }
        } else if (requestCode == REQUEST_SCAN) {
            if (data != null && data.getExtras() != null && data.getExtras().getBundle("ewm") != null) {
                String ewm = data.getExtras().getBundle("ewm").getString("erweima");
                // With a colon, the part between the first and second colon is used, for example
                // "a:b:c" gives "b". Otherwise the first seven characters are dropped, and shorter
                // codes are ignored.
                if (ewm.contains(":")) {
                    // The -1 limit keeps trailing empty parts, so "a:" yields an empty barcode
                    // instead of an out-of-range index.
                    barcode = ewm.split(":", -1)[1];
                } else if (ewm.length() >= 7) {
                    barcode = ewm.substring(7, ewm.length());
                } else {
                    return;
                }
                // Allows requestGoodsList to send this barcode. With a list already shown, it
                // takes the barcode branch and requests page 1 once; bindData then opens the
                // detail page for a single match or lists several.
                barcodeRequesting = null;
                requestGoodsList();
            }
        } else if (requestCode == REQUEST_CATEGORY) {
            if (data != null) {
                onCategorySelected(data.getStringArrayExtra("category"));
            }
        }
    }

    /**
     * page is set to 0 here, but the reset totalCount makes requestGoodsList use page 1 anyway.
     */
    public void reload() {
        page = 0;
        totalCount = 0;
        goodsList.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        requestGoodsList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_goods, null);
        ButterKnife.bind(this, view);

        // getArguments is non-null only when the fragment was made through newInstance.
        isUnion = getArguments().getBoolean("isUnion");

        // Must run before requestGoodsList, because it creates goodsList and footerView, which the
        // request and its reply use.
        initViews();
        requestGoodsList();

        return view;
    }

    private void initViews() {
        MGoodsFragment.FilterClickListener filterClickListener = new MGoodsFragment.FilterClickListener();
        categoryBtn.setOnClickListener(filterClickListener);
        screeingBtn.setOnClickListener(filterClickListener);
        searchBtn.setOnClickListener(filterClickListener);
        searchContent.setOnClickListener(filterClickListener);
        barCodeBtn.setOnClickListener(filterClickListener);

        goodsList = new ArrayList<MGoodsListResult.MGoodsListItem>();
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data, null);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        failView = LayoutInflater.from(getContext()).inflate(R.layout.fail_layout, null);
        // Reaching the end loads the next page; requestGoodsList returns early once the adapter
        // holds totalCount items.
        goodsListV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                requestGoodsList();
            }
        });

        goodsListV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils
                        .formatDateTime(getActivity().getApplicationContext(),
                                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Emptying the list and zeroing totalCount makes the request fetch page 1 and
                // bindData replace the list, while the current filters stay in place.
                goodsList.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                totalCount = 0;
                requestGoodsList();

                // The refresh indicator closes after 500 ms whether or not the reply has arrived.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goodsListV.onRefreshComplete();
                    }
                }, 500L);
            }
        });
    }

    /**
     * A null, empty or null-first array clears the keyword and category filters. Otherwise
     * category[1] becomes the category_id filter, and category[0] is read but never used.
     */
    public void onCategorySelected(String[] category) {
        if (category == null || category.length == 0 || category[0] == null) {
            categoryBtn.setImageResource(R.drawable.btn_classification);
            clearFilters(CLEAR_ALL, false);
            requestGoodsList();
            return;
        }
        String itemid = category[0];
        String subsort = category[1];

        categoryBtn.setImageResource(R.drawable.btn_classification2);

        categoryId = subsort;

        // Drops the keyword. Like every type except SEARCH_TEXT, this also clears the barcode, the
        // screen map and the paging.
        clearFilters(CLEAR_SEARCH, false);
        requestGoodsList();
    }

    /**
     * The switch clears only the chosen filters, then the shared steps run for every type.
     * bScreenY true would keep screenMap; each shown caller passes false.
     */
    private void clearFilters(int filterType, boolean bScreenY) {
        switch (filterType) {
            case CLEAR_CATEGORY:
                categoryId = null;
                categoryBtn.setImageResource(R.drawable.btn_classification);
                break;
            case CLEAR_ALL:
                searchKeyword = null;
                categoryId = null;
                searchContent.setVisibility(View.GONE);
                searchHint.setVisibility(View.VISIBLE);
                break;
            case CLEAR_SEARCH:
                searchKeyword = null;
                searchContent.setVisibility(View.GONE);
                searchHint.setVisibility(View.VISIBLE);
                break;
        }

        // SEARCH_TEXT keeps barcode, page and totalCount and instead clears keyword and category,
        // so a barcode shown as search text stays the active filter.
        if (SEARCH_TEXT != filterType) {
            barcode = null;
            page = 0;
            totalCount = 0;
        } else {
            searchKeyword = null;
            categoryId = null;
            searchContent.setVisibility(View.GONE);
            searchHint.setVisibility(View.VISIBLE);
        }

        if (!bScreenY && screenMap != null)
            screenMap.clear();
        // The list is emptied for every type, so the next reply is treated as a first page in
        // bindData.
        goodsList.clear();
        if (adapter != null)
            adapter.notifyDataSetInvalidated();
    }

    /**
     * Used when a scanned barcode matches several goods: the barcode is shown in the search box
     * and kept as the request filter.
     */
    private void applySearchText(String search) {
        clearFilters(SEARCH_TEXT, false);
        searchContent.setText(search);
        searchContent.setVisibility(View.VISIBLE);
        searchHint.setVisibility(View.GONE);
        categoryBtn.setImageResource(R.drawable.btn_classification);
    }

    /**
     * Page choice: totalCount 0 gives page 1; a pending barcode gives page 1 once; a full list
     * returns without a request; otherwise the page is incremented. Example: pages of 10 with
     * totalCount 25 and 20 items shown moves page from 2 to 3.
     */
    private void requestGoodsList() {
        Map<String, String> val = new HashMap<String, String>();
        if (categoryId != null) {
            val.put("category_id", categoryId);
        }
        if (searchKeyword != null) {
            val.put("search_content", searchKeyword);
        }
        if (screenMap != null) {
            // When screenMap is set, all four keys are sent, even ones the map lacks, which are
            // put as null.
            val.put("goods_type", screenMap.get("gds_tag"));
            val.put("brand_id", screenMap.get("gds_pp"));
            val.put("stock_id", screenMap.get("gds_ck"));
            val.put("putaway", screenMap.get("gds_zt"));
        }
        if (barcode != null) {
            val.put("barcode", barcode);
        }

        if (totalCount == 0) {
            page = 1;
            if (goodsListV.getRefreshableView().getFooterViewsCount() > 0) {
                goodsListV.getRefreshableView().removeFooterView(footerView);
            }
        } else if (barcode != null) {// a scanned barcode is only requested once
            if (barcodeRequesting != null) {
                return;
            }
            barcodeRequesting = "1";
            page = 1;
        } else if (adapter.getCount() >= totalCount) {
            return;
        } else {
            page++;
        }

        LoadingDialog.show(getActivity(), "\u52a0\u8f7d\u4e2d...");

        val.put("skey", AppHelper.deviceId);
        val.put("page", String.valueOf(page));
        // Page size of 10, which the page arithmetic above relies on.
        val.put("step", "10");

        if (isUnion) {
            // Union mode adds the company id taken from MHomeActivity.systemInfo.
            val.put("company_id", MHomeActivity.systemInfo.getCompany_union_goods_id());
        }

        // The outer parameters name the server routine in c and a and carry the filters and paging
        // as a JSON string in val.
        Map<String, String> durationParams = new HashMap<>();
        durationParams.put("c", "GoodsManager");
        durationParams.put("a", "goodsList");
        durationParams.put("val", JsonUtils.mapToJson(val));

        // 400 is the request code that comes back to networkSuccess and networkFailure.
        HttpHelper.postFragment(this, C.BaseUrl, 400, durationParams);
    }

    private void bindData(MGoodsListResult.MGoodsListData goodsListData) {
        // On a first page, the response's own list becomes goodsList and a new adapter is built
        // around it, so later addAll calls change the list the adapter shows.
        if (goodsList.size() == 0) {// first page
            goodsList = goodsListData.getList();
            adapter = new MGoodsListAdapter(goodsList, getContext(), itemListener);
            goodsListV.setAdapter(adapter);
            // The count comes as a string and is parsed here; a non-numeric value throws
            // NumberFormatException.
            totalCount = Integer.valueOf(goodsListData.getCount());
        } else if (barcode != null) {
            if (goodsListData.getList().size() == 1) {// a single match opens its detail page
                Intent intent = new Intent(getActivity(), MGoodsDetailActivity.class);
                intent.putExtra("goodsItemId", goodsListData.getList().get(0).getGoods_id());
                AppHelper.startActivityWithRightSlide(intent, getActivity());
                // Clearing the barcode stops the scan from taking the barcode branch on later
                // loads.
                barcode = null;
            } else {
                totalCount = Integer.valueOf(goodsListData.getCount());
                applySearchText(barcode);
                goodsList.addAll(goodsListData.getList());
                adapter.notifyDataSetChanged();
            }
        } else {
            goodsList.addAll(goodsListData.getList());
            adapter.notifyDataSetChanged();
        }
        // everything loaded: show the "no more data" footer
        if (totalCount == adapter.getCount()) {
            goodsListV.getRefreshableView().addFooterView(footerView);
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 400: {
                // A reply body of "400" counts as failure: the page is rolled back so the next
                // load retries it, and failView is shown when the list is empty.
                if ("400".equals(data.toString())) {
                    if (page > 1)
                        page--;
                    goodsListV.setEmptyView(failView);
                } else {
                    MGoodsListResult goodsListResult = (MGoodsListResult) JsonUtils.fromJson(data.toString(), MGoodsListResult.class);
                    if (goodsListResult != null && goodsListResult.getData() != null
                            && goodsListResult.getData().getList() != null && goodsListResult.getData().getList().size() > 0) {
                        bindData(goodsListResult.getData());
                    } else {
                        // An empty or unreadable reply clears the list and shows emptyView;
                        // totalCount keeps its old value.
                        goodsList.clear();
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        goodsListV.setEmptyView(emptyView);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object data) {
        // Rolls the page back so the next load asks again for the page that failed, for example
        // page 3 failing leaves page 2 and the retry increments it to 3.
        if (requestCode == 400 && page > 1)
            page--;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics page timing starts in onResume and ends here under pageName.
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being hidden finishes whatever activity AppHelper.currentActivity holds, if one is set.
        if (hidden)
            if (AppHelper.currentActivity != null)
                AppHelper.currentActivity.finish();
    }

    /**
     * Routes taps on the filter views to the category, screening, search and scan screens, or
     * clears the shown search in place.
     */
    private class FilterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.goods_order_d_img: {
                    Intent intent = new Intent(getActivity(), MCategoryActivity.class);
                    intent.putExtra("isUnion", isUnion);
                    if (!isUnion)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra("home_fragment", true);
                    AppHelper.startFragmentForResult(intent, MGoodsFragment.this, REQUEST_CATEGORY);
                    break;
                }
                case R.id.goods_order_d_scr: {
                    Intent intent = new Intent(getActivity(), MGoodsListScreenningActivity.class);
                    if (screenMap != null)
                        intent.putExtra("screen_map", (Serializable) screenMap);

                    AppHelper.startFragmentForResult(intent, MGoodsFragment.this, REQUEST_SCREEN);
                    break;
                }
                case R.id.goodslist_sch:
                    Intent intent = new Intent(getActivity(), MSearchActivity.class);
                    AppHelper.startFragmentForResult(intent, MGoodsFragment.this, REQUEST_SEARCH);
                    break;
                case R.id.goodslist_sch_content:// clears the current search
                    searchContent.setVisibility(View.GONE);
                    searchHint.setVisibility(View.VISIBLE);
                    // CLEAR_ALL drops keyword, category, barcode, screen map and paging, so the
                    // request reloads the whole list from page 1.
                    clearFilters(CLEAR_ALL, false);
                    requestGoodsList();
                    break;
                case R.id.goodslist_sch_scan:
                    Intent intent1 = new Intent(getActivity(), CaptureActivity.class);
                    AppHelper.startFragmentForResult(intent1, MGoodsFragment.this, REQUEST_SCAN);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The adapter reports item clicks here; the entry's string form is used as the goods id for
     * the detail screen.
     */
    private ViewCallback itemListener = new ViewCallback() {
        @Override
        public void adapterViewClicked(int position, View listitemView, Object entry) {
            Intent intent = new Intent(getActivity(), MGoodsDetailActivity.class);
            intent.putExtra("goodsItemId", entry.toString());
            intent.putExtra("isUnion", isUnion);
            AppHelper.startActivityWithRightSlide(intent, getActivity());
        }

        @Override
        public void valueChange(int position, Object entry) {
        }
    };
}
