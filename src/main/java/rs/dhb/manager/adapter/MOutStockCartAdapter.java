/*
 * Shows the goods of an outbound-stock cart in a RecyclerView, one row per goods entry, and picks
 * one of two row layouts from the entry's options field. Single rows edit the quantity of the
 * entry's first option directly through an InputView. Multiple rows embed a list driven by
 * MOutStockSubAdapter, with one line per option. Both paths write the typed quantity back into the
 * option beans' cart number. First-option defaults are filled once in the constructor, and the
 * same min(ordered, stock) rule is reused when the edit dialog's limits are built.
 */
package rs.dhb.manager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.InputView;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.util.List;

import rs.dhb.manager.order.model.MOutStoreCartResult;

public class MOutStockCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are distinct bit values, and getItemViewType returns only these two, so the trailing
     * null in onCreateViewHolder is never reached for types this adapter reports.
     */
    public static final int TYPE_SINGLE = 0b1;
    public static final int TYPE_MULTIPLE = 0b10;

    /**
     * The list is held by reference, so cart numbers written during binding land in the list the
     * caller passed in.
     */
    List<MOutStoreCartResult.DataBean.ShipGoodsBean> shipGoods;
    /**
     * When true, the default quantities and the edit cap use the ordered count alone and ignore
     * stock.
     */
    private boolean useOrderNumber;//是否启用按预计出库初始化数量

    public MOutStockCartAdapter(List<MOutStoreCartResult.DataBean.ShipGoodsBean> shipGoods, boolean useOrderNumber) {
        this.shipGoods = shipGoods;
        this.useOrderNumber = useOrderNumber;
        // This runs before any bind, so each entry's first option has a cart number. It reads
        // options_data.get(0), so an entry with no options makes construction throw.
        initCartNumbers(shipGoods);
    }

    @Override
    public int getItemViewType(int position) {
        // An entry whose options field equals the empty string is given TYPE_MULTIPLE. Any other
        // value, null included, gives TYPE_SINGLE.
        boolean isSingle = "".equals(shipGoods.get(position).getOptions());
        return isSingle ? TYPE_MULTIPLE : TYPE_SINGLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SINGLE) {
            return new SingleOptionViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_m_out_stock_single_layout, null, false));
        } else if (viewType == TYPE_MULTIPLE) {
            return new MultipleOptionViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_m_out_stock_multiple_layout, null, false));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // goods is final so the listeners below capture the entry for this position. They are set
        // again on every bind, so a recycled holder acts on its current entry.
        final MOutStoreCartResult.DataBean.ShipGoodsBean goods = shipGoods.get(position);
        if (holder instanceof SingleOptionViewHolder) {
            final SingleOptionViewHolder singleHolder = (SingleOptionViewHolder) holder;
            singleHolder.nameView.setText(goods.getGoods_name());//设置名字
            singleHolder.codeView.setText(AppHelper.appContext.getString(R.string.bianhao_stq) + goods.getGoods_num());//设置编号
            // Single rows show only the first option's pending and stock counts, with the goods'
            // base unit appended.
            singleHolder.willStock.setText(AppHelper.appContext.getString(R.string.daichuku_xu0) + goods.getOptions_data().get(0).getOrders_number() + goods.getBase_units());//设置数量
            singleHolder.stockView.setText(AppHelper.appContext.getString(R.string.kucun_tx2) + goods.getOptions_data().get(0).getStock_number() + goods.getBase_units());//设置库存
            // The row position is stored as the plain tag, whereas MOutStockSubAdapter uses the
            // keyed tag_group and tag_child tags.
            singleHolder.inputView.setTag(position);
            singleHolder.inputView.setNum(goods.getOptions_data().get(0).getCart_number());
            singleHolder.inputView.setLoadCallback(new InputView.LoadCallback() {
                @Override
                public void onLoad() {
                    // The limits object is built when the InputView loads rather than at bind
                    // time, so it uses the number the view holds at that moment.
                    singleHolder.inputView.putItem(createEditItem(goods, singleHolder));
                }
            });
            singleHolder.inputView.setValueChanged(new InputView.TextChangeListener() {
                @Override
                public void onValueChanged(String newValue) {
                    String value = newValue;
                    // Null is turned into the empty string, so the bean never holds null after an
                    // edit. For single rows, initCartNumbers runs only in the constructor, so a
                    // cleared value is not refilled here.
                    if (StringUtils.isNullOrEmpty(value)) {
                        value = "";
                    }
                    goods.getOptions_data().get(0).setCart_number(value);
                    singleHolder.inputView.setNum(value);
                }
            });
        } else if (holder instanceof MultipleOptionViewHolder) {
            final MultipleOptionViewHolder multipleHolder = (MultipleOptionViewHolder) holder;
            multipleHolder.nameView.setText(goods.getGoods_name());
            multipleHolder.codeView.setText(AppHelper.appContext.getString(R.string.bianhao_stq) + goods.getGoods_num());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) multipleHolder.listView.getLayoutParams();
            // The option list is set to the cached screen width. When AppHelper.screenWidth is
            // still zero, the width is measured from the list's context instead.
            params.width = AppHelper.screenWidth == 0 ? CommonUtils.getScreenWidth(multipleHolder.listView.getContext()) : AppHelper.screenWidth;
            // A new sub-adapter is made on every bind. Its constructor runs its own default fill
            // over all of this entry's options, not just the first.
            MOutStockSubAdapter adapter = new MOutStockSubAdapter(goods.getOptions_data(), useOrderNumber);
            // Position and unit must be set before the list draws, because getView writes them
            // into every line and its tags.
            adapter.setGroupInfo(position, goods.getBase_units());
            multipleHolder.listView.setAdapter(adapter);
        }
    }

    //初始化购物车数量
    private void initCartNumbers(List<MOutStoreCartResult.DataBean.ShipGoodsBean> list) {
        for (MOutStoreCartResult.DataBean.ShipGoodsBean sub : list) {
            // Only blank cart numbers are filled, so quantities already on the bean are kept.
            if (StringUtils.isNullOrEmpty(sub.getOptions_data().get(0).getCart_number())) {
                String max;
                // The default is the smaller of the ordered and stock counts. The parsed values
                // are compared, but the original string is kept: orders "5" and stock "3" give
                // "3", orders "2" and stock "8" give "2", and equal counts take the ordered
                // string.
                if (NumberUtils.parseDoubleOrZero(sub.getOptions_data().get(0).getOrders_number()) > NumberUtils.parseDoubleOrZero(sub.getOptions_data().get(0).getStock_number())) {
                    max = sub.getOptions_data().get(0).getStock_number();
                } else {
                    max = sub.getOptions_data().get(0).getOrders_number();
                }
                // A negative pick is raised to "0", so stock "-2" with orders "5" gives "0". The
                // isNumeric check keeps Double.valueOf from throwing NumberFormatException on
                // non-numeric text.
                if (StringUtils.isNumeric(max) && Double.valueOf(max) < 0) {
                    max = "0";
                }

                // This overrides the choice above, clamp included, so with the flag set a negative
                // ordered count is stored as it is.
                if (useOrderNumber) {
                    max = sub.getOptions_data().get(0).getOrders_number();
                }

                sub.getOptions_data().get(0).setCart_number(max);
            }
        }
    }

    @Override
    public int getItemCount() {
        return shipGoods.size();
    }

    /**
     * Holder for rows whose first option is edited directly. ButterKnife.bind fills its fields
     * from the annotated ids.
     */
    public static class SingleOptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView nameView;
        @BindView(R.id.tv_code)
        TextView codeView;
        @BindView(R.id.tv_stock)
        TextView stockView;
        @BindView(R.id.tv_tips)
        TextView tipsView;
        @BindView(R.id.will_out)
        TextView willStock;
        @BindView(R.id.input)
        InputView inputView;

        public SingleOptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for rows that list their options in a RealHeightListView fed by MOutStockSubAdapter.
     */
    public static class MultipleOptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView nameView;
        @BindView(R.id.tv_code)
        TextView codeView;
        @BindView(R.id.options_list)
        RealHeightListView listView;

        public MultipleOptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds the limits handed to the InputView's edit dialog. The cap is min(ordered, stock) as
     * parsed, or the ordered count when useOrderNumber is set: orders 10 and stock 4 give 4.0, or
     * 10.0 with the flag. Unlike initCartNumbers there is no negative clamp, so stock -2 with
     * orders 5 gives a cap of -2.0.
     */
    private SimpleEditItem createEditItem(final MOutStoreCartResult.DataBean.ShipGoodsBean bean, SingleOptionViewHolder holder) {
        MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean optionBean = bean.getOptions_data().get(0);
        String max = NumberUtils.parseDoubleOrZero(optionBean.getOrders_number()) > NumberUtils.parseDoubleOrZero(optionBean.getStock_number()) ? optionBean.getStock_number() : optionBean.getOrders_number();
        double maxNum = NumberUtils.parseDoubleOrZero(useOrderNumber ? optionBean.getOrders_number() : max);
        String stockInfo = AppHelper.appContext.getString(R.string.kucun_tx2) + optionBean.getStock_number() + bean.getBase_units()
                + AppHelper.appContext.getString(R.string._m0l) + optionBean.getOrders_number() + bean.getBase_units();
        SimpleEditItem item = new SimpleEditItem();
        item.maxStock = maxNum;
        // minOrder and cvsNumber are fixed at 1, and the order and chosen units are both set to
        // the same "base_units" key.
        item.minOrder = 1;
        item.limitNumber = maxNum;
        item.cvsNumber = 1;
        item.orderUnit = "base_units";
        item.chosenUnit = "base_units";
        item.baseUnit = bean.getBase_units();
        item.info = stockInfo;
        // inputNumber is read from the view, not the bean, so it carries what the InputView
        // currently shows.
        item.inputNumber = holder.inputView.getNum();
        item.unit = bean.getBase_units();
        item.toastMsg = AppHelper.appContext.getString(R.string.chukushu_or2);
        return item;
    }


}
