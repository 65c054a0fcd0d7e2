/*
 * Submit payload for a combo: one package entry with its quantity and selection flag, plus its
 * goods and price-id pairs.
 */
package com.rs.dhb.promotion.model;

import java.util.List;

/**
 * 套餐提交的实体类
 */

public class ComboSubmitItem {

    public String package_key;
    public String package_id;
    public String number;
    public String goods_number;
    public String is_selected;
    public List<ComboItem> packages;

    public static class ComboItem {
        public String goods_id;
        public String price_id;
    }
}
