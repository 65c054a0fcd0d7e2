/*
 * Sugar ORM record for one cart line: one price entry of one goods item for one account. Every
 * value, including quantity, prices, the conversion number and the flags, is held as a String.
 * Callers therefore parse numbers and compare flag text themselves.
 */
package data.dhb.db;

import com.orm.SugarRecord;

/**
 * Local cart line of one price (specification) of one goods for one account; the number is kept as text.
 */
public class SimpleCartItem extends SugarRecord {
    private String accountId; //账号(authToken)
    private String goodsId;
    private String priceId;
    private String optionsId;
    private String number; //数量
    private String units; //单位
    /**
     * Both prices are text; nothing here checks that they parse as numbers.
     */
    private String wholePrice;
    private String offerWholePrice;
    /**
     * Kept as text like the other numbers; any arithmetic with it needs parsing first.
     */
    private String conversionNumber;
    /**
     * Holds a serialized form of the stage prices. This class stores and returns it as an opaque
     * string.
     */
    private String stgPrice; //分段价格(序列化)
    private String hasStagePrice; //T/F
    private String isSubmit; //T已提交/F未提交
    /**
     * Unlike hasStagePrice and isSubmit, no value set is noted for these two flags, and the class
     * accepts any string.
     */
    private String isSelected;
    private String isInvalid;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public String getOptionsId() {
        return optionsId;
    }

    public void setOptionsId(String optionsId) {
        this.optionsId = optionsId;
    }

    public String getNumber() {
        return number;
    }

    /**
     * The quantity is stored unchecked, so an empty or non-numeric string is accepted here.
     */
    public void setNumber(String number) {
        this.number = number;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getWholePrice() {
        return wholePrice;
    }

    public void setWholePrice(String wholePrice) {
        this.wholePrice = wholePrice;
    }

    public String getOfferWholePrice() {
        return offerWholePrice;
    }

    public void setOfferWholePrice(String offerWholePrice) {
        this.offerWholePrice = offerWholePrice;
    }

    public String getConversionNumber() {
        return conversionNumber;
    }

    public void setConversionNumber(String conversionNumber) {
        this.conversionNumber = conversionNumber;
    }

    public String getStgPrice() {
        return stgPrice;
    }

    public void setStgPrice(String stgPrice) {
        this.stgPrice = stgPrice;
    }

    public String getHasStagePrice() {
        return hasStagePrice;
    }

    public void setHasStagePrice(String hasStagePrice) {
        this.hasStagePrice = hasStagePrice;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(String isInvalid) {
        this.isInvalid = isInvalid;
    }

}
