/*
 * Lets the user type a place keyword, runs AMap POI searches for it and lists the hits; picking a
 * hit stores it in AppHelper and returns RESULT_OK. Each text change starts two asynchronous
 * searches, first nationwide and then in the city saved under the "city" preference. Both searches
 * overwrite the query and poiSearch fields, so query holds the most recently started search.
 * onPoiSearched refills addressList, which the adapter shares, only for a reply whose query equals
 * that field.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.SearchMapAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.me.bean.AddressModel;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置对应地址详细信息 Activity
 * 
 * 
 */
public class SearchAddrActivity extends DHBActivity implements
        android.view.View.OnClickListener, AdapterView.OnItemClickListener,
        PoiSearch.OnPoiSearchListener {
    /**
     * 其它组件
     */
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.search_goods_right)
    TextView tvBack;

    @BindView(R.id.ll_no_result)
    LinearLayout llNoResult;
    @BindView(R.id.edt_keyWord)
    ClearEditText edtKeyWord;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * 适配器
     */
    private SearchMapAdapter adapter;
    /**
     * 地址列表
     */
    private List<AddressModel> addressList;

    /**
     * POI 检索对象
     */
    private PoiSearch poiSearch;
    /**
     * 搜索关键字
     */
    private String keyword;
    /**
     * 查询数据结构
     */
    private PoiSearch.Query query;
    /**
     * This name is reported to MobclickAgent when the page starts in onResume and when it ends in
     * onPause.
     */
    private static final String PAGE_NAME="SearchAddrActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_addr);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化 view， bindView
     */
    private void initViews() {
        tvBack.setOnClickListener(this);
        lv.setOnItemClickListener(this);
        edtKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is also kept in keyword, so the search key can reuse it later.
                keyword = s.toString().trim();
                searchPoi(keyword);
                // The city search starts second, so query ends up holding it, and a nationwide
                // reply is shown only if its query equals this one.
                searchPoiInCity(keyword, PreferenceUtils
                        .getValue(SearchAddrActivity.this, "city"));
            }
        });

        edtKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                // The search key reruns only the nationwide search with the last keyword from the
                // watcher; returning true marks the action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPoi(keyword);
                    return true;
                }
                return false;
            }
        });
        // The list is created here, before any reply can arrive, and the adapter later wraps this
        // same list object.
        addressList = new ArrayList<AddressModel>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.search_goods_right:
            finish();
            break;

        default:
            break;
        }
    }

    private void searchPoi(String searchKey) {
        // Same as searchPoiInCity except the area argument is empty.
        query = new PoiSearch.Query(searchKey, "", "");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        // Each call makes a new PoiSearch that replaces the field and uses this activity as
        // listener, so every reply arrives in onPoiSearched.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    private void searchPoiInCity(String searchKey, String cityCode) {
        query = new PoiSearch.Query(searchKey, "", cityCode);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only rcode 0 is treated as success; any other code, a null result or a null query shows
        // the no-result layout.
        if (rcode == 0) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A reply from an older search fails this check and is dropped without touching
                // the list.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    // The list holds items only after a reply that also created the adapter, so
                    // adapter is set whenever this branch runs.
                    if (addressList != null && addressList.size() > 0) {
                        addressList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始

                    if (poiItems != null && poiItems.size() > 0) {
                        for (PoiItem poi : poiItems) {
                            AddressModel am = new AddressModel();
                            // The detail text joins province, city, area name and snippet with no
                            // separators; the title becomes the short address, and the POI and its
                            // city code are kept for the selection.
                            am.setDetailAddr(poi.getProvinceName()
                                    + poi.getCityName() + poi.getAdName()
                                    + poi.getSnippet());
                            am.setSimpleAddr(poi.getTitle());
                            am.setPoiItem(poi);
                            am.setCityId(poi.getCityCode());
                            addressList.add(am);
                        }
                        llNoResult.setVisibility(View.GONE);
                        if (adapter == null) {
                            adapter = new SearchMapAdapter(addressList,
                                    getApplicationContext());
                            lv.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // With no POIs, the list stays cleared and the no-result layout is shown.
                        llNoResult.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                llNoResult.setVisibility(View.VISIBLE);
            }
        } else {
            llNoResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (parent == lv) {
            // The chosen POI and its city code are read before reordering, while position still
            // points at the selected entry.
            AppHelper.poiItem = addressList.get(position).getPoiItem();
            AppHelper.currentAddress = addressList.get(position).getCityId();
            // 将选中项移到首位，插入后原项下移一位
            addressList.add(0, addressList.get(position));
            // Removing position + 1 drops the old copy: for example, [a,b,c,d] with position 2
            // becomes [c,a,b,c,d] after the insert and [c,a,b,d] after this remove.
            addressList.remove(position + 1);
            // AppHelper gets this same list object, with the chosen entry first.
            AppHelper.addressList = addressList;
            setResult(RESULT_OK);
            finish();
        }
    }
}
