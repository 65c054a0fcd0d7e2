/*
 * Shows the option rows of one goods order in the shopping cart, each with a quantity field, a
 * tier price, a stock count, a hint line and a swipe-to-delete button. getView inflates a row once
 * and attaches the delete listener and the quantity watcher to it. On every bind it refreshes the
 * tags that those listeners read, so a recycled row always acts on the option it currently shows.
 * Quantity edits go through updateNumber into the stored cart item and the option list, through
 * resolvePrice to the price label, and through checkMinOrder to the hint.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.shoppingcar.model.OCartResult;
import com.rs.dhb.shoppingcar.model.OOptionsResult;
import com.rs.dhb.view.NewMinusPlusEditView;
import com.rs.dhb.view.SwipeListLayout;
import com.zenvidex.dhbplugin.util.StringUtils;

import data.dhb.CartGoodsManager;
import data.dhb.db.SimpleCartItem;

import java.util.List;

/**
 * 购物车子项适配器
 */

public class CartSubAdapter extends BaseAdapter {
    /**
     * Rows of the list; delete removes from it and updateNumber writes quantities into it, so its
     * indexes must match the position tags set in getView.
     */
    private List<OCartResult.OCartoption> options;
    /**
     * Supplies the unit names, the minimum order and the unit conversion number shared by all
     * rows.
     */
    private OOptionsResult.GoodsOrder goodsOrder;
    private Context context;
    /**
     * Gets valueChange(0, ...) with a four-string array after a delete, and with the whole option
     * list on every minimum-order check.
     */
    private ViewCallback valueListener;

    public CartSubAdapter(OOptionsResult.GoodsOrder goodsOrder, Context context,
                          ViewCallback valueListener) {
        this.options = goodsOrder.getOption_data();
        this.goodsOrder = goodsOrder;
        this.context = context;
        this.valueListener = valueListener;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder = null;
        OCartResult.OCartoption commit = options.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_spc_sub_layout, null);
            holder = new H(convertView);

            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is attached only when the row is inflated, so the position
                    // comes from the tag each bind overwrites, not from the getView argument.
                    String position = v.getTag().toString();
                    int pos = Integer.valueOf(position);
                    OCartResult.OCartoption oCartoption = options.get(pos);
                    options.remove(oCartoption);
                    String[] update_opts = new String[]{oCartoption.getPrice_id(),
                            oCartoption.getGoods_id(), oCartoption.getOptions_id(), oCartoption.getUnits()};
                    //更新提交订单的数据
                    valueListener.valueChange(0, update_opts);
                    // Rebinding rewrites the position tags of the rows after the removed one,
                    // which have each moved up by one.
                    notifyDataSetChanged();
                    com.zenvidex.dhbplugin.common.BroadcastHelper.sendBroadcast(context, oCartoption.getGoods_id(), "com.cart.num");
                }
            });

            //监听文本输入值来监听商品数量
            final H h = holder;
            holder.inputV.getEditText().addTextChangedListener(new QuantityTextWatcher(holder) {
                @Override
                public void onQuantityChanged(Editable s, H holder) {
                    // Like the position, the option is read from a tag refreshed on every bind
                    // instead of from the captured commit.
                    OCartResult.OCartoption oData = (OCartResult.OCartoption) h.odUnitV.getTag();
                    String str = s.toString();
                    //每一次改变输入框的值需要修改提交订单的数据
                    if (StringUtils.isNumeric(s.toString())) {
                        double num = Double.valueOf(s.toString());
                        // Zero or a negative count empties the field and is saved as null, the
                        // same as non-numeric text.
                        if (num <= 0) {
                            h.inputV.setNum(null);
                            str = null;
                        } else {
                            str = s.toString();
                        }
                        int positionV = (int) holder.inputV.getTag();
                        updateNumber(str, positionV);
                        // An empty or null amount prices as zero, which resolves to the whole
                        // price unless a tier covers zero.
                        double itemPrice = resolvePrice(Double.valueOf(oData.getWhole_price()),
                                StringUtils.isNullOrEmpty(str) ? 0 : Double.valueOf(str), oData);
                        h.priceV.setText(itemPrice + "");
                    } else {
                        int positionV = (int) holder.inputV.getTag();
                        updateNumber(null, positionV);
                    }
                    // Checks the raw text, not the cleaned value, so text that isNumeric rejects
                    // is flagged as below the minimum order.
                    checkMinOrder(s.toString(), oData, h);
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        holder.nameV.setText(commit.getOptions_name());
        //如果库存为空或没有则隐藏
        if (StringUtils.isNullOrEmpty(commit.getInventory_number())) {
            holder.storeV.setVisibility(View.GONE);
        } else {
            holder.storeV.setVisibility(View.VISIBLE);
            String usableNum;
            if (StringUtils.isNullOrEmpty(commit.getAvailable_number())) {
                usableNum = commit.getInventory_number();
            } else {
                usableNum = commit.getAvailable_number();
            }
            holder.storeV.setText(AppHelper.appContext.getString(R.string.kucun_tx2) + usableNum);
        }

        //更新价格
        double itemPrice = resolvePrice(Double.valueOf(commit.getWhole_price()),
                StringUtils.isNullOrEmpty(commit.getNumber()) ? 0 : Double.valueOf(commit.getNumber()), commit);
        holder.priceV.setText(itemPrice + "");
        holder.unitV.setText("/" + goodsOrder.getBase_units());
        // Units of "base_units" show the order's base unit name; any other value shows its
        // container unit name.
        holder.odUnitV.setText(commit.getUnits().equals("base_units") ? goodsOrder.getBase_units() : goodsOrder.getContainer_units());
        // The listeners attached at inflation read these three tags, and the tags are set before
        // setNum, so anything fired from it sees this row.
        holder.odUnitV.setTag(commit);
        holder.inputV.setTag(position);
        holder.tv_delete.setTag(position);
        holder.inputV.setNum(commit.getNumber());
        // checkMinOrder sets Min_ok on every path, so the hint chain below reads the fresh result
        // and may overwrite the hint it just set.
        checkMinOrder(commit.getNumber(), commit, holder);

        //提示语
        if (commit.getMin_ok().equals("F")) {
            holder.tipsV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
            holder.tipsV.setVisibility(View.VISIBLE);
        } else if (commit.getAvailable_ok().equals("F")) {
            holder.tipsV.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
            holder.tipsV.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isNullOrEmpty(commit.getPromotion_note())) {
            holder.tipsV.setText(commit.getPromotion_note());
            holder.tipsV.setVisibility(View.VISIBLE);
        } else {
            holder.tipsV.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Forwards only afterTextChanged, together with the holder given at construction, to
     * onQuantityChanged; the other two callbacks are empty.
     */
    abstract class QuantityTextWatcher implements TextWatcher {

        private H holder;

        public QuantityTextWatcher(H holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onQuantityChanged(s, holder);
        }

        public abstract void onQuantityChanged(Editable s, H holder);
    }

    /**
     * 起订量的检测
     *
     * @param str        输入的文本（商品数量）
     * @param commit     商品选项
     * @param cartHolder 列表项的视图
     */
    private void checkMinOrder(String str, OCartResult.OCartoption commit, H cartHolder) {
        // The listener gets the whole option list on every call, including each bind in getView,
        // before the check below runs.
        valueListener.valueChange(0, options);
        if (StringUtils.isNumeric(str)) {
            double input = Double.valueOf(str);
            // Example: min_order 2 with order units other than base_units and conversion 12 gives
            // a minimum of 24; an input of 3 in container_units becomes 36, so Min_ok is set to T.
            double minOrder = Double.valueOf(goodsOrder.getMin_order());
            //采购单位和货源单位的数量
            double containerNum = Double.valueOf(goodsOrder.getConversion_number());
            //采购单位和货源单位的判断，转成商品数量
            if (!goodsOrder.getOrder_units().equals("base_units")) {
                minOrder *= containerNum;
            }

            //二级单位转成商品基础数量
            if (!StringUtils.isNullOrEmpty(goodsOrder.getContainer_units())) {
                // Input is scaled only when the order has a container unit and this row is counted
                // in it; base-unit rows compare as typed.
                if (commit.getUnits().equals("container_units")) {
                    input *= containerNum;
                }
            }
            //最小起订量判断，单位转换后的(只判断@小于@起订量)
            com.orhanobut.logger.d.c("tips--->", AppHelper.appContext.getString(R.string.shurude_kvd)
                    + input + AppHelper.appContext.getString(R.string.qi_f4j) + minOrder);
            // Only a smaller value fails, so an input equal to the minimum passes.
            if (input < minOrder) {
                cartHolder.tipsV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
                cartHolder.tipsV.setVisibility(View.VISIBLE);
                commit.setMin_ok("F");
            } else {
                cartHolder.tipsV.setVisibility(View.GONE);
                commit.setMin_ok("T");
            }
        } else {
            cartHolder.tipsV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
            cartHolder.tipsV.setVisibility(View.VISIBLE);
            commit.setMin_ok("F");
        }
    }

    /**
     * 检测阶梯价格
     *
     * @param def    正常价格
     * @param num    购买数量
     * @param commit 商品选项
     * @return 对应数量的价格
     */
    private double resolvePrice(double def, double num, OCartResult.OCartoption commit) {
        if (commit.getNumber_price() == null || commit.getNumber_price().size() <= 0) {
            return def;
        }
        //如果有阶梯价格
        for (NOptionsResult.NumberPrice number_price : commit.getNumber_price()) {
            double start = StringUtils.isNullOrEmpty(number_price.getStart()) ? 0 : Double.valueOf(number_price.getStart());
            double end = StringUtils.isNullOrEmpty(number_price.getEnd()) ? 0 : Double.valueOf(number_price.getEnd());
            // A blank or zero end marks an open tier, which matches any quantity from its start.
            if (end == 0 && num >= start) {
                def = Double.valueOf(number_price.getPrice());
                break;
            }
            if (num >= start && num <= end) {
                def = Double.valueOf(number_price.getPrice());
                break;
            }
        }
        return def;
    }

    /**
     * Holds the row views; ButterKnife.bind fills the annotated fields from the row passed in.
     */
    public class H {
        public H(View v) {
            ButterKnife.bind(this, v);
        }

        @BindView(R.id.tips_v)
        TextView tipsV;
        @BindView(R.id.name_v)
        TextView nameV;
        @BindView(R.id.storeNumV)
        TextView storeV;
        @BindView(R.id.priceV)
        TextView priceV;
        @BindView(R.id.unitV)
        TextView unitV;
        @BindView(R.id.n_goods_l_num_unit_l_et)
        NewMinusPlusEditView inputV;
        @BindView(R.id.goods_num_unit)
        TextView odUnitV;
        @BindView(R.id.sll_main)
        SwipeListLayout sll_main;
        @BindView(R.id.tv_delete)
        TextView tv_delete;
    }

    /**
     * 当数量更改时更新到购物车
     *
     * @param str       新的数量
     * @param positionV 商品选项的位置
     */
    final void updateNumber(String str, int positionV) {
        // Positions from tags may be stale after a delete, so indexes past the end are ignored.
        if (positionV < options.size()) {
            double n1 = 0;
            double n2 = 0;
            // Old and new values that isNumeric rejects count as zero, so switching between such a
            // value and "0" leaves the stored cart alone.
            if (StringUtils.isNumeric(options.get(positionV).getNumber())) {
                n1 = Double.valueOf(options.get(positionV).getNumber());
            }
            if (StringUtils.isNumeric(str)) {
                n2 = Double.valueOf(str);
            }
            if (n1 != n2) {
                // A real change is written to the stored cart item found by price id and auth
                // token and announced with the com.cart.num broadcast, and the cart count in the
                // app config is refreshed.
                SimpleCartItem item = CartGoodsManager.findCartItemByPrice(options.get(positionV).getPrice_id(), AppHelper.authToken);
                assert item != null;
                item.setNumber(str);
                CartGoodsManager.updateCartItem(item, CartGoodsManager.ACTION_SET);
                com.zenvidex.dhbplugin.common.BroadcastHelper.sendBroadcast(context, options.get(positionV).getGoods_id(), "com.cart.num");
                if (DhbApplication.config != null) {
                    DhbApplication.config.setCart_count(String.valueOf((int) CartGoodsManager.countCartItems(AppHelper.authToken)));
                }
            }
            // The option always takes the new text, even when the amounts matched and nothing was
            // stored.
            options.get(positionV).setNumber(str);
        }
    }
}
