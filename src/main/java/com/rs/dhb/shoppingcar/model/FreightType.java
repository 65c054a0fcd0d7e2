/*
 * Three freight bases, count, price and weight, each exposing a lowercase text via getDesc.
 */
package com.rs.dhb.shoppingcar.model;

public enum FreightType {
    COUNT("count"),PRICE("price"),WEIGHT("weight");

    private String desc;

    FreightType(String desc){
        this.desc = desc;
    }

    public String getDesc(){
        return desc;
    }

}
