/*
 * Binds each spec option of one offline-cart goods item to a list row that shows its name, price,
 * unit, stock and a quantity input. It keeps that option's count, chosen price, special prices and
 * limit flags in step with what the user types. getView inflates and wires a row once, then
 * rebinds it on every call; the row's delete, load and change listeners read the current option
 * and position from holder tags, which a recycled row refreshes. Edits pass through
 * calcChosenPrice, setSpecialPrices and checkOrderLimits and are reported to the ViewCallback,
 * while removals go to the optional OnRemoveListener given to setCallback. errorCount and
 * errorOptions are static, so every instance adds to one shared count.
 */
package rs.dhb.manager.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.DHBConfirmDialog;
import com.rs.dhb.view.InputView;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

/**
 * 只显示底下的sku:对齐样式
 */
class MCartSubAdapter extends BaseAdapter {
    /**
     * This is the goods' own optionsList reference, so a delete in this adapter also removes the
     * option from the goods model.
     */
    private List<MCartOfflineOptionsModel> options;
    private MCartOfflineGoodsModel goods;
    private Context context;
    /**
     * Optional listener given through setCallback; the delete confirmation checks it for null
     * before each use.
     */
    private OnRemoveListener callback;
    /**
     * Gets valueChange after every limit check and delete, and adapterViewClicked after each edit
     * and after input loads that have no stock cap.
     */
    private ViewCallback changeListener;
    /**
     * Position of the goods in the outer list; it is stored as each input's group tag and sent as
     * the fourth string to adapterViewClicked.
     */
    private int groupIndex;
    /**
     * Static, so all adapters share it. It rises only when an option enters errorOptions
     * (below-minimum or empty quantity) and falls only when one leaves, so it counts options with
     * a minimum-order error across every instance.
     */
    public static int errorCount = 0;
    // the options errorCount counts: each is counted once, and only a counted one is taken off
    private static final Set<MCartOfflineOptionsModel> errorOptions = new HashSet<>();

    public MCartSubAdapter(MCartOfflineGoodsModel goods, Context cxt, ViewCallback listener, int groupIndex) {
        this.groupIndex = groupIndex;
        this.options = goods.optionsList;
        this.goods = goods;
        context = cxt;
        changeListener = listener;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int i) {
        return options.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflates and wires a row only when no view is passed in, then rebinds texts, visibility,
     * chosen price and limit tips for the option at this position on every call.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final MCartOfflineOptionsModel option = options.get(position);

        final H mholderForV;
        // Only a freshly inflated row gets listeners and the one-time styling below; a recycled
        // row goes to the else branch, which just refreshes the tags.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_m_spc_sub_layout, parent, false);
            // Temporary tag; it is replaced by the holder once setup finishes.
            view.setTag(Integer.valueOf(position));
            final H rowHolder = new H(view);
            mholderForV = rowHolder;
            mholderForV.inputV.setFlag(2);
            // The listeners below read the row's option from this tag instead of capturing it,
            // because a recycled row shows a different option.
            mholderForV.odUnitV.setTag(option);
            // Multi-option goods get a light gray row and input background, while single-option
            // goods get white.
            if (!goods.isMultiOptions) {
                mholderForV.layout2.setBackgroundColor(CommonUtils.getColorById(R.color.white));
                mholderForV.inputV.setEditBackground(CommonUtils.getColorById(R.color.white));
            } else {
                mholderForV.layout2.setBackgroundColor(CommonUtils.getColorById(R.color.com_gray_light1));
                mholderForV.inputV.setEditBackground(CommonUtils.getColorById(R.color.com_gray_light1));
            }
            rowHolder.inputV.setTag(R.id.tag_group, groupIndex);
            rowHolder.inputV.setTag(R.id.tag_child, position);

            // Caps the input dialog at available_number only when it is set and inventory control
            // is off; otherwise 9.9999999E07 serves as an open limit. For example, "50" with
            // control off gives 50.
            double stockMax = StringUtils.isNotEmpty(option.available_number) && !ConfigHelper.mInventoryControl() ?
                    NumberUtils.toDouble(option.available_number) : 9.9999999E07;
            rowHolder.inputV.setDialogStock(stockMax);

            mholderForV.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new DHBConfirmDialog(context, R.style.MyDialog, AppHelper.appContext.getString(R.string.yaoshanchu_eab)
                            , AppHelper.appContext.getString(R.string.quxiao_yiv),
                            AppHelper.appContext.getString(R.string.shanchu_dkc), new DHBConfirmDialog.ActionListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            // Takes the option from the tag, so the option the row shows now is
                            // removed even after recycling.
                            MCartOfflineOptionsModel removeOption = (MCartOfflineOptionsModel) mholderForV.odUnitV.getTag();
                            options.remove(removeOption);

                            notifyDataSetChanged();
                            // Removing the last option removes the whole goods; otherwise isGift
                            // chooses onRemoveOption, and non-gift goods get onRemoveGift with
                            // "_GIFT" added to the goods id.
                            if (options.size() == 0 && callback != null) {
                                callback.onRemoveGoods(goods.goods_id);
                            } else {
                                if (callback != null && goods.isGift) {
                                    callback.onRemoveOption(goods.goods_id, removeOption.price_id);
                                } else if (callback != null) {
                                    callback.onRemoveGift(goods.goods_id + "_GIFT", removeOption.price_id);
                                }
                            }
                            // Runs whether or not a callback is set, and reports a count of "0"
                            // for the goods.
                            changeListener.valueChange(0, new String[]{goods.goods_id, "0"});
                            dialog.dismiss();
                        }


                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });

            // Builds a SimpleEditItem with the option's limits, units and prices and hands it to
            // the input view, which reads the group and child tags through the ids passed in
            // putItem.
            rowHolder.inputV.setLoadCallback(new InputView.LoadCallback() {
                @Override
                public void onLoad() {
                    // the option and position the row shows now, not those it was made for
                    MCartOfflineOptionsModel option = (MCartOfflineOptionsModel) rowHolder.odUnitV.getTag();
                    int position = (Integer) rowHolder.inputV.getTag(R.id.tag_child);
                    double stock = 9.9999999E07;
                    if (StringUtils.isNotEmpty(option.available_number) && !ConfigHelper.mInventoryControl()) {
                        stock = NumberUtils.toDouble(option.available_number);
                    } else {
                        // Only when no stock cap applies is the owner told, with this input view
                        // and the goods, option, price and group ids.
                        changeListener.adapterViewClicked(position, rowHolder.inputV, new String[]{goods.goods_id,
                                option.options_id, option.price_id, String.valueOf(groupIndex)});
                    }
                    SimpleEditItem simpleEditItem = new SimpleEditItem();
                    // Maps the order_units key to the goods' unit name. An unknown key keeps the
                    // base unit.
                    String ddlUnit = goods.base_units;
                    switch (option.order_units) {
                        case "base_units":
                            ddlUnit = goods.base_units;
                            break;
                        case "middle_units":
                            ddlUnit = goods.middle_units;
                            break;
                        case "container_units":
                            ddlUnit = goods.container_units;
                            break;
                    }
                    // For example, min_order "2" with a container unit "box" gives "2box" followed
                    // by the double-sell or minimum-order suffix.
                    String info = option.min_order + ddlUnit + ("1".equals(goods.is_double_sell) ? AppHelper.appContext.getString(R.string.double_at_least_buy) : AppHelper.appContext.getString(R.string.qiding_zli));

                    // Adds a conversion note when option.units equals the goods' container or
                    // middle unit and that rate is present and not 1. For example, "box", base
                    // "pc" and conversion_number "12" append "    1box=12pc".
                    if (option.units.equals(goods.container_units) && goods.conversion_number != null &&
                            NumberUtils.toDouble(goods.conversion_number) != 1) {
                        info += "    1" + goods.container_units + "=" + goods.conversion_number + goods.base_units;
                    } else if (option.units.equals(goods.middle_units) && goods.base2middle_unit_rate != null &&
                            NumberUtils.toDouble(goods.base2middle_unit_rate) != 1) {
                        info += "    1" + goods.middle_units + "=" + goods.base2middle_unit_rate + goods.base_units;
                    }
                    simpleEditItem.info = info;

                    simpleEditItem.minOrder = NumberUtils.toDouble(option.min_order);
                    // cvsNumber is the number of base units in the chosen unit. A units key
                    // outside these three leaves it unset.
                    switch (option.units) {
                        case "base_units":
                            simpleEditItem.cvsNumber = 1;
                            break;
                        case "middle_units":
                            simpleEditItem.cvsNumber = NumberUtils.toDouble(goods.base2middle_unit_rate);
                            break;
                        case "container_units":
                            simpleEditItem.cvsNumber = NumberUtils.toDouble(goods.conversion_number);
                            break;
                    }

                    simpleEditItem.orderUnit = option.order_units;
                    simpleEditItem.baseUnit = goods.base_units;
                    simpleEditItem.inputNumber = rowHolder.inputV.getNum();
                    simpleEditItem.isSaleLimit = false;

                    // The same stock value serves as both the maximum and the limit, so the dialog
                    // caps at one number.
                    simpleEditItem.maxStock = stock;
                    simpleEditItem.limitNumber = stock;

                    simpleEditItem.unit = option.unit_cn;
                    simpleEditItem.chosenUnit = option.units;

                    simpleEditItem.offerPrice = option.units.equals("middle_units") ? option.middle_offer_price : option.offer_price;
                    // A special price of -1 means none, so the parsed list price for that unit is
                    // used instead.
                    simpleEditItem.dfPrice = option.specialPrice == -1 ? StringUtils.parseDouble(option.whole_price) : option.specialPrice;
                    simpleEditItem.middlePrice = option.specialMiddlePrice == -1 ? StringUtils.parseDouble(option.middle_unit_whole_price) : option.specialMiddlePrice;
                    simpleEditItem.bigPrice = option.specialBigPrice == -1 ? StringUtils.parseDouble(option.big_unit_whole_price) : option.specialBigPrice;

                    //阶梯价
                    simpleEditItem.numberPrice = option.number_price;
                    //特价
                    simpleEditItem.specialPrice = option.specialPrice;
                    simpleEditItem.specialMiddlePrice = option.specialMiddlePrice;
                    simpleEditItem.specialBigPrice = option.specialBigPrice;

                    //原价
                    simpleEditItem.oldPrice = NumberUtils.toDouble(option.whole_price);
                    simpleEditItem.zsNumber = option.zsNum;
                    simpleEditItem.zsUnit = option.zsUnit;
                    simpleEditItem.is_double_sell = goods.is_double_sell;
                    simpleEditItem.units_list = goods.units_list;
                    simpleEditItem.goodsId = goods.goods_id;
                    simpleEditItem.priceId = option.price_id;
                    rowHolder.inputV.putItem(simpleEditItem, R.id.tag_group, R.id.tag_child);
                }
            });

            // The tag given here is the option at inflate time; the body uses it only for its null
            // and type check and writes to the option the row shows now.
            mholderForV.inputV.setValueChanged(new InputView.ItemChangeListener(mholderForV.odUnitV.getTag()) {
                @Override
                public void onItemChanged(String value, String zsNumber, String zsUnit, String priceValue, Object tag) {
                    // the option and position the row shows now: tag is the one it was made for
                    MCartOfflineOptionsModel option = (MCartOfflineOptionsModel) rowHolder.odUnitV.getTag();
                    int position = (Integer) rowHolder.inputV.getTag(R.id.tag_child);
                    MCartOfflineOptionsModel destination = null;
                    if (tag != null && tag instanceof MCartOfflineOptionsModel) {
                        destination = option;
                    }
                    if (destination == null) {
                        return;
                    }

                    // An empty string is let in explicitly and read as zero, so clearing the field
                    // resets the count.
                    if (StringUtils.isNotEmpty(value) || "".equals(value)) {
                        double numerity = "".equals(value) ? 0 : NumberUtils.toDouble(value).doubleValue();
                        String countValue;
                        // A zero or negative entry clears the field and stores an empty count; the
                        // null countValue then makes the tier lookup use 0.
                        if (numerity <= 0) {
                            rowHolder.inputV.setNum(null);
                            destination.options_count = "";
                            countValue = null;
                        } else {
                            destination.options_count = value;
                            countValue = value;
                        }
                        destination.zsNum = zsNumber;
                        destination.zsUnit = zsUnit;
                        Double chosenPrice;
                        // A typed price becomes the chosen price and is recorded as the special
                        // price for the option's unit. Without one, the tier price for the count
                        // is used.
                        if (StringUtils.isNotEmpty(priceValue)) {
                            chosenPrice = NumberUtils.toDouble(priceValue);
                            setSpecialPrices(destination, chosenPrice, option.units);
                        } else {
                            chosenPrice = NumberUtils.toDouble(calcChosenPrice(NumberUtils.toDouble(destination.whole_price),
                                    StringUtils.isEmpty(countValue) ? 0 : NumberUtils.toDouble(countValue).doubleValue(), destination) + "");
                        }
                        destination.chosen_price = chosenPrice;

                        rowHolder.priceV.setText(CommonUtils.formatPrice(option.getPrice(goods.conversion_number, goods.base2middle_unit_rate, null)));
                    }
                    // Runs even when the value branch above was skipped, so tips and the owner are
                    // updated on every change.
                    checkOrderLimits(value, zsNumber, destination, rowHolder);
                    changeListener.adapterViewClicked(position, null, new String[]{goods.goods_id,
                            destination.options_id, destination.price_id, String.valueOf(groupIndex)});
                }
            });


            // The minimum-order label shows only when the global minimum-order setting is not ""
            // and the goods has more than one option. It is set at inflate time only.
            if (!"".equals(MHomeActivity.systemInfo.getOrder_set().getMin_order_all()) && options.size() > 1) {
                String ddlUnit = "";
                switch (option.order_units) {
                    case "base_units":
                        ddlUnit = goods.base_units;
                        break;
                    case "middle_units":
                        ddlUnit = goods.middle_units;
                        break;
                    case "container_units":
                        ddlUnit = goods.container_units;
                        break;
                }
                mholderForV.minOrderV.setText(option.min_order + ddlUnit + ("1".equals(goods.is_double_sell) ?
                        AppHelper.appContext.getString(R.string.double_at_least_buy) : AppHelper.appContext.getString(R.string.qiding_zli)));

            } else {
                mholderForV.minOrderV.setVisibility(View.GONE);
            }
            // The holder replaces the position tag, and the else branch below reads it back.
            view.setTag(rowHolder);
        } else {
            mholderForV = (H) view.getTag();
            // a reused row shows this position: its listeners read the option and position from here
            mholderForV.odUnitV.setTag(option);
            mholderForV.inputV.setTag(R.id.tag_child, position);
        }


        // Without a name, the name is removed from the layout and the delete icon is hidden but
        // keeps its space.
        if (StringUtils.isEmpty(option.options_name)) {
            mholderForV.nameV.setVisibility(View.GONE);
            mholderForV.ivDelete.setVisibility(View.INVISIBLE);
        } else {
            mholderForV.nameV.setText(option.options_name);
            mholderForV.ivDelete.setVisibility(View.VISIBLE);
        }
        // Recomputed on every bind from the count and the tiers, so a chosen price set by the
        // change listener lasts only until the next bind.
        option.chosen_price = calcChosenPrice(NumberUtils.toDouble(option.whole_price), StringUtils.isEmpty(option.options_count) ? 0 : NumberUtils.toDouble(option.options_count).doubleValue(), option);

        String unitToShow = option.unit_cn;
        // Gift rows price and label by zsUnit, mapped to the goods' unit name. Other rows use the
        // option's unit_cn.
        if (goods.isGift) {
            String base = goods.base_units;
            String pricetxt = CommonUtils.formatPrice(option.getPrice(goods.conversion_number, goods.base2middle_unit_rate, option.zsUnit));
            if ("middle_units".equals(option.zsUnit)) {
                base = goods.middle_units;
            } else if ("container_units".equals(option.zsUnit)) {
                base = goods.container_units;
            }
            mholderForV.priceV.setText(pricetxt);
            mholderForV.unitV.setText("/" + base);
        } else {
            mholderForV.priceV.setText(CommonUtils.formatPrice(option.getPrice(goods.conversion_number, goods.base2middle_unit_rate, null)));
            mholderForV.unitV.setText("/" + unitToShow);
        }

        mholderForV.odUnitV.setText(option.unit_cn);

        mholderForV.inputV.setNum(option.options_count);
        // Each bind rechecks limits, which also sends valueChange to the owner.
        checkOrderLimits(option.options_count, option.zsNum, option, mholderForV);

        if (!StringUtils.isNotEmpty(option.available_number)) {
            mholderForV.stockV.setText("");
        } else {
            mholderForV.stockV.setText(AppHelper.appContext.getString(R.string.kucun_tx2) + CommonUtils.formatQuantity(option.available_number));
        }

        // Gift rows hide the input and tips and show the gift amount with its unit. For example,
        // zsNum "3" with zsUnit "middle_units" shows "3" followed by the middle unit name.
        if (goods.isGift) {
            mholderForV.tipsLayout.setVisibility(View.GONE);
            mholderForV.inputV.setVisibility(View.GONE);
            String base = goods.base_units;
            if ("middle_units".equals(option.zsUnit)) {
                base = goods.middle_units;
            } else if ("container_units".equals(option.zsUnit)) {
                base = goods.container_units;
            }
            mholderForV.odUnitV.setText("" + option.zsNum + base);
        } else {
            mholderForV.tipsLayout.setVisibility(View.VISIBLE);
            mholderForV.inputV.setVisibility(View.VISIBLE);
        }

        if (goods.isGift) {
            mholderForV.rootLayout.setVisibility(View.VISIBLE);
        } else {
            // A non-gift option with a zero count hides its whole row.
            if (NumberUtils.toDouble(option.options_count) == 0) {
                mholderForV.rootLayout.setVisibility(View.GONE);
            } else {
                mholderForV.rootLayout.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    /**
     * Keeps a special price only for the given unit and resets the other two to -1. For example,
     * base units, whole_price "10" and chosenPrice 8 set specialPrice to 8; chosenPrice 10 keeps
     * the old specialPrice. Any units other than base or middle go to the big-unit price.
     */
    private void setSpecialPrices(MCartOfflineOptionsModel destination, double chosenPrice, String units) {
        //设置特价
        double set1 = -1;
        double set2 = -1;
        double set3 = -1;
        if ("base_units".equals(units)) {
            if (chosenPrice != StringUtils.parseDouble(destination.whole_price)) {
                set1 = chosenPrice;
            } else {
                set1 = destination.specialPrice;
            }
        } else if ("middle_units".equals(units)) {
            if (chosenPrice != StringUtils.parseDouble(destination.middle_unit_whole_price)) {
                set2 = chosenPrice;
            } else {
                set2 = destination.specialMiddlePrice;
            }
        } else {
            if (chosenPrice != StringUtils.parseDouble(destination.big_unit_whole_price)) {
                set3 = chosenPrice;
            } else {
                set3 = destination.specialBigPrice;
            }
        }
        destination.specialPrice = set1;
        destination.specialMiddlePrice = set2;
        destination.specialBigPrice = set3;
    }

    /**
     * 价格计算
     *
     * @param w_price    原价
     * @param odd_number 订货数量
     * @param option     规格
     * @return 匹配的阶梯价，无匹配时为原价
     */
    private double calcChosenPrice(double w_price, double odd_number, MCartOfflineOptionsModel option) {
        // Converts the count to base units and returns the price of the first tier that contains
        // it, or w_price if none does. For example, middle units at rate 6 with a count of 2 give
        // 12; tiers 1–10 at 5 and 11+ at 4 give 4.
        double t_price = 0;
        if (option.number_price != null && option.number_price.size() > 0) {
            for (MCartOfflineOptionsModel.NumberPrice np : option.number_price) {
                double num1 = StringUtils.isEmpty(np.getStart()) ? 0 : NumberUtils.toDouble(np.getStart()).doubleValue();
                // An empty start means 0 and an empty end means no upper bound.
                double num2 = StringUtils.isEmpty(np.getEnd()) ? Double.MAX_VALUE : NumberUtils.toDouble(np.getEnd()).doubleValue();
                //先转换数量
                double unitRate = 1;
                if ("container_units".equals(option.units) && StringUtils.isNotEmpty(goods.conversion_number)) {
                    unitRate = NumberUtils.toDouble(goods.conversion_number);
                } else if ("middle_units".equals(option.units) && StringUtils.isNotEmpty(goods.base2middle_unit_rate)) {
                    unitRate = NumberUtils.toDouble(goods.base2middle_unit_rate);
                }

                double number = unitRate * odd_number;
                // The first matching tier wins, so the tier order in number_price decides
                // overlaps.
                if (number >= num1 && number <= num2) {
                    t_price = NumberUtils.toDouble(np.getPrice()).doubleValue();
                    break;
                } else {
                    // A non-matching tier sets the list price, so it remains only if no later tier
                    // matches.
                    t_price = w_price;
                }
            }
        } else {
            t_price = w_price;
        }
        return t_price;
    }

    /**
     * Reports the value to the owner, then sets the option's limit flags and tip text. It converts
     * the quantity, minimum and stock to base units, and adds or removes the option in the shared
     * error set.
     */
    private void checkOrderLimits(String value, String zsNumber, MCartOfflineOptionsModel
            destination, H holder) {
        changeListener.valueChange(0, new String[]{destination.goods_id, value, destination.specialPrice == -1 ?
                null : CommonUtils.formatPrice(destination.specialPrice), zsNumber});

        if (StringUtils.isNotEmpty(value)) {
            double currenVal = NumberUtils.toDouble(value);
            double minVal = NumberUtils.toDouble(destination.min_order);
            // Equal to Integer.MAX_VALUE; it means no stock limit and is never scaled by a unit
            // rate.
            double stock = 2.147483647E09;
            //有值,库存控制才会生效
            if (destination.available_number != null && !"".equals(MHomeActivity.systemInfo.getInventory_set().getInventory_control())) {
                stock = NumberUtils.toDouble(destination.available_number);
            }

            double chu = NumberUtils.toDouble(StringUtils.isNotEmpty(goods.conversion_number) ? goods.conversion_number : "");
            double chu2 = NumberUtils.toDouble(StringUtils.isNotEmpty(goods.base2middle_unit_rate) ? goods.base2middle_unit_rate : "");
            double zsNum = NumberUtils.toDouble(destination.zsNum);
            //角标对应的起订量换算
            if (destination.order_units.equals("middle_units")) {
                minVal = chu2 * minVal;
            } else if (destination.order_units.equals("container_units")) {
                minVal = chu * minVal;
            }
            //将数量转换成应有的单位
            if ("container_units".equals(destination.units) && chu >= 1) {
                currenVal = currenVal * chu;
                stock = stock == 2.147483647E09 ? stock : stock * chu;
            } else if ("middle_units".equals(destination.units) && chu2 >= 1) {
                currenVal = currenVal * chu2;
                stock = stock == 2.147483647E09 ? stock : stock * chu2;
            }

            if (currenVal <= stock) {
                destination.available_ok = "";
            }

            // Flags a quantity that is not a multiple of the minimum when double selling is on and
            // units match order_units. For example, a minimum of 6 and a quantity of 10 leave 4,
            // so the flag is set.
            if ("1".equals(goods.is_double_sell) && destination.units.equals(destination.order_units) && NumberUtils.mod(currenVal, minVal) != 0) {
                destination.not_double_sell_ok = true;
            } else {
                destination.not_double_sell_ok = false;
            }

            // Checks in order: below minimum, quantity plus gift over stock, stock flag,
            // double-sell flag. Only the first match shows its tip, and only the below-minimum
            // case adds to errorCount.
            if (currenVal < minVal && !"".equals(MHomeActivity.systemInfo.getOrder_set().getMin_order_all())) {
                holder.tipsV.setText(AppHelper.appContext.getString(R.string.qidingbuzu_o5d));
                holder.tipsV.setVisibility(View.VISIBLE);
                destination.min_ok = "";
                // add returns false for an option already in the set, so one option raises
                // errorCount only once.
                if (errorOptions.add(destination)) errorCount += 1;
            } else if (currenVal + zsNum > stock) {
                holder.tipsV.setVisibility(View.VISIBLE);
                holder.tipsV.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
            } else if ("".equals(destination.available_ok)) {
                holder.tipsV.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
                holder.tipsV.setVisibility(View.VISIBLE);
            } else if (destination.not_double_sell_ok) {
                holder.tipsV.setText(AppHelper.appContext.getString(R.string.goods_need_double_num, "" + NumberUtils.toDouble(destination.min_order)));
                holder.tipsV.setVisibility(View.VISIBLE);
            } else {
                // Only this branch and the gift block below take an option off the error count.
                if (errorOptions.remove(destination)) errorCount = errorCount - 1;
                holder.tipsV.setText(null);
                holder.tipsV.setVisibility(View.GONE);
                destination.min_ok = "";
            }

        } else {
            // An empty value counts as below minimum.
            holder.tipsV.setText(AppHelper.appContext.getString(R.string.qidingbuzu_o5d));
            if (errorOptions.add(destination)) errorCount += 1;
            holder.tipsV.setVisibility(View.VISIBLE);
            destination.min_ok = "";
        }

        // A zero count resets the flags so the option does not hold up the order.
        if (NumberUtils.toDouble(destination.options_count) == 0) {
            destination.min_ok = "";
            destination.available_ok = "";
            destination.not_double_sell_ok = false;
        }

        // Gift options never show tips or hold a counted error.
        if (goods.isGift) {
            if (errorOptions.remove(destination)) errorCount = errorCount - 1;
            holder.tipsV.setText(null);
            holder.tipsV.setVisibility(View.GONE);
            destination.min_ok = "";
            destination.available_ok = "";
            destination.not_double_sell_ok = false;
        }

    }

    /**
     * Must be called before a delete is confirmed, or the removal is not reported as goods, option
     * or gift removal.
     */
    public void setCallback(OnRemoveListener callback) {
        this.callback = callback;
    }

    /**
     * Receives removals from the delete dialog: the whole goods when its last option goes,
     * otherwise a single option chosen by isGift.
     */
    public interface OnRemoveListener {
        void onRemoveGoods(String goods_id);

        void onRemoveOption(String goods_id, String optionId);

        void onRemoveGift(String goods_id, String optionId);
    }

    /**
     * Holds the views of one row; it is stored as the row's tag so recycled rows skip the view
     * lookups.
     */
    public class H {

        @BindView(R.id.n_goods_l_num_unit_l_et)
        InputView inputV;

        @BindView(R.id.layout2)
        LinearLayout layout2;

        @BindView(R.id.name_v)
        TextView nameV;

        @BindView(R.id.stock_v)
        TextView stockV;

        @BindView(R.id.goods_num_unit)
        TextView odUnitV;

        @BindView(R.id.priceV)
        TextView priceV;

        @BindView(R.id.unitV)
        TextView unitV;

        @BindView(R.id.tips_v)
        TextView tipsV;

        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        @BindView(R.id.tips)
        LinearLayout tipsLayout;

        @BindView(R.id.min_order_tv)
        TextView minOrderV;

        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;

        /**
         * Binds the annotated fields from the inflated row, so the view must contain each
         * referenced id.
         */
        public H(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
