/*
 * Holds one price row in a Sugar ORM table, seventeen String columns keyed uniquely by price_id
 * and carrying the goods_id of a product. All prices, including the type, number and client
 * variants, are text that callers must parse. Six getters, for putaway, order_num, the middle and
 * big unit whole prices and the two option barcodes, turn null into an empty string; the others
 * return the field as stored.
 */
package data.dhb.db;

import com.orm.SugarRecord;

public class BaseGoodsPrice extends SugarRecord {
    /**
     * price_id is the only unique column; goods_id is not, so several price rows can share one
     * goods_id.
     */
    @com.orm.dsl.Column(name = "price_id", unique = true)
    private String price_id;
    @com.orm.dsl.Column(name = "company_id")
    private String company_id;
    @com.orm.dsl.Column(name = "goods_id")
    private String goods_id;
    @com.orm.dsl.Column(name = "options_id")
    private String options_id;
    @com.orm.dsl.Column(name = "options_name")
    private String options_name;
    @com.orm.dsl.Column(name = "options_barcode")
    private String options_barcode;
    @com.orm.dsl.Column(name = "selling_price")
    private String selling_price;
    @com.orm.dsl.Column(name = "whole_price")
    private String whole_price;
    /**
     * type_price, number_price and client_price are single text columns; any structured content
     * has to be encoded into that one string by the code that writes it.
     */
    @com.orm.dsl.Column(name = "type_price")
    private String type_price;
    @com.orm.dsl.Column(name = "number_price")
    private String number_price;
    @com.orm.dsl.Column(name = "client_price")
    private String client_price;
    @com.orm.dsl.Column(name = "order_num")
    private String order_num;
    @com.orm.dsl.Column(name = "putaway")
    private String putaway;
    @com.orm.dsl.Column(name = "middle_unit_whole_price")
    private String middle_unit_whole_price;
    @com.orm.dsl.Column(name = "big_unit_whole_price")
    private String big_unit_whole_price;
    @com.orm.dsl.Column(name = "options_middle_barcode")
    private String options_middle_barcode;
    @com.orm.dsl.Column(name = "options_big_barcode")
    private String options_big_barcode;

    /**
     * Maps null to an empty string, whereas BaseGoods.getPutaway returns null for an unset value.
     */
    public String getPutaway() {
        return putaway == null ? "" : putaway;
    }

    public void setPutaway(String putaway) {
        this.putaway = putaway;
    }

    /**
     * Empty string for null, so the order number can be compared or shown directly;
     * BaseGoods.getOrder_num does not do this.
     */
    public String getOrder_num() {
        return order_num == null ? "" : order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * options_id, options_name and options_barcode may come back null, since their getters apply
     * no default.
     */
    public String getOptions_id() {
        return options_id;
    }

    public void setOptions_id(String options_id) {
        this.options_id = options_id;
    }

    public String getOptions_name() {
        return options_name;
    }

    public void setOptions_name(String options_name) {
        this.options_name = options_name;
    }

    public String getOptions_barcode() {
        return options_barcode;
    }

    public void setOptions_barcode(String options_barcode) {
        this.options_barcode = options_barcode;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    /**
     * whole_price has no default, unlike the middle and big unit whole prices, so a null check is
     * still needed here.
     */
    public String getWhole_price() {
        return whole_price;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    public String getType_price() {
        return type_price;
    }

    public void setType_price(String type_price) {
        this.type_price = type_price;
    }

    public String getNumber_price() {
        return number_price;
    }

    public void setNumber_price(String number_price) {
        this.number_price = number_price;
    }

    public String getClient_price() {
        return client_price;
    }

    public void setClient_price(String client_price) {
        this.client_price = client_price;
    }

    /**
     * An unset price comes back as an empty string, which Double.parseDouble rejects with
     * NumberFormatException, so check isEmpty before converting.
     */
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
     * The middle and big option barcode getters both default to an empty string, while
     * getOptions_barcode can still return null.
     */
    public String getOptions_middle_barcode() {
        return options_middle_barcode == null ? "" : options_middle_barcode;
    }

    public void setOptions_middle_barcode(String options_middle_barcode) {
        this.options_middle_barcode = options_middle_barcode;
    }

    public String getOptions_big_barcode() {
        return options_big_barcode == null ? "" : options_big_barcode;
    }

    public void setOptions_big_barcode(String options_big_barcode) {
        this.options_big_barcode = options_big_barcode;
    }
}
