/*
 * Shows one goods item's detail screen and keeps the local cart in step with what the user picks
 * on it. onCreate reads the goods id and asks GoodsDetailPresenter for data; the presenter answers
 * through the GoodsDetailListener callbacks, and showDetail stores the result in goodsDetail and
 * calls renderGoodsDetail. onResume calls renderGoodsDetail again, so the helpers that add views
 * skip work when their containers are already filled. Single-spec goods take quantities from the
 * InputView, where each valid change runs validateQuantity and then submitAction to set the cart
 * row; multi-spec goods and related items open the options dialog through loadOptions and
 * showOptions. Cart writes made here are followed by a badge refresh and by EventIMData and
 * EventInfo posts on EventBusUtils.
 */
package com.rs.dhb.goods.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.netease.nimlib.sdk.StatusCode;
import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.GoodsBigImgAdapter;
import com.rs.dhb.base.adapter.GoodsFieldAdapter;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.PromotionAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.callback.GoodsDetailListener;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.goods.presenter.GoodsDetailPresenter;
import com.rs.push.IMLoginInfoCallback;
import com.rs.dhb.message.model.IMLoginInfo;
import com.rs.dhb.promotion.activity.ComboDetailActivity;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import rs.dhb.manager.goods.activity.MShareTitleSetActivity;
import com.rs.dhb.share.view.ShareDialog;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.shoppingcar.model.ShoppingCarItem;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.utils.IMHelper;
import com.rs.dhb.view.ImagePreviewPopup;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.RecyclerScrollView;
import com.rs.dhb.view.TextBgHintView;
import com.rs.dhb.view.other.FullyGridLayoutManager;
import com.rs.dhb.view.other.GridItemDecoration;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ObservableScrollView;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import data.dhb.CartGoodsManager;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import rs.dhb.manager.view.GoodsShareDialog;

/*
 * 新的商品详情页面
 */
public class NewGoodsDetailActivity extends DHBActivity implements GoodsDetailListener {


    public static final String DEFAULT_STRING = "";
    /**
     * Created in onCreate after the listeners are in place; it runs every load (detail, options,
     * related goods, share, follow, IM account) and answers through the GoodsDetailListener
     * methods of this class.
     */
    private GoodsDetailPresenter goodsPresenter;
    @BindView(R.id.scrollView)
    RecyclerScrollView scrollView;
    @BindView(R.id.goodsdetail_back)
    RelativeLayout backBtn;
    @BindView(R.id.back_top)
    ImageView back2UpBtn;
    /**
     * When this extra is missing or empty, onCreate takes the id from the serialized cart item
     * instead; every presenter request and the combo and share screens use this value.
     */
    private String goodsId; // 传入的商品ID
    /**
     * Latest share dialog built by showGoodsInfo; onActivityResult writes edited title and price
     * back into it, and dialogCallback reads its title and price when sharing.
     */
    private GoodsShareDialog shareDialog;
    /**
     * Banner URLs taken from goodsDetail.getResource() in initBanner; the preview popup is built
     * from the array held at its first opening.
     */
    private String[] imageUrls;
    /**
     * Null until showDetail runs, and most handlers check for that first. The unit listener and
     * renderGoodsDetail write the chosen unit and number back into it, so findCurrentUnitBean and
     * showPrices see the user's current unit.
     */
    private NGoodsDetailResult.NGoodsDetailData goodsDetail;
    @BindView(R.id.fgm_goods_act)
    RollPagerView goodsPictrue;
    /**
     * Temporary banner view showing AppHelper.cachedBitmap while the detail loads; initBanner
     * removes it before attaching the real adapter.
     */
    private SimpleDraweeView coverImage;
    private ImagePreviewPopup imagePreviewPopup;
    @BindView(R.id.gds_detail_name)
    TextView goodsNameV;
    @BindView(R.id.gds_goods_type)
    TextView goodsType;
    @BindView(R.id.single_price_layout)
    LinearLayout singlePriceLayout;
    @BindView(R.id.gds_dtl_a_price)
    TextView wholePriceV;
    @BindView(R.id.oldPrice)
    TextView sgOldPriceV;
    @BindView(R.id.single_layout)
    LinearLayout singleLayout;
    @BindView(R.id.multi_opts_layout)
    RelativeLayout multiLayout;
    @BindView(R.id.number)
    TextView cartNumV;
    @BindView(R.id.storeNumV)
    TextView stockV;
    @BindView(R.id.min_num)
    TextView orderNumV;
    @BindView(R.id.tips_v)
    TextView tipsV;
    @BindView(R.id.gds_detail_price)
    TextView markPriceV;
    @BindView(R.id.gds_dtl_a_price2)
    TextView multiPriceV;
    @BindView(R.id.opts_num)
    TextView opsNumV;
    @BindView(R.id.tag_layout)
    HorizontalScrollView tagLayout;
    @BindView(R.id.tag_group)
    LinearLayout tagGroup;
    @BindView(R.id.gds_detail_num)
    TextView goodsNumberV;

    @BindView(R.id.gds_dtl_content_wv)
    WebView contentV;
    /**
     * Related goods shown in the bottom grid, set by showRelationGoods; the grid listener indexes
     * it with the adapter position it receives.
     */
    private List<GoodsItem> goodsList;
    private GoodsListBigImgAdapter goodsAdapter;
    /**
     * Goods id whose in-cart badge refreshCartNumber updates; the value "cart", set when the cart
     * screen is opened, makes it refresh every related item instead.
     */
    private String lastClickedGoodsId;
    /**
     * Set by the first scroll that brings the related-goods header on screen, so the related list
     * is requested at most once per screen.
     */
    private boolean giftLoaded = false;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    @BindView(R.id.gds_dtl_rl_lv)
    RecyclerView rltvGoodsRV;
    @BindView(R.id.full_promotion1)
    TextView TvFullPromotion1;
    @BindView(R.id.full_promotion2)
    TextView TvFullPromotion2;
    @BindView(R.id.cart)
    RelativeLayout jp2cartBtn;
    @BindView(R.id.gds_dtl_extra_lv)
    RealHeightListView extraLV;
    @BindView(R.id.unicom_name)
    TextView uniName;
    @BindView(R.id.share)
    TextView shareBtn;
    @BindView(R.id.love)
    TextView loveBtn;
    @BindView(R.id.selecte_btn)
    Button cartBtn1;
    @BindView(R.id.addBtn)
    Button cartBtn2;
    @BindView(R.id.change_unit)
    MultiUnitButton unitChangeBtn;

    @BindView(R.id.choise_num)
    TextView choiseNumV;
    @BindView(R.id.m_price_layout)
    LinearLayout stagePriceLayout;
    @BindView(R.id.m1_price_layout)
    LinearLayout stage1PriceLayout;
    @BindView(R.id.m1_num)
    TextView stage1NumV;
    @BindView(R.id.m1_priceV)
    TextView stage1PriceV;
    @BindView(R.id.m1_unitV)
    TextView stage1UnitV;
    @BindView(R.id.m1_oldPrice)
    TextView stage1OldV;
    @BindView(R.id.m2_price_layout)
    LinearLayout stage2PriceLayout;
    @BindView(R.id.m2_num)
    TextView stage2NumV;
    @BindView(R.id.m2_priceV)
    TextView stage2PriceV;
    @BindView(R.id.m2_unitV)
    TextView stage2UnitV;
    @BindView(R.id.m2_oldPrice)
    TextView stage2OldV;
    @BindView(R.id.m3_price_layout)
    LinearLayout stage3PriceLayout;
    @BindView(R.id.m3_num)
    TextView stage3NumV;
    @BindView(R.id.m3_priceV)
    TextView stage3PriceV;
    @BindView(R.id.m3_unitV)
    TextView stage3UnitV;
    @BindView(R.id.m3_oldPrice)
    TextView stage3OldV;
    @BindView(R.id.m4_price_layout)
    LinearLayout stage4PriceLayout;
    @BindView(R.id.m4_num)
    TextView stage4NumV;
    @BindView(R.id.m4_priceV)
    TextView stage4PriceV;
    @BindView(R.id.m4_unitV)
    TextView stage4UnitV;
    @BindView(R.id.m4_oldPrice)
    TextView stage4OldV;
    @BindView(R.id.m5_price_layout)
    LinearLayout stage5PriceLayout;
    @BindView(R.id.m5_num)
    TextView stage5NumV;
    @BindView(R.id.m5_priceV)
    TextView stage5PriceV;
    @BindView(R.id.m5_unitV)
    TextView stage5UnitV;
    @BindView(R.id.m5_oldPrice)
    TextView stage5OldV;
    @BindView(R.id.chat)
    TextView chatBtn;
    @BindView(R.id.lys_name)
    TextView lysNameV;
    @BindView(R.id.btn_l5)
    RelativeLayout chatLayout;
    @BindView(R.id.btn_l2)
    RelativeLayout shareLayout;
    @BindView(R.id.lys_layout)
    RelativeLayout lysLayout;


    @BindView(R.id.n_goods_l_num_unit_l_et)
    InputView inputV;
    @BindView(R.id.tc_money_tv)
    TextView mTcMoneyV;
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.tc_sub_layout)
    RelativeLayout mTcTitleLayout;
    @BindView(R.id.tc_count_tv)
    TextView mTcCountV;
    @BindView(R.id.tc_sv)
    LinearLayout mScrollView;
    @BindView(R.id.tc_promotion)
    LinearLayout mTcPromotionLayout;

    @BindView(R.id.cx_lv_layout_img)
    TextView mCxLvLayoutImg;
    @BindView(R.id.cx_lv_layout_tv)
    TextView mCxLvLayoutTv;
    @BindView(R.id.cx_lv_layout_l)
    RelativeLayout mCxLvLayoutL;
    @BindView(R.id.text_rl)
    TextView rltV;

    @BindView(R.id.prom_list)
    RealHeightListView promotionLV;


    /**
     * Quantity known to be in the cart for this goods; submitAction compares the new input with it
     * to play the fly-to-cart animation only when the quantity grows, then stores the new value.
     */
    private double cartQuantity;
    /**
     * Shared by the share dialog and the options dialog. The three GoodsShareDialog codes open the
     * title or price editors or start sharing; 9999 arrives with a list of cart-row maps as func
     * and refreshes the badge and the presenter view before broadcasting the change.
     */
    private TimedCallback dialogCallback = new TimedCallback() {

        @Override
        public void callBack(int count, Object func) {
            String val = null;
            switch (count) {
                case GoodsShareDialog.ACTION_TITLE:
                    String title = func.toString();
                    Intent intent = new Intent(NewGoodsDetailActivity.this, MShareTitleSetActivity.class);
                    intent.putExtra("title", title);
                    AppHelper.startActivityForResultWithAnim(intent, NewGoodsDetailActivity.this, REQUEST_CODE_SHARE_TITLE);
                    break;
                case GoodsShareDialog.ACTION_SET:
                    Intent i = new Intent(NewGoodsDetailActivity.this, GoodsShareActivity.class);
                    i.putExtra("goodsId", goodsId);
                    AppHelper.startActivityForResultWithAnim(i, NewGoodsDetailActivity.this, REQUEST_CODE_SHARE_PRICE);
                    break;
                case GoodsShareDialog.ACTION_SHARE:
                    // Sends the title and price the dialog currently holds, or null for each when
                    // no dialog exists; val is null here.
                    goodsPresenter.loadShareData(NewGoodsDetailActivity.this, goodsId, shareDialog != null ? shareDialog.getShareTitle() : null, shareDialog != null ? shareDialog.getPrice() : val);
                    break;
                case 9999:
                    refreshCartNumber();
                    goodsPresenter.showError();

                    // Unchecked cast: the 9999 path expects func to be a list of string maps. With
                    // a null or empty list the event is still posted, only without a goods id.
                    List<Map<String, String>> carItems = (List<Map<String, String>>)func;
                    final EventIMData data = new EventIMData(carItems);
                    data.setTypeControl(2);
                    data.setTypeFrom(2);


                    if (carItems != null && !carItems.isEmpty()) {
                        data.setGoodsId(carItems.get(0).get("goods_id"));
                    }
                    EventBusUtils.post(data);
                    EventBusUtils.post(new EventInfo(null));
                    break;
            }
        }
    };

    /**
     * Handles taps in the related-goods grid. Every branch first records the tapped item's id in
     * lastClickedGoodsId, so refreshCartNumber later updates only that item's badge.
     */
    private GoodsListBigImgAdapter.ItemClickListener goodsItemClickListener = new GoodsListBigImgAdapter.ItemClickListener() {

        @Override
        public void onAction(int ope, int pos, Object data, View triggerView) {
            if (ope == GoodsListBigImgAdapter.ACTION_CART) {
                d.c("onBack", getString(R.string.dianjile_sdc) + pos);
                lastClickedGoodsId = goodsList.get(pos).getGoods_id();
                // For ACTION_CART the data is the goods id as text; the presenter answers through
                // showOptions, which opens the spec dialog.
                goodsPresenter.loadOptions(NewGoodsDetailActivity.this, data.toString());

            } else if (ope == GoodsListBigImgAdapter.ACTION_ADD) {// 点击了加入购物车
                d.c("onBack", getString(R.string.dianjile_jq0) + pos);
                lastClickedGoodsId = goodsList.get(pos).getGoods_id();
                // 加入购物车
                Map<String, String> carItem = (Map<String, String>) data;
                SimpleCartItem item = new SimpleCartItem();
                item.setGoodsId(carItem.get("goodsId"));
                item.setOptionsId(carItem.get("optionsId"));
                item.setPriceId(carItem.get("priceId"));
                item.setNumber(carItem.get("number"));
                d.c("cvsNumber.priceId--->", carItem.get("priceId") + ", " + carItem.get("cvsNumber"));
                item.setUnits(carItem.get("units"));
                item.setWholePrice(carItem.get("price"));
                item.setIsSubmit("");
                item.setConversionNumber(carItem.get("cvsNumber"));
                item.setHasStagePrice(carItem.get("hasStgPrice"));
                item.setStgPrice(carItem.get("stgPrice"));
                item.setAccountId(AppHelper.authToken);
                // goodsAdapter is only assigned a GoodsListBigImgAdapter in the code shown, so
                // once the grid exists the row is incremented with ACTION_ADD; the ACTION_SET
                // branch runs only while goodsAdapter is null.
                if (goodsAdapter instanceof GoodsListBigImgAdapter) {
                    CartGoodsManager.updateCartItem(item, CartGoodsManager.ACTION_ADD);
                } else {
                    CartGoodsManager.updateCartItem(item, CartGoodsManager.ACTION_SET);
                }

                // The total is written to the config and the badge redrawn inside onFinished, so
                // the badge changes only when the animation lands on the cart button.
                CartGoodsManager.animateAddToCart(triggerView, jp2cartBtn, rootLayout, getApplicationContext(), new CartGoodsManager.AnimationCallback() {

                    @Override
                    public void onFinished() {
                        int num = (int) CartGoodsManager.totalCartNumber(AppHelper.authToken);
                        if (DhbApplication.config != null) {
                            DhbApplication.config.setCart_count(String.valueOf(num));
                        }
                        refreshCartNumber();
                    }

                });

                // Rebuilds the row with the snake_case keys price_id, goods_id and options_id;
                // cvsNumber, hasStgPrice and stgPrice keep their names. This add path posts
                // control type 1, the minus path 3 and the set paths 2.
                List<Map<String, String>> carItems = new ArrayList<Map<String, String>>();
                Map<String, String> item1 = new HashMap<String, String>();
                item1.put("price_id", carItem.get("priceId"));
                item1.put("goods_id", carItem.get("goodsId"));
                item1.put("number", carItem.get("number"));
                item1.put("units", carItem.get("units"));
                item1.put("options_id", carItem.get("optionsId"));
                item1.put("price", carItem.get("price"));
                item1.put("cvsNumber", carItem.get("cvsNumber"));
                item1.put("hasStgPrice", carItem.get("hasStgPrice"));
                item1.put("stgPrice", carItem.get("stgPrice"));
                carItems.add(item1);
                final EventIMData data1 = new EventIMData(carItems);
                data1.setTypeControl(1);
                data1.setTypeFrom(2);
                data1.setGoodsId(carItem.get("goodsId"));
                EventBusUtils.post(data1);
                EventBusUtils.post(new EventInfo(null));
            } else if (ope == GoodsListBigImgAdapter.ACTION_MINUS) {// 点击了加入购物车
                d.c("onBack", getString(R.string.dianjile_jq0) + pos);
                lastClickedGoodsId = goodsList.get(pos).getGoods_id();
                // 加入购物车
                Map<String, String> carItem = (Map<String, String>) data;
                SimpleCartItem item = new SimpleCartItem();
                item.setGoodsId(carItem.get("goodsId"));
                item.setOptionsId(carItem.get("optionsId"));
                item.setPriceId(carItem.get("priceId"));
                item.setNumber(carItem.get("number"));
                d.c("cvsNumber.priceId--->", carItem.get("priceId") + ", " + carItem.get("cvsNumber"));
                item.setUnits(carItem.get("units"));
                item.setWholePrice(carItem.get("price"));
                item.setIsSubmit("");
                item.setConversionNumber(carItem.get("cvsNumber"));
                item.setHasStagePrice(carItem.get("hasStgPrice"));
                item.setStgPrice(carItem.get("stgPrice"));
                item.setAccountId(AppHelper.authToken);
                if (goodsAdapter instanceof GoodsListBigImgAdapter) {
                    // ACTION_SUBTRACT; unlike the add path there is no animation, so the total and
                    // the badge are updated straight away.
                    CartGoodsManager.updateCartItem(item, CartGoodsManager.ACTION_SUBTRACT);
                } else {
                    CartGoodsManager.updateCartItem(item, CartGoodsManager.ACTION_SET);
                }

                int num = (int) CartGoodsManager.totalCartNumber(AppHelper.authToken);
                if (DhbApplication.config != null) {
                    DhbApplication.config.setCart_count(String.valueOf(num));
                }
                refreshCartNumber();

                List<Map<String, String>> carItems = new ArrayList<Map<String, String>>();
                Map<String, String> item1 = new HashMap<String, String>();
                item1.put("price_id", carItem.get("priceId"));
                item1.put("goods_id", carItem.get("goodsId"));
                item1.put("number", carItem.get("number"));
                item1.put("units", carItem.get("units"));
                item1.put("options_id", carItem.get("optionsId"));
                item1.put("price", carItem.get("price"));
                item1.put("cvsNumber", carItem.get("cvsNumber"));
                item1.put("hasStgPrice", carItem.get("hasStgPrice"));
                item1.put("stgPrice", carItem.get("stgPrice"));
                carItems.add(item1);
                final EventIMData data1 = new EventIMData(carItems);
                data1.setTypeControl(3);
                data1.setTypeFrom(2);
                data1.setGoodsId(carItem.get("goodsId"));
                EventBusUtils.post(data1);
                EventBusUtils.post(new EventInfo(null));
            } else if (ope == GoodsListBigImgAdapter.ACTION_OPEN_DETAIL) {
                lastClickedGoodsId = goodsList.get(pos).getGoods_id();
                GoodsItem item = goodsList.get(pos);
                Intent i = new Intent(NewGoodsDetailActivity.this, NewGoodsDetailActivity.class);
                i.putExtra("goodsItemId", item.getGoods_id());
                i.putExtra("", item.getIs_out_of_stock());
                AppHelper.startActivityForResultWithAnim(i, NewGoodsDetailActivity.this, REQUEST_CODE_GOODS_IN_SET);
            }

        }
    };
    /**
     * These codes are also action codes for submitAction: 100 loads the spec options and 200
     * writes the single-spec quantity. 300 is only used as a request code for nested detail
     * screens.
     */
    private static final int REQUEST_CODE_SHARE_TITLE = 100;
    private static final int REQUEST_CODE_SHARE_PRICE = 200;
    private static final int REQUEST_CODE_GOODS_IN_SET = 300;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_goodsdetail);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra("goodsItemId");

        Parcelable image = getIntent().getParcelableExtra("image");
        if ((Object) image instanceof String) {
            imageUrl = (String) (Object) image;
        }


        String name = getIntent().getStringExtra("name");

        // A bitmap left in AppHelper.cachedBitmap is shown at once as a full-size cover inside the
        // banner; a recycled bitmap is skipped because drawing it would throw.
        if (AppHelper.cachedBitmap != null) {// 如果缓存里有图，显示缓存里面的图片
            if (null != AppHelper.cachedBitmap && !AppHelper.cachedBitmap.isRecycled()) {
                coverImage = new SimpleDraweeView(this);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                coverImage.setLayoutParams(params1);
                coverImage.setImageBitmap(AppHelper.cachedBitmap);
                goodsPictrue.addView(coverImage);
            }
        }

        // The name extra fills the title early; renderGoodsDetail later replaces it with the name
        // and model.
        if (name != null) {
            goodsNameV.setText(name);
        }

        // Without goodsItemId the intent must carry a ShoppingCarItem under goodsItem, because its
        // id is read directly.
        if (StringUtils.isNullOrEmpty(goodsId)) {
            ShoppingCarItem scarItem = (ShoppingCarItem) getIntent().getSerializableExtra("goodsItem");
            goodsId = scarItem.getGoods_id();
        }
        // Listeners are installed before the request so the unit button and scroll listener exist
        // when showDetail renders.
        initListeners();
        goodsPresenter = new GoodsDetailPresenter(this);
        // full_gift_id is forwarded unchanged; the same extra also decides in initListeners
        // whether the related-goods scroll loader is installed.
        goodsPresenter.loadDetailData(this, goodsId, getIntent().getStringExtra("full_gift_id"));
    }

    @Override
    protected void onRestart() {
        // Covers returns from the cart or from other screens that may have changed the cart
        // contents.
        refreshCartNumber();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(NewGoodsDetailActivity.class.getSimpleName());
        MobclickAgent.onResume(this);

        // Re-rendering on each resume reloads the cart quantity and unit for this goods from the
        // local cart; showTags and addPackageViews leave filled containers alone, so a second
        // render adds no duplicate views.
        if (goodsDetail != null) {
            renderGoodsDetail();
        }
    }

    @Override
    protected void onPause() {
        // Suspends the page's extra processing (scripts, media) while the screen is hidden.
        contentV.onPause();
        super.onPause();
        MobclickAgent.onPageEnd(NewGoodsDetailActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // AppHelper.cachedBitmap is static, so clearing it keeps the next detail screen from
        // showing this goods' cover; the share API's resources for this activity are released as
        // well.
        contentV.destroy();
        imagePreviewPopup = null;
        AppHelper.cachedBitmap = null;
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.release();
        super.onDestroy();
    }

    /**
     * Runs the add-to-cart action chosen by a code. REQUEST_CODE_SHARE_TITLE fetches spec options
     * for the multi-spec dialog; REQUEST_CODE_SHARE_PRICE writes the current input as the single
     * cart row after a minimum-order check, and does nothing until goodsDetail is loaded.
     */
    private void submitAction(int ope) {
        if (ope == REQUEST_CODE_SHARE_TITLE) {
            goodsPresenter.loadOptions(NewGoodsDetailActivity.this, goodsId);
        } else if (ope == REQUEST_CODE_SHARE_PRICE && null != goodsDetail) {
            // The current unit's bean supplies the offer price for the chosen unit; when no bean
            // matches, the goods' own whole price is used.
            MultiUnitsBean currentUnitBean = findCurrentUnitBean(goodsDetail);
            String quantityS = StringUtils.isNullOrEmpty(inputV.getNum()) ? "" : inputV.getNum();
            double quantityD = NumberUtils.toDouble(quantityS);
            String unitName = goodsDetail.getBase_units();
            double conversionNum = 1;
            // conversionNum and unitName describe the order unit, the unit min_order is counted
            // in; conversionNum2 below describes the unit on the unit button. Both count base
            // units per unit.
            switch (goodsDetail.getOrder_units()) {
                case "base_units":
                    unitName = goodsDetail.getBase_units();
                    conversionNum = 1;
                    break;
                case "middle_units":
                    unitName = goodsDetail.getMiddle_units();
                    conversionNum = Double.valueOf(goodsDetail.getBase2middle_unit_rate());
                    break;
                case "container_units":
                    unitName = goodsDetail.getContainer_units();
                    conversionNum = Double.valueOf(goodsDetail.getConversion_number());
                    break;
                default:
                    break;
            }
            boolean isChoosedOrdUnit = unitChangeBtn.getTag().equals(goodsDetail.getOrder_units());
            double conversionNum2 = 1;
            switch (unitChangeBtn.getTag().toString()) {
                case "base_units":
                    conversionNum2 = 1;
                    break;
                case "middle_units":
                    conversionNum2 = Double.valueOf(goodsDetail.getBase2middle_unit_rate());
                    break;
                case "container_units":
                    conversionNum2 = Double.valueOf(goodsDetail.getConversion_number());
                    break;
                default:
                    break;
            }
            double minNum = Double.valueOf(goodsDetail.getMin_order());//最小起订量
            // When the chosen unit is the order unit the raw input is compared with min_order
            // directly. A quantity of zero passes every branch, so clearing the field can still be
            // written.
            if (isChoosedOrdUnit) {
                if (quantityD < minNum && quantityD != 0) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.qidingliang_d8f) + minNum + unitName);
                    return;
                }
            } else {//起订单位
                // Order unit base: with min_order 5, the button on container_units with conversion
                // 12 and input 1, the count is 12 base units, so the check passes.
                if (goodsDetail.getOrder_units().equals("base_units")) { //最小订货单位为基本单位
                    double number = quantityD * conversionNum2;
                    if (number < minNum && number != 0) {
                        ToastUtils.show(getApplicationContext(), getString(R.string.qidingliang_d8f) + minNum + unitName);
                        return;
                    }
                } else {
                    // Both sides in base units: order unit middle_units with rate 6 and min_order
                    // 2 needs 12; an input of 10 in base units gives 10 < 12, so the toast shows
                    // and nothing is written.
                    if (quantityD * conversionNum2 < minNum * conversionNum && quantityD != 0) {
                        ToastUtils.show(getApplicationContext(), getString(R.string.qidingliang_d8f) + minNum + unitName);
                        return;
                    }
                }
            }

            if (DhbApplication.config != null && DhbApplication.config.getOpen_set() != null) {
                if (StringUtils.isNullOrEmpty(DhbApplication.config.getOpen_set().getClient_view_goods_price())
                        || DhbApplication.config.getOpen_set().getClient_view_goods_price().equals("")) {
                    ToastUtils.show(getApplicationContext(), "");
                    return;
                }
            }

            // 加入购物车
            SimpleCartItem item = new SimpleCartItem();
            item.setGoodsId(goodsDetail.getGoods_id());
            item.setPriceId(goodsDetail.getPrice_id());
            item.setOptionsId(goodsDetail.getOptions_id());
            item.setNumber(quantityS);
            item.setUnits(unitChangeBtn.getTag().toString());
            item.setWholePrice(goodsDetail.getWhole_price());
            // Offer price follows the chosen unit, while the whole price stays the goods' own base
            // price.
            item.setOfferWholePrice(currentUnitBean != null ? currentUnitBean.getWhole_price() : goodsDetail.getWhole_price());
            item.setIsSubmit("");
            // The chosen unit's count of base units, e.g. "12.0" for a container of 12, stored as
            // text.
            item.setConversionNumber(conversionNum2 + "");// 中包装数
            item.setHasStagePrice(goodsDetail.getNumber_price() != null && goodsDetail.getNumber_price().size() != 0 ? "" : "");
            item.setAccountId(AppHelper.authToken);
            try {
                item.setStgPrice(StringUtils.serializeToString(goodsDetail.getNumber_price()));
            } catch (IOException e2) {
                e2.printStackTrace();
            }// 梯度价
            // ACTION_SET is used because each call passes the full typed quantity, not a change to
            // add.
            CartGoodsManager.updateCartItem(item, CartGoodsManager.ACTION_SET);
            final double quantity2 = NumberUtils.toDouble(quantityS);
            // The animation plays only when the new quantity exceeds cartQuantity; lower
            // quantities update the badge at once. cartQuantity takes the new value on both paths.
            if (cartQuantity < quantity2) {
                CartGoodsManager.animateAddToCart(inputV, jp2cartBtn, rootLayout, getApplicationContext(), new CartGoodsManager.AnimationCallback() {

                    @Override
                    public void onFinished() {
                        refreshCartNumber();
                        cartQuantity = quantity2;
                    }
                });
            } else {
                refreshCartNumber();
                cartQuantity = quantity2;
            }

            // The event row mirrors the cart item and adds offer_whole_price, which the
            // related-grid paths do not send.
            List<Map<String, String>> carItems = new ArrayList<Map<String, String>>();
            Map<String, String> item1 = new HashMap<String, String>();
            item1.put("price_id", item.getPriceId());
            item1.put("goods_id", item.getGoodsId());
            item1.put("number", item.getNumber());
            item1.put("units", item.getUnits());
            item1.put("options_id", item.getOptionsId());
            item1.put("offer_whole_price", item.getOfferWholePrice());
            item1.put("price", item.getWholePrice());
            item1.put("cvsNumber", item.getConversionNumber());
            item1.put("hasStgPrice", item.getHasStagePrice());
            item1.put("stgPrice", item.getStgPrice());
            carItems.add(item1);
            final EventIMData data = new EventIMData(carItems);
            data.setTypeControl(2);
            data.setTypeFrom(2);

            data.setGoodsId(item.getGoodsId());
            EventBusUtils.post(data);
            EventBusUtils.post(new EventInfo(null));
        }
    }

    /**
     * The share-title and share-price screens hand back text only while a share dialog exists;
     * each call passes null for the field it leaves unchanged. Every result is also forwarded to
     * UMShareAPI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SHARE_TITLE && data != null && shareDialog != null) {
            String title = data.getStringExtra("title");
            shareDialog.setTexts(title, null);
        } else if (requestCode == REQUEST_CODE_SHARE_PRICE && data != null && shareDialog != null) {
            String price = data.getStringExtra("price");
            shareDialog.setTexts(null, price);
        } else if (REQUEST_CODE_GOODS_IN_SET == requestCode && resultCode == RESULT_OK) {//从次商品详情里面点击调转到商品详情使用
            refreshCartNumber();
        }

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One ItemClickHandler serves every tappable view by switching on its id; the unit button gets
     * its own selection listener, and the related-goods scroll loader is added conditionally.
     */
    private void initListeners() {
        inputV.setDefaultButtonImages();
        ItemClickHandler handler = new ItemClickHandler();
        cartBtn1.setOnClickListener(handler);
        cartBtn2.setOnClickListener(handler);
        back2UpBtn.setOnClickListener(handler);
        loveBtn.setOnClickListener(handler);
        shareBtn.setOnClickListener(handler);
        chatBtn.setOnClickListener(handler);
        mIbBack.setOnClickListener(handler);
        jp2cartBtn.setOnClickListener(handler);
        lysLayout.setOnClickListener(handler);
        mCxLvLayoutL.setOnClickListener(handler);
        mTcTitleLayout.setOnClickListener(handler);
        unitChangeBtn.setChangeListener(new MultiUnitButton.UnitSelectListener() {
            @Override
            public void onUnitSelected(MultiUnitButton button, String unitType) {
                // Unit changes are ignored until the detail has loaded.
                if (goodsDetail != null) {
                    MultiUnitsBean bean = null;
                    // Each case sets the button text, its tag (read later as the chosen unit) and
                    // goodsDetail units, which findCurrentUnitBean and showPrices use. For
                    // base_units the saving line is taken from the container_units bean, not from
                    // the current one.
                    switch (unitType) {
                        case "base_units":
                            button.setText(goodsDetail.getBase_units());
                            unitChangeBtn.setTag("base_units");
                            goodsDetail.setUnits("base_units");
                            bean = findUnitBeanByType(goodsDetail, "container_units");
                            break;
                        case "container_units":
                            button.setText(goodsDetail.getContainer_units());
                            unitChangeBtn.setTag("container_units");
                            goodsDetail.setUnits("container_units");
                            bean = findCurrentUnitBean(goodsDetail);
                            break;
                        case "middle_units":
                            button.setText(goodsDetail.getMiddle_units());
                            unitChangeBtn.setTag("middle_units");
                            goodsDetail.setUnits("middle_units");
                            bean = findCurrentUnitBean(goodsDetail);
                            break;

                        default:
                            break;
                    }
                    // The per-unit saving line shows only when the bean's discount price is
                    // numeric.
                    if (bean != null && StringUtils.isNumeric(bean.getDiscount_price())) {
                        TvFullPromotion1.setVisibility(View.VISIBLE);
                        TvFullPromotion1.setText(getString(R.string.mei_gpu) + bean.getUnits_name() + getString(R.string.sheng_wz7) + bean.getDiscount_price());
                    } else {
                        TvFullPromotion1.setVisibility(View.GONE);
                    }
                    String num = inputV.getNum();
                    // For double-sell goods entered in their order unit, the input is cut to a
                    // multiple of min_order by subtracting NumberUtils.remainder: with min_order 3
                    // and input 7, a remainder of 1 makes the field "6.0". Other inputs stay as
                    // typed.
                    String value = "1".equals(goodsDetail.getIs_double_sell()) && goodsDetail.getOrder_units().equals(unitType)
                            && NumberUtils.remainder(NumberUtils.parseDouble(num).doubleValue(), NumberUtils.parseDouble(goodsDetail.getMin_order()).doubleValue()) != 0
                            ? String.valueOf(NumberUtils.parseDouble(num).doubleValue() - NumberUtils.remainder(NumberUtils.parseDouble(num).doubleValue(), NumberUtils.parseDouble(goodsDetail.getMin_order()).doubleValue()))
                            : num;//计算翻倍余数
                    inputV.setNum(value);
                    // Revalidating after a unit switch can write the new quantity and unit to the
                    // cart through submitAction; showPrices then redraws the price line for the
                    // new unit.
                    validateQuantity();//检查一下库存是否充足
                    showPrices(wholePriceV, sgOldPriceV);
                }
            }
        });
        // The scroll-triggered related-goods load is installed only when no full_gift_id was
        // passed in.
        if (StringUtils.isNullOrEmpty(getIntent().getStringExtra("full_gift_id"))) {
            scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

                    int[] location = new int[2];
                    // location[1] is the related header's top on screen; a value below
                    // screenHeight means the header has scrolled into view.
                    rltV.getLocationOnScreen(location);

                    // 推荐商品进入屏幕时加载一次
                    if (!giftLoaded && location[1] < AppHelper.screenHeight) {
                        // The flag is set before the null check, so if goodsDetail is still null
                        // at that moment no related list is requested later.
                        giftLoaded = true;
                        if (null != goodsDetail)
                            goodsPresenter.loadRelationGoods(NewGoodsDetailActivity.this, goodsDetail.getGoods_id());
                    }
                }
            });
        }

        if (DhbApplication.config != null && DhbApplication.config.getIm_set() != null
                && "".equals(DhbApplication.config.getIm_set().getIm_open())) {
            chatLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the combo screen for this goods at a package index; indexes follow the order
     * addPackageViews laid the packages out, and the header tap opens index 0.
     */
    private void openComboDetail(int integer) {
        Intent intent = new Intent(NewGoodsDetailActivity.this, ComboDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("index", integer);
        AppHelper.startActivityWithRightSlide(intent, this);

    }

    /**
     * Returns at once when packages were already added, since renderGoodsDetail runs again on
     * resume. Each package becomes a card titled with its 1-based number, and every card after the
     * first gets a left margin.
     */
    private void addPackageViews(List<NGoodsDetailResult.GoodsDetailPackage.DetailPackage> list) {
        if (mScrollView.getChildCount() > 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Final copy of the loop index for the click listener.
            final int integer = i;
            NGoodsDetailResult.GoodsDetailPackage.DetailPackage detailPackage = list.get(i);
            LayoutInflater inflater = LayoutInflater.from(NewGoodsDetailActivity.this);
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_tc_layout, mScrollView, false);
            if (i != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_45_dip);
            }
            // Relies on item_tc_layout having the title TextView as its first child and the image
            // row as its second.
            TextView titleV = (TextView) layout.getChildAt(0);
            LinearLayout imgLayout = (LinearLayout) layout.getChildAt(1);
            titleV.setText(getString(R.string.taocan_z7o) + (i + 1));
            addPackageImages(imgLayout, detailPackage.getGoods_picture());
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openComboDetail(integer);
                }
            });
            mScrollView.addView(layout);
        }
    }

    /**
     * Adds one rounded thumbnail per picture URL with the invalid placeholder, loading only
     * non-empty URLs. The plus sign after each image is hidden on the last, so three pictures show
     * two plus signs.
     */
    private void addPackageImages(LinearLayout imgLayout, List<String> picture) {
        for (int i = 0; i < picture.size(); i++) {

            String url = picture.get(i);
            LinearLayout layout = (LinearLayout) LayoutInflater.from(imgLayout.getContext()).inflate(R.layout.item_tc_sub_layout, imgLayout, false);
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) layout.getChildAt(0);
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(2f);
            simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
            simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.invalid);
            if (!StringUtils.isNullOrEmpty(url)) {
                simpleDraweeView.setImageURI(Uri.parse(url));
            }
            if (i == picture.size() - 1) {
                ImageView plus = (ImageView) layout.getChildAt(1);
                plus.setVisibility(View.GONE);
            }
            imgLayout.addView(layout);
        }
    }

    @Override
    public void back(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key goes through back(), which finishes the activity.
        back(backBtn);
    }

    /**
     * Builds a new share dialog each time the presenter returns share info, passing the goods
     * number, share title and price as extras; dialogCallback receives its actions and shareDialog
     * keeps this latest instance.
     */
    @Override
    public void showGoodsInfo(String no, String shareTitle, String price) {
        Map<String, String> exMap = new HashMap<String, String>();
        exMap.put("", no);
        exMap.put("share_title", shareTitle);
        exMap.put("price", price);
        shareDialog = new GoodsShareDialog(NewGoodsDetailActivity.this, R.style.Translucent_NoTitle, false, exMap);
        shareDialog.setWindowAnimation(com.rs.push.R.anim.abc_slide_in_bottom);
        shareDialog.setCallback(dialogCallback);
        shareDialog.show();
    }

    /**
     * 显示商品标签
     *
     * @param tagsHolder
     * @param tags
     * @param sb0
     * @param sb1
     */
    private void showTags(HorizontalScrollView tagsHolder, LinearLayout tags, String sb0, String sb1, List<GoodsItem.GoodsNewType> typeBeans) {
        // Tags come from CommonUtils.buildTagList; an empty result hides the strip. Views are
        // added only while the group is empty, so a later render keeps the first set even if the
        // tags changed.
        List<GoodsItem.GoodsNewType> tagItems = CommonUtils.buildTagList(sb0, sb1, typeBeans);
        if (ListUtils.isNullOrEmpty(tagItems)) {
            tagsHolder.setVisibility(View.GONE);
        } else {
            if (tags.getChildCount() == 0) {
                tagsHolder.setVisibility(View.VISIBLE);
                for (GoodsItem.GoodsNewType type : tagItems) {
                    TextView tagItem = new TextView(this);
                    tagItem.setText(type.getTags_name());
                    tagItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_18_dip));
                    if (StringUtils.isNullOrEmpty(type.getTags_color())) {
                        tagItem.setTextColor(getResources().getColor(com.rs.push.R.color.new_logo_text_color));
                    } else {
                        String color = type.getTags_color();
                        // Colors may come without a leading #, e.g. ff6600 becomes #ff6600;
                        // Color.parseColor throws on a string it cannot read.
                        if (!color.contains("#")) {
                            color = "#" + color;
                        }
                        tagItem.setTextColor(Color.parseColor(color));
                    }
                    tagItem.setBackgroundResource(R.drawable.btn_rect_orange_round);
                    tagItem.setPadding(getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp), getResources().getDimensionPixelSize(R.dimen.dimen_4_dip),
                            getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp), getResources().getDimensionPixelSize(R.dimen.dimen_4_dip));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), 0);
                    tagItem.setLayoutParams(layoutParams);
                    tags.addView(tagItem);
                }
            }
        }
    }

    //显示阶梯价格
    private void showStagePrices(List<NOptionsResult.NumberPrice> stagePriceList) {
        // Fills up to five tier rows: a list of n items shows rows 1 to n and makes the rest
        // invisible while keeping their space. An empty list or one longer than five leaves the
        // rows as they were. Each row shows the start quantity, the tier price per base unit and
        // the unit price struck through.
        int size = stagePriceList.size();
        if (size == 1) {
            stage1PriceLayout.setVisibility(View.VISIBLE);
            stage2PriceLayout.setVisibility(View.INVISIBLE);
            stage3PriceLayout.setVisibility(View.INVISIBLE);
            stage4PriceLayout.setVisibility(View.INVISIBLE);
            stage5PriceLayout.setVisibility(View.INVISIBLE);

            NOptionsResult.NumberPrice stagePrice1 = stagePriceList.get(0);
            stage1NumV.setText(stagePrice1.getStart() + "");
            stage1PriceV.setText(stagePrice1.getPrice());
            stage1UnitV.setText(" /" + goodsDetail.getBase_units());
            stage1OldV.setText(stagePrice1.getUnit_price());
            stage1OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (size == 2) {
            stage1PriceLayout.setVisibility(View.VISIBLE);
            stage2PriceLayout.setVisibility(View.VISIBLE);
            stage3PriceLayout.setVisibility(View.INVISIBLE);
            stage4PriceLayout.setVisibility(View.INVISIBLE);
            stage5PriceLayout.setVisibility(View.INVISIBLE);

            NOptionsResult.NumberPrice stagePrice1 = stagePriceList.get(0);
            stage1NumV.setText(stagePrice1.getStart() + "");
            stage1PriceV.setText(stagePrice1.getPrice());
            stage1UnitV.setText(" /" + goodsDetail.getBase_units());
            stage1OldV.setText(stagePrice1.getUnit_price());
            stage1OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice stagePrice2 = stagePriceList.get(1);
            stage2NumV.setText(stagePrice2.getStart() + "");
            stage2PriceV.setText(stagePrice2.getPrice());
            stage2UnitV.setText(" /" + goodsDetail.getBase_units());
            stage2OldV.setText(stagePrice2.getUnit_price());
            stage2OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (size == 3) {
            stage1PriceLayout.setVisibility(View.VISIBLE);
            stage2PriceLayout.setVisibility(View.VISIBLE);
            stage3PriceLayout.setVisibility(View.VISIBLE);
            stage4PriceLayout.setVisibility(View.INVISIBLE);
            stage5PriceLayout.setVisibility(View.INVISIBLE);

            NOptionsResult.NumberPrice stagePrice1 = stagePriceList.get(0);
            stage1NumV.setText(stagePrice1.getStart() + "");
            stage1PriceV.setText(stagePrice1.getPrice());
            stage1UnitV.setText(" /" + goodsDetail.getBase_units());
            stage1OldV.setText(stagePrice1.getUnit_price());
            stage1OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice stagePrice2 = stagePriceList.get(1);
            stage2NumV.setText(stagePrice2.getStart() + "");
            stage2PriceV.setText(stagePrice2.getPrice());
            stage2UnitV.setText(" /" + goodsDetail.getBase_units());
            stage2OldV.setText(stagePrice2.getUnit_price());
            stage2OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice stagePrice3 = stagePriceList.get(2);
            stage3NumV.setText(stagePrice3.getStart() + "");
            stage3PriceV.setText(stagePrice3.getPrice());
            stage3UnitV.setText(" /" + goodsDetail.getBase_units());
            stage3OldV.setText(stagePrice3.getUnit_price());
            stage3OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (size == 4) {
            stage1PriceLayout.setVisibility(View.VISIBLE);
            stage2PriceLayout.setVisibility(View.VISIBLE);
            stage3PriceLayout.setVisibility(View.VISIBLE);
            stage4PriceLayout.setVisibility(View.VISIBLE);
            stage5PriceLayout.setVisibility(View.INVISIBLE);

            NOptionsResult.NumberPrice stagePrice1 = stagePriceList.get(0);
            stage1NumV.setText(stagePrice1.getStart() + "");
            stage1PriceV.setText(stagePrice1.getPrice());
            stage1UnitV.setText(" /" + goodsDetail.getBase_units());
            stage1OldV.setText(stagePrice1.getUnit_price());
            stage1OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice stagePrice2 = stagePriceList.get(1);
            stage2NumV.setText(stagePrice2.getStart() + "");
            stage2PriceV.setText(stagePrice2.getPrice());
            stage2UnitV.setText(" /" + goodsDetail.getBase_units());
            stage2OldV.setText(stagePrice2.getUnit_price());
            stage2OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice stagePrice3 = stagePriceList.get(2);
            stage3NumV.setText(stagePrice3.getStart() + "");
            stage3PriceV.setText(stagePrice3.getPrice());
            stage3UnitV.setText(" /" + goodsDetail.getBase_units());
            stage3OldV.setText(stagePrice3.getUnit_price());
            stage3OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice stagePrice4 = stagePriceList.get(3);
            stage4NumV.setText(stagePrice4.getStart() + "");
            stage4PriceV.setText(stagePrice4.getPrice());
            stage4UnitV.setText(" /" + goodsDetail.getBase_units());
            stage4OldV.setText(stagePrice4.getUnit_price());
            stage4OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        } else if (size == 5) {
            stage1PriceLayout.setVisibility(View.VISIBLE);
            stage2PriceLayout.setVisibility(View.VISIBLE);
            stage3PriceLayout.setVisibility(View.VISIBLE);
            stage4PriceLayout.setVisibility(View.VISIBLE);
            stage5PriceLayout.setVisibility(View.VISIBLE);

            NOptionsResult.NumberPrice stagePrice1 = stagePriceList.get(0);
            stage1NumV.setText(stagePrice1.getStart() + "");
            stage1PriceV.setText(stagePrice1.getPrice());
            stage1UnitV.setText(" /" + goodsDetail.getBase_units());
            stage1OldV.setText(stagePrice1.getUnit_price());
            stage1OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice stagePrice2 = stagePriceList.get(1);
            stage2NumV.setText(stagePrice2.getStart() + "");
            stage2PriceV.setText(stagePrice2.getPrice());
            stage2UnitV.setText(" /" + goodsDetail.getBase_units());
            stage2OldV.setText(stagePrice2.getUnit_price());
            stage2OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice stagePrice3 = stagePriceList.get(2);
            stage3NumV.setText(stagePrice3.getStart() + "");
            stage3PriceV.setText(stagePrice3.getPrice());
            stage3UnitV.setText(" /" + goodsDetail.getBase_units());
            stage3OldV.setText(stagePrice3.getUnit_price());
            stage3OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice stagePrice4 = stagePriceList.get(3);
            stage4NumV.setText(stagePrice4.getStart() + "");
            stage4PriceV.setText(stagePrice4.getPrice());
            stage4UnitV.setText(" /" + goodsDetail.getBase_units());
            stage4OldV.setText(stagePrice4.getUnit_price());
            stage4OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice stagePrice5 = stagePriceList.get(4);
            stage5NumV.setText(stagePrice5.getStart() + "");
            stage5PriceV.setText(stagePrice5.getPrice());
            stage5UnitV.setText(" /" + goodsDetail.getBase_units());
            stage5OldV.setText(stagePrice5.getUnit_price());
            stage5OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }


    private void showImagePreview(int position) {
        // The popup is created on the first tap with the URLs held at that time and reused
        // afterwards.
        if (imagePreviewPopup == null) {
            imagePreviewPopup = new ImagePreviewPopup(NewGoodsDetailActivity.this, imageUrls);
            imagePreviewPopup.setAnimationStyle(R.style.DialogAnim);
        }
        imagePreviewPopup.showAtPosition(rootLayout, position);
    }

    /**
     * Needs goodsDetail loaded with a non-null resource list; the cached cover is removed before
     * the hint view and real adapter are attached.
     */
    private void initBanner() {
        TextBgHintView hintView = new TextBgHintView(this,
                CommonUtils.getDimenPixelById(R.dimen.dimen_29_dip));
        goodsPictrue.removeView(coverImage);//移除封面图
        goodsPictrue.setHintView(hintView);
        List<String> urlList = goodsDetail.getResource();
        imageUrls = urlList.toArray(new String[0]);
        goodsPictrue.setAdapter(new GoodsBigImgAdapter(imageUrls, true));
        goodsPictrue.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // An empty URL array gets a toast instead of a preview.
                if (imageUrls == null || imageUrls.length == 0) {
                    ToastUtils.show(NewGoodsDetailActivity.this, getString(R.string.meiyoutu_j0i));
                } else {
                    showImagePreview(position);
                }
            }
        });
    }

    private void openSaleDetail(String uuid) {
        Intent intent = new Intent(NewGoodsDetailActivity.this, SaleDetailActivity.class);
        intent.putExtra("promotion_id", uuid);
        AppHelper.startActivityWithRightSlide(intent, this);
    }

    /**
     * Linear search over goodsList returning {index, item}; the loop does not stop early, so with
     * duplicates the last match wins, and {-1, null} means not found.
     */
    private Object[] locateGoodsItem(String goodsId2) {
        int index = -1;
        GoodsItem goods = null;
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsItem item = goodsList.get(i);
            if (item.getGoods_id().equals(goodsId2)) {
                index = i;
                goods = item;
            }
        }
        return new Object[]{index, goods};
    }

    /**
     * The badge count is countCartItems plus AppHelper.pendingRequestCode, and a failed lookup
     * logs and counts 0. Example: 8 items plus 2 pending gives 10, which switches to the wider
     * num_yellow1 background; a count of 0 or less hides the badge.
     */
    private void refreshCartNumber() {
        int number = 0;
        try {
            number = (int) CartGoodsManager.countCartItems(
                    AppHelper.authToken);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("NewGoodsDetailActivity", "A.accountId=null");
        }
        number += AppHelper.pendingRequestCode;
        if (number >= 10) {
            cartNumV.setBackgroundResource(R.drawable.num_yellow1);
        } else {
            cartNumV.setBackgroundResource(R.drawable.num_yellow);
        }
        String label = "";
        if (number > 0) {
            label = String.valueOf(number);
            cartNumV.setVisibility(View.VISIBLE);
        } else {
            if (number > 99) {
                label = "";
                cartNumV.setVisibility(View.VISIBLE);
            } else {
                cartNumV.setVisibility(View.GONE);
            }
        }
        cartNumV.setText(label);

        // Related items are refreshed only once the grid exists: all of them after a trip to the
        // cart, otherwise only lastClickedGoodsId.
        if (null != goodsAdapter) {
            if(!StringUtils.isNullOrEmpty(lastClickedGoodsId)
            && "cart".equals(lastClickedGoodsId)) {
                for (GoodsItem goodsItem : goodsList) {
                    refreshGoodsCartNumber(goodsItem.getGoods_id());
                }
            } else {
                refreshGoodsCartNumber(lastClickedGoodsId);
            }
        }
    }

    /**
     * Sums the cart numbers over every price row of this goods, skipping non-numeric ones (rows of
     * 2 and 3 give "5.0"), stores the sum on the item, and takes the row's unit only when exactly
     * one row exists.
     */
    private void refreshGoodsCartNumber(String goodsId) {
        int pos = (Integer) locateGoodsItem(goodsId)[0];
        GoodsItem item = (GoodsItem) locateGoodsItem(goodsId)[1];
        if (pos != -1) {
            List<SimpleCartItem> cartItems = CartGoodsManager.findCartItemsByGoods(goodsId, AppHelper.authToken);
            double cvsNum = 0;
            for (SimpleCartItem c : cartItems) {
                String number = CartGoodsManager.getCartNumber(c.getPriceId(), AppHelper.authToken);
                if (StringUtils.isNumeric(number)) {
                    cvsNum = cvsNum + Double.valueOf(number);
                }
            }
            if (cartItems.size() == 1) {
                item.setUnits(cartItems.get(0).getUnits());
            }
            item.setNumber(String.valueOf(cvsNum));
            // Returns null for rows that are not laid out right now, and those are not rebound
            // here.
            RecyclerView.ViewHolder holder = rltvGoodsRV.findViewHolderForLayoutPosition(pos);
            if (null != holder && goodsAdapter instanceof GoodsListBigImgAdapter) {
                goodsAdapter.bindInCartCount((GoodsListBigImgAdapter.Holder) holder, String.valueOf(cvsNum));
            }
        }
    }

    /**
     * Returns the display price, which is price or whole_price when price is empty, and the name
     * of the unit in goodsDetail.getUnits(). Empty units mean the base unit, and any value other
     * than base or middle falls through to the container name.
     */
    private Map<String, String> buildPriceMap() {
        String unitType = goodsDetail.getBase_units();
        String units = StringUtils.isNullOrEmpty(goodsDetail.getUnits()) ? unitType
                : "base_units".equals(goodsDetail.getUnits()) ? goodsDetail.getBase_units()
                : "middle_units".equals(goodsDetail.getUnits()) ? goodsDetail.getMiddle_units()
                : goodsDetail.getContainer_units();
        String markPriceHold = goodsDetail.getWhole_price();
        String markPrice = StringUtils.isNullOrEmpty(goodsDetail.getPrice()) ? markPriceHold
                : goodsDetail.getPrice();
        Map<String, String> map = new HashMap<>();
        map.put("price", markPrice);
        map.put("unit", units);
        return map;
    }

    /**
     * Writes "price /unit" with small decimals into the first view and the struck-through unit
     * price into the second. With small-unit prices off, the current unit bean supplies name and
     * price and scales the unit price: 2.5 with rate_number 12 shows 30 as formatted by
     * formatPrice. Without a bean, container_units still scales by conversion_number. With them
     * on, only the label becomes the base unit.
     */
    private void showPrices(TextView wholePriceV, TextView sgOldPriceV) {
        Map<String, String> map = buildPriceMap();
        String markPrice = map.get("price");
        String units = map.get("unit");
        String markPriceHold = goodsDetail.getUnit_price();
        if (!ConfigHelper.showSmallUnitPrice()) {
            MultiUnitsBean bean = findCurrentUnitBean(goodsDetail);
            if (bean != null) {
                units = bean.getUnits_name();
                markPrice = bean.getWhole_price();
                if (StringUtils.isNumeric(markPriceHold)) {
                    double unit = Double.valueOf(markPriceHold);
                    markPriceHold = CommonUtils.formatPrice(unit * Double.valueOf(bean.getRate_number()));
                }
            } else if ("container_units".equals(goodsDetail.getUnits())) {
                if (StringUtils.isNumeric(markPriceHold)) {
                    double unit = Double.valueOf(markPriceHold);
                    markPriceHold = CommonUtils.formatPrice(unit * Double.valueOf(goodsDetail.getConversion_number()));
                }
            }
        } else {
            units = goodsDetail.getBase_units();
        }
        SpannableString sp = CommonUtils.makeSmallDecimalSpan(markPrice + " /" + units, R.dimen.dimen_22_dip);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("")), sp.toString().indexOf("/"),
                sp.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        wholePriceV.setText(sp);
        sgOldPriceV.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        sgOldPriceV.setText(markPriceHold);
    }

    /**
     * 获取当前单位对应的单位实体类
     *
     * @param detailData
     * @return
     */
    private MultiUnitsBean findCurrentUnitBean(NGoodsDetailResult.NGoodsDetailData detailData) {
        // Returns the first bean whose units_type equals detailData.getUnits(); null for null
        // detail, a null or empty list, or no match.
        if (null != detailData && null != detailData.getUnits_list() && detailData.getUnits_list().size() != 0) {
            for (MultiUnitsBean bean : detailData.getUnits_list()) {
                if (bean.getUnits_type().equals(detailData.getUnits())) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Same search as findCurrentUnitBean, keyed by an explicit unit type instead of the current
     * one.
     */
    private MultiUnitsBean findUnitBeanByType(NGoodsDetailResult.NGoodsDetailData detailData, String unitType) {
        if (null != detailData && null != detailData.getUnits_list() && detailData.getUnits_list().size() != 0) {
            for (MultiUnitsBean bean : detailData.getUnits_list()) {
                if (bean.getUnits_type().equals(unitType)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Draws the whole screen from goodsDetail; showDetail and every resume run it, so it must work
     * when run twice. Order: badge and banner, name and tags, order-unit text and prices, the
     * cart-bound input or multi-spec block, the unit button, promotions, collaborator info, the
     * HTML body and packages, then a scroll to the top.
     */
    @SuppressLint("")
    private void renderGoodsDetail() {
        if (goodsDetail == null) {
            ToastUtils.show(this, "");
        } else {
            refreshCartNumber();
            initBanner();
            StringBuilder nameBuilder = new StringBuilder();
            if (StringUtils.isNullOrEmpty(goodsDetail.getGoods_model())) {
                nameBuilder.append(goodsDetail.getGoods_name());
            } else {
                nameBuilder.append(goodsDetail.getGoods_name());
                nameBuilder.append("");
                nameBuilder.append(goodsDetail.getGoods_model());
                nameBuilder.append("");
            }
            goodsNameV.setText(nameBuilder);
            showTags(tagLayout, tagGroup, null, goodsDetail.getGoods_type(), goodsDetail.getGoods_new_type());
            goodsNumberV.setText(getString(R.string.shangpinbian_t0c) + goodsDetail.getGoods_num());
            if (!"0".equals(goodsDetail.getOrigin_type())) {
                goodsType.setVisibility(View.VISIBLE);
                goodsType.setText(getString(R.string.goods_origin_type) + goodsDetail.getOrigin_type_name());
            }
            String orderUnitName = "";
            // Without a middle unit only base or container can be the order unit.
            if (goodsDetail.getMiddle_units() == null) {
                orderUnitName = goodsDetail.getOrder_units().equals("base_units") ? goodsDetail.getBase_units() : goodsDetail.getContainer_units();
            } else {
                switch (goodsDetail.getOrder_units()) {
                    case "base_units":
                        orderUnitName = goodsDetail.getBase_units();
                        break;
                    case "middle_units":
                        orderUnitName = goodsDetail.getMiddle_units();
                        break;
                    case "container_units":
                        orderUnitName = goodsDetail.getContainer_units();
                        break;
                    default:
                        break;
                }
            }
            // Example: min_order 2, order unit box and is_double_sell 1 give "2box" plus the
            // double-sell suffix; rateText adds " 1box=12" and the base unit name only when
            // isUnitConvertible is true.
            String minOrderText = goodsDetail.getMin_order() + orderUnitName
                    + ("1".equals(goodsDetail.getIs_double_sell()) ? getString(R.string.double_at_least_buy) : getString(R.string.qiding_zli));
            String rateText = isUnitConvertible() ? " 1" + findOrderUnitBean().getUnits_name() + "=" + findOrderUnitBean().getRate_number() + goodsDetail.getBase_units() : "";
            orderNumV.setText(minOrderText + rateText);
            if (DhbApplication.config != null) {
                // A selling price of 0 hides the market-price line.
                if (NumberUtils.parseDouble(goodsDetail.getSelling_price()).doubleValue() == 0.0) {
                    markPriceV.setVisibility(View.GONE);
                } else {
                    markPriceV.setVisibility(View.VISIBLE);
                    markPriceV.setText(DhbApplication.config.getGoods_set().getSell_price() + ""
                            + goodsDetail.getSelling_price() + "/" + goodsDetail.getBase_units());
                }
            }
            // Any multi_id other than "0" means multi-spec: quantities are picked in the options
            // dialog, so the single-spec input row and the unit button are collapsed.
            if (!"0".equals(goodsDetail.getMulti_id())) {// 多规格
                multiLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isNumeric(goodsDetail.getOffer_single_price())) {
                    TvFullPromotion2.setVisibility(View.VISIBLE);
                    TvFullPromotion2.setText(getString(R.string.mei_gpu) + goodsDetail.getContainer_units()
                            + getString(R.string.sheng_wz7) + goodsDetail.getOffer_single_price());
                } else {
                    TvFullPromotion2.setVisibility(View.GONE);
                }
                // Width 0 hides the unit button while keeping it in the layout.
                unitChangeBtn.getLayoutParams().width = 0;
                unitChangeBtn.requestLayout();
                setLeftMargin(unitChangeBtn, 0);
                // Out-of-stock multi-spec goods get both cart buttons disabled and the
                // inventory-control name as button text.
                if (goodsDetail.getIs_out_of_stock().equals("true")) {
                    singleLayout.setVisibility(View.GONE);
                    cartBtn1.setBackgroundResource(R.drawable.addtocart_big_none);
                    cartBtn1.setEnabled(false);
                    cartBtn2.setEnabled(false);
                    cartBtn2.setText(goodsDetail.getInventory_control_name());
                    cartBtn2.setBackgroundResource(R.drawable.btn_rect_gray_z_bg);
                } else {
                    singleLayout.setVisibility(View.GONE);
                }
                // The multi-spec price uses the same unit rule as showPrices: the base unit when
                // small-unit prices are on, else the current unit.
                Map<String, String> priceMap = buildPriceMap();
                String price = priceMap.get("price") + "";
                String unit = priceMap.get("unit");
                String showUnit = ConfigHelper.showSmallUnitPrice() ? goodsDetail.getBase_units() : unit;
                SpannableString sp = new SpannableString(price + " /" + showUnit);
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("")), sp.toString().indexOf("/"),
                        sp.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                multiPriceV.setText(sp);
                goodsPresenter.showError();
            } else {
                multiLayout.setVisibility(View.GONE);
                // Out-of-stock single-spec goods keep the input visible but disable its plus
                // button and the add button.
                if (goodsDetail.getIs_out_of_stock().equals("true")) {
                    singleLayout.setVisibility(View.VISIBLE);
                    inputV.setPlusDisabled(R.drawable.addtocart_single_none);
                    cartBtn2.setEnabled(false);
                    cartBtn2.setText(goodsDetail.getInventory_control_name());
                    cartBtn2.setBackgroundResource(R.drawable.btn_rect_gray_z_bg);
                } else {
                    unitChangeBtn.setVisibility(View.VISIBLE);
                    singleLayout.setVisibility(View.VISIBLE);
                }
                inputV.setTag(0);
                if (!StringUtils.isNullOrEmpty(goodsDetail.getShow_number())) {
                    stockV.setText(getString(R.string.kucun_ih8) + goodsDetail.getShow_number());
                }
                // An existing cart row for this price id wins: its unit and number are restored
                // into goodsDetail, the unit button and the input, and cartQuantity is set so
                // later edits animate only on an increase.
                SimpleCartItem cartItem = CartGoodsManager.findCartItemByPrice(goodsDetail.getPrice_id(), AppHelper.authToken);
                if (cartItem != null) {// 购物车里已有该商品，显示购物车中的单位和数量
                    goodsDetail.setUnits(cartItem.getUnits());
                    if ("base_units".equals(goodsDetail.getUnits())) {
                        unitChangeBtn.setText(goodsDetail.getBase_units());
                        unitChangeBtn.setTag("base_units");
                    } else if ("container_units".equals(goodsDetail.getUnits())) {
                        unitChangeBtn.setText(goodsDetail.getContainer_units());
                        unitChangeBtn.setTag("container_units");
                    } else if ("middle_units".equals(goodsDetail.getUnits())) {
                        unitChangeBtn.setText(goodsDetail.getMiddle_units());
                        unitChangeBtn.setTag("middle_units");
                    }
                    goodsDetail.setNumber(cartItem.getNumber());
                    inputV.setNum(cartItem.getNumber());
                    cartQuantity = StringUtils.isNumeric(cartItem.getNumber()) ? Double.valueOf(cartItem.getNumber()).doubleValue()
                            : 0.0;
                } else {
                    // With no cart row the input starts at 0 and the unit stays as the server sent
                    // it.
                    goodsDetail.setNumber("0");
                    inputV.setNum("0");
                    cartQuantity = 0.0;
                    if ("base_units".equals(goodsDetail.getUnits())) {
                        unitChangeBtn.setText(goodsDetail.getBase_units());
                        unitChangeBtn.setTag("base_units");
                    } else if ("container_units".equals(goodsDetail.getUnits())) {
                        unitChangeBtn.setText(goodsDetail.getContainer_units());
                        unitChangeBtn.setTag("container_units");
                    } else if ("middle_units".equals(goodsDetail.getUnits())) {
                        unitChangeBtn.setText(goodsDetail.getMiddle_units());
                        unitChangeBtn.setTag("middle_units");
                    }
                }
                // Tier prices replace the single price block entirely.
                if (goodsDetail.getNumber_price() != null && goodsDetail.getNumber_price().size() > 0) {
                    singlePriceLayout.setVisibility(View.GONE);
                    stagePriceLayout.setVisibility(View.VISIBLE);
                    showStagePrices(goodsDetail.getNumber_price());
                } else {
                    MultiUnitsBean bean;
                    // In base units the saving line again comes from the container bean, matching
                    // the unit listener.
                    if ("base_units".equals(goodsDetail.getUnits())) {
                        bean = findUnitBeanByType(goodsDetail, "container_units");
                    } else {
                        bean = findCurrentUnitBean(goodsDetail);
                    }
                    if (bean != null && StringUtils.isNumeric(bean.getDiscount_price())) {
                        TvFullPromotion1.setVisibility(View.VISIBLE);
                        TvFullPromotion1.setText(getString(R.string.mei_gpu) + bean.getUnits_name()
                                + getString(R.string.sheng_wz7) + bean.getDiscount_price());
                    } else {
                        TvFullPromotion1.setVisibility(View.GONE);
                    }
                    singlePriceLayout.setVisibility(View.VISIBLE);
                    stagePriceLayout.setVisibility(View.GONE);
                    showPrices(wholePriceV, sgOldPriceV);
                }
                // InputView asks for its limits when it loads; buildEditItem reads the input and
                // unit button at that moment.
                inputV.setLoadCallback(new InputView.LoadCallback() {
                    @Override
                    public void onLoad() {
                        inputV.putItem(buildEditItem(goodsDetail), new int[0]);
                    }
                });
                // Every value change revalidates, and a valid value is written to the cart through
                // submitAction.
                inputV.setValueChanged(new InputView.TextChangeListener() {
                    @Override
                    public void onValueChanged(String value) {
                        validateQuantity();
                    }
                });
                validateQuantity();
            }
            // The unit button stays switchable only when base and container differ, there are at
            // least two units and the order unit is not container; otherwise it is collapsed and
            // disabled.
            unitChangeBtn.setUnitData(goodsDetail.getUnits_list(), goodsDetail.getBase_units());
            if (!goodsDetail.getBase_units().equals(goodsDetail.getContainer_units()) && goodsDetail.getUnits_list() != null
                    && goodsDetail.getUnits_list().size() > 1 && !goodsDetail.getOrder_units().equals("container_units")) {
                unitChangeBtn.setBackgroundProxy(R.drawable.btn_rect_orange_round);
            } else {
                unitChangeBtn.getLayoutParams().width = 0;
                unitChangeBtn.requestLayout();
                unitChangeBtn.setEnabled(false);
            }
            // Tapping a promotion opens SaleDetailActivity with the adapter's value as
            // promotion_id.
            if (goodsDetail.getPromotion_list() != null && goodsDetail.getPromotion_list().size() > 0) {
                PromotionAdapter adapter = new PromotionAdapter(goodsDetail.getPromotion_list());
                adapter.setListener(new ViewCallback() {
                    @Override
                    public void valueChange(int position, Object value) {
                    }

                    @Override
                    public void adapterViewClicked(int position, View view, Object value) {
                        openSaleDetail(value.toString());
                    }
                });
                promotionLV.setAdapter(adapter);
            } else {
                promotionLV.setVisibility(View.GONE);
            }
            if (goodsDetail.getFull_gift_id() != null) {
                mCxLvLayoutL.setVisibility(View.VISIBLE);
                mCxLvLayoutTv.setText(goodsDetail.getFull_gift_name());
            } else {
                mCxLvLayoutL.setVisibility(View.GONE);
            }
            // The collaborator block shows name, contact and phone, and is hidden when there is
            // none.
            if (goodsDetail.getCollaborator() != null) {
                uniName.setText(getResources().getString(R.string.lianyingshang_x1n)
                        + goodsDetail.getCollaborator().getCollaborator_name() + "\n" + goodsDetail.getCollaborator().getContact()
                        + "        " + goodsDetail.getCollaborator().getPhone());
            } else {
                uniName.setVisibility(View.GONE);
            }
            if (!StringUtils.isNullOrEmpty(goodsDetail.getCollaborator_name())) {
                lysLayout.setVisibility(View.VISIBLE);
                lysNameV.setText(goodsDetail.getCollaborator_name());
            }
            if (!ListUtils.isNullOrEmpty(goodsDetail.getField_data())) {
                extraLV.setAdapter(new GoodsFieldAdapter(goodsDetail.getField_data()));
            }
            setupWebContent();
            if (!goodsDetail.getIs_share().equals("")) {
            }
            // The share entry is left invisible after every render.
            shareLayout.setVisibility(View.INVISIBLE);
            if (!StringUtils.isNullOrEmpty(goodsDetail.getIs_follow()) && "".equals(goodsDetail.getIs_follow())) {
                Drawable drawable = getResources().getDrawable(R.drawable.topbar_fav_active);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                loveBtn.setCompoundDrawables(drawable, null, null, null);
                loveBtn.setSelected(true);
            }
            // Combo packages show the top saving and the package count before the cards are built.
            if (goodsDetail.getPackage_list() != null) {
                mTcPromotionLayout.setVisibility(View.VISIBLE);
                mTcMoneyV.setText(getString(R.string.zuigaosheng_ki0) + goodsDetail.getPackage_list().getSave_money() + "");
                mTcCountV.setText(getString(R.string.gong_djc) + goodsDetail.getPackage_list().getCount() + "");
                addPackageViews(goodsDetail.getPackage_list().getList());
            }
            scrollView.smoothScrollTo(0, 0);
        }
    }

    // 查找订货单位对应的单位实体类
    private MultiUnitsBean findOrderUnitBean() {
        MultiUnitsBean bean = null;
        for (MultiUnitsBean unitBean : goodsDetail.getUnits_list()) {
            if (unitBean.getUnits_type().equals(goodsDetail.getOrder_units())) {
                bean = unitBean;
                break;
            }
        }
        return bean;
    }

    //订货单位是否支持互相转换
    private boolean isUnitConvertible() {
        if (ListUtils.isNullOrEmpty(goodsDetail.getUnits_list())) {
            return false;
        }
        if ("base_units".equals(goodsDetail.getOrder_units())) {
            return false;
        } else if ("middle_units".equals(goodsDetail.getOrder_units())) {
            for (MultiUnitsBean unitBean : goodsDetail.getUnits_list()) {
                if ("container_units".equals(unitBean.getUnits_type())) {
                    return false;
                }
            }
        } else {
            for (MultiUnitsBean unitBean : goodsDetail.getUnits_list()) {
                if ("middle_units".equals(unitBean.getUnits_type())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns {minimum order, stock ceiling}. The minimum is min_order when numeric, else 1; the
     * ceiling defaults to 99999999 and switches to available_number for one inventory_control
     * value.
     */
    private double[] getStockRange() {
        double maxStock = 99999999;
        if ("".equals(goodsDetail.getInventory_control())) {
            maxStock = Double.valueOf(goodsDetail.getAvailable_number());
        } else if ("".equals(goodsDetail.getInventory_control())) {
        }
        double minNum = StringUtils.isNumeric(goodsDetail.getMin_order()) ? Double.valueOf(goodsDetail.getMin_order()) : 1;

        double[] d = new double[2];
        d[0] = minNum;
        d[1] = maxStock;
        return d;
    }

    /**
     * Packs the limits and labels InputView needs. The info line reads like "2box" plus the
     * min-order suffix, then "1box=12" plus the base unit when the current unit is not base, then
     * the stock text when show_number is set.
     */
    private SimpleEditItem buildEditItem(NGoodsDetailResult.NGoodsDetailData detail) {
        double[] stockRanges = getStockRange();
        double minNum = stockRanges[0];
        double maxStock = stockRanges[1];
        String chosedUnit = "";
        String chosedUnitName = "";
        // Without a tag the chosen unit stays empty and the base unit name is shown.
        if (unitChangeBtn.getTag() != null) {
            chosedUnit = unitChangeBtn.getTag().toString();
            chosedUnitName = unitChangeBtn.getText().toString();
        } else {
            chosedUnitName = detail.getBase_units();
        }
        String infoType = detail.getBase_units();
        String orderUnits = detail.getOrder_units();
        // Maps the order unit to 0, 1 or 2 to pick its name; any other value keeps the base unit
        // name.
        int orderUnit = -1;
        switch (orderUnits) {
            case "base_units":
                orderUnit = 0;
                break;
            case "middle_units":
                orderUnit = 1;
                break;
            case "container_units":
                orderUnit = 2;
                break;
        }
        switch (orderUnit) {
            case 0:
                infoType = detail.getBase_units();
                break;
            case 1:
                infoType = detail.getMiddle_units();
                break;
            case 2:
                infoType = detail.getContainer_units();
                break;
        }
        String info = detail.getMin_order() + infoType
                +  ("1".equals(detail.getIs_double_sell()) ? AppHelper.appContext.getString(R.string.double_at_least_buy) : AppHelper.appContext.getString(R.string.qiding_zli));

        MultiUnitsBean bean = findCurrentUnitBean(detail);
        if (null != bean && !"base_units".equals(bean.getUnits_type())) {
            info += "        1" + bean.getUnits_name() + "=" + bean.getRate_number()
                    + detail.getBase_units();
        }

        if (!StringUtils.isNullOrEmpty(detail.getShow_number())) {
            info += getString(R.string._rwh) + detail.getShow_number();
        }
        SimpleEditItem item = new SimpleEditItem();
        item.maxStock = maxStock;
        item.minOrder = minNum;
        item.limitNumber = maxStock;
        // The current unit's rate_number gives the base units per entered unit, defaulting to 1
        // when no bean matches.
        item.cvsNumber = bean == null ? 1 : Double.valueOf(bean.getRate_number());// 中包装数
        item.orderUnit = detail.getOrder_units();
        item.chosenUnit = chosedUnit;
        item.baseUnit = detail.getBase_units();
        item.info = info;
        item.inputNumber = inputV.getNum();
        item.unit = chosedUnitName;
        item.is_double_sell = detail.getIs_double_sell();//翻倍起购
        item.goodsId = detail.getGoods_id();
        item.priceId = detail.getPrice_id();
        return item;
    }

    /**
     * Converts the input to base units with the button's unit and compares it with the stock
     * ceiling and with min_order converted through the order unit. Example: order unit container
     * of 12, min 1, input 6 in base units gives 6 < 12 and the minimum tip; a ceiling of 50 with 5
     * containers gives 60 > 50 and the stock tip. Only when no tip shows is the quantity written
     * through submitAction.
     */
    private void validateQuantity() {
        double[] stockRanges = getStockRange();
        double minNum = stockRanges[0];
        double maxStock = stockRanges[1];
        double conversionNum = 0;
        // An unrecognised unit tag yields 0, which makes the quantity 0 and passes both checks.
        double conversionNum2 = "base_units".equals(unitChangeBtn.getTag()) ? 1 //基本单位
                : "container_units".equals(unitChangeBtn.getTag()) ?Double.valueOf(goodsDetail.getConversion_number())
                : "middle_units".equals(unitChangeBtn.getTag()) ? Double.valueOf(goodsDetail.getBase2middle_unit_rate()) : 0;
        double quantity = 0;
        if (StringUtils.isNumeric(inputV.getNum())) {
            quantity = conversionNum2 * Double.valueOf(inputV.getNum());
        }

        // 订货单位换算成基本单位的数量
        if (goodsDetail.getOrder_units().equals("container_units")) {
            conversionNum = Double.valueOf(goodsDetail.getConversion_number());
        } else if (goodsDetail.getOrder_units().equals("middle_units")) {
            conversionNum = Double.valueOf(goodsDetail.getBase2middle_unit_rate());
        } else {
            conversionNum = 1;
        }

        // The stock check comes first, so an input over stock shows only the stock tip.
        if (maxStock < quantity && quantity != 0) {
            tipsV.setText(getString(R.string.kucunbuzu_qn7));
            tipsV.setVisibility(View.VISIBLE);
        } else if (minNum * conversionNum > quantity && quantity != 0) {
            tipsV.setText(getString(R.string.qidingliang_nzs));
            tipsV.setVisibility(View.VISIBLE);
        } else {
            tipsV.setVisibility(View.GONE);
            submitAction(REQUEST_CODE_SHARE_PRICE);
        }
    }

    /**
     * Configures the body WebView and loads the goods content as HTML when it is non-empty; an
     * empty body leaves the view blank and installs no clients.
     */
    private void setupWebContent() {
        WebSettings s = contentV.getSettings();
        s.setBuiltInZoomControls(false);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        s.setUseWideViewPort(false);
        s.setLoadWithOverviewMode(true);
        s.setSavePassword(true);
        s.setSaveFormData(true);
        // JavaScript must be on for the onload script prepended to the content.
        s.setJavaScriptEnabled(true);
        s.setAllowFileAccess(false);
        s.setGeolocationEnabled(false);
        s.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        // enable Web Storage: localStorage, sessionStorage
        s.setDomStorageEnabled(true);

        // Compatibility mode lets some insecure subresources such as images load on a secure page;
        // the setting exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings settings = contentV.getSettings();
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (null != goodsDetail.getContent() && !goodsDetail.getContent().equals("")) {
            // The prepended script runs on load, sets every img and iframe to full width with
            // automatic height and clears all margins and padding, so server HTML fits the narrow
            // column.
            contentV.loadDataWithBaseURL(null,
                    "<script>window.onload=function(){Array.prototype.slice.call(document.querySelectorAll('img'),0).forEach(function(item){item.style.width='100%';item.style.height='auto';});Array.prototype.slice.call(document.querySelectorAll('iframe'),0).forEach(function(item){item.style.width='100%';item.style.height='auto!important';});Array.prototype.slice.call(document.querySelectorAll('*'),0).forEach(function(item){item.style.margin=0;item.style.padding=0;});};</script>"
                    + resizeImages(goodsDetail.getContent()), "text/html", "UTF-8", null);
            contentV.setWebChromeClient(new FullscreenChromeClient());
            contentV.setWebViewClient(new WebViewClient() {
                // Only http and https links load, inside this WebView; returning true drops every
                // other scheme.
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    if (isWebUrl(s)) {
                        webView.loadUrl(s);
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    // 给图片地址加上按屏幕宽度缩放的参数
    private String resizeImages(String fragment) {
        Document docElement = Jsoup.parse(fragment);
        Elements images = docElement.select("img");
        for (Element img : images) {
            String url = img.attr("src");
            if (url.contains("")) {
                int start = url.indexOf("?");
                if (start < 0) {
                    start = url.indexOf(" ");
                }
                String url2 = url;
                if (start > 0) {
                    url2 = url.substring(0, start);
                }
                String newImage = url2 + "?x-oss-process=image/resize,w_"
                        + (AppHelper.screenWidth <= 0 ? 800 : AppHelper.screenWidth);

                fragment = fragment.replace(url, newImage);
            }
        }
        return fragment;
    }

    /**
     * Rotates to landscape when the page enters a custom full-screen view such as video, and back
     * to portrait when it leaves.
     */
    public class FullscreenChromeClient extends WebChromeClient {
        @Override
        public void onHideCustomView() {
            NewGoodsDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onShowCustomView(View paramView,
                                     CustomViewCallback paramCustomViewCallback) {
            NewGoodsDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onReceivedTitle(WebView paramWebView, String paramString) {
        }

    }

    private class ItemClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_top:
                    // Posting the scroll lets pending layout finish before jumping to the top.
                    final Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_UP);
                        }
                    });
                    break;
                case R.id.tc_sub_layout:
                    openComboDetail(0);
                    break;
                case R.id.share:
                    goodsPresenter.loadShareInfo(NewGoodsDetailActivity.this, goodsId);
                    break;
                case R.id.love:
                    goodsPresenter.likeGoods(NewGoodsDetailActivity.this, goodsId);
                    break;
                case R.id.selecte_btn:
                case R.id.addBtn:
                    // Multi-spec goods load the options dialog; single-spec goods click the
                    // quantity field, scroll to the top and then try to write the current
                    // quantity.
                    int action = REQUEST_CODE_SHARE_PRICE;
                    if (null != goodsDetail && !"0".equals(goodsDetail.getMulti_id())) {
                        action = REQUEST_CODE_SHARE_TITLE;
                    } else { // 如果是single布局，模拟点击输入框
                        inputV.numberText.performClick();
                        scrollView.scrollTo(0, 0);
                    }
                    submitAction(action);
                    break;
                case R.id.chat: // 聊天
                    goodsPresenter.loadImAccount(NewGoodsDetailActivity.this, goodsId);
                    break;
                case R.id.cart: // 购物车
                    if (ConfigHelper.isVisitor()) {
                        ConfigHelper.showVisitor(NewGoodsDetailActivity.this);
                    } else {
                        // Marks the trip to the cart so refreshCartNumber updates every related
                        // item on return.
                        lastClickedGoodsId = "cart";
                        Intent intent = new Intent(NewGoodsDetailActivity.this, CartActivity.class);
                        AppHelper.startActivityWithRightSlide(intent, NewGoodsDetailActivity.this);
                    }
                    break;
                case R.id.ib_back: // 返回
                    finish();
                    break;
                case R.id.cx_lv_layout_l:// 促销礼
                    // Opens the goods list for this full-gift promotion; request code 0 has no
                    // branch in onActivityResult.
                    if (null != goodsDetail && null != goodsDetail.getFull_gift_id()) {
                        Intent intent1 = new Intent(NewGoodsDetailActivity.this, GoodsListActivity.class);
                        intent1.putExtra("full_gift_id", goodsDetail.getFull_gift_id());
                        AppHelper.startActivityForResultWithAnim(intent1, NewGoodsDetailActivity.this, 0);
                    }
                    break;
                case R.id.lys_layout: // 联营商 点击
                    Intent intent3 = new Intent(NewGoodsDetailActivity.this, GoodsListActivity.class);
                    intent3.putExtra("collaborator_id", goodsDetail.getCollaborator_id());
                    intent3.putExtra("title", goodsDetail.getCollaborator_name());
                    AppHelper.startActivityForResultWithAnim(intent3, NewGoodsDetailActivity.this, 0);
                    break;
            }
        }
    }

    @Override
    public void showDetail(NGoodsDetailResult.NGoodsDetailData goodsDetail) {
        // Stores the result before rendering, since renderGoodsDetail and most handlers read the
        // field.
        this.goodsDetail = goodsDetail;
        renderGoodsDetail();
    }

    @Override
    public void showEventMap(Map<String, String> data) {
        ShareDialog dialog = new ShareDialog(this, R.style.Translucent_NoTitle, this, data);
        dialog.applyWindowAnimation(R.anim.dialog_out);
        dialog.show();
    }

    @Override
    public void showOptions(NOptionsResult.NOptionsData data) {
        // Before the spec dialog opens, each option in second_option gets the number and unit
        // already in the cart for its price id, so the dialog starts from the current cart; the
        // dialog is given dialogCallback.
        Iterator<String> iterator = data.getSecond_option().keySet().iterator();
        while (iterator.hasNext()){
            List<NOptionsResult.NOptions> list = (List<NOptionsResult.NOptions>) (List) data.getSecond_option().get(iterator.next());
            for (NOptionsResult.NOptions option : list) {
                SimpleCartItem item = CartGoodsManager.findCartItemByPrice(option.getPrice_id(), AppHelper.authToken);
                if(null != item) {
                    option.setCar_num(item.getNumber());
                    option.setUnits(item.getUnits());
                }
            }
        }
        NewAdd2SPCDialog2 dialog = new NewAdd2SPCDialog2(data, dialogCallback, this, R.style.Dialog_Fullscreen);
        dialog.show();
    }

    @Override
    public void onFollowChanged() {
        Drawable drawable = null;
        // Toggles from the current selected state: a selected heart becomes unfollowed and the
        // reverse, each with its toast.
        if (loveBtn.isSelected()) {
            drawable = getResources().getDrawable(R.drawable.topbar_fav);
            loveBtn.setSelected(false);
            ToastUtils.show(this, getString(R.string.quxiaoshoucang_c3e));
        } else {
            drawable = getResources().getDrawable(R.drawable.topbar_fav_active);
            loveBtn.setSelected(true);
            ToastUtils.show(this, getString(R.string.shoucangchenggong_yws));
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        loveBtn.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onFinish() {
        // Fills the multi-spec summary with the number of cart lines for this goods and the
        // price_count; needs goodsDetail loaded.
        String cvsCount = CartGoodsManager.getCartLineCount(goodsDetail.getGoods_id(), AppHelper.authToken);
        choiseNumV.setText(Html.fromHtml("已选" + "<font color='#ff6645'>" + cvsCount + "</font>" + "种"));
        opsNumV.setText(Html.fromHtml("共" + "<font color='#ff6645'>" + goodsDetail.getPrice_count() + "" + ""));
    }

    @Override
    public void onGoodsAction(final String accId, String accToken, final String accFrom) {
        // When IM is not logged in, binds the IM service with the given account and starts the
        // chat only after a login status of 1 comes back; otherwise chats at once.
        if (IMHelper.getImStatus() != StatusCode.LOGINED) {
            IMHelper.bindImService(NewGoodsDetailActivity.this, accId, accToken, new IMLoginInfoCallback.Stub() {
                @Override
                public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

                }

                @Override
                public void onLoginInfo(IMLoginInfo imLoginInfo) throws RemoteException {
                    if (imLoginInfo.loginStatus == 1) {
                        IMHelper.startChat(NewGoodsDetailActivity.this, accFrom, 0);
                    }
                }
            });
        } else {
            IMHelper.startChat(NewGoodsDetailActivity.this, accFrom, 0);
        }
    }

    @Override
    public void showRelationGoods(List<GoodsItem> goodsItems) {
        // An empty or null list hides the header. A non-empty one marks cart numbers, then builds
        // a two-column grid with a fresh adapter wired to goodsItemClickListener.
        if (goodsItems == null || goodsItems.size() == 0) {
            rltV.setVisibility(View.GONE);
            return;
        }
        rltV.setVisibility(View.VISIBLE);
        goodsList = markCartNumbers(goodsItems);

        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(NewGoodsDetailActivity.this, 2);
        rltvGoodsRV.setLayoutManager(layoutManager);
        rltvGoodsRV.addItemDecoration(new GridItemDecoration());
        goodsAdapter = new GoodsListBigImgAdapter(goodsList);
        goodsAdapter.setHasFooter(false);
        goodsAdapter.setItemClickListener(goodsItemClickListener);
        rltvGoodsRV.setAdapter(goodsAdapter);
    }

    /**
     * For each item, sums the cart numbers over its price rows (non-numeric ones skipped) and
     * takes the unit of the last row, keeping the item's own unit when it has no rows; the config
     * cart count is refreshed afterwards.
     */
    private List<GoodsItem> markCartNumbers(List<GoodsItem> items) {
        for (GoodsItem item : items) {
            List<SimpleCartItem> cartItems = CartGoodsManager.findCartItemsByGoods(item.getGoods_id(), AppHelper.authToken);
            double totalNum = 0.0;
            String units = item.getUnits();
            for (SimpleCartItem c : cartItems) {
                String number = CartGoodsManager.getCartNumber(c.getPriceId(), AppHelper.authToken);
                if (StringUtils.isNumeric(number)) {
                    totalNum = totalNum + Double.valueOf(number);
                }
                units = c.getUnits();
            }
            item.setNumber(String.valueOf(totalNum));
            item.setUnits(units);
        }
        if (null != DhbApplication.config) {
            DhbApplication.config.setCart_count(String.valueOf((int) CartGoodsManager.countCartItems(AppHelper.authToken)));
        }
        return items;
    }

    @OnClick(R.id.full_promotion2)
    public void onViewClicked() {
    }

    /**
     * Casts to RelativeLayout params, so the view must sit directly in a RelativeLayout.
     */
    private void setLeftMargin(View view, int leftMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                view.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        view.setLayoutParams(layoutParams);
    }

}
