/*
 * Carries the order list's filter state to another screen through a Parcel: search text, filter
 * map, order count and amount. writeToParcel and the Parcel constructor must keep the same order
 * (string, map, string, string), or the fields read back shifted. CREATOR is the static field
 * Android uses to rebuild the object from a Parcel.
 */
package com.rs.dhb.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表带到合并支付页的筛选条件:搜索词、筛选参数、待付款单数与金额。
 */
public class OrderFilterBean implements Parcelable {
    private String scContent;
    private Map<String, String> p_map;
    private String orderNum;
    private String orderPrice;

    public OrderFilterBean() {
    }

    protected OrderFilterBean(Parcel in) {
        scContent = in.readString();
        // readMap fills a map that is handed to it, so an empty HashMap is made first; after
        // unparceling p_map is therefore never null.
        p_map = new HashMap<>();
        in.readMap(p_map, String.class.getClassLoader());
        orderNum = in.readString();
        orderPrice = in.readString();
    }

    public static final Creator<OrderFilterBean> CREATOR = new Creator<OrderFilterBean>() {
        @Override
        public OrderFilterBean createFromParcel(Parcel in) {
            return new OrderFilterBean(in);
        }

        @Override
        public OrderFilterBean[] newArray(int size) {
            return new OrderFilterBean[size];
        }
    };

    public String getScContent() {
        return scContent;
    }

    public void setScContent(String scContent) {
        this.scContent = scContent;
    }

    public Map<String, String> getP_map() {
        return p_map;
    }

    public void setP_map(Map<String, String> p_map) {
        this.p_map = p_map;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    @Override
    public int describeContents() {
        // 0 says no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scContent);
        // Written in the same position the constructor reads it, between scContent and orderNum.
        dest.writeMap(p_map);
        dest.writeString(orderNum);
        dest.writeString(orderPrice);
    }
}
