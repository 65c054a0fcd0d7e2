/*
 * Holds one public pnum string; the no-argument constructor leaves it null.
 */
package com.rs.dhb.quickbuy.model;

public class EventQuickBuyCategory {
    public String pnum;
public EventQuickBuyCategory(){
}
}
