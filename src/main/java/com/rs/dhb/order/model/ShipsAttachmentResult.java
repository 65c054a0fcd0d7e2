/*
 * Holds a shipment-attachment response made of a code, a message and the files grouped by shipment
 * number; every field is read-only to callers.
 */
package com.rs.dhb.order.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 发货单附件,按发货单号(ships_id)分组。
 */
public class ShipsAttachmentResult implements Serializable {
    private String code;
    private String message;
    /**
     * Each key is a shipment number and each value is the list of its files; looking up a number
     * with no entry gives null.
     */
    private Map<String, List<ExtraFileResult.EXtraFile>> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, List<ExtraFileResult.EXtraFile>> getData() {
        return data;
    }
}
