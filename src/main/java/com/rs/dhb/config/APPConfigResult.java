/*
 * Models the app configuration response as plain mutable beans: an outer envelope with a result
 * code, message, action time and a data payload. Inside the payload are grouped settings for
 * opening, goods, orders, inventory, chat, app features, company features, collaborators and
 * rebates. Almost every setting is kept as a raw string, with "T" and "F" acting as on and off in
 * the sample payloads and in the one getter here that tests them. Some getters turn null into ""
 * so callers can compare without a null check, while the rest return null until set. The payload
 * object is also an Observable that announces every cart count change to its observers.
 */
package com.rs.dhb.config;

import java.util.Observable;

/**
 * Outer envelope; its four fields have no defaults and no validation, so each stays null until its
 * setter runs.
 */
public class APPConfigResult {
    /**
     * code : T000000
     * message : 方法执行成功
     * action_time :
     * data : {"accounts_id":"1","accounts_name":"","company_id":"1","company_name":"","cart_count":"45","open_set":{"disable_login":"F","disable_login_text":"","disable_order":"F","disable_order_text":"","allow_registration":"F","client_view_goods":"T","client_view_goods_price":"T","client_allow_order":"T","guest_view_goods":"T","guest_view_goods_price":"T"},"goods_set":{"sell_price":"T","goods_multi":"T","goods_industry_field":"sex","goods_field_1":"size","goods_field_2":"模切尺寸","goods_field_3":"主材","goods_field_4":"色号","goods_field_5":"","goods_field_6":"","double_goods_units":"F","goods_brand":"F","quantitative_accuracy":"2","price_accuracy":"4","goods_price_type":"product_offer"},"order_set":{"min_order_all":"T","min_order_control":"F","is_combined_payment":"F","offline_attachment":"T","order_approval":"F","plain_invoice":"F","plain_invoice_point":"","added_tax_invoice":"T","added_tax_invoice_point":"3","auto_confirm_receipt":"T","auto_confirm_receipt_date":"","return_restrictions":"T","return_restrictions_date":"","delivery_date":"T","delivery_date_option":"2","special_price":"T","order_shipping":"T"},"inventory_set":{"inventory_control":"F","show_inventory":"","show_invertory_type":""},"clearing_form":"F"}
     */

    private String code;
    private String message;
    private String action_time;
    private APPConfigData data;

    /**
     * Returns the raw result code text, null until set; no success or failure check happens here,
     * so callers must compare it themselves.
     */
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

    /**
     * May return null when no payload was set; every nested group, and the cart count
     * notification, live on the returned object.
     */
    public APPConfigData getData() {
        return data;
    }

    public void setData(APPConfigData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer APPConfigResult, unlike most of the group
     * classes below. Extending Observable lets listeners such as CartCountObserver follow the cart
     * count. setCart_count is the only setter here that notifies, so changes to any other field
     * pass silently.
     */
    public static class APPConfigData extends Observable {
        /**
         * accounts_id : 1
         * accounts_name :
         * company_id : 1
         * company_name :
         * cart_count : 45        购物车数量
         * open_set : {"disable_login":"F","disable_login_text":"","disable_order":"F","disable_order_text":"","allow_registration":"F","client_view_goods":"T","client_view_goods_price":"T","client_allow_order":"T","guest_view_goods":"T","guest_view_goods_price":"T"}
         * goods_set : {"sell_price":"T","goods_multi":"T","goods_industry_field":"sex","goods_field_1":"size","goods_field_2":"模切尺寸","goods_field_3":"主材","goods_field_4":"色号","goods_field_5":"","goods_field_6":"","double_goods_units":"F","goods_brand":"F","quantitative_accuracy":"2","price_accuracy":"4","goods_price_type":"product_offer"}
         * order_set : {"min_order_all":"T","min_order_control":"F","is_combined_payment":"F","offline_attachment":"T","order_approval":"F","plain_invoice":"F","plain_invoice_point":"","added_tax_invoice":"T","added_tax_invoice_point":"3","auto_confirm_receipt":"T","auto_confirm_receipt_date":"","return_restrictions":"T","return_restrictions_date":"","delivery_date":"T","delivery_date_option":"2","special_price":"T","order_shipping":"T"}
         * inventory_set : {"inventory_control":"F","show_inventory":"","show_invertory_type":""}
         * clearing_form : F
         */
        private String accounts_id;// 用户id
        /**
         * Kept apart from accounts_id; neither this nor is_more appears in the sample payload
         * above, and both are stored and returned unchanged.
         */
        private String clients_id;// 用户id
        private String is_more;
        private String company_id;// 公司id
        private String company_name;// 公司名称
        private String accounts_name;// 用户名称
        /**
         * Stored as text; CartCountObserver updates its badge only when this text is numeric, so a
         * value like "45" is shown while null is ignored.
         */
        private String cart_count;// 购物车信息
        private String clearing_form;// 清单结算
        private String need_verificate;// 审核
        /**
         * The nested groups from here down are each null until set. ConfigHelper null-checks most
         * of them before use, and for company_feature it substitutes an empty CompanyFeature
         * instead of returning null.
         */
        private CompanyFeature company_feature;// 公司功能
        private APPOpenSet open_set;
        private APPGoodsSet goods_set;
        private APPOrderSet order_set;
        private APPInventorySet inventory_set;
        private IMSet im_set;
        private AppSet app_set;
        /**
         * A primitive, so it reads false until set and can never be null, unlike the string flags
         * around it.
         */
        private boolean is_noread;
	    private CollaboratorSet collaborator_set;
        private ClientRebate client_rebate;

	    public ClientRebate getClient_rebate() {
		    return client_rebate;
	    }

	    public void setClient_rebate(ClientRebate client_rebate) {
		    this.client_rebate = client_rebate;
	    }

	    public CollaboratorSet getCollaborator_set() {
		    return collaborator_set;
	    }

	    public void setCollaborator_set(CollaboratorSet collaborator_set) {
		    this.collaborator_set = collaborator_set;
	    }

	    public CompanyFeature getCompany_feature() {
            return company_feature;
        }

        public void setCompany_feature(CompanyFeature company_feature) {
            this.company_feature = company_feature;
        }

        /**
         * Turns null into "" so callers can compare the value directly; every other string getter
         * in this class returns null when unset.
         */
        public String getNeed_verificate() {
	        return need_verificate==null?"":need_verificate;
        }

        public void setNeed_verificate(String need_verificate) {
            this.need_verificate = need_verificate;
        }

        /**
         * Returns the group itself or null; ConfigHelper.clientImSet adds a check on the config
         * object before calling this.
         */
        public IMSet getIm_set() {
            return im_set;
        }

        public void setIm_set(IMSet im_set) {
            this.im_set = im_set;
        }

        public AppSet getApp_set() {
            return app_set;
        }

        public void setApp_set(AppSet app_set) {
            this.app_set = app_set;
        }

        public boolean isIs_noread() {
            return is_noread;
        }

        public void setIs_noread(boolean is_noread) {
            this.is_noread = is_noread;
        }

        public String getAccounts_id() {
            return accounts_id;
        }

        public void setAccounts_id(String accounts_id) {
            this.accounts_id = accounts_id;
        }

        public String getClients_id() {
            return clients_id;
        }

        public void setClients_id(String clients_id) {
            this.clients_id = clients_id;
        }

        public String getIs_more() {
            return is_more;
        }

        public void setIs_more(String is_more) {
            this.is_more = is_more;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getAccounts_name() {
            return accounts_name;
        }

        public void setAccounts_name(String accounts_name) {
            this.accounts_name = accounts_name;
        }

        /**
         * Returns the last text passed to setCart_count, null until the first call.
         */
        public String getCart_count() {
            return cart_count;
        }

        /**
         * Every call notifies, even when the new value equals the old one, and the observers run
         * on the calling thread before this method returns.
         */
        public void setCart_count(String cart_count) {
            this.cart_count = cart_count;
            // Observable.notifyObservers does nothing unless the changed flag is set first, so
            // dropping this line silences every observer; notifyObservers clears the flag again
            // afterwards.
            setChanged();
            // Passes the new text, not this object, as the update argument; CartCountObserver
            // parses that text into the badge number.
            notifyObservers(cart_count);
        }

        /**
         * Returns the stored group object itself, so a caller that changes it changes what every
         * other reader of this payload sees.
         */
        public APPOpenSet getOpen_set() {
            return open_set;
        }

        public void setOpen_set(APPOpenSet open_set) {
            this.open_set = open_set;
        }

        public APPGoodsSet getGoods_set() {
            return goods_set;
        }

        public void setGoods_set(APPGoodsSet goods_set) {
            this.goods_set = goods_set;
        }

        public APPOrderSet getOrder_set() {
            return order_set;
        }

        public void setOrder_set(APPOrderSet order_set) {
            this.order_set = order_set;
        }

        public APPInventorySet getInventory_set() {
            return inventory_set;
        }

        public void setInventory_set(APPInventorySet inventory_set) {
            this.inventory_set = inventory_set;
        }

        /**
         * Raw flag text ("F" in the sample), returned as set, null included.
         */
        public String getClearing_form() {
            return clearing_form;
        }

        public void setClearing_form(String clearing_form) {
            this.clearing_form = clearing_form;
        }
    }

    /**
     * 开放配置
     */
    public class APPOpenSet {
        /**
         * disable_login : F
         * disable_login_text :
         * disable_order : F
         * disable_order_text :
         * allow_registration : F
         * client_view_goods : T
         * client_view_goods_price : T
         * client_allow_order : T
         * guest_view_goods : T
         * guest_view_goods_price : T
         */

        private String disable_login;
        /**
         * APPOpenSet is an inner (non-static) class, so code outside APPConfigResult needs an
         * enclosing instance to construct it with new; the same holds for every later group except
         * CompanyFeature. All ten fields are raw strings; the sample above shows the flags as "T"
         * or "F" and the two text fields empty.
         */
        private String disable_login_text;
        private String disable_order;
        private String disable_order_text;
        private String allow_registration;
        private String client_view_goods;
        private String client_view_goods_price;
        private String client_allow_order;
        private String guest_view_goods;
        private String guest_view_goods_price;

        /**
         * Returns the raw string, null when unset; compare with "T".equals(...) rather than
         * calling equals on the result, which applies to each getter of this group.
         */
        public String getDisable_login() {
            return disable_login;
        }

        public void setDisable_login(String disable_login) {
            this.disable_login = disable_login;
        }

        public String getDisable_login_text() {
            return disable_login_text;
        }

        public void setDisable_login_text(String disable_login_text) {
            this.disable_login_text = disable_login_text;
        }

        public String getDisable_order() {
            return disable_order;
        }

        public void setDisable_order(String disable_order) {
            this.disable_order = disable_order;
        }

        public String getDisable_order_text() {
            return disable_order_text;
        }

        public void setDisable_order_text(String disable_order_text) {
            this.disable_order_text = disable_order_text;
        }

        public String getAllow_registration() {
            return allow_registration;
        }

        public void setAllow_registration(String allow_registration) {
            this.allow_registration = allow_registration;
        }

        public String getClient_view_goods() {
            return client_view_goods;
        }

        public void setClient_view_goods(String client_view_goods) {
            this.client_view_goods = client_view_goods;
        }

        public String getClient_view_goods_price() {
            return client_view_goods_price;
        }

        public void setClient_view_goods_price(String client_view_goods_price) {
            this.client_view_goods_price = client_view_goods_price;
        }

        public String getClient_allow_order() {
            return client_allow_order;
        }

        public void setClient_allow_order(String client_allow_order) {
            this.client_allow_order = client_allow_order;
        }

        public String getGuest_view_goods() {
            return guest_view_goods;
        }

        public void setGuest_view_goods(String guest_view_goods) {
            this.guest_view_goods = guest_view_goods;
        }

        public String getGuest_view_goods_price() {
            return guest_view_goods_price;
        }

        public void setGuest_view_goods_price(String guest_view_goods_price) {
            this.guest_view_goods_price = guest_view_goods_price;
        }
    }

    /**
     * 商品配置
     */
    public class APPGoodsSet {
        /**
         * 商品参数类型
         * product_offer  客户报价
         * goods_offer 公司报价
         */

        private String quantitative_accuracy;
        /**
         * These two, with the field above, are plain text: "F", "F" and "2" in the sample; nothing
         * here parses or checks them.
         */
        private String goods_brand;
        private String double_goods_units;


        //单价
        private String sell_price;
        //合单商品
        private String goods_multi;
        //单品商品行业字段
        private String goods_industry_field;
        //单品商品参数1
        private String goods_field_1;
        //单品商品参数2
        private String goods_field_2;
        //单品商品参数3
        private String goods_field_3;
        //单品商品参数4
        private String goods_field_4;
        //单品商品参数5
        private String goods_field_5;
        //单品商品参数6
        private String goods_field_6;
        //商品价格小数位数
        private String price_accuracy;
        //商品价格类型
        private String goods_price_type;

        //small_units_price 不为 F 时商品显示小单位单价
        private String small_units_price;

	    /**
	     * Null becomes "", which is not "F", so ConfigHelper.showSmallUnitPrice treats an unset
	     * value as on; only an exact "F" turns it off. For example, null gives "" and then true,
	     * "F" gives false, and "T" gives true.
	     */
	    public String getSmall_units_price() {
            return small_units_price==null?"":small_units_price;
        }

        public void setSmall_units_price(String small_units_price) {
            this.small_units_price = small_units_price;
        }

        public String getSell_price() {
            return sell_price;
        }

        public void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public String getGoods_multi() {
            return goods_multi;
        }

        public void setGoods_multi(String goods_multi) {
            this.goods_multi = goods_multi;
        }

        public String getGoods_industry_field() {
            return goods_industry_field;
        }

        public void setGoods_industry_field(String goods_industry_field) {
            this.goods_industry_field = goods_industry_field;
        }

        /**
         * The six goods_field getters return whatever text was set, so empty entries such as
         * goods_field_5 in the sample come back as "" and unset ones as null.
         */
        public String getGoods_field_1() {
            return goods_field_1;
        }

        public void setGoods_field_1(String goods_field_1) {
            this.goods_field_1 = goods_field_1;
        }

        public String getGoods_field_2() {
            return goods_field_2;
        }

        public void setGoods_field_2(String goods_field_2) {
            this.goods_field_2 = goods_field_2;
        }

        public String getGoods_field_3() {
            return goods_field_3;
        }

        public void setGoods_field_3(String goods_field_3) {
            this.goods_field_3 = goods_field_3;
        }

        public String getGoods_field_4() {
            return goods_field_4;
        }

        public void setGoods_field_4(String goods_field_4) {
            this.goods_field_4 = goods_field_4;
        }

        public String getGoods_field_5() {
            return goods_field_5;
        }

        public void setGoods_field_5(String goods_field_5) {
            this.goods_field_5 = goods_field_5;
        }

        public String getGoods_field_6() {
            return goods_field_6;
        }

        public void setGoods_field_6(String goods_field_6) {
            this.goods_field_6 = goods_field_6;
        }

        public String getDouble_goods_units() {
            return double_goods_units;
        }

        public void setDouble_goods_units(String double_goods_units) {
            this.double_goods_units = double_goods_units;
        }

        public String getGoods_brand() {
            return goods_brand;
        }

        public void setGoods_brand(String goods_brand) {
            this.goods_brand = goods_brand;
        }

        /**
         * Text like "2" in the sample, not a number; callers must parse it and cope with null or
         * non-numeric input themselves, and the same holds for getPrice_accuracy below.
         */
        public String getQuantitative_accuracy() {
            return quantitative_accuracy;
        }

        public void setQuantitative_accuracy(String quantitative_accuracy) {
            this.quantitative_accuracy = quantitative_accuracy;
        }

        public String getPrice_accuracy() {
            return price_accuracy;
        }

        public void setPrice_accuracy(String price_accuracy) {
            this.price_accuracy = price_accuracy;
        }

        /**
         * No check limits the value to the two types named at the top of the class; whatever text
         * was set is returned, or null.
         */
        public String getGoods_price_type() {
            return goods_price_type;
        }

        public void setGoods_price_type(String goods_price_type) {
            this.goods_price_type = goods_price_type;
        }
    }

    /**
     * 订单配置
     */
    public class APPOrderSet {
        /**
         * min_order_all : T
         * min_order_control : F
         * is_combined_payment : F
         * offline_attachment : T
         * order_approval : F
         * plain_invoice : F
         * plain_invoice_point :
         * added_tax_invoice : T
         * added_tax_invoice_point : 3
         * auto_confirm_receipt : T
         * auto_confirm_receipt_date :
         * return_restrictions : T
         * return_restrictions_date :
         * delivery_date : T
         * delivery_date_option : 2
         * special_price : T
         * order_shipping : T
         */

        private String min_order_all;
        /**
         * Order flags are raw strings like the other groups; the sample holds "T" or "F" for flags
         * and numeric text for added_tax_invoice_point ("3") and delivery_date_option ("2").
         */
        private String min_order_control;
        private String is_combined_payment;
        private String offline_attachment;
        private String order_approval;
        private String plain_invoice;
        private String plain_invoice_point;
        private String added_tax_invoice;
        private String added_tax_invoice_point;
        private String auto_confirm_receipt;
        private String auto_confirm_receipt_date;
        private String return_restrictions;
        private String return_restrictions_date;
        private String delivery_date;
        private String delivery_date_option;
        private String special_price;
        private String order_shipping;
        /**
         * partial_payment and partial_receipt are absent from the sample payload above, and their
         * getters map null to "" so comparisons need no null check.
         */
        private String partial_payment;
	    private String partial_receipt;

	    public String getPartial_payment() {
		    return partial_payment==null?"":partial_payment;
	    }

	    public void setPartial_payment(String partial_payment) {
		    this.partial_payment = partial_payment;
	    }

	    public String getPartial_receipt() {
		    return partial_receipt==null?"":partial_receipt;
	    }

	    public void setPartial_receipt(String partial_receipt) {
		    this.partial_receipt = partial_receipt;
	    }

	    public String getMin_order_all() {
            return min_order_all;
        }

        public void setMin_order_all(String min_order_all) {
            this.min_order_all = min_order_all;
        }

        public String getMin_order_control() {
            return min_order_control;
        }

        public void setMin_order_control(String min_order_control) {
            this.min_order_control = min_order_control;
        }

        public String getIs_combined_payment() {
            return is_combined_payment;
        }

        public void setIs_combined_payment(String is_combined_payment) {
            this.is_combined_payment = is_combined_payment;
        }

        /**
         * Unlike its neighbours this getter returns a boolean: true only for exactly "T", so null,
         * "F", "" or lowercase "t" all give false. The setter still takes the raw string, so the
         * getter and setter types differ.
         */
        public boolean getOffline_attachment() {
            return "T".equals(offline_attachment);
        }

        public void setOffline_attachment(String offline_attachment) {
            this.offline_attachment = offline_attachment;
        }

        public String getOrder_approval() {
            return order_approval;
        }

        public void setOrder_approval(String order_approval) {
            this.order_approval = order_approval;
        }

        public String getPlain_invoice() {
            return plain_invoice;
        }

        public void setPlain_invoice(String plain_invoice) {
            this.plain_invoice = plain_invoice;
        }

        public String getPlain_invoice_point() {
            return plain_invoice_point;
        }

        public void setPlain_invoice_point(String plain_invoice_point) {
            this.plain_invoice_point = plain_invoice_point;
        }

        public String getAdded_tax_invoice() {
            return added_tax_invoice;
        }

        public void setAdded_tax_invoice(String added_tax_invoice) {
            this.added_tax_invoice = added_tax_invoice;
        }

        /**
         * Numeric text such as "3" in the sample, returned unparsed.
         */
        public String getAdded_tax_invoice_point() {
            return added_tax_invoice_point;
        }

        public void setAdded_tax_invoice_point(String added_tax_invoice_point) {
            this.added_tax_invoice_point = added_tax_invoice_point;
        }

        public String getAuto_confirm_receipt() {
            return auto_confirm_receipt;
        }

        public void setAuto_confirm_receipt(String auto_confirm_receipt) {
            this.auto_confirm_receipt = auto_confirm_receipt;
        }

        /**
         * Empty in the sample even with auto_confirm_receipt at "T"; nothing here ties the date to
         * the flag.
         */
        public String getAuto_confirm_receipt_date() {
            return auto_confirm_receipt_date;
        }

        public void setAuto_confirm_receipt_date(String auto_confirm_receipt_date) {
            this.auto_confirm_receipt_date = auto_confirm_receipt_date;
        }

        public String getReturn_restrictions() {
            return return_restrictions;
        }

        public void setReturn_restrictions(String return_restrictions) {
            this.return_restrictions = return_restrictions;
        }

        public String getReturn_restrictions_date() {
            return return_restrictions_date;
        }

        public void setReturn_restrictions_date(String return_restrictions_date) {
            this.return_restrictions_date = return_restrictions_date;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public void setDelivery_date(String delivery_date) {
            this.delivery_date = delivery_date;
        }

        /**
         * Returns option text as-is ("2" in the sample); nothing here restricts its range.
         */
        public String getDelivery_date_option() {
            return delivery_date_option;
        }

        public void setDelivery_date_option(String delivery_date_option) {
            this.delivery_date_option = delivery_date_option;
        }

        public String getSpecial_price() {
            return special_price;
        }

        public void setSpecial_price(String special_price) {
            this.special_price = special_price;
        }

        public String getOrder_shipping() {
            return order_shipping;
        }

        public void setOrder_shipping(String order_shipping) {
            this.order_shipping = order_shipping;
        }
    }

    /**
     * 库存配置
     */
    public class APPInventorySet {
        /**
         * inventory_control : F
         * show_inventory :
         * show_invertory_type :
         */

        private String inventory_control;
        /**
         * The names match the keys in the sample above letter for letter, and both of these are
         * empty there.
         */
        private String show_inventory;
        private String show_invertory_type;

        /**
         * ConfigHelper.clientInventorySet hands this group out; test the returned flag with
         * "T".equals(...) since it may be null.
         */
        public String getInventory_control() {
            return inventory_control;
        }

        public void setInventory_control(String inventory_control) {
            this.inventory_control = inventory_control;
        }

        public String getShow_inventory() {
            return show_inventory;
        }

        public void setShow_inventory(String show_inventory) {
            this.show_inventory = show_inventory;
        }

        public String getShow_invertory_type() {
            return show_invertory_type;
        }

        public void setShow_invertory_type(String show_invertory_type) {
            this.show_invertory_type = show_invertory_type;
        }
    }

    /**
     * IM配置
     */
    public class IMSet {

        /**
         * im_open : F
         * im_account :
         * im_password :
         */

        private String im_open;
        /**
         * The chat account and password are held as plain strings and returned unchanged; the
         * sample shows both empty with im_open at "F".
         */
        private String im_account;
        private String im_password;

        public String getIm_open() {
            return im_open;
        }

        public void setIm_open(String im_open) {
            this.im_open = im_open;
        }

        public String getIm_account() {
            return im_account;
        }

        public void setIm_account(String im_account) {
            this.im_account = im_account;
        }

        public String getIm_password() {
            return im_password;
        }

        public void setIm_password(String im_password) {
            this.im_password = im_password;
        }
    }

    /**
     * Inner class with one primitive flag, so integral_open reads false until set and is never
     * null; ConfigHelper.clientAppSet returns this group or null.
     */
    public class AppSet {
        public boolean isIntegral_open() {
            return integral_open;
        }

        public void setIntegral_open(boolean integral_open) {
            this.integral_open = integral_open;
        }

        private boolean integral_open;
    }


    /**
     * The only static group besides APPConfigData, which lets ConfigHelper.clientCompanyFeature
     * create an empty one without an outer instance. Every getter maps null to "", so on an empty
     * instance each value reads "" and any "T".equals test on it is false.
     */
    public static class CompanyFeature {
        private String iss;
        private String client_subaccount_balancedeposit;
        private String order_integral_pay;
        private String order_rebate_pay;
        private String enabled_client_invite_new_client_rebate;
        private String htdx;// T: 企业开启了    F: 企业未开启

	    /**
	     * Read by ConfigHelper.getNewClientRebate, which is true only when this returns exactly
	     * "T".
	     */
	    public String getEnabled_client_invite_new_client_rebate() {
		    return enabled_client_invite_new_client_rebate==null?"":enabled_client_invite_new_client_rebate;
	    }

	    public void setEnabled_client_invite_new_client_rebate(String enabled_client_invite_new_client_rebate) {
		    this.enabled_client_invite_new_client_rebate = enabled_client_invite_new_client_rebate;
	    }

	    /**
	     * ConfigHelper.openIntegral and openRebate test this getter and getOrder_rebate_pay
	     * against "T".
	     */
	    public String getOrder_integral_pay() {
		    return order_integral_pay==null?"":order_integral_pay;
	    }

	    public void setOrder_integral_pay(String order_integral_pay) {
		    this.order_integral_pay = order_integral_pay;
	    }

	    public String getOrder_rebate_pay() {
		    return order_rebate_pay==null?"":order_rebate_pay;
	    }

	    public void setOrder_rebate_pay(String order_rebate_pay) {
		    this.order_rebate_pay = order_rebate_pay;
	    }

	    public String getClient_subaccount_balancedeposit() {
		    return client_subaccount_balancedeposit==null?"":client_subaccount_balancedeposit;
	    }

	    public void setClient_subaccount_balancedeposit(String client_subaccount_balancedeposit) {
		    this.client_subaccount_balancedeposit = client_subaccount_balancedeposit;
	    }

	    public String getIss() {
		    return iss==null?"":iss;
	    }

	    public void setIss(String iss) {
		    this.iss = iss;
	    }

	    public String getHtdx() {
		    return htdx==null?"":htdx;
	    }

	    public void setHtdx(String htdx) {
		    this.htdx = htdx;
	    }
    }

	/**
	 * Inner class of raw string settings with no null handling; ConfigHelper has no accessor for
	 * it, so callers reach it through APPConfigData.getCollaborator_set and must check both the
	 * group and each value for null.
	 */
	public class CollaboratorSet {
		private String edit_collaborator_goods;
		private String mark_collaborator_order_invoice;
		private String collaborator_receive_confirm;
		private String collaborator_view_order_annex;
		private String client_view_collaborator_order;

		public String getEdit_collaborator_goods() {
			return edit_collaborator_goods;
		}

		public void setEdit_collaborator_goods(String edit_collaborator_goods) {
			this.edit_collaborator_goods = edit_collaborator_goods;
		}

		public String getMark_collaborator_order_invoice() {
			return mark_collaborator_order_invoice;
		}

		public void setMark_collaborator_order_invoice(String mark_collaborator_order_invoice) {
			this.mark_collaborator_order_invoice = mark_collaborator_order_invoice;
		}

		public String getCollaborator_receive_confirm() {
			return collaborator_receive_confirm;
		}

		public void setCollaborator_receive_confirm(String collaborator_receive_confirm) {
			this.collaborator_receive_confirm = collaborator_receive_confirm;
		}

		public String getCollaborator_view_order_annex() {
			return collaborator_view_order_annex;
		}

		public void setCollaborator_view_order_annex(String collaborator_view_order_annex) {
			this.collaborator_view_order_annex = collaborator_view_order_annex;
		}

		public String getClient_view_collaborator_order() {
			return client_view_collaborator_order;
		}

		public void setClient_view_collaborator_order(String client_view_collaborator_order) {
			this.client_view_collaborator_order = client_view_collaborator_order;
		}
	}

    /**
     * ConfigHelper.getClientRebate is true only when getFinance_rebate_recharge returns exactly
     * "T"; "N", null (read back as "") or any other text gives false.
     */
    public class ClientRebate {//返利配置
	    public String getFinance_rebate_recharge() {
		    return finance_rebate_recharge==null?"":finance_rebate_recharge;
	    }

	    public void setFinance_rebate_recharge(String finance_rebate_recharge) {
		    this.finance_rebate_recharge = finance_rebate_recharge;
	    }

	    private String finance_rebate_recharge;//返利充值  N未开启   T:代表开启
    }

}
