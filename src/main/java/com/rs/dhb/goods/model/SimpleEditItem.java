/*
 * Mutable holder of public fields used while editing a goods quantity, covering stock, unit
 * conversion, minimum order, default, original, unit and special prices, tiered prices, gift
 * fields and unit choices.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.List;

import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

//数量编辑时的json数据
public class SimpleEditItem implements Serializable {
    public double goodsCount;
    public double maxStock;
    public String containerUnit;
    public String baseUnit;
    public double cvsNumber;
    public double minOrder;
    public String orderUnit;
    public String inputNumber;
    public String goodsId;
    public String priceId;
    public String unit;
    public double dfPrice; //默认的单价price
    public double oldPrice; //除打折外的原始价格
    public double limitNumber;
    public double middlePrice;
    public double bigPrice;
    /**
     * The three special prices start at -1 rather than the 0 default of the other doubles, so an
     * unset special price can be told apart from a price of 0.
     */
    public double specialPrice = -1;
    public double specialMiddlePrice = -1;
    public double specialBigPrice = -1;
    public boolean isSaleLimit;
    public String info;
    public String toastMsg;
    public List<MCartOfflineOptionsModel.NumberPrice> numberPrice;
    public String offerPrice;
    public int translation;
    public String zsNumber;
    public String zsUnit;
    public String chosenUnit;//默认选择的单位
    public String is_double_sell ;
    public boolean isMultiple = false;
    public List<MultiUnitsBean> units_list ;
}
