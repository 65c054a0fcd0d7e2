/*
 * Lists the options of one multi-option goods entry inside a row of MOutStockCartAdapter, one line
 * per option showing stock, pending count and a quantity InputView. The constructor fills blank
 * cart numbers of every option. setGroupInfo must then supply the outer row position and unit
 * before lines are drawn. Edits write into the option beans of the list passed in, and the edit
 * dialog's limits use the same min(ordered, stock) rule as the defaults.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.view.InputView;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

import rs.dhb.manager.order.model.MOutStoreCartResult;

public class MOutStockSubAdapter extends BaseAdapter {
    /**
     * Held by reference; cart numbers are written into these beans.
     */
    private List<MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean> options;
    /**
     * groupPosition and unit stay at 0 and null until setGroupInfo is called, and a line drawn
     * before then shows "null" as its unit.
     */
    private int groupPosition;
    private String unit;
    private boolean useOrderNumber;//是否启用按预计出库初始化数量

    public MOutStockSubAdapter(List<MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean> options, boolean useOrderNumber) {
        this.options = options;
        this.useOrderNumber = useOrderNumber;
        initCartNumbers(options);
    }

    public void setGroupInfo(int groupPosition, String unit) {
        this.groupPosition = groupPosition;
        this.unit = unit;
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
        View view = convertView;
        final Holder holder;
        // A new line inflates and stores its Holder in the view tag, and a recycled line fetches
        // it back, so that tag must not be replaced elsewhere.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_m_outstock_sub_layout, null, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean bean = options.get(position);
        holder.optionsName.setText(bean.getOptions_name());
        holder.stockNum.setText(AppHelper.appContext.getString(R.string.kucun_tx2) + bean.getStock_number() + unit);//设置库存
        holder.willStockNum.setText(AppHelper.appContext.getString(R.string.daichuku_xu0) + bean.getOrders_number() + unit);//设置待出库
        // The keyed tags carry both the outer row and the option position, and the same two keys
        // are passed to putItem below.
        holder.inputView.setTag(R.id.tag_group, groupPosition);
        holder.inputView.setTag(R.id.tag_child, position);
        holder.inputView.setNum(bean.getCart_number());
        holder.inputView.setEditBackground(Color.parseColor(""));
        holder.inputView.setDialogTitle(AppHelper.appContext.getString(R.string.bencichuku_v15));
        holder.inputView.setLoadCallback(new InputView.LoadCallback() {
            @Override
            public void onLoad() {
                // Built when the InputView loads, so the limits use the number the view holds at
                // that moment.
                holder.inputView.putItem(createEditItem(bean, holder), R.id.tag_group, R.id.tag_child);
            }
        });
        holder.inputView.setValueChanged(new InputView.TextChangeListener() {
            @Override
            public void onValueChanged(String newValue) {
                String value = newValue;
                // Null is turned into the empty string before it is stored on the bean.
                if (StringUtils.isNullOrEmpty(value)) {
                    value = "";
                }
                bean.setCart_number(value);
                holder.inputView.setNum(value);
            }
        });
        return view;
    }


    //初始化购物车数量
    private void initCartNumbers(List<MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean> options) {
        for (MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean bean : options) {
            // Parsed once per option and used only to pick the smaller count; the original strings
            // are what get stored.
            double orderNum = NumberUtils.parseDoubleOrZero(bean.getOrders_number());
            double stockNum = NumberUtils.parseDoubleOrZero(bean.getStock_number());
            if (StringUtils.isNullOrEmpty(bean.getCart_number())) {
                String max;
                // For example, orders "6" and stock "4" give "4"; with equal counts the ordered
                // string is kept.
                if (orderNum > stockNum) {
                    max = bean.getStock_number();
                } else {
                    max = bean.getOrders_number();
                }

                // A negative pick becomes "0", and isNumeric keeps Double.valueOf from throwing on
                // non-numeric text.
                if (StringUtils.isNumeric(max) && Double.valueOf(max) < 0) {
                    max = "0";
                }

                // The flag overrides both the pick and the clamp, so the ordered count is stored
                // as given.
                if (useOrderNumber) {
                    max = bean.getOrders_number();
                }

                bean.setCart_number(max);
            }
        }
    }

    /**
     * Same limits as the cart adapter's single rows, but for any option and with the group unit.
     * The cap is min(ordered, stock), or the ordered count with useOrderNumber, and there is no
     * negative clamp.
     */
    private SimpleEditItem createEditItem(final MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean bean, Holder holder) {
        String max = NumberUtils.parseDoubleOrZero(bean.getOrders_number()) > NumberUtils.parseDoubleOrZero(bean.getStock_number()) ? bean.getStock_number() : bean.getOrders_number();
        double maxNum = NumberUtils.parseDoubleOrZero(useOrderNumber ? bean.getOrders_number() : max);
        String stockInfo = AppHelper.appContext.getString(R.string.kucun_tx2) + bean.getStock_number() + unit
                + AppHelper.appContext.getString(R.string._m0l) + bean.getOrders_number() + unit;
        SimpleEditItem item = new SimpleEditItem();
        item.maxStock = maxNum;
        item.minOrder = 1;
        item.limitNumber = maxNum;
        item.cvsNumber = 1;
        item.orderUnit = "base_units";
        item.chosenUnit = "base_units";
        item.baseUnit = unit;
        item.info = stockInfo;
        // Taken from the view, so it reflects the value currently shown.
        item.inputNumber = holder.inputView.getNum();
        item.unit = unit;
        item.toastMsg = AppHelper.appContext.getString(R.string.chukushu_or2);
        return item;
    }

    /**
     * Plain holder kept in the line view's tag; ButterKnife.bind fills its fields from the
     * annotated ids.
     */
    public static class Holder {
        @BindView(R.id.options_name)
        TextView optionsName;
        @BindView(R.id.tv_stock)
        TextView stockNum;
        @BindView(R.id.will_stock_num)
        TextView willStockNum;
        @BindView(R.id.tv_tips)
        TextView tipsVIew;
        @BindView(R.id.input)
        InputView inputView;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
