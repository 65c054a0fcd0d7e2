/*
 * Serializable holder for one unit entry: units_type, units_name, discount_price, whole_price and
 * rate_number, each kept as a string. Setters store values as given and getters return them
 * unchanged, so callers must convert rate_number or the prices to numbers themselves.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;

public class MultiUnitsBean implements Serializable {
    private String units_type;
    private String units_name;
    private String discount_price;
    private String whole_price;
    /**
     * Held as text and null until setRate_number is called, so any numeric parse by a caller must
     * allow for both.
     */
    private String rate_number;
    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getUnits_type() {
        return units_type;
    }

    public void setUnits_type(String units_type) {
        this.units_type = units_type;
    }

    public String getUnits_name() {
        return units_name;
    }

    public void setUnits_name(String units_name) {
        this.units_name = units_name;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    public String getRate_number() {
        return rate_number;
    }

    public void setRate_number(String rate_number) {
        this.rate_number = rate_number;
    }
}
