/*
 * Shows one goods record to a manager. On create it posts a goodsContent request, and
 * networkSuccess parses the reply into detailData, which showDetail spreads over images, name,
 * tags, option groups, custom fields, an HTML description and unit prices. Option taps arrive
 * through optionClickListener, which sets firstOptionId and secondOptionId. getSelectedPriceParam
 * maps that pair to a row of options_data, setting currentPrice, wholePrice and the stock text,
 * and updatePriceViews then fills the grade and quantity price tables and the unit prices; with
 * two option groups, refreshOptionStates greys options that have no matching row. Sharing is a
 * two-step exchange: a share-info request opens GoodsShareDialog, whose confirm callback posts a
 * confirm request whose reply opens the share screen. Request codes tie each post to its branch in
 * networkSuccess and networkFailure, and a result from the edit screen restarts the activity so
 * the data is reloaded.
 */
package rs.dhb.manager.goods.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.MultiOptionsFlowAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.GoodsDetail;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.view.ImagePreviewPopup;
import com.rs.dhb.view.replay.ImageIndicatorView;
import com.zenvidex.dhbplugin.collection.CollectionUtils;
import com.zenvidex.dhbplugin.display.DisplayUtil;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import rs.dhb.manager.goods.model.MGoodsDetailResult;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.me.activity.MShareActivity;
import rs.dhb.manager.view.GoodsShareDialog;

/**
 * The activity is its own click listener for the header buttons and its own NetworkCallback, so
 * every HTTP reply comes back through networkSuccess or networkFailure and is told apart only by
 * the integer request code passed to HttpHelper.postContext.
 */
public class MGoodsDetailActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {

    private static final String PAGE_NAME = "GoodsDetailActivity"; // UM log web title

    /**
     * Read from the "goodsItemId" extra in onCreate and sent as goods_id in every request this
     * screen makes, including the edit and publish intents.
     */
    private String goodsId;
    private String firstOptionId = null; // 商品规格（第一组）
    private String lastFirstOptionId = null; // 上次选择的第一组规格的option id
    private String secondOptionId = null; // 商品规格（第二组）
    private String lastSecondOptionId = null; // 上次选择的第二组规格的option id
    private MGoodsDetailResult.MGoodsDetailData detailData; // 全部的商品详情数据
    private MGoodsDetailResult.MultiOptionsGoodsPrice currentPrice; // 阶梯数据
    private List<GoodsDetail.FieldData> fieldDataList; // 商品自定义字段数据

    // 阶梯价格
    private final List<MGoodsDetailResult.OptionsPrice> typePriceList = new ArrayList<>();
    /**
     * Both tier lists are final and are handed to StagePriceAdapter by reference, so
     * updatePriceViews must clear and refill them in place rather than replace them, or the
     * adapters would keep showing the old rows.
     */
    private final List<MGoodsDetailResult.OptionsPrice> numberPriceList = new ArrayList<>();
    private String[] imageUrls; // 商品详情中的图片数组

    /**
     * True until a tap hands optionClickListener a non-null view; while true, refreshOptionStates
     * only runs its greying pass for the second group and skips the interactive branches.
     */
    private boolean isDefaultSelect = true;

    @BindView(R.id.goodsdetail_nav)
    RelativeLayout navLayout;
    @BindView(R.id.goodsdetail_back)
    ImageView back;
    @BindView(R.id.share_btn)
    TextView shareBtn; // 分享按钮
    @BindView(R.id.gds_dtl_line1)
    TextView line1V;
    @BindView(R.id.gds_detail_name)
    TextView goodsName; // 商品名称
    @BindView(R.id.gds_detail_type)
    TextView goodsType; // 商品原料类型
    @BindView(R.id.gds_detail_type_label)
    TextView goodsTypeLabel; // 商品原料类型标题
    @BindView(R.id.gds_detail_price)
    TextView markPriceV; // 商品零售价... 门店报价
    @BindView(R.id.gds_detail_model)
    TextView markModelV; // 商品型号
    @BindView(R.id.gds_detail_num)
    TextView godosNumV; // 商品编号..

    @BindView(R.id.gds_dtl_layout5)
    LinearLayout gg1Layout; // 规格容器...
    @BindView(R.id.gds_detail_a_sx1_tv)
    TextView GG1Tv;
    @BindView(R.id.gds_detail_a_sx1_cv)
    TagFlowLayout gg1_cv;

    @BindView(R.id.gds_dtl_layout6)
    LinearLayout gg2Layout; // 第二分头规格容器...
    @BindView(R.id.gds_detail_a_sx2_tv)
    TextView GG2Tv;
    @BindView(R.id.gds_detail_a_sx2_cv)
    TagFlowLayout gg2_cv;

    @BindView(R.id.gds_dtl_a_nums_desc)
    TextView minOrderDesc;
    @BindView(R.id.gds_dtl_a_nums)
    TextView goodsCount;
    @BindView(R.id.gds_dtl_a_unit)
    TextView singleUnitV;
    @BindView(R.id.gds_dtl_a_price)
    TextView singlePriceV; // 多单位....
    @BindView(R.id.gds_dtl_middle_price)
    TextView middlePriceV;
    @BindView(R.id.gds_dtl_middle_unit)
    TextView middleUnitV;
    @BindView(R.id.gds_dtl_big_price)
    TextView bigPriceV;
    @BindView(R.id.gds_dtl_big_unit)
    TextView bigUnitV;

    @BindView(R.id.goods_stage_price)
    TextView stagePriceV; // 阶梯
    @BindView(R.id.goods_stage_price2)
    TextView stagePriceV2;

    // 等级价格
    @BindView(R.id.goods_detail_stage1_layout)
    LinearLayout stagePriceLayout;
    @BindView(R.id.stage_price_tv1)
    TextView stageName1V;
    @BindView(R.id.stage_price_tv2)
    TextView stageName2V;
    @BindView(R.id.gds_detail_cx_lv)
    RealHeightListView stageListV;

    // 数量阶梯价格
    @BindView(R.id.goods_detail_stage1_layout2)
    LinearLayout stagePriceLayout2;
    @BindView(R.id.stage_price_tv12)
    TextView stageName1V2;
    @BindView(R.id.stage_price_tv22)
    TextView stageName2V2;
    @BindView(R.id.gds_detail_cx_lv2)
    RealHeightListView stageListV2;

    @BindView(R.id.gds_dtl_layout8_options)
    RealHeightListView extraListV;

    @BindView(R.id.gds_dtl_layout8_wv)
    WebView webv;
    @BindView(R.id.goods_detail_indicate_view)
    ImageIndicatorView imgV;

    @BindView(R.id.gds_dtl_layout8)
    LinearLayout goodsInfoL;
    @BindView(R.id.gds_dtl_sc)
    ScrollView sv;
    @BindView(R.id.gds_dtl_no__gds_details)
    TextView noRelationGoodsD;
    @BindView(R.id.goodsdetail_publish)
    TextView tvPublish;

    @BindView(R.id.goodsdetail_mdf)
    TextView modifyBtn;

    @BindView(R.id.tag_layout)
    HorizontalScrollView tagLayout;

    @BindView(R.id.tag_group)
    LinearLayout tagGroup;

    @BindView(R.id.goodsdetail_whole_view)
    RelativeLayout wholeViewLayout;

    /**
     * Created lazily on the first updatePriceViews call that has tier rows, then reused with
     * notifyDataSetChanged on later calls.
     */
    private BaseAdapter typePriceAdapter;
    private BaseAdapter numberPriceAdapter;
    /**
     * Base-unit whole price of the row last resolved by getSelectedPriceParam, or 0 when no row
     * exists; used by updatePriceViews only when it gets null options.
     */
    private double wholePrice;
    private String sellingPrice; // 报价

    /**
     * 0 for the first option group and 1 for the second, derived as group number minus one in
     * optionClickListener; refreshOptionStates uses it to decide which group was just changed.
     */
    private int selectedGroupIndex = 0;

    /**
     * Kept as fields so refreshOptionStates can call notifyDataChanged after it flips choise or
     * canNotChoise on the shared option objects; each is replaced whenever bindOptionGroup runs
     * for its group.
     */
    private MultiOptionsFlowAdapter firstOptionsAdapter;
    private MultiOptionsFlowAdapter secondOptionsAdapter;

    private boolean isUnion; // 是否联营商品进来，是则修改可以上架

    /**
     * Built once on the first image tap with the URLs current at that moment, then reused for
     * later taps.
     */
    private ImagePreviewPopup imagePreview;
    /**
     * Created anew on each share-info reply; onActivityResult and confirmShare read the latest
     * one, and both tolerate null.
     */
    private GoodsShareDialog shareDialog;

    /**
     * Receives option taps from both MultiOptionsFlowAdapter instances; position is read as the
     * group number 1 or 2, matching the optionGroupIndex each adapter got in bindOptionGroup, and
     * data as the tapped option.
     */
    private ViewCallback optionClickListener = new ViewCallback() {
        @Override
        public void adapterViewClicked(int position, View v, Object data) {
            MultiOptionsResult.MultiOptions options = (MultiOptionsResult.MultiOptions) data;
            // A null options object keeps the previous id for that group but still records which
            // group was touched.
            if (position == 1) {
                if (options != null)
                    firstOptionId = options.getOptions_id();
                if (v != null) {
                    isDefaultSelect = false;
                }
                selectedGroupIndex = position - 1;
            } else if (position == 2) {
                if (options != null)
                    secondOptionId = options.getOptions_id();
                if (v != null) {
                    isDefaultSelect = false;
                }
                selectedGroupIndex = position - 1;
            }
            // Until both groups have an id, the base price line falls back to the first
            // options_data row, so options_data is expected to hold at least one row here.
            if (firstOptionId == null || secondOptionId == null) {
                String wholePrice = detailData.getOptions_data().get(0).getWhole_price();
                singlePriceV.setText(wholePrice + "/" + detailData.getBase_units());
            } else {
                Map<String, String> param = getSelectedPriceParam();
                updatePriceViews(param, options);
            }

            // With a single group the price is recomputed on every tap even if the branch above
            // already did so; with two groups, availability greying is refreshed instead.
            if (detailData.getMulti_data().size() == 1) {
                Map<String, String> param = getSelectedPriceParam();
                updatePriceViews(param, options);
            } else if (detailData.getMulti_data().size() > 1) {
                refreshOptionStates();
            }

        }

        @Override
        public void valueChange(int position, Object data) {

        }
    };

    /**
     * Request code 100 is the share-title editor started from shareCallback, and its "title" extra
     * updates the open dialog; 200 is the edit screen, after which the activity relaunches itself
     * with the same goods id and isUnion flag and finishes, so all fields are reloaded from the
     * server.
     */
    @Override
    protected void onActivityResult(final int reqCode, final int resultCode, final Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == 100 && data != null && shareDialog != null) {
            shareDialog.setTexts(data.getStringExtra("title"), null);
        } else if (reqCode == 200) { // 修改商品上来重新拉起
            Intent intent = new Intent(this, MGoodsDetailActivity.class);
            intent.putExtra("goodsItemId", goodsId);
            intent.putExtra("isUnion",
                    isUnion);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView, because the bound views are looked up in
        // that layout; initView then relies on them being non-null.
        setContentView(R.layout.activity_m_goodsdetail);
        ButterKnife.bind(this);

        // isUnion has to be read before initView, since initView decides from it whether the
        // publish button is visible and clickable.
        goodsId = getIntent().getStringExtra("goodsItemId");
        isUnion = getIntent().getBooleanExtra("isUnion",
                false);

        initView();
        loadGoodsDetail();
    }

    private void initView() {
        // The publish button only appears, and only gets a listener, when the screen was opened
        // for a union goods item.
        tvPublish.setVisibility(isUnion ? View.VISIBLE : View.GONE);

        if (isUnion) {
            tvPublish.setOnClickListener(this);
        }

        shareBtn.setOnClickListener(this);
        // The share button stays invisible until showDetail reads is_share from the loaded data.
        shareBtn.setVisibility(View.INVISIBLE);
        modifyBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_btn:
                requestShareInfo();
                break;

            // Edit is started with request code 200 so that onActivityResult can reload this
            // screen when the editor returns.
            case R.id.goodsdetail_mdf: {
                Intent intent = new Intent(this, MAddGoodsActivity.class);
                intent.putExtra("goods_id", goodsId);
                intent.putExtra("is_edit", true);
                AppHelper.startActivityForResultWithAnim(intent, this, 200);
                break;
            }

            // 去上架
            case R.id.goodsdetail_publish: {
                // Publish uses request code 0, which onActivityResult has no branch for, so
                // returning from it leaves the screen as it is.
                Intent intent = new Intent(this, MUnionPublishActivity.class);
                intent.putExtra("goods_id", goodsId);
                startActivityForResult(intent, 0);
                break;
            }

        }


    }

    // 商品图片 支持组图显示
    private void initImages() {
        // imgV is set to null in onDestroy, so this guard stops image setup after the activity is
        // torn down.
        if (imgV != null) {
            imgV.setIndicateStyle(0);

            // imageUrls is left unchanged when the resource list is null, so a screen without
            // images keeps imageUrls null and takes the placeholder branch.
            if (detailData.getResource() != null) {
                imageUrls = detailData.getResource().toArray(new String[0]);
            }
            // An empty or missing URL list shows a single bundled placeholder drawable instead of
            // remote images.
            if (imageUrls == null || imageUrls.length == 0) {
                // 没有图片 展示默认图
                final Integer[] integers = {R.drawable.invaild_good_detail};
                imgV.setupLayoutByDrawable(integers);
            } else {
                imgV.setupLayoutByUrl(imageUrls);
            }

            // Taps open the full-screen preview at the tapped index, passing the same imageUrls
            // array the indicator view was built from.
            imgV.setOnItemClickListener(new ImageIndicatorView.OnItemClickListener() {
                @Override
                public void onItemClick(final View view, final int position) {
                    showImagePreview(position, imageUrls);
                }
            });
            imgV.show();
            imgV.startAutoScroll();
        }
    }

    /**
     * The popup is anchored to the navigation bar and opened at the tapped index; the URL list
     * only counts on the first call, because the popup is then cached.
     */
    private void showImagePreview(final int position, final String... urls) {
        if (imagePreview == null) {
            imagePreview = new ImagePreviewPopup(this, urls);
        }
        imagePreview.showAtPosition(navLayout, position);
    }

    /**
     * param comes from getSelectedPriceParam and options is the tapped option. A null options
     * makes it use wholePrice and the goods-level middle and big unit prices; a non-null options
     * uses the options_data row whose price_id matches param, and if no row matches, the unit
     * prices stay as they were.
     */
    private void updatePriceViews(Map<String, String> param, MultiOptionsResult.MultiOptions options) {
        String priceId;
        MGoodsDetailResult.MultiOptionsGoodsPrice multiPrice = null;
        List<MGoodsDetailResult.OptionsPrice> typePrices = null;
        List<MGoodsDetailResult.OptionsPrice> numPrices = null;
        // A null param happens when two groups exist and no row matched the selection; then no row
        // is looked up and both tier lists stay null, which hides the tier tables below whenever
        // currentPrice has rows.
        if (param != null) {
            priceId = param.get("price_id");
            if (detailData.getOptions_data() != null) {
                for (MGoodsDetailResult.MultiOptionsGoodsPrice price : detailData.getOptions_data()) {
                    // A null price_id ends the search at once, so no row is matched.
                    if (priceId == null) {
                        break;
                    }
                    if (price.getPrice_id().equals(priceId)) {
                        multiPrice = price;
                        numPrices = multiPrice.getNumber_price();
                        typePrices = multiPrice.getType_price();
                        break;
                    }
                }
            }
        }

        // 阶梯价格
        if (currentPrice == null || (CollectionUtils.isEmpty(currentPrice.getType_price())
                && CollectionUtils.isEmpty(currentPrice.getNumber_price()))) {
            // Both tier tables are hidden when currentPrice is unset or carries neither grade nor
            // quantity prices.
            stagePriceLayout.setVisibility(View.GONE);
            stagePriceLayout2.setVisibility(View.GONE);
        } else {
            if (currentPrice != null) {
                if (!CollectionUtils.isEmpty(currentPrice.getType_price())) {
                    stagePriceLayout.setVisibility(View.VISIBLE);
                    stageName1V.setText(getString(R.string.kehudengji_ah4)); // 客户等级
                    stageName2V.setText(getString(R.string.dinghuojia_l7n)); // 订货价
                    stagePriceV.setText(getString(R.string.dengjijia_br9)); // 等级价

                    // Table contents come from currentPrice, but the visibility decided just below
                    // comes from the row matched by price_id. Example: currentPrice has three
                    // grade prices but param names no matching row, so typePrices is null and the
                    // grade table is hidden even though its list was refilled.
                    if (typePriceAdapter == null) {
                        typePriceList.addAll(currentPrice.getType_price());
                        typePriceAdapter = new StagePriceAdapter(typePriceList, 1);
                        stageListV.setAdapter(typePriceAdapter);
                    } else {
                        typePriceList.clear();
                        typePriceList.addAll(currentPrice.getType_price());
                        typePriceAdapter.notifyDataSetChanged();
                    }
                    // The table is shown only when the row matched through param has at least one
                    // grade price.
                    if ((typePrices != null ? typePrices.size() : 0) == 0) {
                        stagePriceLayout.setVisibility(View.GONE);
                    } else {
                        stagePriceLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (!CollectionUtils.isEmpty(currentPrice.getNumber_price())) {
                    stagePriceLayout2.setVisibility(View.VISIBLE);
                    stageName1V2.setText(getString(R.string.shuliangfanwei_t8y)); // 数量范围
                    stageName2V2.setText(getString(R.string.dinghuojia_l7n)); // 订货价
                    stagePriceV2.setText(getString(R.string.jietijia_dbw)); // 阶梯价

                    if (numberPriceAdapter == null) {
                        numberPriceList.addAll(currentPrice.getNumber_price());
                        numberPriceAdapter = new StagePriceAdapter(numberPriceList, 2);
                        stageListV2.setAdapter(numberPriceAdapter);
                    } else {
                        numberPriceList.clear();
                        numberPriceList.addAll(currentPrice.getNumber_price());
                        numberPriceAdapter.notifyDataSetChanged();
                    }
                    // Same rule for quantity tiers: the table stays visible only if the matched
                    // row has quantity prices.
                    if ((numPrices != null ? numPrices.size() : 0) == 0) {
                        stagePriceLayout2.setVisibility(View.GONE);
                    } else {
                        stagePriceLayout2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // showDetail passes a new empty MultiOptions, so on first display the unit prices come
        // from the matched row, not from wholePrice.
        String baseUnit = detailData.getBase_units();
        if (options == null) {
            setUnitPrices(wholePrice, baseUnit, NumberUtils.toDouble(detailData
                            .getMiddle_unit_whole_price()).doubleValue(), detailData.getMiddle_units(),
                    NumberUtils.toDouble(detailData.getBig_unit_whole_price()).doubleValue(), detailData
                            .getContainer_units());
        } else {
            if (multiPrice != null) {
                setUnitPrices(NumberUtils.toDouble(multiPrice.getWhole_price())
                                .doubleValue(), baseUnit,
                        NumberUtils.toDouble(multiPrice
                                .getMiddle_unit_whole_price()).doubleValue(), detailData.getMiddle_units(),
                        NumberUtils.toDouble(multiPrice
                                .getBig_unit_whole_price()).doubleValue(), detailData.getContainer_units());
            }
        }
        // sellingPrice is only set when getSelectedPriceParam matched a specific row; before that,
        // the goods-level selling price is shown with the base unit.
        if (sellingPrice != null)
            markPriceV.setText(sellingPrice + "/" + baseUnit);
        else
            markPriceV.setText(detailData.getSelling_price() + "/" + baseUnit);
    }

    /**
     * 多单位
     */
    private void setUnitPrices(final double singlePrice, final String singleUnit, final double middlePrice,
                               final String middleUnit, final double bigPrice, final String bigUnit) {
        // Decimal places come from the global goods settings loaded elsewhere in MHomeActivity;
        // when those are missing, 0 is passed as the accuracy to NumberUtils.format.
        int accuracy = 0;
        if (MHomeActivity.baseSettings != null &&
                MHomeActivity.baseSettings.getGoods_set() != null) {
            accuracy = NumberUtils.toDouble(MHomeActivity
                    .baseSettings.getGoods_set().getPrice_accuracy()).intValue();
        }
        singlePriceV.setText(NumberUtils
                .format(singlePrice, accuracy));
        singleUnitV.setText("/" + singleUnit);

        // The middle and big unit rows are shown only when their unit name is non-empty, so a
        // base-unit-only goods shows a single price.
        if (StringUtils.isEmpty(middleUnit)) {
            middlePriceV.setVisibility(View.GONE);
            middleUnitV.setVisibility(View.GONE);
        } else {
            middlePriceV.setVisibility(View.VISIBLE);
            middleUnitV.setVisibility(View.VISIBLE);
            middlePriceV.setText(NumberUtils
                    .format(middlePrice, accuracy));
            middleUnitV.setText("/" + middleUnit);
        }

        if (StringUtils.isEmpty(bigUnit)) {
            bigPriceV.setVisibility(View.GONE);
            bigUnitV.setVisibility(View.GONE);
        } else {
            bigPriceV.setVisibility(View.VISIBLE);
            bigUnitV.setVisibility(View.VISIBLE);
            bigPriceV.setText(NumberUtils
                    .format(bigPrice, accuracy));
            bigUnitV.setText("/" + bigUnit);
        }

    }

    private void showDetail() {
        // detailData stays null when the reply had no data object; the toast is shown and the rest
        // of the screen is not filled.
        if (detailData == null) {
            ToastUtils.show(this, "无该数据");
            return;
        }

        wholeViewLayout.setVisibility(View.VISIBLE);
        // Only the exact value "F" hides sharing; any other value, including an empty one, shows
        // the button.
        if (detailData.getIs_share().equals("F")) {
            shareBtn.setVisibility(View.GONE);
        } else {
            shareBtn.setVisibility(View.VISIBLE);
        }

        // 初始化
        initImages();

        // 名称以及品类
        if (StringUtils
                .isEmpty(detailData.getGoods_model())) {
            goodsName.setText(detailData.getGoods_name());
        } else {
            goodsName.setText(detailData.getGoods_name()
                    + "（" + detailData.getGoods_model() + "）");
        }

        // tag标签
        showTags(tagLayout, tagGroup, detailData.getTags());

        // The origin type row stays hidden, as set in the layout, when the type is empty or "0".
        if (!StringUtils.isEmpty(detailData.getOrigin_type())
                && !"0".equals(detailData.getOrigin_type())) {
            goodsTypeLabel.setVisibility(View.VISIBLE);

            goodsType.setVisibility(View.VISIBLE);

            goodsType.setText(detailData.getOrigin_type_name());
        }

        // 货号
        if (!StringUtils
                .isEmpty(detailData.getGoods_model()))
            markModelV.setText(getString(R.string.xinghao_uzr)
                    + detailData.getGoods_model());

        // 零售价格
        markPriceV.setText(detailData.getSelling_price());
        // 编号
        godosNumV.setText(getString(R.string.bianhao_stq)
                + detailData.getGoods_num());


        String dOptionId = null;
        String fOptionId = null;
        String goodsDefOptIdsStr = null;

        // 已经记录规格与规格选中状态.......
        if (detailData.getOptions_data().size() > 0) {
            // The first options_data row gives the default selection. Its options_id is either a
            // single id or "first,second"; for example "12,34" makes the first group default 12
            // and the second default 34.
            goodsDefOptIdsStr = detailData.getOptions_data().get(0).getOptions_id();

            if (goodsDefOptIdsStr.contains(",")) {
                dOptionId = goodsDefOptIdsStr.split(",")[0];
                fOptionId = goodsDefOptIdsStr.split(",")[1];
            } else {
                dOptionId = goodsDefOptIdsStr;
            }
        }

        // Each option's choise flag is set by comparing its id with the default ids, so exactly
        // those options start as selected; with one group, only the first id is used.
        if (detailData.getMulti_data().size() > 1) { // 双规格
            for (MultiOptionsResult.MultiOptions options : detailData
                    .getMulti_data().get(0).getOptions()) {
                if (options.getOptions_id().equals(
                        dOptionId)) {
                    options.setChoise(true);
                } else {
                    options.setChoise(false);
                }
            }

            for (MultiOptionsResult.MultiOptions options : detailData
                    .getMulti_data().get(1).getOptions()) {
                if (options.getOptions_id().equals(
                        fOptionId)) {
                    options.setChoise(true);
                } else {
                    options.setChoise(false);
                }
            }

        } else if (detailData.getMulti_data().size() == 1) {
            for (MultiOptionsResult.MultiOptions options : detailData
                    .getMulti_data().get(0).getOptions()) {
                if (options.getOptions_id().equals(
                        dOptionId)) {
                    options.setChoise(true);
                } else {
                    options.setChoise(false);
                }
            }

        }

        // The second group's container is shown only when multi_data has at least two entries;
        // entries after the second are not displayed.
        if (detailData.getMulti_data() != null
                && detailData.getMulti_data().size() > 0) {
            if (detailData.getMulti_data().size() > 1) {
                bindOptionGroup(gg1_cv, detailData.getMulti_data()
                        .get(0), 1);
                gg1Layout.setVisibility(View.VISIBLE);
                bindOptionGroup(gg2_cv, detailData.getMulti_data()
                        .get(1), 2);
                gg2Layout.setVisibility(View.VISIBLE);

            } else if (detailData.getMulti_data().size() == 1) {
                bindOptionGroup(gg1_cv, detailData.getMulti_data()
                        .get(0), 1);
                gg1Layout.setVisibility(View.VISIBLE);

                // With a single group, the first group's container takes the bottom margin that
                // the hidden second group would otherwise supply; the cast expects the container
                // to sit inside a RelativeLayout.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) gg1Layout.getLayoutParams();
                lp.bottomMargin = (int) getResources().getDimension(R.dimen.dimen_29_dip);
                gg1Layout.setLayoutParams(lp);

                gg2Layout.setVisibility(View.GONE);
            }



        } else {
            // With no option groups at all, the separator line above them is hidden as well.
            gg1Layout.setVisibility(View.GONE);
            gg2Layout.setVisibility(View.GONE);
            line1V.setVisibility(View.GONE);
        }

        // The custom field list is attached only when it has entries; FieldAdapter reads
        // fieldDataList directly, so the field must be set first.
        fieldDataList = detailData.getField_data();
        if (fieldDataList != null && fieldDataList.size() > 0) {
            extraListV.setAdapter(new FieldAdapter());
        }

        // 商品简介 + 图片介绍
        initWebView();

        // 规格数据源
        String orderUnit;
        // order_units names which unit the minimum order counts in: "base_units" and
        // "middle_units" map to those unit names, and any other value falls back to the container
        // unit.
        if (detailData.getOrder_units().equals(
                "base_units")) {
            orderUnit = detailData.getBase_units();
        } else {
            if (detailData.getOrder_units().equals(
                    "middle_units")) {
                orderUnit = detailData.getMiddle_units();
            } else {
                orderUnit = detailData.getContainer_units();
            }
        }
        // Example: min_order "5" and order unit "box" give "5box" followed by either the
        // double-sell wording (is_double_sell "1") or the plain minimum-order wording.
        String minCountTip = detailData.getMin_order() + orderUnit
                + ("1".equals(detailData.getIs_double_sell()) ? getString(R.string.double_at_least_buy) : getString(R.string.qiding_zli));
        minOrderDesc.setText(minCountTip);

        if (!StringUtils.isEmpty(detailData.getMin_order())) {
            Double.valueOf(detailData.getMin_order());
        }

        // Scrolls back to the top once the content has been filled.
        sv.smoothScrollTo(0, 0);

        // Runs after the default choise flags are set but while firstOptionId and secondOptionId
        // are still null, so getSelectedPriceParam takes its fallback path and the first row's
        // prices are shown.
        updatePriceViews(getSelectedPriceParam(), new MultiOptionsResult.MultiOptions());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The description HTML gets JavaScript and DOM storage turned on because the injected
        // onload script below has to run; geolocation is switched off.
        WebSettings webSettings = webv.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setGeolocationEnabled(false);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webSettings.setDomStorageEnabled(true);

        // 开始加载web...
        if (detailData.getContent() != null && !detailData.getContent().equals("")) {

            // The prepended script runs on page load and stretches every img and iframe to full
            // width with automatic height, so wide media fits the narrow-column layout.
            String StringHeader = "<script>window.onload = function(){Array.prototype.slice.call(document.querySelectorAll('img'),0).forEach(function(item){item.style.width='100%';item.style.height='auto';});Array.prototype.slice.call(document.querySelectorAll('iframe'),0).forEach(function(item){item.style.width='100%';item.style.height='auto!important';});};</script>";
            // A null base URL loads the description as inline HTML; image sources are first
            // rewritten by resizeImages.
            webv.loadDataWithBaseURL(null, StringHeader + resizeImages(detailData.getContent()), "text/html", "UTF-8", null);

            webv.setWebChromeClient(new FullscreenChromeClient());
            webv.setWebViewClient(new WebViewClient() {
                // Returning true after loading the URL into the same view keeps link taps inside
                // this WebView instead of handing them to another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // 加载内部的url
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(final WebView view, final String url) {
                    super.onPageFinished(view, url);
                }
            });

        } else {
            // 没有加载到商品网页...
            noRelationGoodsD.setVisibility(View.VISIBLE);
        }
    }

    // 给图片地址加上按屏幕宽度缩放的参数
    private String resizeImages(final String content) {
        // The rewrite is done on the original string rather than on the Jsoup tree, so the rest of
        // the markup reaches the WebView exactly as received; Jsoup is used only to find the img
        // src values.
        String tStr = content;

        Document document = Jsoup.parse(content);
        Elements elements = document.select("img");
        for (Element element : elements) {
            String src = element.attr("src");
            // Only images whose src contains this host get a resize parameter; every other image
            // is left alone.
            if (src.contains("img.catalog.example")) {
                // Any existing query is dropped: the cut happens at '?' or, failing that, at the
                // first space. An index of 0 or -1 keeps the whole src as the base.
                int index = src.indexOf("?");
                if (index < 0) {
                    index = src.indexOf(" ");
                }

                String url = src;
                if (index > 0) {
                    url = src.substring(0, index);
                }

                int finalWidth = AppHelper.screenWidth <= 0 ? 800 : AppHelper.screenWidth;

                String returnStr = url + "?x-oss-process=image/resize,w_" + finalWidth;

                // String.replace changes every occurrence of that src in the content, so
                // duplicated images are rewritten together.
                tStr = tStr.replace(src, returnStr);
            }
        }

        return tStr;
    }

    // tag标签新版本...
    private void showTags(HorizontalScrollView tagLayout1,
                          LinearLayout tagGroup, List<String> tagStringList) {

        // An empty or null tag list returns early and leaves the tag row at its layout visibility.
        if (CollectionUtils.isEmpty(tagStringList)) {
            return;
        }

        // Each tag string is wrapped in a GoodsNewType that carries only its name.
        List<GoodsItem.GoodsNewType> tagList = new ArrayList<>();
        for (String str : tagStringList) {
            GoodsItem.GoodsNewType goodstype = new GoodsItem.GoodsNewType();
            goodstype.setTags_name(str);
            tagList.add(goodstype);
        }

        if (CollectionUtils.isEmpty(tagList)) {
            tagLayout1.setVisibility(View.GONE);
        } else {
            // Tag views are added only while the group is empty, so calling this again on the same
            // screen does not duplicate them.
            if (tagGroup.getChildCount() == 0) {
                tagLayout1.setVisibility(View.VISIBLE);
                for (GoodsItem.GoodsNewType type: tagList) {
                    TextView textView = new TextView(this);
                    textView.setText(type.getTags_name());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_18_dip));

                    if (StringUtils.isEmpty(type.getTags_color())) {
                        textView.setTextColor(getResources().getColor(R.color.new_logo_text_color));

                    } else {
                        // A missing '#' is prepended, so "ff6600" becomes "#ff6600";
                        // Color.parseColor throws IllegalArgumentException for text it cannot
                        // parse.
                        String temStr = type.getTags_color();
                        if (!temStr.contains("#")) {
                            temStr = "#" + temStr;
                        }

                        textView.setTextColor(Color.parseColor(temStr));
                    }

                    textView.setBackgroundResource(R.drawable.btn_rect_orange_round);
                    textView.setPadding(getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
                            getResources().getDimensionPixelSize(R.dimen.dimen_4_dip),
                            getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
                            getResources().getDimensionPixelSize(R.dimen.dimen_4_dip)
                    );

                    // Each tag gets a right margin of the 4dp dimension, which spaces the chips
                    // inside the horizontal scroller.
                    LinearLayout.LayoutParams lineparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lineparams.setMargins(0,
                            0,
                            getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), 0);
                    textView.setLayoutParams(lineparams);

                    tagGroup.addView(textView);
                }
            }



        }
    }

    /**
     * 装网络数据显示出来
     */
    private void loadGoodsDetail() {
        // The loading dialog shown here is dismissed by case 405 in networkSuccess or
        // networkFailure.
        LoadingDialog.show(this, "加载中...");
        final String url = C.BaseUrl;
        final Map<String, String> valueMap = new HashMap<>();
        // The request body is a map of controller "c", action "a" and a JSON string "val" carrying
        // the device key and goods id; the other two requests in this class follow the same shape.
        valueMap.put("skey", AppHelper.deviceId);
        valueMap.put("goods_id", goodsId);
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("c", "GoodsManager");
        paramMap.put("a", "goodsContent");
        paramMap.put("val", JsonUtils
                .toJson(valueMap));
        // Request code 405 routes the reply to the detail-parsing branch of networkSuccess.
        HttpHelper.postContext(this, url, 405, paramMap);
    }

    private void requestShareInfo() {
        LoadingDialog.show(this, "加载中...");
        final String url = C.BaseUrl;
        final Map<String, String> valueMap = new HashMap<>();
        valueMap.put("skey", AppHelper.deviceId);
        valueMap.put("goods_id", goodsId);
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("c", "ShareManager");
        paramMap.put("a", "shareGoods");
        paramMap.put("val", JsonUtils
                .toJson(valueMap));
        // Code 465 routes the reply to the branch that builds the share dialog.
        HttpHelper.postContext(this, url, 465, paramMap);
    }

    private void confirmShare() {
        LoadingDialog.show(this, "加载中...");
        final String url = C.BaseUrl;
        final Map<String, String> valueMap = new HashMap<>();
        valueMap.put("skey", AppHelper.deviceId);
        // The share title is taken from the dialog as currently edited; it is null if no dialog
        // exists.
        valueMap.put("share_title", shareDialog != null ? shareDialog.getShareTitle() : null);
        valueMap.put("goods_id", goodsId);
        valueMap.put("source_device", "android");
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("c", "ShareManager");
        paramMap.put("a", "shareGoodsConfirm");
        paramMap.put("val", JsonUtils
                .toJson(valueMap));
        // Code 458 routes the reply to the branch that gathers the share fields and opens the
        // share screen.
        HttpHelper.postContext(this, url, 458, paramMap);
    }

    // 规格组标题与选项
    private void bindOptionGroup(final TagFlowLayout cv, final MultiOptionsResult.MultiData data, final int optionGroupIndex) {

        // Group 1 fills the first title and any other index fills the second, so only 1 and 2 are
        // expected.
        if (optionGroupIndex == 1) {
            GG1Tv.setText(data.getName() + ":");
        } else {
            GG2Tv.setText(data.getName() + ":");
        }

        int width = (int) DisplayUtil.getScreenSize(getWindow().getWindowManager())[0];
        int margin = (int) (width * 0.04);

        MultiOptionsFlowAdapter ba = null;
        // A new adapter is created for the group on every call and stored in the matching field,
        // replacing the one that refreshOptionStates notifies; the group index is passed on so
        // taps report which group they came from.
        if (optionGroupIndex == 1) {
            firstOptionsAdapter = new MultiOptionsFlowAdapter(data.getOptions(), optionClickListener, optionGroupIndex);
            ba = firstOptionsAdapter;
        } else {
            secondOptionsAdapter = new MultiOptionsFlowAdapter(data.getOptions(), optionClickListener, optionGroupIndex);
            ba = secondOptionsAdapter;
        }

        cv.setAdapter(ba);
    }

    /**
     * Renders grade-price or quantity-price rows from a list it shares with the activity, so
     * changes made through typePriceList or numberPriceList show up after notifyDataSetChanged.
     */
    public class StagePriceAdapter extends BaseAdapter {

        private final List<MGoodsDetailResult.OptionsPrice> prices;
        private final int priceType;

        /**
         * @param stageType 1:type价格；2:number价格
         */
        public StagePriceAdapter(final List<MGoodsDetailResult.OptionsPrice> prices, final int stageType) {
            this.prices = prices;
            priceType = stageType;
        }

        @Override
        public int getCount() {
            // Size is read live from the shared list, so clearing it in updatePriceViews empties
            // the table on the next refresh.
            return prices.size();
        }

        @Override
        public Object getItem(final int arg0) {
            return prices.get(arg0);
        }

        @Override
        public long getItemId(final int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            StageViewHolder holder;
            if (convertView == null) {
                holder = new StageViewHolder();
                convertView = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.list_stageprice_layout, null);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.stage_price_tv1);
                holder.valueView = (TextView) convertView
                        .findViewById(R.id.stage_price_tv2);
                holder.lineView = (TextView) convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (StageViewHolder) convertView.getTag();
            }

            // The divider under a row is drawn for every row except the last one.
            if (position < prices.size() - 1) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }

            // Type 1 shows the client grade with the base-unit price; any other type shows the
            // tier's name and value.
            final MGoodsDetailResult.OptionsPrice price = prices.get(position);
            if (priceType == 1) { // 等级
                holder.nameView.setText(price.getClient_type());
                holder.valueView.setText(price.getBase_units());
            } else { // 数量
                holder.nameView.setText(price.getName());
                holder.valueView.setText(price.getValue());
            }
            return convertView;
        }

        private class StageViewHolder {
            TextView nameView;
            TextView valueView;
            TextView lineView;
        }
    }

    /**
     * Switches the screen orientation while web content is in full-screen mode; 0 and 1 are the
     * Android constants for landscape and portrait.
     */
    public class FullscreenChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            setRequestedOrientation(0);
        }

        @Override
        public void onHideCustomView() {
            setRequestedOrientation(1);
        }

        @Override
        public void onReceivedTitle(final WebView view, final String title) {
        }
    }

    /**
     * Lists the goods' custom fields as title and value rows, reading the activity's fieldDataList
     * on every call.
     */
    private class FieldAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fieldDataList.size();
        }

        @Override
        public Object getItem(final int position) {
            return fieldDataList.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            final ViewGroup parent) {
            FieldViewHolder holder;
            if (convertView == null) {
                holder = new FieldViewHolder();
                convertView = LayoutInflater.from(MGoodsDetailActivity.this).inflate(R.layout.goods_detail_info_options_layout, null);
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.gds_dtl_if_l_title);
                holder.valueView = (TextView) convertView
                        .findViewById(R.id.gds_dtl_if_l_name);

                convertView.setTag(holder);
            } else {
                holder = (FieldViewHolder) convertView.getTag();
            }

            final GoodsDetail.FieldData data = fieldDataList.get(position);
            holder.titleView.setText(data.getName());
            holder.valueView.setText(data.getValue());

            return convertView;
        }

        class FieldViewHolder {
            TextView titleView;
            TextView valueView;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart(PAGE_NAME);
        // Page tracking runs in pairs: a page start with the fixed PAGE_NAME here and the matching
        // end in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计页面
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The WebView is emptied and destroyed before the activity is destroyed, so it stops
        // loading and frees its resources.
        webv.removeAllViews();

        webv.destroy();

        imgV.release();
        imgV = null;

        // Swapping in an empty layout detaches the old view tree, and imgV and imagePreview are
        // nulled so they are not held after teardown.
        setContentView(R.layout.view_null);
        imagePreview = null;
        super.onDestroy();
    }

    @Override
    public void networkSuccess(final int requestCode, final Object result) {
        switch (requestCode) {
            case 405: {
                LoadingDialog.dismissCurrent();
                // Unparsable JSON gives a null result and a toast, leaving the screen hidden; a
                // parsed reply without data is handled by showDetail's own null check.
                MGoodsDetailResult mDetail = (MGoodsDetailResult) JsonUtils
                        .fromJson(result.toString(), MGoodsDetailResult.class);
                if (mDetail == null) {
                    ToastUtils.show(this, getString(R.string.shujucuowu_jmv));
                    return;
                }

                detailData = mDetail.getData();
                showDetail();
            }
            break;

            case 458: {
                // Each share field is read separately from the data object; a missing one is null
                // and becomes an empty string in the map below.
                final Object title = JsonUtils.getJsonValue(result
                        .toString(), "data", "title");
                final Object subTitle = JsonUtils.getJsonValue(
                        result.toString(), "data", "subtitle");
                final Object shareUrl = JsonUtils.getJsonValue(
                        result.toString(), "data", "share_link");
                final Object picUrl = JsonUtils.getJsonValue(
                        result.toString(), "data", "picture");
                final Object endTime = JsonUtils.getJsonValue(
                        result.toString(), "data", "end_date");
                final Object storeName = JsonUtils.getJsonValue(
                        result.toString(), "data", "store_name");
                final Object contact = JsonUtils.getJsonValue(
                        result.toString(), "data", "contact");
                final Object phone = JsonUtils.getJsonValue(
                        result.toString(), "data", "phone");
                final Object baseUnits = JsonUtils.getJsonValue(
                        result.toString(), "data", "base_units");
                final Object price = JsonUtils.getJsonValue(result.toString(), "data", "price");

                final Map<String, String> shareMap = new HashMap<>();
                shareMap.put("share_title", (title != null) ? title.toString() : "");
                shareMap.put("share_content", (subTitle != null) ? subTitle.toString() : "");
                shareMap.put("share_url", (shareUrl != null) ? shareUrl.toString() : "");
                shareMap.put("share_img", (picUrl != null) ? picUrl.toString() : "");
                shareMap.put("share_end_date", (endTime != null) ? endTime.toString() : "");
                shareMap.put("share_store_name", (storeName != null) ? storeName.toString() : "");
                shareMap.put("share_contact", (contact != null) ? contact.toString() : "");
                shareMap.put("share_phone", (phone != null) ? phone.toString() : "");
                shareMap.put("share_base_units", (baseUnits != null) ? baseUnits.toString() : "");
                shareMap.put("share_price", (price != null) ? price.toString() : "");
                // A fixed button style is added to the share map, which goes to MShareActivity as
                // a Serializable extra together with the goods-share flag.
                shareMap.put("btn_color", "btn_blue");
                final Intent intent = new Intent(this, MShareActivity.class);
                intent.putExtra("share_map", (Serializable) shareMap);
                intent.putExtra("isShareGoods", true);
                AppHelper.startActivityWithRightSlide(intent, this);
            }
            break;

            case 465: {
                // is_diy and share_title seed the share dialog, and the dialog's actions come back
                // through shareCallback.
                final String isEdit = JsonUtils.getJsonValue(
                        result.toString(), "data", "is_diy").toString();
                final String title = JsonUtils.getJsonValue(
                        result.toString(), "data", "share_title").toString();
                final Map<String, String> paramMap = new HashMap<>();
                paramMap.put("is_diy", isEdit);
                paramMap.put("share_title", title);
                shareDialog = new GoodsShareDialog(this, R.style.Translucent_NoTitle, true, paramMap);
                shareDialog.setWindowAnimation(com.rs.push.R.anim.abc_slide_in_bottom);
                shareDialog.setCallback(shareCallback);
                shareDialog.show();
            }
            break;
        }
    }

    /**
     * Handles the share dialog's actions: 1 opens the title editor with the current title and
     * request code 100, whose result onActivityResult writes back into the dialog; 2 opens the
     * goods share screen; 3 sends the share confirmation.
     */
    private TimedCallback shareCallback = new TimedCallback() {
        @Override
        public void callBack(int requestCode, Object result) {
            switch (requestCode) {
                // 修改自定义标题
                case 1: {
                    Intent intent = new Intent(MGoodsDetailActivity.this, MShareTitleSetActivity.class);
                    intent.putExtra("title", result.toString());
                    AppHelper.startActivityForResultWithAnim(intent, MGoodsDetailActivity.this, 100);
                }
                break;

                // 自定义标题
                case 2: {
                    Intent intent = new Intent(MGoodsDetailActivity.this, MGoodsShareActivity.class);
                    AppHelper.startActivityWithRightSlide(intent, MGoodsDetailActivity.this);
                }
                break;

                case 3: { // 开始分享请求接口
                    confirmShare();
                }
                break;
            }

        }
    };

    @Override
    public void networkFailure(final int requestCode, final Object erroInfo) {
        // Failures only dismiss the loading dialog for the listed codes, and 420 also shows a
        // toast; any other failed request code gets no handling here.
        switch (requestCode) {
            case 405: {
                LoadingDialog.dismissCurrent();
            }
            break;

            case 407: {
                LoadingDialog.dismissCurrent();
            }
            break;

            case 420: {
                LoadingDialog.dismissCurrent();
                ToastUtils.show(this, getString(R.string.guanzhushibai_clu));
            }
            break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, a focused EditText loses the soft keyboard if the touch lands
        // outside its bounds; the event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (shouldHideKeyboard(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Any other action is offered to the window first and falls back to onTouchEvent if
        // nothing in the window consumed it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        } else {
            return onTouchEvent(ev);
        }
    }

    // 触点在输入框之外时返回true
    private boolean shouldHideKeyboard(View view, MotionEvent event) {
        // Bounds are measured in window coordinates with strict comparisons. Example: an EditText
        // at left 100 with width 200 keeps the keyboard only for x strictly between 100 and 300,
        // so a touch exactly on an edge counts as outside.
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        } else {
            return false;
        }
    }

    // 根据已选规格找到对应价格，显示库存并返回请求参数
    @SuppressLint("SetTextI18n")
    private Map<String, String> getSelectedPriceParam() {
        // Resolves the chosen option ids to one options_data row, then writes the stock text and
        // sets currentPrice, wholePrice and sellingPrice as side effects. It returns price_id,
        // goods_id and options_id for updatePriceViews, or null when two groups exist and nothing
        // matched.
        Map<String, String> param = null;
        String priceId;
        String desr;
        double price = 0;
        List<MGoodsDetailResult.MultiOptionsGoodsPrice> modelList = detailData.getOptions_data();

        MGoodsDetailResult.MultiOptionsGoodsPrice goodsPrice = null;


        // Every options_id is split on ','; the branches that read index 1 rely on two-part ids
        // such as "7,9".
        if (firstOptionId != null || secondOptionId != null) {
            if (secondOptionId == null) {
                for (MGoodsDetailResult.MultiOptionsGoodsPrice p : modelList) {
                    String[] temp = p.getOptions_id().split(",");
                    if (temp[0].equals(firstOptionId)) {
                        goodsPrice = p;
                        break;
                    }
                }
            } else if (firstOptionId == null) {
                // With only the second id set, the row whose second part equals it is taken; the
                // first such row wins.
                for (MGoodsDetailResult.MultiOptionsGoodsPrice p : modelList) {
                    String[] temp = p.getOptions_id().split(",");
                    if (temp[1].equals(secondOptionId)) {
                        goodsPrice = p;
                        break;
                    }
                }
            } else {
                // With both ids set, the pair is tried in order and then reversed. Example: first
                // 7 and second 9 looks for "7,9" and then "9,7".
                for (MGoodsDetailResult.MultiOptionsGoodsPrice p : modelList) {
                    String[] temp = p.getOptions_id().split(",");
                    if (temp[0].equals(firstOptionId) && temp[1].equals(secondOptionId)) {
                        goodsPrice = p;
                        break;
                    }
                }

                if (goodsPrice == null) {
                    for (MGoodsDetailResult.MultiOptionsGoodsPrice p : modelList) {
                        String[] temp = p.getOptions_id().split(",");
                        if (temp[1].equals(firstOptionId)
                                && temp[0].equals(secondOptionId)) {
                            goodsPrice = p;
                            break;
                        }
                    }
                }
            }
        }

        // The stock text starts as the "none" string and is replaced only when a row is resolved.
        String count = getString(R.string.wu_ote);
        // 对应的下面库存，单位，规格选择显示.....
        if (goodsPrice != null) {
            // whole_price is parsed with Double.parseDouble, so a row with a non-numeric price
            // throws NumberFormatException.
            price = Double.parseDouble(goodsPrice.getWhole_price());
            priceId = goodsPrice.getPrice_id();
            desr = goodsPrice.getOptions_id();
            count = goodsPrice.getAvailable_number(); // 真实的库存
            String number1 = goodsPrice.getNumber();
            String units = goodsPrice.getUnits();

            currentPrice = goodsPrice;
        } else if (detailData.getMulti_data() != null
                && detailData.getMulti_data().size() != 0) {
            // With two or more groups and no matching row, the method returns null before touching
            // the stock text, wholePrice, sellingPrice or currentPrice, so they keep their earlier
            // values.
            if (detailData.getMulti_data().size() != 1) {
                return param;
            }
            // With exactly one group and no match, for instance before any tap, the first
            // options_data row stands in for the selection.
            priceId = detailData.getOptions_data().get(0).getPrice_id();
            desr = detailData.getOptions_data().get(0).getOptions_id();
            price = Double.parseDouble(
                    detailData.getOptions_data().get(0).getWhole_price());

            count = detailData.getOptions_data().get(0).getAvailable_number(); // 真实的库存
            String number1 = detailData.getOptions_data().get(0).getNumber();
            String number2 = detailData.getOptions_data().get(0).getNumber(); // 多单位之间的转换....
            String units = detailData.getOptions_data().get(0).getUnits();

            currentPrice = detailData.getOptions_data().get(0);
        } else if (detailData.getOptions_data() != null
                && detailData.getOptions_data().size() > 0) {
            // When there are no option groups at all, the first options_data row is the goods'
            // only price row.
            priceId = detailData.getOptions_data().get(0).getPrice_id();
            desr = detailData.getOptions_data().get(0).getOptions_id();
            price = Double.parseDouble(
                    detailData.getOptions_data().get(0).getWhole_price());
            count = detailData.getOptions_data().get(0).getAvailable_number(); // 真实的库存
            String number1 = detailData.getOptions_data().get(0).getNumber();
            String number2 = detailData.getOptions_data().get(0).getNumber(); // 多单位之间的转换....
            String units = detailData.getOptions_data().get(0).getUnits();

            currentPrice = detailData.getOptions_data().get(0);
        } else {
            // With no rows at all, the ids stay null and the price stays 0.
            desr = null;
            priceId = null;
        }

        // Example: stock 20, base unit "bottle", middle unit "box" at rate 6 and container "case"
        // at 24 produce "20bottle（box=6bottlecase=24bottle）".
        count += detailData.getBase_units();
        StringBuilder mSpStr = new StringBuilder(count);

        // The full-width opening parenthesis is added by whichever unit part comes first, and the
        // closing one by the last part present, so the brackets always pair up.
        if (!StringUtils.isEmpty(detailData.getMiddle_units())) { // 多单位，非单一单位
            mSpStr.append("（");
            mSpStr.append(detailData.getMiddle_units());
            mSpStr.append("=");
            mSpStr.append(detailData.getBase2middle_unit_rate());
            mSpStr.append(detailData.getBase_units());

            if (StringUtils.isEmpty(detailData.getContainer_units())) { // 无大单位
                mSpStr.append("）");
            }
        }

        if (!StringUtils.isEmpty(detailData.getContainer_units())) { // 有大单位
            if (StringUtils.isEmpty(detailData.getMiddle_units())) {
                mSpStr.append("（");
            }

            mSpStr.append(detailData.getContainer_units());
            mSpStr.append("=");
            mSpStr.append(detailData.getConversion_number());
            mSpStr.append(detailData.getBase_units());
            mSpStr.append("）");
        }
        // 商品库存
        goodsCount.setText(mSpStr.toString());

        // The map is built even when priceId is null; updatePriceViews then matches no row.
        param = new HashMap<>();
        param.put("price_id", priceId);
        param.put("goods_id", detailData.getGoods_id());
        param.put("options_id", desr);

        // wholePrice is always overwritten, to 0 when no row exists, while sellingPrice changes
        // only when a row was matched.
        wholePrice = price;
        if (goodsPrice != null) {
            sellingPrice = goodsPrice.getSelling_price();
        }

        return param;
    }

    // 是否有库存，表示是否有置灰：false：置灰
    private void refreshOptionStates() {
        // Default-select pass: first-group options with no price row for "option,secondOptionId"
        // are greyed out.
        if (isDefaultSelect && selectedGroupIndex == 1) { // Second group
            for (MultiOptionsResult.MultiOptions options : detailData
                    .getMulti_data().get(0).getOptions()) {
                boolean isNotVaildOption = true; // 无库存，下面同
                for (MGoodsDetailResult.MultiOptionsGoodsPrice p : detailData
                        .getOptions_data()) {
                    String dStr = options.getOptions_id();
                    String newStr = dStr + "," + secondOptionId;
                    String fStr = p.getOptions_id();

                    if (fStr.equals(newStr)) {
                        isNotVaildOption = false;
                        break;
                    }

                }
                if (isNotVaildOption) { // 置灰
                    options.setCanNotChoise(true);
                }

            }
            // This pass only adds greying; options greyed here are re-enabled later only by the
            // deselect branches below.
            firstOptionsAdapter.notifyDataChanged();
        } else {
            // With isDefaultSelect still true and the first group touched, nothing is changed.
            if (!isDefaultSelect) {
                if (selectedGroupIndex == 0) { // 第一列的分组
                    MultiOptionsResult.MultiData multiData = detailData
                            .getMulti_data().get(0);
                    // Tapping the option already recorded as the last first-group choice counts as
                    // deselecting it: no first-group option stays chosen, every second-group
                    // option becomes selectable again, and the record is cleared. firstOptionId
                    // itself keeps its value.
                    if (!StringUtils.isEmpty(lastFirstOptionId)
                            && lastFirstOptionId.equals(firstOptionId)) { // 两组数据，切换到只有一组数据
                        for (MultiOptionsResult.MultiOptions options : multiData
                                .getOptions()) {
                            options.setChoise(false);
                        }
                        for (MultiOptionsResult.MultiOptions options : detailData
                                .getMulti_data().get(1).getOptions()) {
                            options.setCanNotChoise(false);
                        }
                        if (firstOptionsAdapter != null) {
                            firstOptionsAdapter.notifyDataChanged();
                        }
                        if (secondOptionsAdapter != null) {
                            secondOptionsAdapter.notifyDataChanged();
                        }
                        lastFirstOptionId = null;
                    } else {
                        // Otherwise only the tapped first-group option is marked as chosen.
                        for (MultiOptionsResult.MultiOptions options : multiData
                                .getOptions()) {
                            if (firstOptionId.equals(options.getOptions_id())) {
                                options.setChoise(true);
                            } else {
                                options.setChoise(false);
                            }

                        }

                        if (detailData.getMulti_data().size() >= 2) {
                            multiData = detailData.getMulti_data()
                                    .get(1);

                            // Collects the rows whose first part is the chosen first id, then
                            // greys each second-group option with no row "first,option". Example:
                            // rows "1,5", "1,6" and "2,5" with first id 1 leave options 5 and 6
                            // enabled and grey 7.
                            List<MGoodsDetailResult.MultiOptionsGoodsPrice> matchedPrices = new ArrayList<>();
                            for (MGoodsDetailResult.MultiOptionsGoodsPrice p : detailData
                                    .getOptions_data()) {
                                String[] optionIds = p
                                        .getOptions_id().split(",");
                                if (optionIds[0].equals(firstOptionId)) {
                                    matchedPrices.add(p);
                                }
                            }

                            // If no row matches the first id, the inner loop never runs and the
                            // second group's flags stay as they were.
                            for (MultiOptionsResult.MultiOptions options : multiData
                                    .getOptions()) {
                                TheOuterFor:
                                for (MGoodsDetailResult.MultiOptionsGoodsPrice p : matchedPrices) {
                                    String dStr = firstOptionId + ","
                                            + options.getOptions_id();
                                    String fStr = p.getOptions_id();

                                    if (fStr.equals(dStr)) {
                                        options.setCanNotChoise(false);
                                        break TheOuterFor;
                                    } else {
                                        options.setCanNotChoise(true);
                                    }
                                }
                            }

                            if (secondOptionsAdapter != null) {
                                secondOptionsAdapter.notifyDataChanged();
                            }

                            // Remembered only when a second group exists, so the next tap on the
                            // same option is treated as a deselect.
                            lastFirstOptionId = firstOptionId;
                        }
                    }
                } else { // 第二列的分组
                    // The second-group path mirrors the first: a repeated tap deselects, and any
                    // other tap marks the option and re-greys the first group against rows
                    // "option,second".
                    if (detailData.getMulti_data().size() >= 2) {
                        MultiOptionsResult.MultiData multiData = detailData.getMulti_data()
                                .get(1);
                        if (!StringUtils.isEmpty(lastSecondOptionId)
                                && lastSecondOptionId.equals(secondOptionId)) { // 两组数据，切换到只有一组数据
                            for (MultiOptionsResult.MultiOptions options : multiData
                                    .getOptions()) {
                                options.setChoise(false);
                            }
                            for (MultiOptionsResult.MultiOptions options : detailData
                                    .getMulti_data().get(0).getOptions()) {
                                options.setCanNotChoise(false);
                            }
                            if (firstOptionsAdapter != null) {
                                firstOptionsAdapter.notifyDataChanged();
                            }
                            if (secondOptionsAdapter != null) {
                                secondOptionsAdapter.notifyDataChanged();
                            }
                            lastSecondOptionId = null;
                        } else {
                            for (MultiOptionsResult.MultiOptions options : multiData
                                    .getOptions()) {
                                if (secondOptionId.equals(options.getOptions_id())) {
                                    options.setChoise(true);
                                } else {
                                    options.setChoise(false);
                                }

                            }

                            // Candidate rows are those whose second part equals the chosen second
                            // id; each first-group option stays selectable only if one of them
                            // reads "option,second".
                            multiData = detailData.getMulti_data()
                                    .get(0);

                            List<MGoodsDetailResult.MultiOptionsGoodsPrice> matchedPrices = new ArrayList<>();
                            for (MGoodsDetailResult.MultiOptionsGoodsPrice p : detailData.getOptions_data()) {
                                String[] optionIds = p.getOptions_id().split(",");
                                if (optionIds[1].equals(secondOptionId)) {
                                    matchedPrices.add(p);
                                }
                            }

                            for (MultiOptionsResult.MultiOptions options : multiData
                                    .getOptions()) {
                                TheOuterFor:
                                for (MGoodsDetailResult.MultiOptionsGoodsPrice p : matchedPrices) {
                                    String dStr = options
                                            .getOptions_id() + "," + secondOptionId;
                                    String fStr = p.getOptions_id();

                                    if (fStr.equals(dStr)) {
                                        options.setCanNotChoise(false);
                                        break TheOuterFor;
                                    } else {
                                        options.setCanNotChoise(true);
                                    }
                                }
                            }

                            if (firstOptionsAdapter != null) {
                                firstOptionsAdapter.notifyDataChanged();
                            }

                            // Recorded so that tapping the same second-group option again takes
                            // the deselect branch above.
                            lastSecondOptionId = secondOptionId;
                        }
                    }
                }

            }
        }
    }
}
