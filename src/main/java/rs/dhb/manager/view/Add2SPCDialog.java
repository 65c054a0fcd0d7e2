/*
 * Shows a bottom-sheet style dialog for adding one product to the shopping cart, filled from a
 * single options response split into the product header, an optional row of first-level option
 * tabs and a map of second-level option lists. The view is built once in onCreate after the layout
 * is bound: the header fields are filled, then one option list is chosen and handed to a
 * GoodsOptionsAdapter that shares the options list with the dialog. Each quantity change from the
 * adapter calls refreshTotal, which walks every list in the map to recompute the total price and
 * item count. Pressing the add button checks every option, plays the cart animation and fires the
 * callback; the dialog closes when the animation ends.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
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
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.view.BadgeButton;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.GoodsOptionsAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.model.MOptionsResult;

public class Add2SPCDialog extends Dialog {

    @BindView(R.id.list_sub_v)
    RealHeightListView listView;
    @BindView(R.id.order_filter_layout)
    RelativeLayout layout;
    @BindView(R.id.order_filter_layout2)
    RelativeLayout content_layout;
    @BindView(R.id.goods_img)
    SimpleDraweeView goodsImgV;
    @BindView(R.id.goods_name)
    TextView goodsNameV;//商品名称
    @BindView(R.id.goods_num)
    TextView goodsNumV;//商品货号
    @BindView(R.id.order_num_unit)
    TextView goodsStartNumUnitV;//起定量单位
    @BindView(R.id.scrollview)
    HorizontalScrollView scrollview;//属性滑动
    @BindView(R.id.price)
    TextView priceV;//价格
    @BindView(R.id.totle_goods)
    TextView selectNumV;//已选商品
    @BindView(R.id.addBtn)
    Button addBtn;//确定按钮
    @BindView(R.id.btn_layout)
    RelativeLayout btnLayout;
    @BindView(R.id.gds_dtl_cart_anim_icon)
    ImageView cartonImg;//动画图标
    @BindView(R.id.goods_l_tj)
    TextView suggestV;//推荐
    @BindView(R.id.goods_l_rx)
    TextView hotV;//热销
    @BindView(R.id.goods_l_xp)
    TextView newV;//新品
    @BindView(R.id.goods_l_zs)
    TextView zengV;//赠送

    private BadgeButton badgeView;
    /**
     * Backing list shared with the adapter; showOptions refills this same instance so that
     * notifyDataSetChanged shows the new rows.
     */
    private List<MOptionsResult.MOptions> options = new ArrayList<>();
    /**
     * Tab views in the order they were added; selectOption styles each one against the tapped
     * view.
     */
    private List<TextView> optionViews = new ArrayList<>();
    private GoodsOptionsAdapter adapter;
    /**
     * Rebuilt from scratch on each refreshTotal: one map per option row that has a cart quantity.
     */
    private List<Map<String, String>> cartList = new ArrayList<>();

    private MOptionsResult.GoodsOrder goodsOrder;
    private List<MOptionsResult.FirstOption> firstOptions;
    /**
     * Keyed by "-2" for a flat list, "-1" for the list used when there are no tabs, or a
     * first-option id for the list behind each tab.
     */
    private Map<String, List<MOptionsResult.MOptions>> secondOptions;

    private TimedCallback callBack;

    public Add2SPCDialog(Context context) {
        super(context);
    }

    /**
     * Keeps the three parts of the response and the callback. The views are filled later in
     * initView, because they exist only after onCreate.
     */
    public Add2SPCDialog(MOptionsResult.MOptionsData data, TimedCallback callBack, Context context, int theme) {
        super(context, theme);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.goodsOrder = data.getGoods_order();
        this.firstOptions = data.getFirst_option();
        this.secondOptions = data.getSecond_option();
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_m_goods_add);
        Window dialogWindow = this.getWindow();
        // Makes the window fill the screen, so the outer layout covers the whole area and a tap
        // outside the content reaches its click listener.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Binding must follow setContentView, since it looks views up in the decor view, and must
        // precede initView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The outer layout closes the dialog through ButtonClickListener.
        layout.setOnClickListener(new ButtonClickListener());
        // 加载商品信息
        if (goodsOrder != null && !goodsOrder.getGoods_picture().equals("")) {
            goodsImgV.setImageURI(Uri.parse(goodsOrder.getGoods_picture()));
        } else {
            goodsImgV.setImageResource(R.drawable.invalid2);
        }
        // goods_type is searched for the digit codes "2", "3", "1" and "4", and each code found
        // shows its own badge. For example "1,3" shows the new and hot badges and hides the other
        // two.
        if(StringUtils.isNullOrEmpty(goodsOrder.getGoods_type()) == false && goodsOrder.getGoods_type().contains("2")) {
            suggestV.setVisibility(View.VISIBLE);
        } else {
            suggestV.setVisibility(View.GONE);
        }

        if(StringUtils.isNullOrEmpty(goodsOrder.getGoods_type()) == false && goodsOrder.getGoods_type().contains("3")) {
            hotV.setVisibility(View.VISIBLE);
        } else {
            hotV.setVisibility(View.GONE);
        }
        if(StringUtils.isNullOrEmpty(goodsOrder.getGoods_type()) == false && goodsOrder.getGoods_type().contains("1")) {
            newV.setVisibility(View.VISIBLE);
        } else {
            newV.setVisibility(View.GONE);
        }
        if(StringUtils.isNullOrEmpty(goodsOrder.getGoods_type()) == false && goodsOrder.getGoods_type().contains("4")) {
            zengV.setVisibility(View.VISIBLE);
        } else {
            zengV.setVisibility(View.GONE);
        }

        if (StringUtils.isNullOrEmpty(goodsOrder.getGoods_model())) {
            goodsNameV.setText(goodsOrder.getGoods_name());
        } else {
            goodsNameV.setText(goodsOrder.getGoods_name() + "（" + goodsOrder.getGoods_model() + "）");
        }
        goodsNumV.setText(AppHelper.appContext.getString(R.string.bianhao_stq) + goodsOrder.getGoods_num());
        // The unit shown after the minimum order is the base unit when order_units is
        // "base_units", otherwise the container unit.
        String unit = goodsOrder.getOrder_units().equals("base_units") ? goodsOrder.getBase_units() : goodsOrder.getContainer_units();
        String dw_rta = "";

        // Appends the conversion only when a container unit exists. For example container "box",
        // conversion 12 and base "pc" give "(1box=12pc)" after the padding spaces.
        if (!StringUtils.isNullOrEmpty(goodsOrder.getContainer_units())) {
            dw_rta = "            (1" + goodsOrder.getContainer_units() +
                    "=" + goodsOrder.getConversion_number() + goodsOrder.getBase_units() + ")";
        }
        goodsStartNumUnitV.setText(AppHelper.appContext.getString(R.string.qidingliang_upl) + goodsOrder.getMin_order() + unit + dw_rta);
        // 加载属性按钮
        if (secondOptions.get("-2") != null) {
            scrollview.setVisibility(View.GONE);

            options.addAll(toOptionList(secondOptions.get("-2")));
            adapter = new GoodsOptionsAdapter(options, goodsOrder, adapterListener);
            listView.setAdapter(adapter);
        } else {
            if (firstOptions != null && firstOptions.size() != 0) {
                // Builds the tabs and selects the first one, which creates the adapter through
                // showOptions.
                addFirstOptions();
            } else {
                scrollview.setVisibility(View.GONE);

                options.addAll(toOptionList(secondOptions.get("-1")));
                adapter = new GoodsOptionsAdapter(options, goodsOrder, adapterListener);
                listView.setAdapter(adapter);
            }
        }

        // 加入购物车按钮
        addBtn.setOnClickListener(new ButtonClickListener());

        // Out-of-stock items keep the listener, but the disabled button receives no clicks, and it
        // is greyed out.
        if (goodsOrder.getIs_out_of_stock().equals("true")) {
            addBtn.setEnabled(false);
            addBtn.setBackgroundColor(Color.parseColor("#dcdcdc"));
            addBtn.setTextColor(Color.parseColor("#757575"));
        }
    }

    /**
     * Returns the same list instance it was given.
     */
    private List<MOptionsResult.MOptions> toOptionList(List<MOptionsResult.MOptions> list) {
        return list;
    }

    private ViewCallback adapterListener = new ViewCallback() {
        @Override
        public void adapterViewClicked(int position, View view, Object itemData) {
        }

        // Any non-null value reported by the adapter triggers a full recompute, not an update of
        // the single row.
        @Override
        public void valueChange(int position, Object data) {
            if (data != null) {
                refreshTotal();
            }
        }
    };

    /**
     * 更新购物车
     */
    private void refreshTotal() {
        // Every key in secondOptions is scanned, not just the visible tab, so quantities entered
        // under other tabs stay in the total and the count.
        double priceTotal = 0;
        int goodsTotal = 0;
        cartList.clear();
        for (String key : secondOptions.keySet()) {
            List<MOptionsResult.MOptions> list = secondOptions.get(key);
            for (MOptionsResult.MOptions options : list) {
                if (!StringUtils.isNullOrEmpty(options.getCar_num())) {
                    // Counts option rows that have a quantity, not the sum of their quantities.
                    goodsTotal++;
                    String conversion_number = goodsOrder.getConversion_number();
                    double scale = 1;//换算比例
                    if (!StringUtils.isNullOrEmpty(options.getUnits())
                            && options.getUnits().equals("container_units")) {
                        // A row entered in container units is turned into base units by
                        // multiplying by the conversion number.
                        scale = Double.valueOf(goodsOrder.getConversion_number());
                    }
                    double number = Double.valueOf(options.getCar_num());
                    // Example: car_num 5 in container units with conversion 10 gives scale 10 and
                    // defaultNum 50; in base units defaultNum stays 5.
                    double defaultNum = scale == 1 ? number : number * scale;
                    double defaultPrice = Double.valueOf(options.getWhole_price());
                    // The tier price is looked up with the quantity in base units.
                    double defaultPriceTotal = resolvePrice(defaultPrice, defaultNum, options);
                    String offerWholePrice = options.getOffer_whole_price();
                    // With a numeric offer price and a non-zero conversion, whole containers are
                    // charged at the offer price and the remainder at the tier price. Example:
                    // defaultNum 25 and conversion 10 give offer × 2 + tier price × 5.
                    if (StringUtils.isNumeric(offerWholePrice) && (StringUtils.isNumeric(conversion_number)) && (Double.valueOf(conversion_number) != 0)) {
                        priceTotal += Double.valueOf(offerWholePrice) * ((int) (defaultNum / Double.valueOf(conversion_number))) + defaultPriceTotal * (defaultNum % Double.valueOf(conversion_number));
                    } else {
                        // Without an offer price, the tier price is applied to the base-unit
                        // quantity, since scale × number equals defaultNum.
                        priceTotal += defaultPriceTotal * (scale * number);
                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("price_id", options.getPrice_id());
                    map.put("goods_id", goodsOrder.getGoods_id());
                    map.put("number", options.getCar_num());
                    map.put("units", options.getUnits());
                    map.put("offer_whole_price", offerWholePrice);
                    cartList.add(map);
                }
            }
        }
        // Decimals default to 2 unless the shared system settings give a price accuracy.
        int pricaAccuracy = 2;
        if (!StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())) {
            pricaAccuracy = Integer.valueOf(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        }
        priceV.setText(NumberUtils.formatNumber(priceTotal, pricaAccuracy));
        // The count is wrapped in two localized strings on either side.
        selectNumV.setText(AppHelper.appContext.getString(R.string.gong_djc) + goodsTotal + AppHelper.appContext.getString(R.string.zhongshangpin_sx3));
    }

    /**
     * The first tier that matches wins. A tier with an empty or zero end is open-ended and matches
     * any quantity from its start. If no tier matches, defaultPrice is returned unchanged.
     */
    private double resolvePrice(double defaultPrice, double defaultAccount, MOptionsResult.MOptions options) {
        // Example: tiers {start 1, end 9, price 5} and {start 10, end empty, price 4} with a
        // quantity of 12. The first tier fails because 12 > 9, and the second is open-ended with
        // 12 ≥ 10, so 4 is returned. An empty start counts as 0.
        if (options.getNumber_price() != null && options.getNumber_price().size() > 0) {
            for (MOptionsResult.NumberPrice numberPrice : options.getNumber_price()) {
                double start = StringUtils.isNullOrEmpty(numberPrice.getStart()) ? 0 : Double.valueOf(numberPrice.getStart());
                double end = StringUtils.isNullOrEmpty(numberPrice.getEnd()) ? 0 : Double.valueOf(numberPrice.getEnd());
                if (end == 0 && defaultAccount >= start) {
                    defaultPrice = Double.valueOf(numberPrice.getPrice());
                    break;
                }
                if (defaultAccount >= start && defaultAccount <= end) {
                    defaultPrice = Double.valueOf(numberPrice.getPrice());
                    break;
                }
            }
        }
        return defaultPrice;
    }

    private void submitCart() {
        // A single option reporting isNotOK stops the whole submit without any message, so neither
        // the animation nor the callback runs.
        boolean canSubmit = true;
        for (String key : secondOptions.keySet()) {
            List<MOptionsResult.MOptions> list = secondOptions.get(key);
            label:
            for (MOptionsResult.MOptions options : list) {
                if (options.isNotOK()) {
                    canSubmit = false;
                    break label;
                }
            }
            if (!canSubmit) {
                return;
            }
        }
        // The badge count is read now from the shared cart map and shown only when the animation
        // ends.
        final int total = MHomeActivity.cartGoodsMap.size();
        //动画
        playCartAnimation(total);

        // The callback fires right away with code 0, before the animation finishes and before the
        // dialog closes.
        if (callBack != null) {
            callBack.callBack(0, null);
        }
    }

    /**
     * 设置加入购物车悬浮窗
     *
     * @param badgeView
     */
    public void setBadgeView(BadgeButton badgeView) {
        // May stay null; the animation end then only hides the icon and closes the dialog.
        this.badgeView = badgeView;
    }

    private void playCartAnimation(final int total) {
        // The icon is shown, then animated, and on the end callback the badge is updated, the icon
        // hidden and the dialog dismissed. The dismiss happens only here on the submit path.
        Animation cartAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.cart_anim);
        cartAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (badgeView != null) {
                    badgeView.setNum(total);
                }
                cartonImg.setVisibility(View.GONE);
                dismiss();
            }
        });
        cartonImg.setVisibility(View.VISIBLE);
        cartonImg.startAnimation(cartAnimation);
    }

    private void addFirstOptions() {
        LinearLayout linearLayout = new LinearLayout(getContext());

        // The tab row is a fixed-height horizontal strip that goes inside the
        // HorizontalScrollView.
        int heightPixels = (int) getContext().getResources().getDimension(R.dimen.dimen_125_dip);

        //设置布局参数
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,//宽度
                heightPixels);//高度
        linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        linearLayout.setLayoutParams(layoutparams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Gap between tabs defaults to 30 px. When the summed text width at 16sp plus 30 per gap
        // fits on screen, the leftover is split evenly into n+1 gaps. Example: screen 1080, w 480,
        // 3 tabs gives a gap of 150.
        float space = 30;
        StringBuilder sb = new StringBuilder();
        for (MOptionsResult.FirstOption option : firstOptions) {
            sb.append(option.getOptions_name());
        }
        float w = measureTextWidth(getContext(), sb.toString(), 16) + (firstOptions.size() - 1) * 30;
        if (w < AppHelper.screenWidth) {
            space = (AppHelper.screenWidth - w) / (firstOptions.size() + 1);
        }

        for (MOptionsResult.FirstOption option : firstOptions) {
            addOptionView(linearLayout, option.getOptions_name(), option.getOptions_id(), space);
        }

        scrollview.addView(linearLayout);

        // Assumes at least one first option, which initView checks before calling here; this
        // selects the first tab and loads its list.
        selectOption(optionViews.get(0));

    }

    private void addOptionView(LinearLayout parent, String text, String value, float space) {
        TextView textView = new TextView(getContext());

        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setText(text);
        // The tag holds the option id that selectOption later uses as the key into secondOptions.
        textView.setTag(value);
        textView.setTextSize(16);
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);

        int heightPixels = (int) getContext().getResources().getDimension(R.dimen.dimen_105_dip);

        //设置布局参数
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,//宽度
                heightPixels);//高度

        // Each tab gets the computed gap as its left margin, so there are gaps before every tab.
        layoutparams.leftMargin = (int) space;
        textView.setLayoutParams(layoutparams);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOption((TextView) v);
            }
        });

        parent.addView(textView);
        optionViews.add(textView);
    }

    private void selectOption(TextView view) {
        for (TextView textView : optionViews) {
            if (view == textView) {
                textView.setSelected(true);
                textView.setTextColor(Color.parseColor("#ff5500"));

                // Before layout, getWidth is 0, as it is on the first selection made from
                // addFirstOptions, so the text width is measured at 16sp instead.
                int width = textView.getWidth() == 0 ? (int) measureTextWidth(getContext(), textView.getText().toString(), 16) : textView.getWidth();
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.options_select_bar);//下
                // The underline drawable is 20 px wider than the text and 4 px tall, set as the
                // bottom compound drawable.
                int w = width + 20;//控制下划线位置及长短
                drawable.setBounds(0, 0, w, 4);
                textView.setCompoundDrawables(null, null, null, drawable);

            } else {
                textView.setSelected(false);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setCompoundDrawables(null, null, null, null);
            }
        }
        //移动scrollview
        scrollToOption(view);

        // Loads the second-level list for the tapped tab, keyed by its option id.
        String tag = view.getTag().toString();
        showOptions(tag);

    }

    private void scrollToOption(TextView view) {
        int screenW = AppHelper.screenWidth;
        int left = view.getLeft() + view.getWidth();
        int right = view.getLeft();
        int width = view.getWidth();
        int[] position = new int[2];
        view.getLocationInWindow(position);

        if ((position[0] + width) > screenW)
            scrollview.smoothScrollTo(left, 0);
        else if ((position[0] - width) < screenW)
            scrollview.smoothScrollTo(right - view.getWidth(), 0);
    }


    private void showOptions(String tag) {
        // The first call creates the adapter around the shared list; later calls clear and refill
        // that list in place and notify the adapter.
        if (adapter == null) {
            options.addAll(toOptionList(secondOptions.get(tag)));
            adapter = new GoodsOptionsAdapter(options, goodsOrder, adapterListener);
            listView.setAdapter(adapter);
        } else {
            options.clear();
            options.addAll(toOptionList(secondOptions.get(tag)));
            adapter.notifyDataSetChanged();
        }
    }

    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Two separate instances handle the add button, which submits, and the outer layout,
            // which closes the dialog.
            switch (v.getId()) {
                case R.id.addBtn:
                    submitCart();
                    break;
                case R.id.order_filter_layout:
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Pins the window to the top-left and sets its enter and exit animation. The layout params are
     * read and written back unchanged apart from these window calls.
     */
    public void setWindowStyle(int animStyle) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setWindowAnimations(animStyle);
        window.setAttributes(lp);
    }

    private float measureTextWidth(Context context, String text, int textSize) {
        TextPaint textPaint = new TextPaint();
        // Converts the sp size to pixels with the scaled density, so the result matches a TextView
        // using setTextSize(16).
        textPaint.setTextSize(getContext().getResources().getDisplayMetrics().scaledDensity * textSize);
        return textPaint.measureText(text);
    }

}
