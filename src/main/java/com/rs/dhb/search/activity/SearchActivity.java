/*
 * Shows a search screen with an input box and two tag clouds: recent keywords and hot keywords.
 * onCreate binds the views, wires the listeners in initViews and then calls presenter.loadSeoList.
 * onSearchResult fills the shared lists and attaches the tag adapters. Tapping a tag, pressing the
 * search text view or using the keyboard's search action sets keyword and runs doSearch. doSearch
 * moves that keyword to the front of recentSearches and opens SearchResultActivity. The text
 * returned from that screen is written back into the input box in onActivityResult.
 */
package com.rs.dhb.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.daggerbase.BasePresenterActivity;
import com.rs.dhb.search.model.SearchContentModel;
import com.rs.dhb.search.presenter.SearchContentPresenter;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 联想词历史搜索
 */
public class SearchActivity extends BasePresenterActivity implements View.OnClickListener {
    /**
     * TAG is the page name reported to the analytics calls in onResume and onPause.
     */
    private static final String TAG = "SearchActivity";

    @BindView(R.id.flowlayout_his)
    TagFlowLayout mHisFlowLayout;
    @BindView(R.id.flowlayout_hot)
    TagFlowLayout mHotFlowLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.search_goods_nav)
    RelativeLayout mSearchGoodsNav;
    @BindView(R.id.search_goods_sch)
    ClearEditText et;
    @BindView(R.id.search_goods_right)
    TextView mTvSearch;
    @BindView(R.id.search_no_info)
    TextView mNoHistory;
    @BindView(R.id.search_goods_hot_tv)
    TextView mSearchGoodsHotTv;
    @BindView(R.id.search_goods_his_tv)
    TextView mSearchGoodsHisTv;
    @BindView(R.id.tv_no_hot)
    TextView mTvNoHot;

    /**
     * The tag adapters are built over these same list objects, so doSearch edits recentSearches in
     * place and then notifies the adapter.
     */
    private List<String> recentSearches = new ArrayList<>();
    private List<String> hotSearches = new ArrayList<>();
    /**
     * Both adapters stay null until onSearchResult runs.
     */
    private TagAdapter<String> historyAdapter, hotAdapter;

    @Inject
    public SearchContentPresenter presenter;
    /**
     * Callers set keyword right before each doSearch call, and doSearch reads it both for the
     * history and for the intent extra.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        // Views must be bound before initViews, which reads the bound fields and the launching
        // intent.
        ButterKnife.bind(this);
        initViews();
        // No tags appear until onSearchResult receives data; until then both lists are empty and
        // both adapters are null.
        presenter.loadSeoList();
    }

    @Override
    public void inject(ActivityComponent component) {
        // Fills the injected presenter field that onCreate calls.
        component.inject(this);
    }

    @Override
    public void onSearchResult(int what, Object obj) {
        // A null model or null data skips both addAll calls, so the empty lists lead to the "none"
        // views below. Data is appended, not replaced, so a second delivery adds the entries
        // again.
        SearchContentModel searchContentModel = (SearchContentModel) obj;
        if (searchContentModel != null && searchContentModel.getData() != null) {
            recentSearches.addAll(searchContentModel.getData().getRecent_search());
            hotSearches.addAll(searchContentModel.getData().getHot_search());
        }
        historyAdapter = new TagAdapter<String>(recentSearches) {


            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is a new TextView inflated without a parent and holding the keyword as
                // its text; the click listeners below read the keyword back from that text.
                TextView tv_gender = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_content_layout, null);
                tv_gender.setText(s);
                return tv_gender;
            }
        };
        hotAdapter = new TagAdapter<String>(hotSearches) {
            @Override
            public View getView(FlowLayout parent, int i, String s) {
                TextView tv_gender = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_content_layout, null);
                tv_gender.setText(s);
                return tv_gender;
            }
        };
        // The hot cloud is shown with its adapter when there is at least one keyword; otherwise it
        // is hidden and mTvNoHot is shown instead.
        if (hotSearches == null || hotSearches.size() == 0) {
            mHotFlowLayout.setVisibility(View.GONE);
            mTvNoHot.setVisibility(View.VISIBLE);
        } else {
            mHotFlowLayout.setVisibility(View.VISIBLE);
            mTvNoHot.setVisibility(View.GONE);
            mHotFlowLayout.setAdapter(hotAdapter);
            mHotFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The tapped tag's own text becomes the keyword, whatever is typed in the
                    // input box.
                    keyword = ((TextView) view).getText().toString();
                    doSearch();
                    return true;
                }
            });
        }
        // The same choice applies to history: with zero entries the adapter is never attached and
        // only mNoHistory shows.
        if (recentSearches == null || recentSearches.size() == 0) {
            mHisFlowLayout.setVisibility(View.GONE);
            mNoHistory.setVisibility(View.VISIBLE);
        } else {
            mHisFlowLayout.setVisibility(View.VISIBLE);
            mNoHistory.setVisibility(View.GONE);
            mHisFlowLayout.setAdapter(historyAdapter);
            mHisFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    keyword = ((TextView) view).getText().toString();
                    doSearch();
                    return true;
                }
            });
        }
    }

    /**
     * A failure builds no adapters, so historyAdapter stays null; doSearch checks for that before
     * notifying.
     */
    @Override
    public void onSearchFailed(int what, Object obj) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart(TAG);
        // These calls pair with the two calls in onPause, so every page start has a matching end.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        // An optional "code" extra pre-fills the box and places the cursor after its last
        // character; without that extra the box starts empty.
        String code = getIntent().getStringExtra("code");
        if (code != null) {
            et.setText(code);
            et.setSelection(code.length());
        }
        et.setClearIconVisible(true);
        mTvSearch.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        // The keyboard's search action goes through the same click handler as the search text
        // view, so an empty box closes the screen here too. Other actions return false and keep
        // their default handling.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    mTvSearch.performClick();
                    return true;
                }
                return false;
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The label of mTvSearch follows the box: one string when it is empty, another
                // otherwise. This matches onClick, where an empty box finishes the activity
                // instead of searching.
                if (StringUtils.isNullOrEmpty(editable.toString())) {
                    mTvSearch.setText(getString(R.string.quxiao_yiv));
                } else {
                    mTvSearch.setText(getString(R.string.sousuo_zz5));
                }
            }
        });
    }

    /**
     * Keeps recentSearches newest first, without duplicates and with at most 30 entries.
     */
    private void doSearch() {
        // A repeated keyword is moved, not copied: with [a, b, c], searching b gives [b, a, c].
        if (recentSearches.contains(keyword)) {
            recentSearches.remove(keyword);
        }
        recentSearches.add(0, keyword);
        // After the insert the list can hold at most 31 items. Removing index 30 drops the oldest:
        // 30 old entries plus a new one leave the newest 30.
        if (recentSearches.size() > 30) {
            recentSearches.remove(30);
        }
        if (historyAdapter != null) {
            historyAdapter.notifyDataChanged();
        }
        // The screen is launched for a result with request code 0; onActivityResult decides what
        // to show from the result code alone.
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("search", keyword);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_goods_right:
                // Only a completely empty box finishes the screen; a box holding only spaces still
                // counts as a keyword.
                if (et.getText() == null || et.getText().toString().equals("")) {
                    finish();
                } else {
                    keyword = et.getText().toString();
                    doSearch();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A matching result code refills the box from the "search" extra, or from "code" when
        // "search" is missing, with the cursor at the end. Any other result code clears the box.
        if (resultCode == SearchResultActivity.REQUEST_CODE_SCAN_RESULT) {
            if (data.getStringExtra("search") != null) {
                et.setText(data.getStringExtra("search"));
                et.setSelection(data.getStringExtra("search").length());
            } else if (data.getStringExtra("code") !=null ) {
                et.setText(data.getStringExtra("code"));
                et.setSelection(data.getStringExtra("code").length());
            }
        } else {
            et.setText("");
        }
    }
}
