/*
 * Shows one promotion combo passed in through arguments: its name, date range and status (styled
 * by status), a list of its goods, the package price and a savings figure. Tapping a goods row
 * whose parent is a RelativeLayout fetches that item's option choices from the server under
 * request code 3001. networkSuccess then opens a ComboOptionsDialog with the earlier pick
 * preselected. The dialog's result is stored in selectedOptions, and applyOptionChange copies it
 * onto the goods entry, recomputes that item's saving and refreshes the savings text.
 * selectedGoodsId is shared state set on the tap and read when the response and dialog result
 * arrive, so both apply to whichever goods was tapped last.
 */
package com.rs.dhb.promotion.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ComboDetailAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.promotion.model.ComboDetailResult;
import com.rs.dhb.promotion.model.ComboOptionsResult;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.ComboOptionsDialog;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ComboDetailFragment extends DHBFragment implements NetworkCallback {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(R.id.end_time)
    TextView mEndTime;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.title_layout)
    FrameLayout mTitleLayout;
    @BindView(R.id.combo_list)
    RecyclerView mComboList;
    Unbinder unbinder;
    @BindView(R.id.time_icon)
    ImageView mTimeIcon;
    @BindView(R.id.place_text)
    TextView mGG;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.tc_sale_price)
    TextView mTcSalePrice;
    @BindView(R.id.tc_price)
    TextView mTcPrice;
    /**
     * Combo read from the "data" argument in onCreateView; its goods list is also the adapter's
     * data, so the setters called in applyOptionChange show up after notifyDataSetChanged.
     */
    private ComboDetailResult.DataBean.ListBean comboDetail;
    /**
     * Goods id of the row last tapped for options; read later by networkSuccess,
     * selectPreviousOptions, the dialog callback and applyOptionChange.
     */
    private String selectedGoodsId;
    private ComboDetailAdapter adapter;
    private ComboOptionsDialog optionsDialog;
    /**
     * Goods id to its chosen option, with keys price_id, whole_price, goods_number and, after a
     * dialog pick, options_name. Seeded by collectGoodsOptions for goods whose options flag is
     * "F".
     */
    private Map<String, Map<String, String>> selectedOptions = new HashMap<>();
    /**
     * Goods id to its saving, (whole price - package price) × quantity; summed by updateSalePrice.
     */
    private Map<String, Double> goodsSavings = new HashMap<>();

    /**
     * Stores the combo under the "data" key that onCreateView reads back, so the fragment must be
     * built here for initViews to have a combo.
     */
    public static ComboDetailFragment newInstance(ComboDetailResult.DataBean.ListBean item) {
        ComboDetailFragment fragment = new ComboDetailFragment();
        Bundle b = new Bundle();
        b.putSerializable("data", item);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.fgm_combo_detail_layout, container, false);

        // Read before binding and initViews, because initViews dereferences comboDetail right
        // away.
        comboDetail = (ComboDetailResult.DataBean.ListBean) getArguments().getSerializable("data");
        unbinder = ButterKnife.bind(this, contentView);
        initViews();
        return contentView;
    }

    /**
     * Sets the title frame to the dimen_133_dip height when the title fits on one line; with two
     * or more lines the inflated height is kept. It needs a laid-out TextView, so it runs from the
     * pre-draw listener in initViews.
     */
    private void adjustTitleHeight() {
        if (mTitle.getLineCount() < 2) {
            //重新设置LayoutParams
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitleLayout.getLayoutParams();
            lp.height = getResources().getDimensionPixelSize(R.dimen.dimen_133_dip);
            mTitleLayout.setLayoutParams(lp);
        }
    }

    /**
     * Ends the pull-to-refresh animation 3 seconds after a refresh starts, whatever the reload
     * does; the null check covers the view having been unbound by onDestroyView in the meantime.
     */
    private void stopRefreshLater() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                }
            }
        }, 3000);
    }

    private void initViews() {
        mRefreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Reloading is left to the host activity, and only when it is a
                // ComboDetailActivity; the timer closes the header either way.
                if (getActivity() != null && getActivity() instanceof ComboDetailActivity)
                    ((ComboDetailActivity) getActivity()).reloadData();
                stopRefreshLater();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
        // Line count is only known after layout, so the height check waits for the first pre-draw,
        // then removes the listener so it runs once. Returning false cancels that draw pass, so
        // the next frame uses the new height.
        mTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                adjustTitleHeight();
                mTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        mTitle.setText(comboDetail.getPackage_name());
        mStartTime.setText(comboDetail.getBegin_date());
        mEndTime.setText(comboDetail.getEnd_date());
        mStatus.setText(comboDetail.getPackage_status());

        Drawable icon = getResources().getDrawable(R.drawable.tc_time);
        Drawable dateBg = getResources().getDrawable(R.drawable.btn_rect_logo_bg);
        int textColor = getResources().getColor(R.color.wwt_logo_text);


        // The status text picks the look: the weikaishi_ih9 string gives tc_time2, gray_4c and
        // btn_rect_black_bg; yijieshu_u04 gives tc_time3, gray_half_4c and btn_rect_half_black_bg;
        // any other value keeps the defaults set above.
        if (getString(R.string.weikaishi_ih9).equals(comboDetail.getPackage_status())) {
            icon = getResources().getDrawable(R.drawable.tc_time2);
            textColor = getResources().getColor(R.color.gray_4c);
            dateBg = getResources().getDrawable(R.drawable.btn_rect_black_bg);
        } else if (getString(R.string.yijieshu_u04).equals(comboDetail.getPackage_status())) {
            icon = getResources().getDrawable(R.drawable.tc_time3);
            textColor = getResources().getColor(R.color.gray_half_4c);
            dateBg = getResources().getDrawable(R.drawable.btn_rect_half_black_bg);
        }
        mTimeIcon.setImageDrawable(icon);
        mGG.setTextColor(textColor);
        mStatus.setTextColor(textColor);
        mStartTime.setBackgroundDrawable(dateBg);
        mEndTime.setBackgroundDrawable(dateBg);

        mComboList.setLayoutManager(new DHBLinearLayoutManager(getContext()));
        mComboList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new ComboDetailAdapter(R.layout.item_combo_detail_layout, comboDetail.getGoods_list());
        adapter.setAdapterCallback(itemClickListener);
        mComboList.setAdapter(adapter);
        // Called after the adapter is set, so goods with the "F" options flag count as chosen from
        // the start.
        collectGoodsOptions();

        mTcPrice.setText(CommonUtils.makeSmallDecimalSpan("￥" + comboDetail.getPackage_amount(), R.dimen.dimen_22_dip));
        // Order matters: goodsSavings is filled first, but this first updateSalePrice call finds
        // the savings text empty and shows the server's save_money instead; the computed sum only
        // appears after an option change.
        calculateSavings();
        updateSalePrice();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings and nulls the view fields; the null check in
        // stopRefreshLater relies on this.
        unbinder.unbind();
    }

    /**
     * Goods whose options flag is "F" get their current price_id, whole_price and goods_number
     * recorded as the pick, so only goods with other flags wait on the dialog. A repeated goods id
     * overwrites the earlier entry.
     */
    private void collectGoodsOptions() {
        for (ComboDetailResult.DataBean.ListBean.GoodsListBean goodsListBean : comboDetail.getGoods_list()) {
            if ("F".equals(goodsListBean.getOptions())) {
                Map<String, String> optionsInfo = new HashMap<>();
                optionsInfo.put("price_id", goodsListBean.getPrice_id());
                optionsInfo.put("whole_price", goodsListBean.getWhole_price());
                optionsInfo.put("goods_number", goodsListBean.getGoods_number());
                selectedOptions.put(goodsListBean.getGoods_id(), optionsInfo);
            }
        }
    }

    /**
     * Shows a loading dialog and posts c=PackageGroup and a=getPackageGroupOptions, with skey,
     * package_id and goods_id packed as JSON in "val"; the response comes back to networkSuccess
     * under request code 3001.
     */
    private void requestGoodsOptions(String goodsId) {
        LoadingDialog.display(getActivity(), "加载中...");
        String url = C.BaseUrl;
        Map<String, String> mValues = new HashMap<>();
        mValues.put("skey", AppHelper.appName);
        mValues.put("package_id", comboDetail.getPackage_id());
        mValues.put("goods_id", goodsId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "PackageGroup");
        params.put("a", "getPackageGroupOptions");
        params.put("val", JsonUtils.mapToJson(mValues));
        HttpHelper.postFragmentWithCallback(this, this, url, 3001, params);
    }


    @Override
    public void networkSuccess(int requestCode, Object data) {
        if (3001 == requestCode) {

            // If the parse result or its data block is null, no dialog opens.
            ComboOptionsResult result = (ComboOptionsResult) JsonUtils.fromJsonAs(data.toString(), ComboOptionsResult.class);
            if (result != null && result.getData() != null) {
                // Marks the earlier pick in the option data before the dialog is built from it, so
                // the dialog opens with that option selected.
                selectPreviousOptions(result.getData());
                optionsDialog = new ComboOptionsDialog(getContext(), result.getData(), selectedOptions.get(selectedGoodsId));
                optionsDialog.setCallback(optionsCallback);
                optionsDialog.show();
            }
        }
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
    }

    /**
     * Looks up the stored price_id for selectedGoodsId and flags the matching options. With single
     * == "T", only first_options is searched by price_id. Otherwise first_map is read as first
     * option id → (second option id → map holding price_id). For example, if
     * first_map["A"]["B"].price_id equals the stored id, first option A and second option B are
     * flagged. No stored id, or no match, leaves everything unflagged.
     */
    private void selectPreviousOptions(ComboOptionsResult.DataBean data) {
        Map<String, String> options = selectedOptions.get(selectedGoodsId);
        String pp = null;
        if (options != null) {
            pp = options.get("price_id");
        }
        if (StringUtils.isNullOrEmpty(pp)) return;
        if ("T".equals(data.getSingle())) {
            for (ComboOptionsResult.DataBean.OptionsBean opt : data.getFirst_options()) {
                if (pp.equals(opt.getPrice_id())) {
                    opt.setSelected(true);
                    break;
                }
            }
            return;
        }
        //two level

        String firstOptId = null, secondOptId = null;
        for (String first : data.getFirst_map().keySet()) {
            // Stops the outer scan once the inner loop has found the pair; second-level values
            // that are not maps are skipped by the instanceof check.
            if (firstOptId != null) break;
            Map secondMap = (Map) data.getFirst_map().get(first);
            for (Object key : secondMap.keySet()) {
                String second = (String) key;
                Object opts = secondMap.get(second);
                if (opts instanceof Map && pp.equals(((Map) opts).get("price_id"))) {
                    firstOptId = first;
                    secondOptId = second;
                    break;
                }
            }

        }
        if (firstOptId == null) return;
        for (ComboOptionsResult.DataBean.OptionsBean opt : data.getFirst_options()) {
            if (firstOptId.equals(opt.getOptions_id())) {
                opt.setSelected(true);
                break;
            }
        }
        for (ComboOptionsResult.DataBean.OptionsBean opt : data.getSecond_options()) {
            if (secondOptId.equals(opt.getOptions_id())) {
                opt.setSelected(true);
                break;
            }
        }
    }


    /**
     * Returns null while fewer goods ids have a pick than there are goods in the combo; otherwise
     * it returns the live field, not a copy.
     */
    public Map<String, Map<String, String>> getSelectedOptions() {
        if (selectedOptions.size() < this.comboDetail.getGoods_list().size())
            return null;//没选完
        return selectedOptions;
    }

    /**
     * Runs after the dialog callback has stored the new pick. The saving uses that new whole_price
     * and goods_number with the goods' package price: whole 12.5, package 10 and quantity 2 give
     * 5.0. Then price_id, options_name and whole_price are copied onto the goods entry for the
     * list to show.
     */
    private void applyOptionChange() {
        for (ComboDetailResult.DataBean.ListBean.GoodsListBean goodsListBean : comboDetail.getGoods_list()) {
            if (goodsListBean.getGoods_id().equals(selectedGoodsId)) {
                Map<String, String> optionsInfo = selectedOptions.get(selectedGoodsId);
                double oldWholePrice = NumberUtils.parseDoubleOrZero(optionsInfo.get("whole_price"));
                double oldPkgPrice = NumberUtils.parseDoubleOrZero(goodsListBean.getPackage_price());
                double oldNumber = NumberUtils.parseDoubleOrZero(optionsInfo.get("goods_number"));
                goodsSavings.put(selectedGoodsId, (oldWholePrice - oldPkgPrice) * oldNumber);
                goodsListBean.setPrice_id(optionsInfo.get("price_id"));
                goodsListBean.setOptions_name(optionsInfo.get("options_name"));
                goodsListBean.setWhole_price(optionsInfo.get("whole_price"));
                // The savings text is non-empty by now, so this call takes the summing branch.
                updateSalePrice();
                break;
            }
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Sets initial savings only for goods flagged "F"; other goods get an entry when their option
     * is first picked. Unparseable numbers count as zero.
     */
    private void calculateSavings() {
        for (ComboDetailResult.DataBean.ListBean.GoodsListBean goodsListBean : comboDetail.getGoods_list()) {
            if ("F".equals(goodsListBean.getOptions())) {
                double wholePrice = NumberUtils.parseDoubleOrZero(goodsListBean.getWhole_price());
                double packagePrice = NumberUtils.parseDoubleOrZero(goodsListBean.getPackage_price());
                double number = NumberUtils.parseDoubleOrZero(goodsListBean.getGoods_number());
                goodsSavings.put(goodsListBean.getGoods_id(), (wholePrice - packagePrice) * number);
            }
        }

    }

    /**
     * The first call, with an empty text view, shows and tags the server's save_money. Later calls
     * sum goodsSavings, clamp a negative total to 0 and format it to price_accuracy decimals (0 if
     * the config or value is missing). For example, savings 5.0 and -8.0 sum to -3.0 and show 0.
     * The tag holds the raw value: a Double here, save_money on the first call.
     */
    private void updateSalePrice() {
        double total = 0.00;
        if (StringUtils.isNullOrEmpty(mTcSalePrice.getText().toString())) {
            mTcSalePrice.setText(getString(R.string.lisheng_r6f) + this.comboDetail.getSave_money());
            mTcSalePrice.setTag(this.comboDetail.getSave_money());
        } else {
            for (String key : goodsSavings.keySet()) {
                total += goodsSavings.get(key);
            }

            if (total < 0.00) total = 0.00;
            int digits = 0;
            if (DhbApplication.config != null && DhbApplication.config.getGoods_set() != null && DhbApplication.config.getGoods_set().getPrice_accuracy() != null)
                digits = NumberUtils.parseDoubleOrZero(DhbApplication.config.getGoods_set().getPrice_accuracy()).intValue();
            mTcSalePrice.setText(getString(R.string.lisheng_r6f) + NumberUtils.formatDecimals(total, digits));
            mTcSalePrice.setTag(Double.valueOf(total));
        }
    }

    /**
     * The dialog result arrives as a String array of price id, whole price, options name and
     * quantity, in that order; anything else is ignored. The pick replaces the whole entry for the
     * last tapped goods.
     */
    private TimedCallback optionsCallback = new TimedCallback() { //选择规格回调
        @Override
        public void callBack(int code, Object result) {
            if (result != null && result instanceof String[]) {
                String[] results = (String[]) result;
                String priceId = results[0];
                String wholePrice = results[1];
                String optionsName = results[2];
                String number = results[3];
                Map<String, String> goods = new HashMap<>();
                goods.put("price_id", priceId);
                goods.put("whole_price", wholePrice);
                goods.put("options_name", optionsName);
                goods.put("goods_number", number);
                selectedOptions.put(selectedGoodsId, goods);
                applyOptionChange();
            }
        }
    };
    private ViewCallback itemClickListener = new ViewCallback() {
        @Override
        public void valueChange(int key, Object value) {

        }

        @Override
        public void adapterViewClicked(int pos, View parent, Object value) {
            // value carries the goods id through toString; a tap whose parent is a RelativeLayout
            // asks for options, and any other tap opens the goods detail page.
            String goodsId = value.toString();
            if (parent instanceof RelativeLayout) {
                selectedGoodsId = goodsId;
                requestGoodsOptions(goodsId);
            } else {
                //启动商品详情页
                Intent intent = new Intent(getContext(), NewGoodsDetailActivity.class);
                intent.putExtra("goodsItemId", goodsId);
                AppHelper.startActivityWithRightSlide(intent, getActivity());
            }
        }
    };

}
