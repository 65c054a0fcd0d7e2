/*
 * Runs a keyword search screen that lists earlier searches as tappable tags. The chosen keyword
 * either goes back to the caller as a result or opens MNewPlaceODActivity. onCreate binds the
 * views, reads the intent extras in initViews, then asks the presenter for the history stored
 * under historyKey. The presenter answers through onDataLoaded, which fills historyList and the
 * tag layout. historyList is the shared state: saveAndOpen moves the keyword to the front, and
 * onPause hands the list back to the presenter, so the update is stored when finish pauses the
 * activity.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.daggerbase.BasePresenterActivity;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rs.dhb.manager.goods.present.MSearchPresenter;
import rs.dhb.manager.placeod.activity.MNewPlaceODActivity;

public class MSearchActivityNew extends BasePresenterActivity implements View.OnClickListener {
    public static final String TAG = "MSearchActivityNew";
    /**
     * Values expected in the "spKey" extra; they pick which stored history list is loaded and
     * saved, and the customer one also blanks the input hint.
     */
    public static final String GOODS_HISTORY_KEY = "GOODS_SEARCH_HISTORY";
    public static final String CUSTOMER_HISTORY_KEY = "CUSTOMER_SEARCH_HISTORY";
    @BindView(R.id.flowlayout_his)
    TagFlowLayout mHisFlowLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.search_no_info)
    TextView mNoHistory;
    @BindView(R.id.search_goods_his_tv)
    TextView mSearchGoodsHisTv;
    @BindView(R.id.search_goods_sch)
    ClearEditText et;
    @BindView(R.id.search_goods_right)
    TextView mTvSearch;
    /**
     * Newest search first, at most 30 entries after saveAndOpen; the adapter is built on this same
     * list, so notifyDataChanged shows edits made here.
     */
    private List<String> historyList = new ArrayList<String>();
    private TagAdapter<String> adapter;
    /**
     * Comes from the "search_content" extra, a tapped tag or the input box, and is sent on under
     * the same extra name.
     */
    private String keyword;
    private String historyKey;
    @Inject
    public MSearchPresenter presenter;
    private String clientId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_goods_search_new);
        //初始化view
        ButterKnife.bind(this);
        // initViews must run before loading, because it is what reads historyKey from the intent.
        initViews();
        presenter.loadHistoryData(historyKey);
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onDataLoaded(int tag, Object data) {
        // Null or empty data leaves historyList unchanged, and the empty-history branch below is
        // then taken.
        List<String> history = (List<String>) data;
        if (history != null && history.size() > 0) {
            historyList.addAll(history);
        }
        // Each tag is inflated from item_content_layout and shows one history string in list
        // order.
        adapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_content_layout,
                        null);
                tv.setText(s);
                return tv;
            }
        };
        if (historyList == null || historyList.size() == 0) {
            mHisFlowLayout.setVisibility(View.GONE);
            mNoHistory.setVisibility(View.VISIBLE);
        } else {
            mHisFlowLayout.setVisibility(View.VISIBLE);
            mNoHistory.setVisibility(View.GONE);
            // The adapter and click listener are attached only when there is history; with none,
            // the adapter exists but is not shown.
            mHisFlowLayout.setAdapter(adapter);
            mHisFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Position indexes historyList directly, which matches the adapter's order, so
                    // the tapped tag's text becomes the keyword.
                    keyword = historyList.get(position);
                    saveAndOpen();
                    return true;
                }
            });
        }
    }

    @Override
    public void onLoadError(int tag, Object data) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including the one caused by finish() in saveAndOpen, so the
        // reordered list is what gets stored.
        presenter.saveHistoryData(historyList, historyKey);
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        keyword = getIntent().getStringExtra("search_content");
        historyKey = getIntent().getStringExtra("spKey");
        clientId = getIntent().getStringExtra("client_id");
        if (CUSTOMER_HISTORY_KEY.equals(historyKey)) {
            et.setHint("");
        }
        // The keyboard's search action is routed through the button's click, so it follows the
        // same onClick rules as a tap.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box shows one label and any text shows the other; onClick treats empty
                // as leaving and non-empty as searching.
                if (StringUtils.isNullOrEmpty(s.toString())) {
                    mTvSearch.setText(getString(R.string.quxiao_yiv));
                } else {
                    mTvSearch.setText(getString(R.string.sousuo_zz5));
                }
            }
        });
        // The watcher is added before this setText, so a prefilled keyword also sets the button
        // label; the cursor is placed after the last character.
        if (keyword != null) {
            et.setText(keyword);
            et.setSelection(keyword.length());
        }
        et.setClearIconVisible(true);
        mTvSearch.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
    }


    /**
     * Moves the keyword to the front without duplicates, e.g. [a, b, c] with keyword b becomes [b,
     * a, c], then leaves the screen.
     */
    private void saveAndOpen() {
        if (historyList.contains(keyword)) {
            historyList.remove(keyword);
        }
        historyList.add(0, keyword);
        // Only one item is added per call, so removing index 30 keeps the size at 30 by dropping
        // the oldest entry.
        if (historyList.size() > 30) {
            historyList.remove(30);
        }
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
        //跳转
        Intent intent = new Intent(this, MNewPlaceODActivity.class);
        intent.putExtra("search_content", keyword);
        intent.putExtra("client_id", clientId);
        // When "isCustom" is set, the keyword and client id return to the caller with result code
        // 200 instead of starting MNewPlaceODActivity.
        boolean isCustom = getIntent().getBooleanExtra("isCustom", false);
        if (isCustom) {
            setResult(200, intent);
        } else {
            startActivity(intent);
        }
        // The screen closes on both paths, which also triggers onPause and the history save.
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_goods_right:
                //如果文本框有值，就直接搜索，如果文本框没值，则是退出
                if (et.getText() != null && !et.getText().toString().equals("")) {
                    keyword = et.getText().toString();
                    saveAndOpen();
                } else {
                    back();
                }
                break;
            case R.id.iv_back:
                back();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        //文本框有值时直接关闭，没值时以空关键字搜索
        if (et.getText() != null && !et.getText().toString().equals("")) {
            finish();
        } else {
            keyword = et.getText().toString();
            saveAndOpen();
        }
    }
}
