/*
 * Response envelope for a barcode quick search, holding a status code, a message, the matched
 * goods, a count kept as text, and option data.
 */
package com.rs.dhb.goods.model;

import java.util.List;

public class BarcodeQuickSearchResult {

    public String code;
    public String message;
    public BarcodeQuickSearchData data;
    public String action_time;


    public class BarcodeQuickSearchData {

        public List<GoodsItem> list;
        public String count;
        public String options;
        public NOptionsResult.NOptionsData multi;

    }
}
