/*
 * Holds the decoded reply of a goods list request: a status envelope (code, message, action_time)
 * wraps a page of data with a count, a current page value and a list of goods rows. Each goods row
 * keeps prices, units, stock and order limits as Strings, so callers must parse them before doing
 * any arithmetic. Some getters turn a null field into an empty string, and getCart_units fills
 * itself from order_units on first read. getOrder_units and getMin_order depend on the static
 * MOrderValetActivity.isOrderMode flag, so the same row can report different values depending on
 * that flag at call time.
 */
package rs.dhb.manager.placeod.model;

import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.MultiUnitsBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.order.activity.MOrderValetActivity;

/**
 * Every field here is a reference type and starts as null until set, so check getData() for null
 * before reading the page.
 */
public class MPLGoodsListResult {
    private String code;
    private String message;
    private String action_time;
    private MPLGoodsListData data;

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

    public MPLGoodsListData getData() {
        return data;
    }

    public void setData(MPLGoodsListData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing
     * MPLGoodsListResult; creating one from outside needs the outer.new MPLGoodsListData() form.
     * count and cpage arrive as Strings, and a blank or non-numeric value makes Integer.parseInt
     * throw before any paging math.
     */
    public class MPLGoodsListData {
        private String count;
        private String cpage;
        private List<MPLGoodsList> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCpage() {
            return cpage;
        }

        public void setCpage(String cpage) {
            this.cpage = cpage;
        }

        /**
         * Returns the stored list itself, which may be null, so changes a caller makes to it show
         * up in this object.
         */
        public List<MPLGoodsList> getList() {
            return list;
        }

        public void setList(List<MPLGoodsList> list) {
            this.list = list;
        }
    }

    /**
     * Static nested class, so it can be built without an outer result. Because it is Serializable,
     * Java serialization writes every non-transient field, and each field's runtime type must also
     * be serializable or writeObject throws NotSerializableException.
     */
    public static class MPLGoodsList implements Serializable {
        private String goods_id;
        private String multi_id;
        private String goods_num;
        private String goods_type;
        private String goods_name;
        private String goods_model;
        private String goods_picture;
        private String selling_price;
        private String wave_Price;
        private String cart_price;
        private String show_price;
        private String offer_price;
        private String show_price_unit;
        private String whole_price;
        private String base_units;
        private String container_units;
        private String conversion_number;
        private String order_units;//下单单位
        private String cart_units;
        private String min_order; //最小订货量
        private String max_order;//最大起订量
        private String price_count;
        private String options;
        private String is_out_of_stock;
        private String available_number;//可用库存
        private String price_id;//选中的价格ID
        private String offer_whole_price;
        private String stock;//客户的节点库存
        private String category_id;//分类
        private String keywords;
        private String brand_id;
        private String options_id;
        private String subtitle;//商品副标题
        private String translation;//商品名的翻译
        private String middle_offer_price;
        private String cart_middle_price;
        private String cart_big_price;
        private String inventory_control;  //"1"有库存控制 “2”无库存控制

        private List<MultiUnitsBean> units_list;//单位列表

        private String middle_units;//中包单位
        private String middle_barcode;//中包条码
        private String base2middle_unit_rate;//基本单位到中包单位的转换率
        private String base_barcode;//基本单位条码
        private String big_unit_whole_price; //大包装整单价格
        private String middle_unit_whole_price; //中包装整单价格
        private String is_double_sell;// 0为双全双开 其它为多单位
        //zs_Unit，zs_num 主单位和数量
        private String zs_Unit;
        private String zs_num;
        private Map<String, String> multiple_stock;//多单位库存 键不固定
        private List<MCartOfflineOptionsModel.NumberPrice> number_price;
        /**
         * isNumberOk and isPriceOk start true, while the other booleans start false, so a row that
         * has not been checked counts as valid for quantity and price.
         */
        private boolean isNumberOk = true;
        private boolean isPriceOk = true;
        private boolean hasOptions;//是否有其他规格
        private boolean hasPicture;
        private boolean ignore_available;
        private boolean isInCar;//是否已在进货单中
        private boolean isPutAway;//是否申请上架过相关产品
        private String relation_goods;//是否是关联商品

        private List<GoodsItem.GoodsNewType> goods_new_type;


        /**
         * Returns the live map reference, or null when the reply had no such object.
         */
        public Map<String, String> getMultiple_stock() {
            return multiple_stock;
        }

        public void setMultiple_stock(Map<String, String> multiple_stock) {
            this.multiple_stock = multiple_stock;
        }

        /**
         * Returns "" instead of null, so the unit can be compared or shown without a null check;
         * getZs_num below has no such guard and can return null.
         */
        public String getZs_Unit() {
            return zs_Unit == null ? "" : zs_Unit;
        }

        public void setZs_Unit(String zs_Unit) {
            this.zs_Unit = zs_Unit;
        }

        /**
         * Like the other empty-string getters, a missing value reads as "". Double.parseDouble("")
         * still throws NumberFormatException, so test isEmpty() before parsing.
         */
        public String getCart_middle_price() {
            return cart_middle_price == null ? "" : cart_middle_price;
        }

        public void setCart_middle_price(String cart_middle_price) {
            this.cart_middle_price = cart_middle_price;
        }

        public String getCart_big_price() {
            return cart_big_price == null ? "" : cart_big_price;
        }

        public void setCart_big_price(String cart_big_price) {
            this.cart_big_price = cart_big_price;
        }

        public String getMiddle_offer_price() {
            return middle_offer_price == null ? "" : middle_offer_price;
        }

        public void setMiddle_offer_price(String middle_offer_price) {
            this.middle_offer_price = middle_offer_price;
        }

        public List<MultiUnitsBean> getUnits_list() {
            return units_list;
        }

        /**
         * Stores the caller's list reference rather than a copy.
         */
        public void setUnits_list(List<MultiUnitsBean> units_list) {
            this.units_list = units_list;
        }

        public String getSubtitle() {
            return subtitle == null ? "" : subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getMiddle_unit_whole_price() {
            return middle_unit_whole_price == null ? "" : middle_unit_whole_price;
        }

        public void setMiddle_unit_whole_price(String middle_unit_whole_price) {
            this.middle_unit_whole_price = middle_unit_whole_price;
        }

        public String getBig_unit_whole_price() {
            return big_unit_whole_price == null ? "" : big_unit_whole_price;
        }

        public void setBig_unit_whole_price(String big_unit_whole_price) {
            this.big_unit_whole_price = big_unit_whole_price;
        }

        /**
         * A null field comes back as "", which is not "0", so a check such as
         * "0".equals(getIs_double_sell()) treats a missing value like the multi-unit case.
         */
        public String getIs_double_sell() {
            return is_double_sell == null ? "" : is_double_sell;
        }

        public void setIs_double_sell(String is_double_sell) {
            this.is_double_sell = is_double_sell;
        }

        public String getMiddle_units() {
            return middle_units == null ? "" : middle_units;
        }

        public void setMiddle_units(String middle_units) {
            this.middle_units = middle_units;
        }

        public String getBase2middle_unit_rate() {
            return base2middle_unit_rate == null ? "" : base2middle_unit_rate;
        }

        public void setBase2middle_unit_rate(String base2middle_unit_rate) {
            this.base2middle_unit_rate = base2middle_unit_rate;
        }

        public String getMiddle_barcode() {
            return middle_barcode == null ? "" : middle_barcode;
        }

        public void setMiddle_barcode(String middle_barcode) {
            this.middle_barcode = middle_barcode;
        }

        public String getTranslation() {
            return translation == null ? "" : translation;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        public void setGoods_new_type(List<GoodsItem.GoodsNewType> goods_new_type) {
            this.goods_new_type = goods_new_type;
        }

        public List<GoodsItem.GoodsNewType> getGoods_new_type() {
            return goods_new_type;
        }

        /**
         * Unguarded, unlike getZs_Unit, so a missing quantity reaches the caller as null.
         */
        public String getZs_num() {
            return zs_num;
        }

        public void setZs_num(String zs_num) {
            this.zs_num = zs_num;
        }

        public boolean isPutAway() {
            return isPutAway;
        }

        public void setPutAway(boolean putAway) {
            isPutAway = putAway;
        }

        public String getOptions_id() {
            return options_id;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public String getOffer_whole_price() {
            return offer_whole_price;
        }

        public void setOffer_whole_price(String offer_whole_price) {
            this.offer_whole_price = offer_whole_price;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getRelation_goods() {
            return relation_goods;
        }

        public void setRelation_goods(String relation_goods) {
            this.relation_goods = relation_goods;
        }

        public String getShow_price_unit() {
            return show_price_unit;
        }

        public void setShow_price_unit(String show_price_unit) {
            this.show_price_unit = show_price_unit;
        }

        public boolean isNumberOk() {
            return isNumberOk;
        }

        public void setNumberOk(boolean numberOk) {
            isNumberOk = numberOk;
        }

        public boolean isPriceOk() {
            return isPriceOk;
        }

        public void setPriceOk(boolean priceOk) {
            isPriceOk = priceOk;
        }

        public String getCart_price() {
            return cart_price;
        }

        public void setCart_price(String cart_price) {
            this.cart_price = cart_price;
        }

        public String getShow_price() {
            return show_price;
        }

        public void setShow_price(String show_price) {
            this.show_price = show_price;
        }

        public String getOffer_price() {
            return offer_price;
        }

        public void setOffer_price(String offer_price) {
            this.offer_price = offer_price;
        }

        /**
         * The backing field cart_num is declared below these accessors. Java allows fields
         * anywhere in the class body, and it works like the other String fields.
         */
        public String getCart_num() {
            return cart_num;
        }

        public void setCart_num(String cart_num) {
            this.cart_num = cart_num;
        }

        private String cart_num;

        public String getWave_Price() {
            return wave_Price;
        }

        public void setWave_Price(String wave_Price) {
            this.wave_Price = wave_Price;
        }

        public boolean isHasOptions() {
            return hasOptions;
        }

        public void setHasOptions(boolean hasOptions) {
            this.hasOptions = hasOptions;
        }

        /**
         * Returns the list reference held in this row, which may be null, and not a copy.
         */
        public List<MCartOfflineOptionsModel.NumberPrice> getNumber_price() {
            return number_price;
        }

        public void setNumber_price(List<MCartOfflineOptionsModel.NumberPrice> number_price) {
            this.number_price = number_price;
        }

        public String getBase_barcode() {
            return base_barcode;
        }

        public void setBase_barcode(String base_barcode) {
            this.base_barcode = base_barcode;
        }

        public boolean isIgnore_available() {
            return ignore_available;
        }

        public void setIgnore_available(boolean ignore_available) {
            this.ignore_available = ignore_available;
        }

        /**
         * On a read while cart_units is still null, it copies the raw order_units field into
         * cart_units and keeps it, so later setOrder_units calls no longer change the result.
         * Example: order_units "container_units" with cart_units null returns and stores
         * "container_units"; after setOrder_units("base_units") it still returns
         * "container_units". It reads the field, not getOrder_units(), so isOrderMode has no
         * effect here. If order_units is also null, null is returned and the copy is tried again
         * on the next call.
         */
        public String getCart_units() {
            if (cart_units == null) {
                cart_units = order_units;
            }
            return cart_units;
        }

        public void setCart_units(String cart_units) {
            this.cart_units = cart_units;
        }

        /**
         * Returned unguarded: the field comment names "1" and "2", and a null value equals
         * neither.
         */
        public String getInventory_control() {
            return inventory_control;
        }

        public void setInventory_control(String inventory_control) {
            this.inventory_control = inventory_control;
        }

        public boolean isInCar() {
            return isInCar;
        }

        public void setInCar(boolean inCar) {
            isInCar = inCar;
        }

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        /**
         * Available stock as a String that may be null, so parse it before comparing it with a
         * quantity.
         */
        public String getAvailable_number() {
            return available_number;
        }

        public void setAvailable_number(String available_number) {
            this.available_number = available_number;
        }

        public boolean isHasPicture() {
            return hasPicture;
        }

        public void setHasPicture(boolean hasPicture) {
            this.hasPicture = hasPicture;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getMulti_id() {
            return multi_id;
        }

        public void setMulti_id(String multi_id) {
            this.multi_id = multi_id;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_model() {
            return goods_model;
        }

        public void setGoods_model(String goods_model) {
            this.goods_model = goods_model;
        }

        public String getGoods_picture() {
            return goods_picture;
        }

        public void setGoods_picture(String goods_picture) {
            this.goods_picture = goods_picture;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public void setSelling_price(String selling_price) {
            this.selling_price = selling_price;
        }

        public String getWhole_price() {
            return whole_price;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }

        public String getBase_units() {
            return base_units;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public String getContainer_units() {
            return container_units;
        }

        public void setContainer_units(String container_units) {
            this.container_units = container_units;
        }

        public String getConversion_number() {
            return conversion_number;
        }

        public void setConversion_number(String conversion_number) {
            this.conversion_number = conversion_number;
        }

        /**
         * Returns the stored order_units only while the static MOrderValetActivity.isOrderMode is
         * true. Otherwise the literal "base_units" comes back whatever was set, so two calls on
         * the same row can differ if the flag changes between them.
         */
        public String getOrder_units() {
            return MOrderValetActivity.isOrderMode ? order_units : "base_units";
        }

        public void setOrder_units(String order_units) {
            this.order_units = order_units;
        }

        /**
         * Uses the same switch as getOrder_units: outside order mode the minimum reads as "0" and
         * the stored value is ignored. For example, a stored min_order of "5" returns "5" in order
         * mode and "0" otherwise.
         */
        public String getMin_order() {
            return MOrderValetActivity.isOrderMode ? min_order : "0";
        }

        public void setMin_order(String min_order) {
            this.min_order = min_order;
        }

        /**
         * Unlike min_order, this ignores isOrderMode and returns the stored value, which may be
         * null.
         */
        public String getMax_order() {
            return max_order;
        }

        public void setMax_order(String max_order) {
            this.max_order = max_order;
        }

        public String getPrice_count() {
            return price_count;
        }

        public void setPrice_count(String price_count) {
            this.price_count = price_count;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public String getIs_out_of_stock() {
            return is_out_of_stock;
        }

        public void setIs_out_of_stock(String is_out_of_stock) {
            this.is_out_of_stock = is_out_of_stock;
        }
    }
}
