/*
 * Holds one goods option for the offline cart, with its prices, unit fields and stock flags, and
 * works out a unit price in getPrice. getPrice picks a branch from the unit key, then prefers a
 * set special price, then a unit wholesale price. Otherwise it scales chosen_price by a quantity
 * and subtracts an offer. Prices and quantities arrive as strings and are checked with
 * StringUtils.isNumeric before NumberUtils reads them.
 */
package rs.dhb.manager.placeod.model;

import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class MCartOfflineOptionsModel implements Serializable {
    public String price_id;
    public String barcode;

    /**
     * Static nested class, so it can be created without an enclosing option; getPrice only checks
     * whether number_price is empty and never reads start, end or price.
     */
    public static class NumberPrice implements Serializable {
        private String start;
        private String end;
        private String price;

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

    }

    public String options_id;
    public String min_order;
    public String options_name;
    public String goods_id;
    public String options_count;

    public double chosen_price;
    public boolean not_double_sell_ok;

    /**
     * -1.0 marks a special price as not set. getPrice compares against exactly -1.0, so any other
     * value, including 0, is returned as the price.
     */
    public double specialPrice = -1.0;
    public double specialMiddlePrice = -1.0;//订货单位为中转营销价
    public double specialBigPrice = -1.0;//订货单位为大单位营销价

    public String middle_offer_price;//中转营销价
    public String offer_price;//大单位营销价
    public String offer_whole_price;
    public String whole_price;

    public String big_unit_whole_price;//大单位批发价
    public String middle_unit_whole_price;//中转批发价
    public String unit_cn;
    public String units;
    public String base_unit;
    public String order_units;
    public String has_stg_price;// 是否有规则批发规则 0无 1有
    public List<NumberPrice> number_price;

    //当取消仅限库存为零可超量下单时，使用available_number字段，其他情况使用available_ok 字段
    public String available_number;
    public String available_ok;
    public String min_ok;

    public String zsUnit;
    public String zsNum;
    
    //获取最终的商品单价
    public double getPrice(String thisShowOrderNum, String bigNum, String currentTxtUnit) {

        // A null or empty unit key falls back to the units field. If that is also null, neither
        // string comparison matches and the base-unit return at the end applies.
        if (StringUtils.isNullOrEmpty(currentTxtUnit))
            currentTxtUnit = units;

        if ("container_units".equals(currentTxtUnit)) { //按大单位 或 转换单位的形式
            // A non-numeric thisShowOrderNum skips this whole branch and drops to the base-unit
            // return.
            if (StringUtils.isNumeric(thisShowOrderNum)) {

                String offerPrice = "";
                if (StringUtils.isNumeric(offer_price)) {
                    offerPrice = offer_price;
                }

                // Order of preference: a set special big-unit price wins. Next, when there are no
                // number_price tiers or chosen_price equals whole_price, a numeric
                // big_unit_whole_price is returned. If that value is not numeric, the code still
                // falls through to the formula below.
                if (specialBigPrice != -1.0) {
                    //设置了营销价时，使用营销价
                    return specialBigPrice;
                } else if (ListUtils.isNullOrEmpty(number_price) || chosen_price == NumberUtils.toDouble(whole_price)) {
                    // 数量价格映射分段获取不到数据时，按照单位批发价
                    if (StringUtils.isNumeric(big_unit_whole_price))
                        return NumberUtils.toDouble(big_unit_whole_price);
                }
                // Example: chosen_price 2.5, thisShowOrderNum "12" and offer_price "3" give 2.5
                // times 12 minus 3 = 27.
                return chosen_price * NumberUtils.toDouble(thisShowOrderNum) - NumberUtils.toDouble(offerPrice);

            }

        } else if ("middle_units".equals(currentTxtUnit)) {//按中转基本单位的形式

            // This branch tests and multiplies by bigNum, not thisShowOrderNum. It uses
            // middle_offer_price, specialMiddlePrice and middle_unit_whole_price in the same order
            // as the container branch.
            if (StringUtils.isNumeric(bigNum)) {
                String offerPrice = "";
                if (StringUtils.isNumeric(middle_offer_price)) {
                    offerPrice = middle_offer_price;
                }

                if (specialMiddlePrice != -1.0) {
                    return specialMiddlePrice;
                } else if (ListUtils.isNullOrEmpty(number_price) || chosen_price == NumberUtils.toDouble(whole_price)) {
                    if (StringUtils.isNumeric(middle_unit_whole_price))
                        return NumberUtils.toDouble(middle_unit_whole_price);
                }
                return chosen_price * NumberUtils.toDouble(bigNum) - NumberUtils.toDouble(offerPrice);
            }
        }
        // Reached for any other unit key and for the branches above when their quantity is not
        // numeric; the quantity plays no part here.
        return specialPrice != -1.0 ? specialPrice : chosen_price;//按基本单位的形式，有营销价时使用营销价，否则使用选择的价格
    }


}
