/*
 * Carries one option's price and barcode fields for submission as public fields without accessors.
 * Its tiered price rows and price map reuse the types from MSinglePriceResult and
 * MGoodsDetailResult.
 */
package rs.dhb.manager.goods.model;

import java.util.List;
import java.util.Map;

public class OptionsSubmitBean {
    public String skey;
    public String options_id;
    public String goods_id;
    public String options_goods_num;
    public String options_barcode;
    public List<MSinglePriceResult.MSingleNumberPrice> number_price;
    public String middle_unit_whole_price;
    public String big_unit_whole_price;
    public String whole_price;
    public String selling_price;
    public String purchase_price;
    public String options_big_barcode;
    public String options_middle_barcode;
    public String enable_number_price;
    public String enable_type_price;
    public Map<String,MGoodsDetailResult.OptionsPrice> app_type_price;
}
