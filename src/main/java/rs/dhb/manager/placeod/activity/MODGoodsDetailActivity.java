/*
 * Shows one product's details to an order manager and lets them add it to a cart or an order.
 * onCreate reads the goods, client and order ids from the Intent and posts a detail request under
 * code 405. networkSuccess parses the reply into goodsDetail and calls bindGoodsDetail, which
 * fills the views and picks a single-spec or multi-spec layout from the shared goods_multi
 * setting. The buy and options taps then either check the entered count in addToCart or request
 * the spec list under code 404 and open a dialog. goodsDetail must be set before any click handler
 * runs, and unitV's tag holds the chosen unit key that addToCart reads.
 */
package rs.dhb.manager.placeod.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.custom.vg.list.CustomListView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.MultiOptionsAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.goods.model.GoodsDetail;
import com.rs.dhb.view.BadgeButton;
import com.rs.dhb.view.ImagePreviewPopup;
import com.rs.dhb.view.MinusPlusEditView;
import com.rs.dhb.view.replay.ImageIndicatorView;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.goods.model.MGoodsDetailResult;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.model.MOptionsResult;
import rs.dhb.manager.view.Add2SPCDialog;

/**
 * 商品详情
 */
public class MODGoodsDetailActivity extends DHBActivity implements NetworkCallback {
    /**
     * Tag string; no line shown here reads it.
     */
    private static final String TAG = "MODGoodsDetailActivity";
    /**
     * Goods id from the Intent, sent as goods_id in both the detail and the multi-spec requests.
     */
    private String goodsItemId;
    /**
     * Set only in networkSuccess for code 405; bindGoodsDetail, setupWebView, addToCart and the
     * unit toggle all read it.
     */
    private MGoodsDetailResult.MGoodsDetailData goodsDetail;                        //商品详情实体
    /**
     * Extra name/value fields read from goodsDetail; ExtraFieldAdapter reads this list directly,
     * so it must hold items before that adapter is attached.
     */
    private List<GoodsDetail.FieldData> fieldDataList;
    @BindView(R.id.goodsdetail_whole_view)
    RelativeLayout wholeViewLayout;
    @BindView(R.id.goodsdetail_nav)
    RelativeLayout navLayout;
    @BindView(R.id.goodsdetail_back)
    ImageView back;
    @BindView(R.id.home_right)
    BadgeButton carNumV;
    @BindView(R.id.goods_detail_indicate_view)
    ImageIndicatorView imgV;
    @BindView(R.id.gds_detail_num)
    TextView godosNumV;
    @BindView(R.id.gds_detail_price)
    TextView markPriceV;
    @BindView(R.id.gds_detail_model)
    TextView markModelV;
    @BindView(R.id.gds_detail_name)
    TextView goodsName;
    @BindView(R.id.gds_detail_cx_lv)
    RealHeightListView stageListV;
    @BindView(R.id.stage_price_tv1)
    TextView stageName1V;
    @BindView(R.id.stage_price_tv2)
    TextView stageName2V;
    @BindView(R.id.goods_stage_price)
    TextView stagePriceV;
    @BindView(R.id.gds_dtl_a_nums)
    TextView goodsCount;
    @BindView(R.id.gds_dtl_a_price)
    TextView singlePriceV;
    @BindView(R.id.gds_dtl_a_unit)
    TextView singleUnitV;
    @BindView(R.id.gds_dtl_a_u)
    TextView unitV;
    @BindView(R.id.gds_dtl_a_num_et)
    MinusPlusEditView inputV;
    @BindView(R.id.gds_detail_a_dw)
    LinearLayout inputLayout;
    @BindView(R.id.gds_dtl_a_nums_desc)
    TextView minOrderDesc;
    @BindView(R.id.gds_dtl_a_nums_layout)
    LinearLayout kcLayout;
    @BindView(R.id.options_layout)
    LinearLayout optionsLayout;
    @BindView(R.id.gds_dtl_cart_anim_icon)
    ImageView cartonImg;
    @BindView(R.id.options_v)
    TextView optionsStrV;
    @BindView(R.id.layout99)
    LinearLayout bigOptionsLayout;
    @BindView(R.id.goods_detail_stage1_layout)
    LinearLayout stageLayout;
    /**
     * Created on the first showStagePrices call and reused after that, so a later rebind only
     * refreshes its data.
     */
    private BaseAdapter stageAdapter;
    /**
     * Backing list shared with StagePriceAdapter; it is cleared and refilled in place so the
     * adapter keeps pointing at the same instance.
     */
    private List<MGoodsDetailResult.OptionsPrice> stagePriceList = new ArrayList<MGoodsDetailResult.OptionsPrice>();
    @BindView(R.id.gds_dtl_layout8)
    LinearLayout goodsInfoL;
    @BindView(R.id.gds_dtl_no__gds_details)
    TextView noRelationGoodsD;
    @BindView(R.id.gds_dtl_layout8_options)
    RealHeightListView extraListV;
    /**
     * Image preview popup, built lazily on the first image tap and reused for later taps.
     */
    private ImagePreviewPopup optionsDialog;
    @BindView(R.id.gds_dtl_layout8_wv)
    WebView webv;
    @BindView(R.id.gds_dtl_sc)
    ScrollView sv;
    /**
     * Stays null when the detail has no resource list, and the tap handler then shows a toast
     * instead of a preview.
     */
    private String[] imageUrls;
    @BindView(R.id.goods_detail_buy)
    TextView addBtn;
    /**
     * Client id from the Intent; it is sent with both requests and passed on to the cart screen.
     */
    private String clientId;
    /**
     * When present, the buy button is relabelled in onCreate and addToCart skips the stock ceiling
     * check.
     */
    private String ordersId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_goodsdetail);
        ButterKnife.bind(this);
        // All three extras must be read before requestGoodsDetail, which sends goodsItemId and
        // clientId.
        this.goodsItemId = getIntent().getStringExtra("goodsItemId");
        this.clientId = getIntent().getStringExtra("client_id");
        this.ordersId = getIntent().getStringExtra("orders_id");
        if (!StringUtils.isNullOrEmpty(this.ordersId)) {
            addBtn.setText(getString(R.string.jiaruqingdan_rmh));
        }
        requestGoodsDetail();
    }

    /**
     * Falls back to a single local placeholder drawable when there are no image URLs, and starts
     * the indicator's playback after the pages are set up.
     */
    private void setupImageIndicator() {
        if (imgV != null) {
            imgV.setIndicateStyle(0);
            if (goodsDetail.getResource() != null)
            imageUrls = goodsDetail.getResource().toArray(new String[0]);
            if (imageUrls == null || imageUrls.length == 0) {
                Integer[] defaultImgs = {R.drawable.invaild_good_detail};
                imgV.setupLayoutByDrawable(defaultImgs);
            } else {
                imgV.setupLayoutByUrl(imageUrls);
            }
            imgV.setOnItemClickListener(new ImageIndicatorView.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    if (imageUrls == null || imageUrls.length == 0) {
                        ToastUtils.showToast(MODGoodsDetailActivity.this, getString(R.string.meiyoutu_j0i));
                    } else {
                        showImagePopup(position, imageUrls);
                    }
                }
            });
            imgV.show();
            imgV.start();
        }
    }

    private void showImagePopup(int index, String... images) {
        // The popup keeps the image array it was first built with; later calls only change the
        // starting index.
        if (optionsDialog == null)
            optionsDialog = new ImagePreviewPopup(this, images);
        optionsDialog.showAtPosition(navLayout, index);
    }

    /**
     * Fills every detail view from goodsDetail. A null detail shows a toast and leaves the whole
     * layout hidden.
     */
    private void bindGoodsDetail() {
        if (goodsDetail == null) {
            ToastUtils.showToast(MODGoodsDetailActivity.this, "无该数据");
            return;
        }
        // The cart badge count comes from the size of the shared cartGoodsMap in MHomeActivity,
        // not from this detail.
        carNumV.setNum(MHomeActivity.cartGoodsMap.size());
        wholeViewLayout.setVisibility(View.VISIBLE);
        setupImageIndicator();
        if (StringUtils.isNullOrEmpty(goodsDetail.getGoods_model())) {
            goodsName.setText(goodsDetail.getGoods_name());
        } else {
            goodsName.setText(goodsDetail.getGoods_name() + "（" + goodsDetail.getGoods_model() + "）");
        }
        singlePriceV.setText(goodsDetail.getWhole_price());
        singleUnitV.setText("/"+goodsDetail.getBase_units());
        if (!StringUtils.isNullOrEmpty(goodsDetail.getGoods_model())) {
            markModelV.setText(getString(R.string.xinghao_uzr) + goodsDetail.getGoods_model());
        }
        markPriceV.setText(goodsDetail.getSelling_price());
        godosNumV.setText(getString(R.string.bianhao_stq) + goodsDetail.getGoods_num());
        // Only the exact value "F" selects the single-spec layout; a null systemInfo or any other
        // value falls through to the multi-spec branch.
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set().getGoods_multi().equals("F")) {//单规格
            optionsLayout.setVisibility(View.GONE);//单品没有规格筛选
            inputLayout.setVisibility(View.VISIBLE);
            showStagePrices();
            kcLayout.setVisibility(View.VISIBLE);
            goodsCount.setText(goodsDetail.getAvailable_number());

            initStageView();
            inputV.setNum(goodsDetail.getCart_count());
            if (!StringUtils.isNullOrEmpty(goodsDetail.getMin_order())) {
                inputV.setMinOrder(Double.valueOf(goodsDetail.getMin_order()));
            }
            // The unit shown first is the one already in the cart when cart_units is set,
            // otherwise the goods' order unit. The tag stores the key ("base_units" or
            // "container_units") and the text shows the display name.
            if (!StringUtils.isNullOrEmpty(goodsDetail.getCart_units())) {
                unitV.setText(goodsDetail.getCart_units().equals("base_units")?goodsDetail.getBase_units():goodsDetail.getContainer_units());
                unitV.setTag(goodsDetail.getCart_units());
            } else {
                if (goodsDetail.getOrder_units().equals("base_units")){
                    unitV.setText(goodsDetail.getBase_units());
                    unitV.setTag("base_units");
                } else {
                    unitV.setText(goodsDetail.getContainer_units());
                    unitV.setTag("container_units");
                }
            }
            // The unit toggle is offered only when a container unit exists, differs from the base
            // unit, and the order unit is base_units; otherwise the background is removed and no
            // click listener is attached.
            if (!StringUtils.isNullOrEmpty(goodsDetail.getContainer_units())&&!goodsDetail.getBase_units().equals(goodsDetail.getContainer_units())&&goodsDetail.getOrder_units().equals("base_units")) {
                unitV.setBackgroundResource(R.drawable.qie);
                unitV.setOnClickListener(new ButtonClickListener());
            } else {
                unitV.setBackgroundDrawable(null);
            }
            boolean canBuy = false;
            // Purchasability by inventory_control: "Y" can always be bought, "N" only when
            // is_out_of_stock is exactly "false", and "P" or any other value disables the button
            // and shows it greyed out as out of stock.
            switch (goodsDetail.getInventory_control()) {
                case "N":
                    if (!StringUtils.isNullOrEmpty(goodsDetail.getIs_out_of_stock()) && "false".equals(goodsDetail.getIs_out_of_stock())) {
                        canBuy = true;
                    } else {
                        canBuy = false;
                    }
                    break;
                case "P":
                    canBuy = false;
                    break;
                case "Y":
                    canBuy = true;
                    break;
                default:
                    canBuy = false;
            }
            if (!canBuy) {
                addBtn.setEnabled(false);
                addBtn.setText(getString(R.string.quehuo_w8a));
                addBtn.setBackgroundColor(Color.parseColor("#dcdcdc"));
                addBtn.setTextColor(Color.parseColor("#757575"));
            }
        } else {
            stageLayout.setVisibility(View.GONE);
            kcLayout.setVisibility(View.GONE);
            // Joins the chosen specs one per line; for example, Color:Red and Size:L become
            // "Color:Red\nSize:L". With no specs the layout still shows, with the choose-spec
            // prompt.
            if (goodsDetail.getOptions_str() != null && goodsDetail.getOptions_str().size() != 0) {
                bigOptionsLayout.setVisibility(View.VISIBLE);
                String s = "";
                for (MGoodsDetailResult.OptionsPrice mo : goodsDetail.getOptions_str()) {
                    s += s.length() > 0 ? "\n" + mo.getName() + ":" + mo.getValue() : mo.getName() + ":" + mo.getValue();
                }
                optionsStrV.setText(StringUtils.isNullOrEmpty(s) ? getString(R.string.xuanzeguige_h6h) : s);
            } else {
                bigOptionsLayout.setVisibility(View.VISIBLE);
                optionsStrV.setText(getString(R.string.xuanzeguige_h6h));
            }
        }
        // These listeners are attached in both branches, so buy and options taps are routed
        // through ButtonClickListener whichever layout is shown.
        optionsLayout.setOnClickListener(new ButtonClickListener());
        addBtn.setOnClickListener(new ButtonClickListener());
        carNumV.setOnClickListener(new ButtonClickListener());
        fieldDataList = goodsDetail.getField_data();
        if (fieldDataList != null && fieldDataList.size() > 0) {
            ExtraFieldAdapter adapter = new ExtraFieldAdapter();
            extraListV.setAdapter(adapter);
        }
        setupWebView();
        String minOrderOptions = "";
        String optionUnits="";

        // Any order_units value other than "base_units" is treated as the container unit, here and
        // in addToCart.
        if (goodsDetail.getOrder_units().equals("base_units")){
            optionUnits = goodsDetail.getBase_units();
        } else {
            optionUnits = goodsDetail.getContainer_units();
        }
        // With a container unit the text adds the conversion; for example, min order 2, order unit
        // box, conversion 12, base unit pc gives the prefix, then "2box (1box=12pc)".
        if (!StringUtils.isNullOrEmpty(goodsDetail.getContainer_units())) {
            minOrderOptions = getString(R.string.qidingliang_hh0) + goodsDetail.getMin_order() + optionUnits + " (1" + goodsDetail.getContainer_units() + "=" + goodsDetail.getConversion_number() + goodsDetail.getBase_units() + ")";
        } else {
            minOrderOptions = getString(R.string.qidingliang_hh0) + goodsDetail.getMin_order() + optionUnits;
        }
        minOrderDesc.setText(minOrderOptions);
        if (!StringUtils.isNullOrEmpty(goodsDetail.getMin_order())) {
            Double.valueOf(goodsDetail.getMin_order());
        }
        // Scrolls back to the top once all content is bound, so the screen opens at the images.
        sv.smoothScrollTo(0, 0);
    }

    private void initStageView() {

    }

    /**
     * Hides the stage block when there are no number_price rows. Otherwise it sets the three
     * header labels and shows the rows through the shared adapter.
     */
    private void showStagePrices() {
        if (goodsDetail.getNumber_price() == null || goodsDetail.getNumber_price().size() == 0) {
            stageLayout.setVisibility(View.GONE);
            return;
        } else {
            stageLayout.setVisibility(View.VISIBLE);
        }
        stageName1V.setText(getString(R.string.shuliangfanwei_t8y));
        stageName2V.setText(getString(R.string.dinghuojia_l7n));
        stagePriceV.setText(getString(R.string.jietijia_dbw));
        if (stageAdapter == null) {
            stagePriceList.addAll(goodsDetail.getNumber_price());
            stageAdapter = new StagePriceAdapter(stagePriceList);
            stageListV.setAdapter(stageAdapter);
        } else {
            stagePriceList.clear();
            stagePriceList.addAll(goodsDetail.getNumber_price());
            stageAdapter.notifyDataSetChanged();
        }
    }

    private void setupWebView() {
        WebSettings settings = webv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // Returning true consumes every touch, so the WebView's own touch handling never runs.
        webv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // A small script runs on page load and stretches every img to 100% width. It is put before
        // the HTML content, which is loaded with a null base URL.
        if (goodsDetail.getContent() != null && !goodsDetail.getContent().equals("")) {
            String result = "<script>window.onload = function(){" +
                    "Array.prototype.slice.call(document.querySelectorAll('img'),0).forEach(function(item){" +
                    "item.style.width='100%';" +
                    "});" +
                    "};</script>";
            webv.loadDataWithBaseURL(null, result + goodsDetail.getContent(), "text/html", "UTF-8", null);
            webv.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Navigations load inside this same WebView rather than leaving the app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
        } else {
            noRelationGoodsD.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 多规格列表
     */
    private void requestMultiOptions() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Builds the same skey, goods_id and client_id payload as the detail request, as JSON
        // under "val", with action goodsMultiOptions. The reply comes back to networkSuccess under
        // code 404.
        LoadingDialog.show(this, "加载中...");
        paramsMap.put("skey", AppHelper.deviceId);
        paramsMap.put("goods_id", goodsItemId);
        paramsMap.put("client_id", clientId);
        Map<String, String> paramMaps = new HashMap<String, String>();
        paramMaps.put("c", "OrderManager");
        paramMaps.put("a", "goodsMultiOptions");
        paramMaps.put("val", JsonUtils.mapToJson(paramsMap));
        HttpHelper.postContext(this, C.BaseUrl, 404, paramMaps);
    }

    /**
     * 商品详情
     */
    private void requestGoodsDetail() {
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("skey", AppHelper.deviceId);
        paramsMap.put("goods_id", goodsItemId);
        paramsMap.put("client_id", clientId);
        Map<String, String> paramMaps = new HashMap<String, String>();
        paramMaps.put("c", "OrderManager");
        paramMaps.put("a", "goodsOrderContent");
        // The request code 405 is how networkSuccess and networkFailure tell this reply apart from
        // the spec-list one.
        paramMaps.put("val", JsonUtils.mapToJson(paramsMap));
        HttpHelper.postContext(this, url, 405, paramMaps);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MODGoodsDetailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MODGoodsDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The WebView and image indicator are released, and the content view is swapped, before
        // super.onDestroy runs.
        webv.removeAllViews();
        webv.destroy();
        imgV.release();
        imgV = null;
        this.setContentView(R.layout.view_null);
        super.onDestroy();
    }


    @Override
    public void networkSuccess(int requestCode, Object returnObj) {
        switch (requestCode) {
            case 405:
                LoadingDialog.dismissCurrent();
                // A reply that cannot be parsed shows a data-error toast and leaves the screen
                // unbound; a parsed reply replaces goodsDetail and rebinds everything.
                MGoodsDetailResult detailResult = (MGoodsDetailResult) JsonUtils.fromJson(returnObj.toString(), MGoodsDetailResult.class);
                if (detailResult == null) {
                    ToastUtils.showToast(this, getString(R.string.shujucuowu_jmv));
                    return;
                }
                goodsDetail = detailResult.getData();
                bindGoodsDetail();
                break;
            case 404://规格列表
                // The dialog opens only when the spec reply parses and carries data. It gets the
                // cart badge so it can update the count itself.
                MOptionsResult optionsResult = (MOptionsResult) JsonUtils.fromJson(returnObj.toString(), MOptionsResult.class);
                if (optionsResult != null && optionsResult.getData() != null) {
                    Add2SPCDialog dialog = new Add2SPCDialog(optionsResult.getData(), null, MODGoodsDetailActivity.this, R.style.Translucent_NoTitle);
                    dialog.setWindowStyle(R.style.dialog_up_anim);
                    dialog.setBadgeView(carNumV);
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object errorMsg) {
        switch (requestCode) {
            case 405:
                // A failed detail request only closes the loading dialog, so the layout stays
                // hidden.
                LoadingDialog.dismissCurrent();
                break;
            case 407:
                LoadingDialog.dismissCurrent();
                break;
            case 420:
                LoadingDialog.dismissCurrent();
                ToastUtils.showToast(this, getString(R.string.guanzhushibai_clu));
                break;
            default:
                break;
        }
    }

    /**
     * 多规格，自定义子项listview
     *
     * @param adapter
     * @param listView
     */
    public void setListViewHeight(MultiOptionsAdapter adapter, CustomListView listView) {
        // Sums the measured height of each item (measure(0, 0) uses an unspecified size), then
        // adds the list view's own measured height once for each gap between items. For example,
        // three items of 40 with a list height of 2 give 120 + 2 × 2 = 124.
        int totalHeight = 0;
        if (adapter == null) {
            return;
        }
        for (int i = 0, len = adapter.getItemCount(); i < len; i++) {
            View listItem = adapter.getItemView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getMeasuredHeight() * (adapter.getItemCount() - 1);
        listView.setLayoutParams(params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consumed = false;
        // On a press, the soft keyboard is hidden if the touch lands outside the focused EditText,
        // and then the normal Activity dispatch runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (shouldHideKeyboard(view, ev)) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            consumed = super.dispatchTouchEvent(ev);
        } else {
            // Other actions go straight to the window and then to onTouchEvent, the same order the
            // base Activity uses for non-press events.
            consumed = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }

        return consumed;
    }

    // true when the touch falls outside the focused EditText
    private boolean shouldHideKeyboard(View v, MotionEvent ev) {
        boolean shouldHide = false;
        if (v != null && v instanceof EditText) {
            // Window coordinates from getLocationInWindow are compared with the event's x and y.
            // The comparisons are strict, so a touch exactly on the edge counts as outside.
            int[] viewLocation = {0, 0};
            v.getLocationInWindow(viewLocation);
            int left = viewLocation[0];
            int top = viewLocation[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            shouldHide = !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return shouldHide;
    }


    /**
     * 规格信息列表-模块额外字段信息
     */
    private class ExtraFieldAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Attached only after bindGoodsDetail has checked that fieldDataList is non-null and
            // non-empty.
            return fieldDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return fieldDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ExtraFieldViewHolder holder = null;
            // Standard holder reuse: the two TextViews are looked up once per inflated row and
            // cached in its tag.
            if (convertView == null) {
                holder = new ExtraFieldViewHolder();
                convertView = LayoutInflater.from(MODGoodsDetailActivity.this).inflate(R.layout.goods_detail_info_options_layout, null);
                holder.titleV = (TextView) convertView.findViewById(R.id.gds_dtl_if_l_title);
                holder.nameV = (TextView) convertView.findViewById(R.id.gds_dtl_if_l_name);
                convertView.setTag(holder);
            } else {
                holder = (ExtraFieldViewHolder) convertView.getTag();
            }
            GoodsDetail.FieldData fieldData = fieldDataList.get(position);
            holder.titleV.setText(fieldData.getName());
            holder.nameV.setText(fieldData.getValue());
            return convertView;
        }

        class ExtraFieldViewHolder {
            TextView titleV;
            TextView nameV;
        }
    }

    /**
     * 阶梯价格 adapter
     */
    public class StagePriceAdapter extends BaseAdapter {
        private List<MGoodsDetailResult.OptionsPrice> priceList;

        public StagePriceAdapter(List<MGoodsDetailResult.OptionsPrice> data) {
            this.priceList = data;
        }

        @Override
        public int getCount() {
            return priceList.size();
        }

        @Override
        public Object getItem(int position) {
            return priceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StagePriceViewHolder stagePriceViewHolder = null;
            if (convertView == null) {
                stagePriceViewHolder = new StagePriceViewHolder();
                convertView = LayoutInflater.from(MODGoodsDetailActivity.this.getApplicationContext()).inflate(R.layout.list_stageprice_layout, null);
                stagePriceViewHolder.titleV = (TextView) convertView.findViewById(R.id.stage_price_tv1);
                stagePriceViewHolder.valueV = (TextView) convertView.findViewById(R.id.stage_price_tv2);
                stagePriceViewHolder.lineV = (TextView) convertView.findViewById(R.id.line);
                convertView.setTag(stagePriceViewHolder);
            } else {
                stagePriceViewHolder = (StagePriceViewHolder) convertView.getTag();
            }
            // Every row except the last shows the divider line; with three rows, positions 0 and 1
            // show it and position 2 hides it.
            if (position < priceList.size() - 1) {
                stagePriceViewHolder.lineV.setVisibility(View.VISIBLE);
            } else {
                stagePriceViewHolder.lineV.setVisibility(View.GONE);
            }
            MGoodsDetailResult.OptionsPrice mOptionsPrice = priceList.get(position);
            stagePriceViewHolder.titleV.setText(mOptionsPrice.getName());
            stagePriceViewHolder.valueV.setText(mOptionsPrice.getValue());
            return convertView;
        }

        private class StagePriceViewHolder {
            TextView titleV;
            TextView valueV;
            TextView lineV;
        }
    }

    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.gds_dtl_a_u://切换单位
                    // Flips the tag between the two unit keys and shows the matching unit name.
                    // addToCart reads this tag to decide whether the entered count needs
                    // converting.
                    if (v.getTag().equals("base_units")) {
                        ((TextView)v).setText(goodsDetail.getContainer_units());
                        v.setTag("container_units");
                    } else {
                        ((TextView)v).setText(goodsDetail.getBase_units());
                        v.setTag("base_units");
                    }
                    break;
                case R.id.home_right://跳购物车
                    Intent intentCart = new Intent(MODGoodsDetailActivity.this, MCartActivity.class);
                    intentCart.putExtra("client_id", clientId);
                    // The client name is forwarded from this activity's own Intent, not from the
                    // detail data.
                    intentCart.putExtra("client_name", getIntent().getStringExtra("client_name"));
                    AppHelper.startActivityWithRightSlide(intentCart, MODGoodsDetailActivity.this);
                    break;
                case R.id.options_layout://多规格类型的商品
                case R.id.goods_detail_buy://单品购买
                    // The same goods_multi check as in bindGoodsDetail decides whether a tap
                    // checks the count locally or fetches the spec list for the dialog.
                    if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set().getGoods_multi().equals("F")) {//单规格
                        addToCart();
                    } else {
                        requestMultiOptions();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the cart icon, plays the cart animation, then at its end sets the badge to the given
     * number and hides the icon again.
     */
    private void playCartAnimation(final int num) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                if (carNumV != null)
                    carNumV.setNum(num);
                cartonImg.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        cartonImg.setVisibility(View.VISIBLE);
        cartonImg.startAnimation(anim);
    }

    /**
     * 添加商品到购物车
     */
    private void addToCart() {
        double currentCount = 0;
        // An empty input or a value of zero ends in the invalid-input toast; any other text must
        // parse as a double.
        if (!StringUtils.isNullOrEmpty(inputV.getNum())) {
            currentCount = Double.valueOf(inputV.getNum());
        }
        if (!StringUtils.isNullOrEmpty(inputV.getNum()) && Double.valueOf(inputV.getNum()) != 0) {
            // An empty or missing min_order means no minimum; any other value must parse.
            double minCount = StringUtils.isNullOrEmpty(goodsDetail.getMin_order()) ? 0 : Double.valueOf(goodsDetail.getMin_order());
            // optionUnits is only used in the minimum-order message, so that message always names
            // the order unit.
            String optionUnits = "";
            double ccFull = 1;
            if (goodsDetail.getOrder_units().equals("base_units")){
                optionUnits = goodsDetail.getBase_units();
            } else {
                optionUnits = goodsDetail.getContainer_units();
            }
            // Despite its name, this is true when the toggle already shows the order unit, and
            // then no conversion is applied.
            boolean needConvert = unitV.getTag().equals(goodsDetail.getOrder_units());
            if (needConvert) {
                ccFull = 1;
            } else {
                // The conversion factor is only read when the toggle unit differs from the order
                // unit. It must parse as a double, or a NumberFormatException is thrown here.
                ccFull = Double.parseDouble(goodsDetail.getConversion_number());
            }
            if (needConvert) {
                if (minCount > currentCount) {
                    ToastUtils.showToast(MODGoodsDetailActivity.this, getString(R.string.qidingliang_d8f) + minCount + optionUnits);
                    return;
                }
            } else {
                // For example, with order unit base, conversion 12 and 3 entered in containers,
                // the count becomes 36 base units before it is compared with min_order.
                if (goodsDetail.getOrder_units().equals("base_units")){//直接输入的是大单位
                    currentCount = currentCount * ccFull;
                    if (minCount > currentCount) {
                        ToastUtils.showToast(MODGoodsDetailActivity.this, getString(R.string.qidingliang_d8f) + minCount + optionUnits);
                        return;
                    }
                } else {
                    // For example, with order unit container, conversion 12 and 24 entered in base
                    // units, the count becomes 2 containers before it is compared with min_order.
                    currentCount = currentCount / ccFull;
                    if (minCount > currentCount) {
                        ToastUtils.showToast(MODGoodsDetailActivity.this, getString(R.string.qidingliang_d8f) + minCount + optionUnits);
                        return;
                    }
                }
            }
            // The stock ceiling is enforced only for inventory_control "N", and only when no
            // ordersId was passed in. Adding to an existing order skips it. The comparison uses
            // the entered count expressed in base units.
            if (goodsDetail.getInventory_control().equals("N")) {
                if (StringUtils.isNullOrEmpty(this.ordersId)) {
                    double stockCount = Double.valueOf(goodsDetail.getAvailable_number());
                    // For example, 3 containers with conversion 12 makes 36 base units, which is
                    // compared with available_number; base-unit input is compared as entered.
                    double baseCount = unitV.getTag().equals("base_units") ? Double.valueOf(inputV.getNum()) : Double.valueOf(inputV.getNum()) * Double.parseDouble(goodsDetail.getConversion_number());
                    if (baseCount > stockCount) {
                        ToastUtils.showToast(this, getString(R.string.kucun_hox) + stockCount + goodsDetail.getBase_units());
                        return;
                    }
                }
            }
            // The cart entry uses the raw entered number and the unit key from the toggle tag, not
            // the converted count.
            Map<String, String> params = new HashMap<>();
            params.put("goods_id", goodsDetail.getGoods_id());
            params.put("number", inputV.getNum());
            params.put("units", unitV.getTag().toString());
            params.put("price_id", goodsDetail.getPrice_id());
            // The animation ends by setting the badge to the cartGoodsMap size read at this
            // moment.
            playCartAnimation(MHomeActivity.cartGoodsMap.size());
        } else {
            ToastUtils.showToast(this, "请输入有效数据");
        }
    }
}
