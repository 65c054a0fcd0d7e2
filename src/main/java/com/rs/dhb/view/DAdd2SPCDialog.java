/*
 * Shows a dialog that lets the user enter quantities for a goods item's option variants and send
 * them to the cart. The constructor takes the goods header, tab list, grouped options and
 * promotions. onCreate binds the views, and setupViews fills in the header, tags, unit text,
 * either a tab strip or a single option list, and the promotion rows. Each quantity change
 * reported by the adapter runs refreshTotals, which walks every option group to rebuild the total
 * price, the item count and cartItems. The add button checks every option, then passes cartItems
 * to the callback. Switching tabs refills the one shared optionList that backs the single adapter.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.adapter.GoodsOptionsAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DAdd2SPCDialog extends Dialog {

    @BindView(R.id.list_sub_v)
    RealHeightListView listView;
    @BindView(R.id.order_filter_layout)
    RelativeLayout layout;
    @BindView(R.id.order_filter_layout2)
    RelativeLayout content_layout;
    @BindView(R.id.goods_img)
    SimpleDraweeView goodsImgV;
    @BindView(R.id.goods_name)
    TextView goodsNameV;
    @BindView(R.id.goods_num)
    TextView goodsNumV;
    @BindView(R.id.order_num_unit)
    TextView goodsStartNumUnitV;
    @BindView(R.id.scrollview)
    HorizontalScrollView scrollview;
    @BindView(R.id.price)
    TextView priceV;
    @BindView(R.id.totle_goods)
    TextView selectNumV;
    @BindView(R.id.addBtn)
    Button addBtn;
    @BindView(R.id.btn_layout)
    RelativeLayout btnLayout;
    @BindView(R.id.gds_dtl_cart_anim_icon)
    ImageView cartonImg;
    @BindView(R.id.goods_l_tj)
    TextView suggestV;
    @BindView(R.id.goods_l_rx)
    TextView hotV;
    @BindView(R.id.goods_l_xp)
    TextView newV;
    @BindView(R.id.goods_l_zs)
    TextView zengV;
    @BindView(R.id.prom_layout)
    LinearLayout promLayout;
    /**
     * Backing list of the one adapter; its contents are replaced in place when a tab changes, so
     * the adapter always shows the current group.
     */
    private List<NOptionsResult.NOptions> optionList = new ArrayList<NOptionsResult.NOptions>();
    /**
     * Tab entries; each id is a key into secondOptions.
     */
    private List<NOptionsResult.FirstOption> firstOptions;
    /**
     * Tab views in display order; selectOption restyles all of them, and buildFirstOptions selects
     * index 0.
     */
    private List<TextView> optionViews = new ArrayList<>();
    private NOptionsResult.GoodsOrder goodsOrder;
    /**
     * Options grouped by tab id, with the keys "-2" and "-1" holding a list that is shown without
     * tabs. Totals and submit checks walk every group, not only the visible one.
     */
    private Map<String, List<NOptionsResult.NOptions>> secondOptions;
    private GoodsOptionsAdapter optionAdapter;
    /**
     * One view id shared by every promotion row, so a single switch case handles them all; rows
     * are told apart by their tag.
     */
    private static final int promotionViewId = 100;
    private List<NGoodsDetailResult.Promotion> promotionList = new ArrayList<>();
    /**
     * Rebuilt by refreshTotals and handed to the callback on submit; it holds one map per option
     * that has a quantity.
     */
    private List<Map<String, String>> cartItems = new ArrayList<>();
    private TimedCallback callback;
    /**
     * Adapter callback: a value change with non-null data recomputes the totals, and item clicks
     * are ignored.
     */
    private ViewCallback adapterListener = new ViewCallback() {

        @Override
        public void adapterViewClicked(int position, View view, Object data) {
        }

        @Override
        public void valueChange(int position, Object data) {
            if (data != null) {
                refreshTotals();
            }
        }
    };

    public DAdd2SPCDialog(Context context) {
        super(context);
    }

    /**
     * Reads optionsData and its goods order directly, so neither may be null. Both back-press and
     * touch-outside cancel the dialog.
     */
    public DAdd2SPCDialog(NOptionsResult.NOptionsData optionsData, TimedCallback callback, Context context, int themeResId) {
        super(context, themeResId);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        goodsOrder = optionsData.getGoods_order();
        firstOptions = optionsData.getFirst_option();
        secondOptions = optionsData.getSecond_option();
        promotionList = optionsData.getGoods_order().getPromotion_list();
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before ButterKnife can find views, and binding
        // must come before setupViews, which uses the bound fields.
        setContentView(R.layout.dialog_goods_add);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        // Tapping the backdrop layout dismisses the dialog through OptionClickListener.
        layout.setOnClickListener(new OptionClickListener());
        // 图片
        if (goodsOrder != null && !goodsOrder.getGoods_picture().equals("")) {
            goodsImgV.setImageURI(Uri.parse(goodsOrder.getGoods_picture()));
        } else {
            goodsImgV.setImageResource(R.drawable.invalid2);
        }

        // 标签
        if (!StringUtils.isNullOrEmpty(goodsOrder.getGoods_type())
                && goodsOrder.getGoods_type().contains("2")) {
            // goods_type is tested by substring, so a value with several digits shows several
            // tags; for example, "2,3" shows both the suggest and hot labels.
            suggestV.setVisibility(View.VISIBLE);
        } else {
            suggestV.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullOrEmpty(goodsOrder.getGoods_type())
                && goodsOrder.getGoods_type().contains("3")) {
            hotV.setVisibility(View.VISIBLE);
        } else {
            hotV.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullOrEmpty(goodsOrder.getGoods_type())
                && goodsOrder.getGoods_type().contains("1")) {
            newV.setVisibility(View.VISIBLE);
        } else {
            newV.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullOrEmpty(goodsOrder.getGoods_type())
                && goodsOrder.getGoods_type().contains("4")) {
            zengV.setVisibility(View.VISIBLE);
        } else {
            zengV.setVisibility(View.GONE);
        }

        // 名称
        if (!StringUtils.isNullOrEmpty(goodsOrder.getGoods_model())) {
            // 有型号
            goodsNameV.setText(goodsOrder.getGoods_name()
                    + "（" + goodsOrder.getGoods_model() + "）");
        } else {
            // 无型号
            goodsNameV.setText(goodsOrder.getGoods_name());
        }

        // 编码
        goodsNumV.setText(AppHelper.appContext.getString(R.string.bianhao_stq) + goodsOrder.getGoods_num());

        // 起订
        String goodsUnitStr = "";
        String order_units = goodsOrder.getOrder_units();
        // Any order_units value other than "base_units" selects the container unit for the
        // minimum-order text.
        if (order_units.equals("base_units")) {
            goodsUnitStr = goodsOrder.getBase_units();
        } else {
            goodsUnitStr = goodsOrder.getContainer_units();
        }
        if (!StringUtils.isNullOrEmpty(goodsOrder.getContainer_units())) {
            // When a container unit exists, its conversion is appended after padding spaces; for
            // example, container "box", conversion 12 and base "pcs" give "(1box=12pcs)".
            goodsUnitStr += "            (1"
                    + goodsOrder.getContainer_units()
                    + "=" + goodsOrder.getConversion_number()
                    + goodsOrder.getBase_units() + ")";
        } else {
            goodsUnitStr += "";
        }
        goodsStartNumUnitV.setText(AppHelper.appContext.getString(R.string.qidingliang_upl) + goodsOrder.getMin_order() + goodsUnitStr);

        // 搭建选项
        if (secondOptions.get("-2") != null) {
            // A "-2" group takes precedence over tabs: the tab strip is hidden and only that group
            // is listed.
            scrollview.setVisibility(View.GONE);
            optionList.addAll(secondOptions.get("-2"));
            optionAdapter = new GoodsOptionsAdapter(optionList, goodsOrder, adapterListener);
            listView.setAdapter(optionAdapter);
        } else if (firstOptions != null && firstOptions.size() != 0) {
            // 有第一个选项
            buildFirstOptions();
        } else {
            // 没有第一层选项
            scrollview.setVisibility(View.GONE);
            // With neither a "-2" group nor tabs, the "-1" group is listed, so that key must be
            // present.
            optionList.addAll(secondOptions.get("-1"));
            optionAdapter = new GoodsOptionsAdapter(optionList, goodsOrder, adapterListener);
            listView.setAdapter(optionAdapter);
        }

        addBtn.setOnClickListener(new OptionClickListener());

        // 缺货
        if (goodsOrder.getIs_out_of_stock().equals("true")) {
            // Only the exact string "true" marks the item out of stock; the button is then
            // disabled and greyed, so submitCart cannot be reached through it.
            addBtn.setEnabled(false);
            addBtn.setBackgroundColor(Color.parseColor("#dcdcdc")); // 灰色
            addBtn.setTextColor(Color.parseColor("#757575"));
        }

        addPromotionViews();
    }

    private void addPromotionViews(){
        if(promotionList.size() > 0){
            for(NGoodsDetailResult.Promotion promotion:promotionList){
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0,0,0, (int) getContext().getResources().getDimension(R.dimen.dimen_19_dip));
                TextView textView = new TextView(getContext());
                Drawable left;
                // The icon depends on promotion_type: "buy_present" and "group_buy" each get their
                // own icon, and every other type gets a third.
                if(promotion.getPromotion_type().equals("buy_present")){
                    left = getContext().getResources().getDrawable(R.drawable.mz02);
                } else if (promotion.getPromotion_type().equals("group_buy")) {
                    left = getContext().getResources().getDrawable(R.drawable.tg02);
                } else {
                    left = getContext().getResources().getDrawable(R.drawable.tj02);
                }
                // Compound drawables are drawn only with explicit bounds, so the drawable's
                // minimum size is used.
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                textView.setCompoundDrawables(left, null, null, null);
                textView.setCompoundDrawablePadding(10);
                textView.setText(promotion.getPromotion_name());
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.dimen_29_dip));
                // Every row shares this id; the tag carries the promotion id that openPromotion
                // passes on.
                textView.setId(promotionViewId);
                textView.setTag(promotion.getPromotion_id());
                textView.setOnClickListener(new OptionClickListener());
                textView.setLayoutParams(lp);
                promLayout.addView(textView);
            }
        }
    }

    private void openPromotion(String id){
        // Opens the sale detail screen from the dialog's context, passing the id under the
        // "promotion_id" extra.
        Intent intent = new Intent(getContext(), SaleDetailActivity.class);
        intent.putExtra("promotion_id", id);
        getContext().startActivity(intent);
    }

    /**
     * Shared by the backdrop, the add button and the promotion rows, and it dispatches on view id;
     * any other id does nothing.
     */
    private class OptionClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.order_filter_layout:
                    dismiss();
                    break;
                case R.id.addBtn:
                    submitCart();
                    break;
                case promotionViewId:
                    openPromotion(view.getTag().toString());
                    break;
                default:
                    break;
            }
        }
    }

    public void onBadgeClicked(BadgeButton btn) {
    }

    private void refreshTotals() {
        // Everything is recomputed from scratch on each change, so edits made in any tab,
        // including hidden ones, are reflected.
        double totlePrice = 0;
        int totleGood = 0;
        cartItems.clear();
        // 遍历计算
        for (String key : secondOptions.keySet()) {
            List<NOptionsResult.NOptions> s = secondOptions.get(key);
            for (NOptionsResult.NOptions good : s) {
                // Only options with a non-empty cart quantity count, and each adds one to
                // totleGood whatever its quantity.
                if (!StringUtils.isNullOrEmpty(good.getCar_num())) {
                    totleGood++;
                    double optionConversionNum = 1.0;
                    if (!StringUtils.isNullOrEmpty(good.getUnits()) && good.getUnits().equals("container_units")) {
                        // A container-unit quantity is converted to base units with the goods
                        // conversion number; for example, 2 containers at conversion 12 give
                        // priceNum 24.
                        optionConversionNum = Double.valueOf(goodsOrder.getConversion_number());
                    }
                    double num = Double.valueOf(good.getCar_num());
                    double priceNum;
                    if (optionConversionNum == 1.0) {
                        priceNum = num;
                    } else {
                        priceNum = num * optionConversionNum;
                    }
                    // The tier is chosen by the base-unit quantity, and the line adds price times
                    // that same quantity; with a 20..50 tier at 3.5, those 24 units add 84.
                    double price = resolvePrice(Double.valueOf(good.getWhole_price()), priceNum, good);
                    totlePrice += price * (optionConversionNum * num);
                    // Each map records the raw quantity and its unit as entered, not the converted
                    // amount.
                    Map<String, String> cartItem = new HashMap<String, String>();
                    cartItem.put("price_id", good.getPrice_id());
                    cartItem.put("goods_id", goodsOrder.getGoods_id());
                    cartItem.put("number", good.getCar_num());
                    cartItem.put("units", good.getUnits());
                    cartItem.put("options_id", good.getOptions_id());
                    cartItems.add(cartItem);
                }
            }
        }

        // 数据整合
        int decimal = 2; // 小数点位数
        if (!StringUtils.isNullOrEmpty(DhbApplication.config.getGoods_set().getPrice_accuracy())) {
            // The number of price decimals comes from the app config when it is set, and is
            // otherwise 2.
            decimal = Integer.valueOf(DhbApplication.config.getGoods_set().getPrice_accuracy());
        }
        priceV.setText(NumberUtils.formatPrice(totlePrice, decimal));
        selectNumV.setText(AppHelper.appContext.getString(R.string.gong_djc) + totleGood + AppHelper.appContext.getString(R.string.zhongshangpin_sx3));
    }

    /**
     * Returns the first tier price that matches, in list order. A tier with an empty or zero end
     * is open-ended and matches any quantity from its start. If no tier matches, the whole price is used.
     */
    private double resolvePrice(double originPrice, double originNum, NOptionsResult.NOptions option) {

        if (option.getNumber_price() != null && option.getNumber_price().size() > 0) {
            for (NOptionsResult.NumberPrice numberPrice : option.getNumber_price()) {
                // An empty start reads as 0, so a tier with neither bound matches every quantity.
                double min = StringUtils.isNullOrEmpty(numberPrice.getStart()) ? 0 :
                        Double.valueOf(numberPrice.getStart());
                double max = StringUtils.isNullOrEmpty(numberPrice.getEnd()) ? 0 :
                        Double.valueOf(numberPrice.getEnd());
                // An open-ended tier matches any quantity at or above its start value. So with tiers
                // listed as [10..∞, 1..9], a quantity of 5 gets the second tier's price.
                if (max == 0 && originNum >= min) {
                    return Double.valueOf(numberPrice.getPrice());
                }
                // Both bounds are inclusive, so a 1..9 tier matches 1 and 9.
                if (originNum >= min && originNum <= max) {
                    return Double.valueOf(numberPrice.getPrice());
                }
            }
        }

        return originPrice;
    }

    private void submitCart() {
        // 必填判断
        for (String key : secondOptions.keySet()) {
            List<NOptionsResult.NOptions> s = secondOptions.get(key);
            for (NOptionsResult.NOptions good : s) {
                if (good.isNotOK()) {
                    return;
                }
            }
        }
        // Sends cartItems as refreshTotals last built it; if no quantity change has fired yet, the
        // list is empty.
        playCartAnimation(cartItems.size());
        if (callback != null) {
            // The code 9999 tags this result for the callback.
            callback.callBack(9999, cartItems);
        }
    }

    /**
     * 加入购物车动画
     */
    private void playCartAnimation(int cartItem) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.cart_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {//为动画添加监听器
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the icon again when the animation ends, so it is visible only while
                // animating.
                cartonImg.setVisibility(View.GONE);
            }
        });
        cartonImg.setVisibility(View.VISIBLE);
        cartonImg.startAnimation(animation);
    }

    private void buildFirstOptions() {
        LinearLayout optionsLayout = new LinearLayout(getContext());
        optionsLayout.setGravity(Gravity.CENTER);
        int height = (int) getContext().getResources().getDimension(R.dimen.dimen_125_dip);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height);
        optionsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        optionsLayout.setLayoutParams(params);
        optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 计算间隔
        float symbol = 30;
        StringBuilder tt = new StringBuilder();
        for (NOptionsResult.FirstOption option : firstOptions) {
            tt.append(option.getOptions_name());
        }
        // Measures all the names joined together at size 16 scaled, which matches setTextSize(16)
        // on each tab.
        float textWidth = measureTextWidth(getContext(), tt.toString(), 16);
        float allWidth = textWidth + (firstOptions.size() - 1) * symbol;
        if (allWidth < AppHelper.screenWidth) {
            // When the tabs fit, the spare width is split into size+1 equal gaps. For example,
            // screen 1080, text 600 and three tabs give allWidth 660 and a gap of (1080-660)/4 =
            // 105, used as each tab's left margin.
            symbol = (AppHelper.screenWidth - allWidth) / (firstOptions.size() + 1);
        }
        for (NOptionsResult.FirstOption option : firstOptions) {
            addOptionView(optionsLayout, option.getOptions_name(), option.getOptions_id(), symbol);
        }
        scrollview.addView(optionsLayout);
        // Selecting the first tab builds the adapter; the caller reaches this method only when
        // firstOptions is non-empty.
        selectOption(optionViews.get(0));
    }

    /*
     * 添加选项卡
     */
    private void addOptionView(LinearLayout parent, String name, String id, float symbol) {
        TextView optionV = new TextView(getContext());
        optionV.setTextColor(Color.parseColor("#ffffff")); //设置字体颜色为白色
        optionV.setText(name);
        // The tag holds the option id that selectOption later uses as the key into secondOptions.
        optionV.setTag(id);
        optionV.setTextSize(16);
        optionV.setSingleLine();
        optionV.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (getContext().getResources().getDimension(R.dimen.dimen_105_dip)));
        tvlp.leftMargin = (int) symbol;
        optionV.setLayoutParams(tvlp);
        optionV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOption((TextView) view);
            }
        });
        parent.addView(optionV);
        optionViews.add(optionV);
    }

    /*
     * 选中一个选项卡，更新选项卡样式并显示其下的选项
     */
    private void selectOption(TextView selectedOption) {
        for (TextView option : optionViews) {
            if (selectedOption == option) {
                option.setSelected(true);
                option.setTextColor(Color.parseColor("#ff5500"));
                // The width is 0 before layout, as on the first call from buildFirstOptions, so
                // the measured text width is used instead.
                int w = option.getWidth();
                if (w == 0) {
                    w = (int) measureTextWidth(getContext(), option.getText().toString(), 16);
                }
                Drawable bottomDrawable = getContext().getResources().getDrawable(R.drawable.options_select_bar);
                // The underline is 20 px wider than the tab's width and 4 px tall.
                bottomDrawable.setBounds(0, 0, w + 20, 4);
                option.setCompoundDrawables(null, null, null, bottomDrawable);
            } else {
                option.setSelected(false);
                option.setTextColor(Color.parseColor("#333333"));
                option.setCompoundDrawables(null, null, null, null);
            }
        }

        scrollToView(selectedOption);

        String optionId = selectedOption.getTag().toString();
        showOptionGroup(optionId);
    }

    /*
     * 点击选项卡后，调整滚动位置
     */
    private void scrollToView(TextView textView) {
        int width = AppHelper.screenWidth;

        // leftX is the tab's right edge within the strip's content; x1 is its right edge in window
        // coordinates.
        int leftX = textView.getLeft() + textView.getWidth();
        int goLeft = textView.getLeft();
        int x = textView.getWidth();
        int[] positions = new int[2];
        textView.getLocationInWindow(positions);
        int x1 = positions[0] + x;
        int x2 = positions[0] - x;
        // If the tab's right edge lies past the screen width, the strip scrolls to x = leftX.
        // Otherwise, when x2 is below the screen width, it scrolls to one tab width left of the
        // tab's start.
        if (x1 > width) {
            scrollview.smoothScrollTo(leftX, 0); //右移
        } else if (x2 < width) {
            scrollview.smoothScrollTo(goLeft - textView.getWidth(), 0); //左移
        }
    }


    /*
     * 显示选项卡对应的选项列表
     */
    private void showOptionGroup(String id) {

        if (optionAdapter == null) {
            // The first call creates the adapter over optionList, and later calls refill that same
            // list and notify. The id must be a key in secondOptions.
            optionList.addAll(secondOptions.get(id));
            optionAdapter = new GoodsOptionsAdapter(optionList, goodsOrder, adapterListener);
            listView.setAdapter(optionAdapter);
        } else {
            optionList.clear();
            optionList.addAll(secondOptions.get(id));
            optionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置对话框动画
     */
    public void setWindowAnimation(int animatiom) {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchors the window at the top-left and applies the given animation style.
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        dialogWindow.setWindowAnimations(animatiom); // 添加动画
        dialogWindow.setAttributes(lp);
    }

    private float measureTextWidth(Context context, String text, int fontSize) {
        TextPaint textPaint = new TextPaint();
        // Multiplying by scaledDensity converts the size to pixels the way sp units do; for
        // example, 16 at scaledDensity 3 gives 48 px.
        textPaint.setTextSize(getContext().getResources().getDisplayMetrics().scaledDensity * fontSize);
        return textPaint.measureText(text);
    }
}
