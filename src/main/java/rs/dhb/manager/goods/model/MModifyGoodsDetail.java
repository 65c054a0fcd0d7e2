/*
 * Holds the values of one goods-detail update: ids, tag ids, translation text, three prices,
 * barcode, price_detail and putaway. MModifyModel.modifyData fills skey and serializes the whole
 * object as JSON into the request's "val" parameter. Every getter and setter passes its value
 * through unchanged, null included.
 */
package rs.dhb.manager.goods.model;

import java.util.List;

/**
 * 功能描述：商品详情修改
 */

public class MModifyGoodsDetail {
    /**
     * Whatever skey is set beforehand is replaced when modifyData runs, because it calls
     * setSkey(AppHelper.deviceId) before serializing.
     */
    private String skey;
    private String goods_id;
    private String price_id;
    /**
     * tags_id is returned as the same list object, shared with the caller, and is null if never
     * set.
     */
    private List<String> tags_id;
    /**
     * Prices, putaway and price_detail are all Strings with no format check, so the text sent is
     * exactly what the caller set.
     */
    private String translation;
    private String selling_price;
    private String whole_price;
    private String purchase_price;
    private String base_barcode;
    private String price_detail;
    private String putaway;

    public String getSkey() {
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    public List<String> getTags_id() {
        return tags_id;
    }

    public void setTags_id(List<String> tags_id) {
        this.tags_id = tags_id;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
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

    public String getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(String purchase_price) {
        this.purchase_price = purchase_price;
    }

    public String getPutaway() {
        return putaway;
    }

    public void setPutaway(String putaway) {
        this.putaway = putaway;
    }

    public String getBase_barcode() {
        return base_barcode;
    }

    public void setBase_barcode(String base_barcode) {
        this.base_barcode = base_barcode;
    }

    public String getPrice_detail() {
        return price_detail;
    }

    public void setPrice_detail(String price_detail) {
        this.price_detail = price_detail;
    }
}
