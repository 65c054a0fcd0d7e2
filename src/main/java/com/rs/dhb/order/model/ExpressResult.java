/*
 * Holds the tracking steps as a flat list in data, each ExpressData giving a time and its text as
 * strings. Both levels are Serializable, so the list can be passed between screens in one piece.
 */
package com.rs.dhb.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 物流跟踪(getLogistics)。
 */
public class ExpressResult implements Serializable {
    private String code;
    private String message;
    private List<ExpressData> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ExpressData> getData() {
        return data;
    }

    public static class ExpressData implements Serializable {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
