/*
 * Serializable, so the whole reply, list included, can be passed between screens. code, message
 * and action_time are plain Strings kept as received.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * A flat goods category list as the manager's category screens receive it.
 */
public class CategoryResult implements Serializable {
    private String code;
    private String message;
    private String action_time;
    /**
     * Nothing here defaults it, so it is null when the reply carries no data.
     */
    private List<CategoryItem> data;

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

    public List<CategoryItem> getData() {
        return data;
    }

    public void setData(List<CategoryItem> data) {
        this.data = data;
    }
}
