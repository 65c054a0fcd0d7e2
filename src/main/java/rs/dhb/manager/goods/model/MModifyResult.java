/*
 * Mirrors a goods detail reply: code, message, action_time and one MModifyData holding the goods
 * name, category, brand, barcode, status, prices, tags, translation_type entries and an MPrice
 * block. MPrice wraps a list of MPriceData rows, and MModifyOptionsResult reuses MPrice for its
 * own data. Every value is a String, including prices, counts and flags, so callers parse and
 * compare text themselves. MPriceData is the only static and Serializable nested type; the others
 * are inner classes that need an enclosing MModifyResult when built by hand.
 */
package rs.dhb.manager.goods.model;

import java.io.Serializable;
import java.util.List;

public class MModifyResult {
    private String code;
    private String message;
    private String action_time;
    private MModifyData data;

    /**
     * Returns null when code was never set; unlike MMultiPriceResult and MOptionsResult, no getter
     * in this class substitutes an empty string or list.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public MModifyData getData() {
        return data;
    }

    public void setData(MModifyData data) {
        this.data = data;
    }


    /**
     * Non-static inner class, so outside a parser it can only be built through an instance, e.g.
     * result.new MModifyData().
     */
    public class MModifyData {
        private String goods_id;
        private List<String> picture;//图片地址的集合
        private String goods_name;//品名
        private String category_name;//类型名称
        private String brand_name;//品牌名称
        private String base_barcode;//条形码
        private String putaway;//商品状态
        private String base_units;
        /**
         * Stored as text, so a check must compare strings rather than read a boolean; MPrice
         * carries its own is_multi, and nothing here keeps the two in step.
         */
        private String is_multi;//是否是多规格
        private String base_multi_name;//单位
        /**
         * The three prices are Strings, so any arithmetic needs a conversion such as new
         * BigDecimal(text), which throws on null or on an empty string.
         */
        private String whole_price;//基础价格 批发价
        private String selling_price;//零售价
        private String purchase_price;//进货价
        private String goods_price_type;
        /**
         * price_id also appears in MPrice and in each MPriceData row; each copy is set on its own,
         * and nothing links them.
         */
        private String price_id;
        /**
         * Each MTags entry carries its own flag text; the list stays null when the reply leaves it
         * out.
         */
        private List<MTags> tags;//标签
        /**
         * MModifyOptionsResult.MModifyOptionsData declares its price with this same type.
         */
        private MPrice price;//多单位对象
        /**
         * List of MTransType entries, each with its own flag text; null when absent.
         */
        private List<MTransType> translation_type;

        public String getGoods_price_type() {
            return goods_price_type;
        }

        public void setGoods_price_type(String goods_price_type) {
            this.goods_price_type = goods_price_type;
        }

        public String getIs_multi() {
            return is_multi;
        }

        public void setIs_multi(String is_multi) {
            this.is_multi = is_multi;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        /**
         * Returns the stored list itself, so edits made by the caller change this object; null
         * when unset.
         */
        public List<String> getPicture() {
            return picture;
        }

        public void setPicture(List<String> picture) {
            this.picture = picture;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBase_barcode() {
            return base_barcode;
        }

        public void setBase_barcode(String base_barcode) {
            this.base_barcode = base_barcode;
        }

        public String getPutaway() {
            return putaway;
        }

        public void setPutaway(String putaway) {
            this.putaway = putaway;
        }

        public String getBase_units() {
            return base_units;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public String getBase_multi_name() {
            return base_multi_name;
        }

        public void setBase_multi_name(String base_multi_name) {
            this.base_multi_name = base_multi_name;
        }

        public String getWhole_price() {
            return whole_price;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public void setSelling_price(String selling_price) {
            this.selling_price = selling_price;
        }

        public String getPurchase_price() {
            return purchase_price;
        }

        public void setPurchase_price(String purchase_price) {
            this.purchase_price = purchase_price;
        }

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public List<MTags> getTags() {
            return tags;
        }

        public void setTags(List<MTags> tags) {
            this.tags = tags;
        }

        public List<MTransType> getTranslation_type() {
            return translation_type;
        }

        public void setTranslation_type(List<MTransType> translation_type) {
            this.translation_type = translation_type;
        }

        public MPrice getPrice() {
            return price;
        }

        public void setPrice(MPrice price) {
            this.price = price;
        }
    }

    /**
     * Groups a price_id, is_multi and type text with a list of MPriceData rows. It is non-static
     * and not Serializable, unlike its rows, and data may be null, so iterate only after a check.
     */
    public class MPrice {
        private String price_id;
        private String is_multi;
        private String type;
        private List<MPriceData> data;

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getIs_multi() {
            return is_multi;
        }

        public void setIs_multi(String is_multi) {
            this.is_multi = is_multi;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<MPriceData> getData() {
            return data;
        }

        public void setData(List<MPriceData> data) {
            this.data = data;
        }
    }

    /**
     * One price row. It is static, so it can be created alone, and Serializable with only String
     * fields, so Java serialization needs nothing extra; a new field must also be Serializable to
     * keep that true.
     */
    public static class MPriceData implements Serializable {
        private String option_name;
        private String options_goods_num;
        private String flag;
        private String num;
        private String whole_price;
        private String type_id;
        private String type_name;
        /**
         * Text like the prices, so it must be parsed before any arithmetic; nothing here checks
         * its range.
         */
        private String type_percent;
        private String price_id;

        public String getOption_name() {
            return option_name;
        }

        public void setOption_name(String option_name) {
            this.option_name = option_name;
        }

        public String getOptions_goods_num() {
            return options_goods_num;
        }

        public void setOptions_goods_num(String options_goods_num) {
            this.options_goods_num = options_goods_num;
        }

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getWhole_price() {
            return whole_price;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getType_percent() {
            return type_percent;
        }

        public void setType_percent(String type_percent) {
            this.type_percent = type_percent;
        }
    }

    /**
     * One tag with id, name and flag text; non-static, so building one by hand needs an enclosing
     * MModifyResult.
     */
    public class MTags {
        private String tags_id;
        private String tags_name;
        private String flag;

        public String getTags_id() {
            return tags_id;
        }

        public void setTags_id(String tags_id) {
            this.tags_id = tags_id;
        }

        public String getTags_name() {
            return tags_name;
        }

        public void setTags_name(String tags_name) {
            this.tags_name = tags_name;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }

    /**
     * One translation_type entry holding translation, translation_name and flag text; also
     * non-static like MTags.
     */
    public class MTransType {
        private String translation;
        private String translation_name;
        private String flag;

        public String getTranslation() {
            return translation;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        public String getTranslation_name() {
            return translation_name;
        }

        public void setTranslation_name(String translation_name) {
            this.translation_name = translation_name;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
