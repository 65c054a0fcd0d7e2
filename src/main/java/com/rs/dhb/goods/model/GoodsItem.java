/*
 * Carries one goods record for list and cart screens as a plain bean of private fields with
 * accessors. Most fields are Strings, so prices, counts, stock levels and flags stay as text and
 * callers parse them themselves. A few getters normalise on read while their setters store the raw
 * value: price, goods_picture and the collaborator strings turn null into "", whole_price turns
 * anything StringUtils.isNumeric rejects into "0", and a null tag colour falls back to "ff8e77".
 * The class and its two nested types implement Serializable, and the Bitmap is left out as
 * transient. No accessor depends on another, so calls can come in any order.
 */
package com.rs.dhb.goods.model;

import android.graphics.Bitmap;

import com.zenvidex.dhbplugin.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Field names match the snake_case keys that GoodsListModel reads and writes in its cart maps,
 * such as goods_id, price_id, units and whole_price. A reflective JSON mapper such as Gson binds
 * fields by name, so renaming a field changes which key fills it.
 */
public class GoodsItem implements Serializable {
    private String      goods_num;                  // 商品货号
    private String      goods_id;                   // 商品ID
    private String      goods_type;                 // 商品类型
    private String      goods_name;                 // 商品名称
    private String      goods_model;                // 规格
    private String      goods_picture;              // 商品图片
    private String      price;                      // 零售价格
    private String      options;                    // 是否有多包装
    /**
     * Kept separately from goods_picture, and nothing in this class derives one from the other.
     * Code that sets or clears the picture URL has to update this flag itself.
     */
    private boolean     hasPicture;                 // 是否有商品图片
    private String      selling_price;              // 售价
    /**
     * The raw text is stored unchanged and only getWhole_price substitutes "0". Java serialization
     * and any direct field read still see the original value, for example "abc".
     */
    private String      whole_price;                // 订货价，非数字时按0处理
    private String      offer_single_price;         // 大包装内件售价格（优惠券）
    /**
     * GoodsListModel copies a value under this same key, offer_whole_price, into and out of its
     * cart items.
     */
    private String      offer_whole_price;          // 大包装1件售价格（优惠券）
    /**
     * A Bitmap field inside a Serializable class: android.graphics.Bitmap does not implement
     * java.io.Serializable, so the field is transient and reads as null after deserialization.
     */
    private transient Bitmap goods_bitmap;          // 商品图片对象
    private String      buy_group;                  // 团组id
    private String      buy_date;                   // 团组购买时间
    private String      buy_number;                 // 团组购买数量
    private String      buy_units;                  // 团组购买单位
    
    
    // ======================================================================
    // ======================= 商品最小单位 ===================================
    // ======================================================================
    private String      price_count;                     // 可订购商品数量
    private String      units;                           // 最小单位 units  
    private String      base_units;                      // 基础单位
    /**
     * GoodsListModel keys its cart map by this id. Entries that share a goods_id but have
     * different price ids stay separate, and GoodsListModel.getOneGoods gathers them again by
     * goods_id.
     */
    private String      price_id;                        // 商品多包装价格id
    private String      in_cart;                         // 购物车中的商品数量
    private String      available_number;                // 可用库存数量
    private String      inventory_control;               // 是否启用库存控制：0关闭；1开启
    private String      stock;                           // 剩余库存
    /**
     * The getter and setter hand over the same List reference, so a caller that edits the returned
     * list changes this item too. The field is null until set.
     */
    private List<NOptionsResult.NumberPrice> number_price;  // 按数量的价格
    private String      promotion_price;                 // 促销价格
    private String      promotion_type;                  // 促销类型
    private String      is_out_of_stock;                 // 是否缺货
    private String      is_double_sell;                  // 是否复销
    
    // ======================================================================
    // =========================== 商品大单位 ===============================
    // ======================================================================
    private String      number;                          // 商品数量
    private String      multi_price_id;                  // 商品多包装ID   
    private String      multi_id ;                       // 商品多包装ID
    /**
     * Shared by reference with whoever set or read it, like number_price.
     */
    private List<String> multi_whole_price;              // 多包装不同价格
    private String      middle_units;                    // 中包装单位
    private String      base2middle_unit_rate;           // 最小单位转成中单位的转换倍数
    private String      base_barcode;                    // 基础条形码
    private String      container_units;                 // 套餐的单位
    // 包装换算数量
    private String      conversion_number;               
    /**
     * Null until set, and shared by reference with callers like the other lists.
     */
    private List<MultiUnitsBean> units_list;

    // ======================================================================
    // =========================== 标签与专题 ===============================
    // ======================================================================
    private List<GoodsNewType> goods_new_type;    // 商品标签
    

    private String      show_all;
    private String      topic_id;
    private String      topic_id_show;
    private String      topic_name_show;

    
    /*
     * 加入购物车相关参数
     */
    private String      order_units;                 // 采购单位
    /**
     * Kept as text. This class does not compare min_order with max_order or with any quantity.
     */
    private String      min_order;                   // 最小起订量
    private String      max_order;                   // 最大订购量
    
    /**
     * CollaboratorData is a non-static inner class, so every instance holds a hidden reference to
     * the GoodsItem that created it. Java serialization of a CollaboratorData therefore also
     * writes that enclosing GoodsItem. A new instance can only be made through an existing
     * GoodsItem, as item.new CollaboratorData().
     */
    private CollaboratorData collaborator;

    public CollaboratorData getCollaborator() {
        return collaborator;
    }

    public void setCollaborator(CollaboratorData collaborator) {
        this.collaborator = collaborator;
    }

    public List<MultiUnitsBean> getUnits_list() {
        return units_list;
    }

    public void setUnits_list(List<MultiUnitsBean> units_list) {
        this.units_list = units_list;
    }

    public String getOffer_single_price() {
        return offer_single_price;
    }

    public void setOffer_single_price(String offer_single_price) {
        this.offer_single_price = offer_single_price;
    }

    /**
     * Declared static, unlike CollaboratorData, so tags can be created and serialized on their own
     * without an enclosing GoodsItem.
     */
    public static class GoodsNewType implements Serializable {
        private String tags_name;

        public String getTags_name() {
            return tags_name;
        }

        public void setTags_name(String tags_name) {
            this.tags_name = tags_name;
        }

        private String tags_color;

        public String getTags_color() {
            // A null colour, whether never set or set to null, yields the fixed fallback "ff8e77".
            // An empty string is returned as it is, since only null is tested.
            return tags_color != null ? tags_color : "ff8e77";
        }

        public void setTags_color(String tags_color) {
            this.tags_color = tags_color;
        }
    }

    public List<GoodsNewType> getGoods_new_type() {
        return goods_new_type;
    }

    public void setGoods_new_type(List<GoodsNewType> goods_new_type) {
        this.goods_new_type = goods_new_type;
    }

    public String getBase_barcode() {
        return base_barcode;
    }

    public void setBase_barcode(String base_barcode) {
        this.base_barcode = base_barcode;
    }

    public String getTopic_name_show() {
        return topic_name_show;
    }

    public void setTopic_name_show(String topic_name_show) {
        this.topic_name_show = topic_name_show;
    }

    public String getTopic_id_show() {
        return topic_id_show;
    }

    public void setTopic_id_show(String topic_id_show) {
        this.topic_id_show = topic_id_show;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getShow_all() {
        return show_all;
    }

    public void setShow_all(String show_all) {
        this.show_all = show_all;
    }

    /**
     * Returns the same String as getShow_all rather than a boolean, so callers still compare the
     * text themselves.
     */
    public String isShow_all() {
        return show_all;
    }


    /**
     * Separate from topic_id and topic_name_show. No accessor here links them, so each must be set
     * on its own.
     */
    private String topic;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getOffer_whole_price() {
        return offer_whole_price;
    }

    public void setOffer_whole_price(String offer_whole_price) {
        this.offer_whole_price = offer_whole_price;
    }

    public String getPrice() {
        // Turns a null price into "", so callers can call String methods without a null check. The
        // field itself keeps null, and any other text, numeric or not, passes through.
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuy_group() {
        return buy_group;
    }

    public void setBuy_group(String buy_group) {
        this.buy_group = buy_group;
    }

    public String getBuy_date() {
        return buy_date;
    }

    public void setBuy_date(String buy_date) {
        this.buy_date = buy_date;
    }

    public String getBuy_number() {
        return buy_number;
    }

    public void setBuy_number(String buy_number) {
        this.buy_number = buy_number;
    }

    public String getBuy_units() {
        return buy_units;
    }

    public void setBuy_units(String buy_units) {
        this.buy_units = buy_units;
    }

    public String getMulti_price_id() {
        return multi_price_id;
    }

    public void setMulti_price_id(String multi_price_id) {
        this.multi_price_id = multi_price_id;
    }

    public List<String> getMulti_whole_price() {
        return multi_whole_price;
    }

    public void setMulti_whole_price(List<String> multi_whole_price) {
        this.multi_whole_price = multi_whole_price;
    }

    public String getInventory_control_name() {
        return inventory_control_name;
    }

    public void setInventory_control_name(String inventory_control_name) {
        this.inventory_control_name = inventory_control_name;
    }

    private String inventory_control_name; // 商品库存控制状态名称

    public String getBase_multi_name() {
        return base_multi_name;
    }

    public void setBase_multi_name(String base_multi_name) {
        this.base_multi_name = base_multi_name;
    }

    private String base_multi_name; // 基础包装名称

    public String getAvailable_number() {
        return available_number;
    }

    public void setAvailable_number(String available_number) {
        this.available_number = available_number;
    }

    /**
     * setInventory_control leaves the field untouched, so this returns null unless the field was
     * written directly. A reflective mapper that fills fields by name is one example of such a
     * direct write.
     */
    public String getInventory_control() {
        return inventory_control;
    }

    // 不修改 inventory_control 字段
    public void setInventory_control(String inventory_control) {
    }

    public List<NOptionsResult.NumberPrice> getNumber_price() {
        return number_price;
    }

    public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
        this.number_price = number_price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getPromotion_type() {
        return promotion_type;
    }

    public void setPromotion_type(String promotion_type) {
        this.promotion_type = promotion_type;
    }

    public String getIs_out_of_stock() {
        return is_out_of_stock;
    }

    public void setIs_out_of_stock(String is_out_of_stock) {
        this.is_out_of_stock = is_out_of_stock;
    }

    public String getIs_double_sell() {
        return is_double_sell;
    }

    public void setIs_double_sell(String is_double_sell) {
        this.is_double_sell = is_double_sell;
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

    public String getIn_cart() {
        return in_cart;
    }

    public void setIn_cart(String in_cart) {
        this.in_cart = in_cart;
    }

    public String getPrice_count() {
        return price_count;
    }

    public void setPrice_count(String price_count) {
        this.price_count = price_count;
    }

    public boolean isHasPicture() {
        return hasPicture;
    }

    public void setHasPicture(boolean hasPicture) {
        this.hasPicture = hasPicture;
    }

    public Bitmap getGoods_bitmap() {
        return goods_bitmap;
    }

    public void setGoods_bitmap(Bitmap goods_bitmap) {
        this.goods_bitmap = goods_bitmap;
    }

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
        // Follows the same null-to-"" rule as getPrice, so an absent picture can be tested with
        // isEmpty(). hasPicture is not consulted.
        return goods_picture == null ? "" : goods_picture;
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
        // StringUtils.isNumeric decides the result: text it accepts is returned unchanged, and
        // anything else, such as "abc", becomes "0". Which formats count as numeric, for example
        // signs or decimals, is up to that helper.
        return !StringUtils.isNumeric(whole_price) ? "0" : whole_price;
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

    public String getMiddle_units() {
        return middle_units;
    }

    public void setMiddle_units(String middle_units) {
        this.middle_units = middle_units;
    }

    public String getBase2middle_unit_rate() {
        return base2middle_unit_rate;
    }

    public void setBase2middle_unit_rate(String base2middle_unit_rate) {
        this.base2middle_unit_rate = base2middle_unit_rate;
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


    /**
     * Each instance is tied to an enclosing GoodsItem, as described at the collaborator field. All
     * four getters turn null into "", so an unset value reads as empty text, while the setters
     * store null as given.
     */
    public class CollaboratorData implements Serializable {
        public String getCollaborator_id() {
            return collaborator_id == null ? "" : collaborator_id;
        }

        public void setCollaborator_id(String collaborator_id) {
            this.collaborator_id = collaborator_id;
        }

        private String collaborator_id;

        public String getContact() {
            return contact == null ? "" : contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCollaborator_name() {
            return collaborator_name == null ? "" : collaborator_name;
        }

        public void setCollaborator_name(String collaborator_name) {
            this.collaborator_name = collaborator_name;
        }

        private String contact;
        private String phone;
        private String collaborator_name;
    }
}
