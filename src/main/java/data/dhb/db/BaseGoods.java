/*
 * Holds one product as a row of a Sugar ORM table, with thirty-three String columns whose names
 * are fixed by their Column annotations. Prices, unit counts, conversion values and flags are all
 * stored as text, so any numeric use needs a parse by the caller. The class is not Parcelable,
 * unlike BaseClient, and passes between components only as an object or through the table. Getters
 * for the fields from middle_units to middle_barcode turn null into an empty string; every earlier
 * getter returns the field unchanged, null included.
 */
package data.dhb.db;

import com.orm.SugarRecord;

public class BaseGoods extends SugarRecord {
    /**
     * The only unique column, so at most one stored row per goods_id; BaseGoodsPrice has a
     * goods_id column of the same name without that constraint.
     */
    @com.orm.dsl.Column(name = "goods_id", unique = true)
    private String goods_id;
    @com.orm.dsl.Column(name = "company_id")
    private String company_id;
    @com.orm.dsl.Column(name = "category_id")
    private String category_id;
    @com.orm.dsl.Column(name = "multi_id")
    private String multi_id;
    @com.orm.dsl.Column(name = "order_num")
    private String order_num;
    @com.orm.dsl.Column(name = "goods_num")
    private String goods_num;
    @com.orm.dsl.Column(name = "goods_name")
    private String goods_name;
    @com.orm.dsl.Column(name = "goods_mnemonic")
    private String goods_mnemonic;
    @com.orm.dsl.Column(name = "goods_model")
    private String goods_model;
    @com.orm.dsl.Column(name = "goods_picture")
    private String goods_picture;
    /**
     * selling_price, whole_price and offer_price are text; Double.parseDouble throws
     * NullPointerException on null and NumberFormatException on an empty string, so callers must
     * check before converting.
     */
    @com.orm.dsl.Column(name = "selling_price")
    private String selling_price;
    @com.orm.dsl.Column(name = "whole_price")
    private String whole_price;
    @com.orm.dsl.Column(name = "offer_price")
    private String offer_price;
    @com.orm.dsl.Column(name = "base_units")
    private String base_units;
    @com.orm.dsl.Column(name = "container_units")
    private String container_units;
    /**
     * Kept as text like the prices; an unset value reads back as null through
     * getConversion_number.
     */
    @com.orm.dsl.Column(name = "conversion_number")
    private String conversion_number;
    @com.orm.dsl.Column(name = "order_units")
    private String order_units;
    @com.orm.dsl.Column(name = "min_order")
    private String min_order;
    @com.orm.dsl.Column(name = "base_barcode")
    private String base_barcode;
    @com.orm.dsl.Column(name = "conversion_barcode")
    private String conversion_barcode;
    @com.orm.dsl.Column(name = "keywords")
    private String keywords;
    @com.orm.dsl.Column(name = "translation")
    private String translation;
    @com.orm.dsl.Column(name = "brand_id")
    private String brand_id;
    /**
     * A single text column, so any list of related goods has to be encoded into one string by the
     * code that sets it.
     */
    @com.orm.dsl.Column(name = "relation_goods")
    private String relation_goods;
    @com.orm.dsl.Column(name = "category_pnum")
    private String category_pnum;
    @com.orm.dsl.Column(name = "putaway")
    private String putaway;
    @com.orm.dsl.Column(name = "middle_units")
    private String middle_units;//中间单位
    @com.orm.dsl.Column(name = "middle_unit_whole_price")
    private String middle_unit_whole_price;//中间大单位批发价
    /**
     * Text as well; a caller converting between base and middle units must parse it, and an unset
     * rate reads back as an empty string rather than null, which Double.parseDouble rejects.
     */
    @com.orm.dsl.Column(name = "base2middle_unit_rate")
    private String base2middle_unit_rate;//主次单位换算关系
    @com.orm.dsl.Column(name = "big_unit_whole_price")
    private String big_unit_whole_price;//大单位批发价
    @com.orm.dsl.Column(name = "subtitle")
    private String subtitle;//副标题
    @com.orm.dsl.Column(name = "is_double_sell")//是否双开单
    private String is_double_sell;
    @com.orm.dsl.Column(name = "middle_barcode")
    private String middle_barcode;

    /**
     * Returns an empty string for null, so the subtitle can be shown or concatenated without a
     * null check.
     */
    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    /**
     * Setting null is allowed; getSubtitle still returns an empty string afterwards.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Returns the stored value, null included, unlike BaseGoodsPrice.getPutaway, which maps null
     * to an empty string.
     */
    public String getPutaway() {
        return putaway;
    }

    public void setPutaway(String putaway) {
        this.putaway = putaway;
    }

    public String getConversion_barcode() {
        return conversion_barcode;
    }

    public void setConversion_barcode(String conversion_barcode) {
        this.conversion_barcode = conversion_barcode;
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

    public String getCategory_pnum() {
        return category_pnum;
    }

    public void setCategory_pnum(String category_pnum) {
        this.category_pnum = category_pnum;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getMulti_id() {
        return multi_id;
    }

    public void setMulti_id(String multi_id) {
        this.multi_id = multi_id;
    }

    /**
     * Returns null when unset, whereas BaseGoodsPrice.getOrder_num returns an empty string in that
     * case.
     */
    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_mnemonic() {
        return goods_mnemonic;
    }

    public void setGoods_mnemonic(String goods_mnemonic) {
        this.goods_mnemonic = goods_mnemonic;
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

    public String getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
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

    public String getOrder_units() {
        return order_units;
    }

    public void setOrder_units(String order_units) {
        this.order_units = order_units;
    }

    public String getMin_order() {
        return min_order;
    }

    public void setMin_order(String min_order) {
        this.min_order = min_order;
    }

    public String getBase_barcode() {
        return base_barcode;
    }

    public void setBase_barcode(String base_barcode) {
        this.base_barcode = base_barcode;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    /**
     * A price left unset comes back as an empty string rather than null; test isEmpty before
     * parsing, since an empty string makes Double.parseDouble throw NumberFormatException.
     */
    public String getMiddle_unit_whole_price() {
        return middle_unit_whole_price == null ? "" : middle_unit_whole_price;
    }

    public void setMiddle_unit_whole_price(String middle_unit_whole_price) {
        this.middle_unit_whole_price = middle_unit_whole_price;
    }

    /**
     * Same empty-string default as getMiddle_unit_whole_price, with the same parse check needed.
     */
    public String getBig_unit_whole_price() {
        return big_unit_whole_price == null ? "" : big_unit_whole_price;
    }

    public void setBig_unit_whole_price(String big_unit_whole_price) {
        this.big_unit_whole_price = big_unit_whole_price;
    }

    /**
     * The flag is text, not boolean, and an unset value reads as an empty string; calling equals
     * on the result never throws because this getter never returns null.
     */
    public String getIs_double_sell() {
        return is_double_sell == null ? "" : is_double_sell;
    }

    public void setIs_double_sell(String is_double_sell) {
        this.is_double_sell = is_double_sell;
    }

    /**
     * Returns an empty string when no middle unit is set, so a caller can test isEmpty alone to
     * cover both an unset and an empty value.
     */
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

    /**
     * Same null-to-empty default; the base_barcode and conversion_barcode getters, by contrast,
     * can return null.
     */
    public String getMiddle_barcode() {
        return middle_barcode == null ? "" : middle_barcode;
    }

    public void setMiddle_barcode(String middle_barcode) {
        this.middle_barcode = middle_barcode;
    }
}
