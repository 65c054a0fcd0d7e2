/*
 * Feeds a list of goods without options into a list view, one recycled row per item, and lets the
 * user choose a quantity and unit and add the item to the cart. getView fills a row from its goods
 * item: picture or badge-prefixed title, price, badges, unit button and the saved quantity.
 * bindCartControls either wires up the cart button or shows the disabled one. A text watcher
 * stores typed quantities by position in savedNumbers, which getView reads back when a row is
 * reused. Cart and row clicks go to the ViewCallback as event codes 9000 and 0.
 */
package rs.dhb.manager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.view.MinusPlusEditView;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.placeod.model.MPLGoodsListResult.MPLGoodsList;

public class MGoodsNoOptionsAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;

    private List<MPLGoodsList> goodsList;

    /**
     * Holds the quantity text of the last cart submission; only the cart button handler writes it.
     */
    private String number;

    private ViewCallback listener;

    /**
     * Quantities typed by the user, keyed by list position, so a recycled row shows the right
     * number for the item it now displays; positions with nothing typed give null.
     */
    private Map<Integer, String> savedNumbers = new HashMap<>();

    /**
     * The list is kept by reference, not copied, so getCount and getView always read its current
     * contents.
     */
    public MGoodsNoOptionsAdapter(List<MPLGoodsList> goodsList, Context context, ViewCallback callback) {
        this.context = context;
        this.goodsList = goodsList;
        this.listener = callback;

        //获取LayoutInflater对象
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MGoodsNoOptionsAdapter.Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mgoods_layout_no_options, null);
            holder = new MGoodsNoOptionsAdapter.Holder(convertView);
            // The edit view's tag carries the position the row currently shows; the watcher below
            // reads it at edit time, so it must be reset on every reuse (see the else branch).
            holder.etView.setTag(position);
            // The watcher is attached only when the row view is created; reused rows keep this one
            // watcher and rely on the updated tag rather than a new listener.
            holder.etView.getEditText().addTextChangedListener(new MGoodsNoOptionsAdapter.ValueTextWatcher(holder) {
                @Override
                public void onTextEdited(Editable s, Holder holder) {

                    // Non-numeric text is ignored. A positive value is saved as typed; zero or
                    // less clears the field and stores "1" for the position instead, e.g. typing
                    // "0" saves "1" and blanks the box.
                    if (StringUtils.isNumeric(s.toString())) {

                        double value = Double.valueOf(s.toString());
                        int pos = (int) holder.etView.getTag();
                        String num = null;
                        if (value > 0.0) {
                            num = s.toString();
                        } else {
                            num = "1";
                            holder.etView.setNum("");
                        }
                        saveNumber(num, pos);
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (MGoodsNoOptionsAdapter.Holder) convertView.getTag();
            // Without this reset, edits in a recycled row would be saved under the position it
            // showed before.
            holder.etView.setTag(position);
        }

        final MPLGoodsList goods = goodsList.get(position);


        // New layout params on every bind, so the RIGHT_OF rule from an item with a picture does
        // not carry over to a row without one.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a picture the info block sits right of the image with 14dip side margins; the title
        // is the name plus the model in full-width brackets when a model exists, and no badge
        // icons are built into it.
        if (goods.isHasPicture()) {
            holder.imgLayout.setVisibility(View.VISIBLE);
            //设置图片
            holder.photo.setTag(goods.getGoods_picture());
            if (goods.getGoods_picture() != null && !goods.getGoods_picture().equals("")) {
                holder.photo.setImageURI(Uri.parse(goods.getGoods_picture()));
            } else {
                holder.photo.setImageResource(R.drawable.invalid2);
            }

            // An empty or null picture URL falls back to the invalid2 drawable instead of loading
            // an image.
            int left = (int) this.context.getResources().getDimension(R.dimen.dimen_14_dip);
            int right = (int) this.context.getResources().getDimension(R.dimen.dimen_14_dip);
            lp.setMargins(left, (int) this.context
                    .getResources().getDimension(R.dimen.dimen_23_dip), right, 0);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.n_goods_l_img_layout);
            holder.goodsInfoLayout.setLayoutParams(lp);
            if (StringUtils.isNullOrEmpty(goods.getGoods_model())) {

                holder.title.setText(goods
                        .getGoods_name());
            } else {
                holder.title.setText(goods.getGoods_name() + "（" + goods.getGoods_model() + "）");
            }

        } else {
            // Without a picture the image is hidden and the info block gets a wider 29dip left
            // margin with no RIGHT_OF rule.
            holder.imgLayout.setVisibility(View.GONE);

            int left = (int) this.context.getResources().getDimension(R.dimen.dimen_29_dip);
            int right = (int) this.context.getResources().getDimension(R.dimen.dimen_14_dip);
            lp.setMargins(left, (int) this.context
                    .getResources().getDimension(R.dimen.dimen_23_dip), right, 0);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.goodsInfoLayout.setLayoutParams(lp);
            // A non-empty goods_type gets badge text placed in front of the title. Digits are
            // checked in the order 2, 3, 1, 4, so type "1,3" gives re_qxl text followed by xin_ty4
            // text.
            if (!StringUtils.isNullOrEmpty(goods.getGoods_type())) {
                String title = "";
                if (StringUtils.isNullOrEmpty(goods.getGoods_model())) {
                    title = goods.getGoods_name();
                } else {
                    title = goods.getGoods_name() + "（" + goods.getGoods_model() + "）";
                }

                String flag = "";
                if (goods.getGoods_type().contains("2")) {
                    flag += AppHelper.appContext.getString(R.string.tui_bdc);
                }
                if (goods.getGoods_type().contains("3")) {
                    flag += AppHelper.appContext.getString(R.string.re_qxl);
                }
                if (goods.getGoods_type().contains("1")) {
                    flag += AppHelper.appContext.getString(R.string.xin_ty4);
                }
                if (goods.getGoods_type().contains("4")) {
                    flag += AppHelper.appContext.getString(R.string.zeng_qvq);
                }
                // flag.length() tells buildTitleWithIcons how many leading characters belong to
                // the badges, so only those are turned into icons.
                title = flag + title;
                holder.title.setText(buildTitleWithIcons(title, flag.length()));
            } else {
                if (StringUtils.isNullOrEmpty(goods.getGoods_model())) {
                    holder.title.setText(goods.getGoods_name());
                } else {
                    holder.title.setText(goods.getGoods_name() + "（" + goods.getGoods_model() + "）");
                }

            }

        }

        //判斷是否顯示以上4個
        if (StringUtils.isNullOrEmpty(goods.getGoods_type()) || !goods.getGoods_type().contains("2")) {
            // Each badge view is shown only when goods_type contains its digit: suggestV 2, hotV
            // 3, newV 1, zengV 4. A null or empty type hides all four.
            holder.suggestV.setVisibility(View.GONE);
        } else {
            holder.suggestV.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isNullOrEmpty(goods.getGoods_type()) || !goods.getGoods_type().contains("3")) {
            holder.hotV.setVisibility(View.GONE);
        } else {
            holder.hotV.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isNullOrEmpty(goods.getGoods_type()) || !goods.getGoods_type().contains("1")) {
            holder.newV.setVisibility(View.GONE);
        } else {
            holder.newV.setVisibility(View.VISIBLE);
        }


        if (StringUtils.isNullOrEmpty(goods.getGoods_type()) || !goods.getGoods_type().contains("4")) {
            holder.zengV.setVisibility(View.GONE);
        } else {
            holder.zengV.setVisibility(View.VISIBLE);
        }

        //设置价格
        holder.price.setText(goods.getWhole_price());

        //判断是否能加入购物车
        boolean isIn = false;
        // Decides whether the item can go into the cart: "Y" always can; "N" only when
        // is_out_of_stock is exactly "false"; "P", null (mapped to "") or any other value leaves
        // it false.
        switch (goods.getInventory_control() == null ? "" : goods.getInventory_control()) {
            case "Y":
                isIn = true;
                break;
            case "N":
                if (!StringUtils.isNullOrEmpty(goods.getIs_out_of_stock()) && "false".equals(goods.getIs_out_of_stock())) {
                    isIn = true;
                } else {
                    isIn = false;
                }
                break;
            case "P":
                break;
        }

        bindCartControls(holder, goods, isIn);


        holder.showUnitV.setText(goods.getBase_units());
        // The unit can be toggled only when the container unit is non-empty and differs from the
        // base unit and the order unit is base_units; otherwise the background and click handler
        // are cleared, so a recycled row loses the toggle.
        if (!goods.getBase_units().equals(goods.getContainer_units()) && !StringUtils.isNullOrEmpty(goods.getContainer_units())) {

            if (goods.getOrder_units().equals("base_units")) {
                holder.unitBtn.setBackgroundResource(R.drawable.qie);
                holder.unitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view's tag holds "base_units" or "container_units"; each click flips
                        // both the displayed unit name and the tag, and the cart handler later
                        // reads the tag as the chosen unit.
                        if (v.getTag().equals("base_units")) {
                            holder.unitBtn.setText(goods.getContainer_units());
                            holder.unitBtn.setTag("container_units");
                        } else {
                            holder.unitBtn.setText(goods.getBase_units());
                            holder.unitBtn.setTag("base_units");
                        }
                    }
                });
            } else {
                holder.unitBtn.setBackgroundDrawable(null);
                holder.unitBtn.setOnClickListener(null);
            }

        } else {
            holder.unitBtn.setBackgroundDrawable(null);
            holder.unitBtn.setOnClickListener(null);
        }

        //判断单位的显示
        if (!StringUtils.isNullOrEmpty(goods.getCart_units())) {
            // The unit shown starts from cart_units if the item was already added, else from
            // order_units; this runs after the listener is set, so the tag is valid before any
            // click.
            holder.unitBtn.setText(goods.getCart_units().equals("base_units") ?
                    goods.getBase_units() :
                    goods.getContainer_units());
            holder.unitBtn.setTag(goods.getCart_units());
        } else {
            holder.unitBtn.setText(goods.getOrder_units().equals("base_units") ?
                    goods.getBase_units() :
                    goods.getContainer_units());
            holder.unitBtn.setTag(goods.getOrder_units());

        }
        // min_order is parsed as a double here and again in the cart handler; a non-numeric value
        // throws during binding.
        holder.etView.setMinOrder(Double.valueOf(goods.getMin_order()));
        // Restores what the user typed for this position, or passes null when nothing was saved.
        holder.etView.setNum(savedNumbers.get(position));

        //根据是否在购物车，显示不同图标
        if (goods.isInCar()) {
            holder.shopping_car.setImageResource(R.drawable.btn_spcar_cfm);
        } else {
            holder.shopping_car.setImageResource(R.drawable.btn_spcar);
        }

        holder.subGdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Row taps report event code 0 with the goods id to the ViewCallback.
        convertView.setOnClickListener(new ItemClickListener(convertView, goods.getGoods_id()));

        return convertView;
    }


    /**
     * Shows the quantity box, unit button and active cart icon when canCart is true; otherwise it
     * shows only the disabled cart button, whose click does nothing.
     */
    private void bindCartControls(Holder holder, final MPLGoodsList goods, boolean canCart) {

        if (canCart) {
            holder.unitBtn.setVisibility(View.VISIBLE);
            holder.etView.setVisibility(View.VISIBLE);
            holder.shopping_car_no.setVisibility(View.GONE);
            holder.shopping_car.setVisibility(View.VISIBLE);

            holder.shopping_car.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Checks run in order: a non-empty, non-zero quantity, the minimum order, then
                    // stock. Each failure shows a toast and returns before anything is sent.
                    double number = 0.0;
                    if (!StringUtils.isNullOrEmpty(holder.etView.getNum())) {
                        number = Double.valueOf(holder.etView.getNum());
                    }
                    //输入不能为空
                    if (StringUtils.isNullOrEmpty(holder.etView.getNum()) || Double.valueOf(holder.etView.getNum()) == 0.0) {
                        ToastUtils.showToast(context, "请输入有效数据");
                        return;
                    }
                    // min_order and units are expressed in the order unit, so the typed number is
                    // converted before the comparison whenever the selected unit differs.
                    double min_order = Double.valueOf(goods.getMin_order());
                    String units = goods.getOrder_units().equals("base_units") ? goods.getBase_units()
                            : goods.getContainer_units();

                    boolean sameUnits = holder.unitBtn.getTag().equals(goods.getOrder_units());
                    // Rate is conversion_number when the selected unit differs from the order unit,
                    // otherwise 1. Example: with a conversion of 12, 2 container units become 24
                    // base units.
                    double rate = sameUnits ? 1.0 : Double.parseDouble(goods.getConversion_number());
                    if (sameUnits) {
                        //和原本的单位一致
                        if (min_order > number) {
                            ToastUtils.showToast(context,
                                    AppHelper.appContext.getString(R.string.qidingliang_d8f) + min_order + units);
                            return;
                        }
                    } else {
                        //和原本的单位不同进行转换
                        if (goods.getOrder_units().equals("base_units")) {
                            //包装单位转成基本单位
                            number = number * rate;
                            // Here the order unit is base and the user picked containers: with
                            // rate 10, typing 3 makes number 30, so a min_order of 40 is rejected.
                            // The converted number is also used for the stock check below.
                            if (min_order > number) {
                                ToastUtils.showToast(context,
                                        AppHelper.appContext.getString(R.string.qidingliang_d8f) + min_order + units);
                                return;
                            }
                        } else {
                            //基本单位转包装单位
                            if (min_order > number / rate) {
                                // Here the order unit is container and the user picked base units:
                                // with rate 12 and 18 typed, 18 / 12 = 1.5, which fails a
                                // min_order of 2. number itself is not changed, so the stock check
                                // compares the typed value.
                                ToastUtils.showToast(context,
                                        AppHelper.appContext.getString(R.string.qidingliang_d8f) + min_order + units);
                                return;
                            }
                        }
                    }


                    // Stock is checked only for inventory control "N" when available stock is not
                    // ignored; available_number is compared against number and reported in base
                    // units.
                    if (goods.getInventory_control().equals("N") && !goods.isIgnore_available()) {
                        //判断数量
                        double konucun = Double.valueOf(goods.getAvailable_number());
                        if (number > konucun) {
                            ToastUtils.showToast(context,
                                    AppHelper.appContext.getString(R.string.kucun_hox) + konucun + goods.getBase_units());
                            return;
                        }
                    }

                    // The request carries the raw text from the edit view, not the converted
                    // number, together with the selected unit tag.
                    MGoodsNoOptionsAdapter.this.number = holder.etView.getNum();

                    Map<String, String> cartParam = new HashMap<>();
                    cartParam.put("goods_id", goods.getGoods_id());
                    cartParam.put("number", MGoodsNoOptionsAdapter.this.number);
                    cartParam.put("units", holder.unitBtn.getTag().toString());
                    cartParam.put("price_id", goods.getPrice_id());
                    //加入购物车
                    listener.adapterViewClicked(9000, v, cartParam);
                    // Recording the chosen unit on the item makes the next bind show it through
                    // the cart_units branch of getView.
                    goods.setCart_units(holder.unitBtn.getTag().toString());
                }
            });
        } else {
            // Items that cannot be carted hide the quantity box and unit button, so no quantity
            // can be entered for them.
            holder.shopping_car_no.setVisibility(View.VISIBLE);
            holder.shopping_car.setVisibility(View.GONE);
            holder.etView.setVisibility(View.GONE);
            holder.shopping_car_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.unitBtn.setVisibility(View.GONE);
        }


    }

    /**
     * 动态设置标题字符串，并使其中的icon点亮
     */
    private SpannableString buildTitleWithIcons(String title, int length) {
        // Builds a spannable copy of the title in which some of the first length characters are
        // replaced by icons.
        SpannableString spannableString = new SpannableString(title);

        Resources res = context.getResources();
        Drawable drawable = null;
        // Steps two characters at a time through the badge prefix and replaces the character at
        // each even index with an icon: for length 4, indexes 0 and 2.
        for (int i = 0; i < length; i += 2) {
            String c = title.substring(i, i + 1);
            // "推" gives the recommend drawable, "热" gives selling, and any other character gives
            // xin, so every even index in the prefix gets some icon.
            switch (c) {
                case "推":
                    drawable = res.getDrawable(R.drawable.recommend);
                    break;
                case "热":
                    drawable = res.getDrawable(R.drawable.selling);
                    break;
                default:
                    drawable = res.getDrawable(R.drawable.xin);
                    break;
            }
            //根据图片设置各自的坐标，不设置图片不显示
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Each span covers exactly one character; the character after it stays as ordinary
            // text.
            spannableString.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), i, i + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }


    /**
     * Tied to one goods id when the row is bound; because getView sets a new one on every bind, a
     * recycled row reports the item it currently shows.
     */
    class ItemClickListener implements View.OnClickListener {

        View itemView;
        String goodsId;

        public ItemClickListener(View conView, String value) {
            itemView = conView;
            goodsId = value;
        }

        @Override
        public void onClick(View v) {
            listener.adapterViewClicked(0, v, goodsId);
        }

    }

    /**
     * Holds a row's views, filled by ButterKnife through the generated view binding; getView keeps
     * it as the row view's tag for reuse.
     */
    class Holder {
        @BindView(R.id.n_goods_l_img)
        SimpleDraweeView photo;
        @BindView(R.id.n_goods_l_name)
        TextView title;
        @BindView(R.id.n_goods_l_price)
        TextView price;
        @BindView(R.id.n_goods_l_car)
        ImageButton shopping_car;
        @BindView(R.id.n_goods_l_car_no)
        Button shopping_car_no;
        @BindView(R.id.n_goods_l_tj)
        TextView suggestV;
        @BindView(R.id.n_goods_l_xp)
        TextView newV;
        @BindView(R.id.n_goods_l_rx)
        TextView hotV;
        @BindView(R.id.goods_l_zs)
        TextView zengV;
        @BindView(R.id.n_goods_l_img_layout)
        RelativeLayout imgLayout;
        @BindView(R.id.n_goods_l_num_unit_l_et)
        MinusPlusEditView etView;
        @BindView(R.id.n_goods_l_price_l)
        LinearLayout priceLayout;
        @BindView(R.id.n_goods_l_l)
        RelativeLayout goodsInfoLayout;
        @BindView(R.id.n_goods_info_layout)
        RelativeLayout subGdsLayout;
        @BindView(R.id.n_goods_l_num_unit_l_unit)
        TextView unitBtn;
        @BindView(R.id.n_goods_l_unit)
        TextView showUnitV;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adapts TextWatcher to one callback: only afterTextChanged does anything, passing the text
     * and the holder captured at construction to onTextEdited.
     */
    abstract class ValueTextWatcher implements TextWatcher {
        private Holder holder;

        public ValueTextWatcher(Holder h) {
            this.holder = h;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onTextEdited(s, holder);
        }

        /**
         * 可以识别文本编辑事件
         *
         * @param s   可编辑文本
         */
        public abstract void onTextEdited(Editable s, Holder pos);
    }

    final void saveNumber(String number, int pos) {
        // Saves the quantity text under the given position; a later save for the same position
        // replaces the earlier one.
        if (pos <= goodsList.size()) {

            savedNumbers.put(pos, number);
        }
    }
}
