/*
 * Plain data holders for a goods-list reply: an outer object with code, message, action_time and
 * one MGoodsListData, which holds count, cpage and a list of MGoodsListItem rows. MGoodsListData
 * and MGoodsListItem are non-static inner classes, so each needs an enclosing MGoodsListResult
 * when created. Unlike the detail model, no getter here replaces null with a default. Each item
 * can also hold an Android Bitmap set at runtime alongside its text fields.
 */
package rs.dhb.manager.goods.model;

import android.graphics.Bitmap;

import com.rs.dhb.goods.model.GoodsItem;

import java.util.List;

public class MGoodsListResult {

    /**
     * code, message and action_time are stored and returned as given, with no check. getData
     * returns null until setData is called.
     */
    private String code;
    private String message;
    private String action_time;
    private MGoodsListData data;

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

    public MGoodsListData getData() {
        return data;
    }

    public void setData(MGoodsListData data) {
        this.data = data;
    }

    public class MGoodsListData {
        /**
         * count and cpage are Strings with no parsing. Nothing here ties count to the size of
         * list, so the two can differ, and list is null when never set.
         */
        private String count;
        private String cpage;
        private List<MGoodsListItem> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCpage() {
            return cpage;
        }

        public void setCpage(String cpage) {
            this.cpage = cpage;
        }

        public List<MGoodsListItem> getList() {
            return list;
        }

        public void setList(List<MGoodsListItem> list) {
            this.list = list;
        }
    }


    /**
     * One list row; every String getter returns its field raw, so unset values are null rather
     * than "".
     */
    public class MGoodsListItem {
        private String goods_id;
        private String multi_id;
        private String goods_num;
        private String goods_name;
        private String goods_model;
        private String goods_picture;
        private String selling_price;
        private String whole_price;
        private String base_units;
        private String container_units;
        private String conversion_number;
        private String order_units;
        private String min_order;
        /**
         * max_order and min_order are plain Strings. Nothing here checks that they are numeric or
         * ordered.
         */
        private String max_order;
        private String options;
        private String is_out_of_stock;
        private String price_id;
        private String number;
        private String units;
        private String goods_type;
        private String price_count;
        private String translation;
        /**
         * goods_new_type uses the GoodsItem.GoodsNewType type, and its getter returns the stored
         * list object, shared with the caller.
         */
        private List<GoodsItem.GoodsNewType> goods_new_type;

        public List<GoodsItem.GoodsNewType> getGoods_new_type() {
            return goods_new_type;
        }

        public void setGoods_new_type(List<GoodsItem.GoodsNewType> goods_new_type) {
            this.goods_new_type = goods_new_type;
        }

        public String getTranslation() {
            return translation;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        public String getIs_out_of_stock() {
            return is_out_of_stock;
        }

        public void setIs_out_of_stock(String is_out_of_stock) {
            this.is_out_of_stock = is_out_of_stock;
        }

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getPrice_count() {
            return price_count;
        }

        public void setPrice_count(String price_count) {
            this.price_count = price_count;
        }

        /**
         * Always returns true, whatever goods_picture or goods_bitmap hold. For example, an item
         * whose goods_picture is null still reports true.
         */
        public boolean isHasPicture() {
            return true;
        }

        /**
         * Returns null until setGoods_bitmap is called. The Bitmap is only referenced here;
         * nothing in this class recycles or releases it.
         */
        public Bitmap getGoods_bitmap() {
            return goods_bitmap;
        }

        public void setGoods_bitmap(Bitmap goods_bitmap) {
            this.goods_bitmap = goods_bitmap;
        }

        /**
         * Java allows the field to be declared after its accessors. It is the only field typed by
         * android.graphics, which makes this class depend on the Android platform.
         */
        private Bitmap goods_bitmap;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getMulti_id() {
            return multi_id;
        }

        public void setMulti_id(String multi_id) {
            this.multi_id = multi_id;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_model() {
            return goods_model;
        }

        public void setGoods_model(String goods_model) {
            this.goods_model = goods_model;
        }

        public String getGoods_picture() {
            return goods_picture;
        }

        public void setGoods_picture(String goods_picture) {
            this.goods_picture = goods_picture;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public void setSelling_price(String selling_price) {
            this.selling_price = selling_price;
        }

        public String getWhole_price() {
            return whole_price;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }

        public String getBase_units() {
            return base_units;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public String getContainer_units() {
            return container_units;
        }

        public void setContainer_units(String container_units) {
            this.container_units = container_units;
        }

        public String getConversion_number() {
            return conversion_number;
        }

        public void setConversion_number(String conversion_number) {
            this.conversion_number = conversion_number;
        }

        public String getOrder_units() {
            return order_units;
        }

        public void setOrder_units(String order_units) {
            this.order_units = order_units;
        }

        public String getMin_order() {
            return min_order;
        }

        public void setMin_order(String min_order) {
            this.min_order = min_order;
        }

        public String getMax_order() {
            return max_order;
        }

        public void setMax_order(String max_order) {
            this.max_order = max_order;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }
    }
}
