/*
 * Holds the decoded fields of an order-detail reply and of a shipments reply as plain mutable
 * beans with getters and setters. OrderDetailResult carries code, message and action_time around
 * an OrderDetailData, which bundles the order's amounts, consignee, invoice, log entries, return
 * address and two DiscountInfo blocks. OrderShipsResult wraps OrderShipsResult2, which wraps
 * OrderShips, which holds a list of OrderList lines and a list of OrderShipsList shipments. The
 * only derived value is getmInvoice, which turns the raw invoice map into an OrderInvoice through
 * JsonUtils. Some getters turn null into "" and others return the field as is, so callers must
 * know which kind they use.
 */
package com.rs.dhb.order.model;

import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.shoppingcar.model.ShoppingCarItem;
import com.zenvidex.dhbplugin.json.JsonUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Top-level reply object; none of its accessors check or convert anything, so code, message,
 * action_time and data can each be null when never set.
 */
public class OrderDetailResult {
    private String code;
    private String message;
    private String action_time;

    /**
     * The order payload; being a static nested type, it can be built and filled without an
     * OrderDetailResult around it.
     */
    private OrderDetailData data;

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

    public OrderDetailData getData() {
        return data;
    }

    public void setData(OrderDetailData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so by Java's rules each DiscountInfo keeps a reference to an
     * enclosing OrderDetailResult and can only be built as outer.new DiscountInfo(). Both of its
     * getters swap null for "", so reading a DiscountInfo's fields never yields null.
     */
    public class DiscountInfo {

        private String discounted_money;
        private String amount;

        public String getAmount() {
            // Example: with amount never set this returns "", not null, so a later string call on
            // the result is fine, but parsing "" as a number still fails.
            return amount == null ? "" : amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDiscounted_money() {
            return discounted_money == null ? "" : discounted_money;
        }

        public void setDiscounted_money(String discounted_money) {
            this.discounted_money = discounted_money;
        }
    }

    /**
     * Every amount, count, date and flag here is a String, so any arithmetic or comparison needs
     * the caller to parse it first. The getters fall into two groups: those written as x == null ?
     * "" : x never return null, and the rest return the field unchanged and may.
     */
    public static class OrderDetailData {
        private String orders_id;
        private String orders_num;
        private String orders_type;
        private String status;
        private String pay_status;
        private String delivery_date;
        private String discount_total;
        private String create_date;
        private String orders_total;
        private String account_paid;
        private String account_notpaid;
        private String consignee;
        private String consignee_contact;
        private String consignee_phone;
        private String consignee_address;
        private String goods_count;
        private String freight;
        private String remark;
        private String invoice_tax;
        private String invoice_price;
        private String apply_total;
        private String can_return;
        private String shipscount;
        /**
         * Log entries in the order given to the setter; the getter hands back the same list
         * object, so changes made through it are seen by every later reader.
         */
        private List<OrderLog> log_orders;
        private String distrib_mode;
        private String income_with_tax;
        private String income_with_tax_rate;
        /**
         * Null until set; ReturnAddressBean's own getters also return their fields raw.
         */
        private ReturnAddressBean return_address;

        /**
         * Raw invoice key/value pairs, and the only input getmInvoice reads; an empty map counts
         * the same as null there.
         */
        private Map<String, String> invoice;
        /**
         * Has no setter; only getmInvoice assigns it, and nothing in this class reads it back.
         */
        private OrderInvoice mInvoice;
        private String attcount;
        private String is_ship;
        private String is_follow;

        private String price_right;

        private String coupon_price;
        private String coupon_gift_price;

        private String is_show_cancel_time;
        private String show_cancel_time;

        private String is_red;
        private String red_describle;

        /**
         * Both DiscountInfo getters below return the object itself, so they give null when it was
         * never set, even though the DiscountInfo getters default to "".
         */
        private DiscountInfo integral_spend;
        private DiscountInfo rebate_spend;

        public DiscountInfo getIntegral_spend() {
            return integral_spend;
        }

        public void setIntegral_spend(DiscountInfo integral_spend) {
            this.integral_spend = integral_spend;
        }

        public DiscountInfo getRebate_spend() {
            return rebate_spend;
        }

        public void setRebate_spend(DiscountInfo rebate_spend) {
            this.rebate_spend = rebate_spend;
        }

        /**
         * Declared among the methods rather than with the other fields; its getter gives "" for
         * null like the job getters that follow.
         */
        private String is_passthrough_enum;

        public String getIs_passthrough_enum() {
            return is_passthrough_enum == null ? "" : is_passthrough_enum;
        }

        public void setIs_passthrough_enum(String is_passthrough_enum) {
            this.is_passthrough_enum = is_passthrough_enum;
        }

        /**
         * job_no, job_task_no and job_task_name each have a getter that gives "" for null, so
         * callers may compare or show them without a null check.
         */
        private String job_no;
        private String job_task_no;
        private String job_task_name;

        public String getJob_no() {
            return job_no == null ? "" : job_no;
        }

        public void setJob_no(String job_no) {
            this.job_no = job_no;
        }

        public String getJob_task_no() {
            return job_task_no == null ? "" : job_task_no;
        }

        public void setJob_task_no(String job_task_no) {
            this.job_task_no = job_task_no;
        }

        public String getJob_task_name() {
            return job_task_name == null ? "" : job_task_name;
        }

        public void setJob_task_name(String job_task_name) {
            this.job_task_name = job_task_name;
        }

        /**
         * income_with_tax and income_with_tax_rate are both null-safe, unlike the coupon and
         * cancel-time getters below.
         */
        public String getIncome_with_tax() {
            return income_with_tax == null ? "" : income_with_tax;
        }

        public void setIncome_with_tax(String income_with_tax) {
            this.income_with_tax = income_with_tax;
        }

        public String getIncome_with_tax_rate() {
            return income_with_tax_rate == null ? "" : income_with_tax_rate;
        }

        public void setIncome_with_tax_rate(String income_with_tax_rate) {
            this.income_with_tax_rate = income_with_tax_rate;
        }

        /**
         * Returns the raw value, which may be null; callers comparing it should call equals on a
         * literal, not on the result.
         */
        public String getIs_show_cancel_time() {
            return is_show_cancel_time;
        }

        public void setIs_show_cancel_time(String is_show_cancel_time) {
            this.is_show_cancel_time = is_show_cancel_time;
        }

        /**
         * Raw value; may be null even when the show flag above is set, since nothing here ties the
         * two fields together.
         */
        public String getShow_cancel_time() {
            return show_cancel_time;
        }

        public void setShow_cancel_time(String show_cancel_time) {
            this.show_cancel_time = show_cancel_time;
        }

        /**
         * Both coupon getters return the field unchanged, so null means the value was never set.
         */
        public String getCoupon_gift_price() {
            return coupon_gift_price;
        }

        public void setCoupon_gift_price(String coupon_gift_price) {
            this.coupon_gift_price = coupon_gift_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        /**
         * True only for the exact, case-sensitive string "T". Example: is_red of "T" gives true,
         * while "t", "F", "" or null all give false; the null check comes first so equals is never
         * called on null.
         */
        public boolean isRed() {
            if (is_red != null && is_red.equals("T")) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Gives the same field as isRed but raw, and the setter below takes the name setIsRed
         * although the field is is_red.
         */
        public String getIsRed() {
            return is_red;
        }

        public void setIsRed(String is_red) {
            this.is_red = is_red;
        }

        /**
         * The matching setter is named setgetRedDescrible, so code that writes red_describle must
         * call that name.
         */
        public String getRedDescrible() {
            return red_describle;
        }

        public void setgetRedDescrible(String red_describle) {
            this.red_describle = red_describle;
        }

        public String getPrice_right() {
            return price_right;
        }

        public void setPrice_right(String price_right) {
            this.price_right = price_right;
        }

        /**
         * Builds a fresh OrderInvoice from the invoice map on every call, rather than reusing
         * mInvoice. Example: with invoice holding invoice_title and invoice_type entries, the map
         * is turned into JSON, parsed as OrderInvoice, stored in mInvoice and returned; with
         * invoice null or empty the result is null.
         */
        public OrderInvoice getmInvoice() {
            // The null check runs before size() so a missing map returns null instead of throwing.
            if (invoice != null && invoice.size() != 0) {
                // The map goes through mapToJson and then fromJson, so only keys that line up with
                // OrderInvoice's fields can land in the result, and the cast relies on fromJson
                // returning an OrderInvoice for that class argument.
                mInvoice = (OrderInvoice) JsonUtils.fromJson(JsonUtils.mapToJson(invoice), OrderInvoice.class);
                return mInvoice;
            }

            // On this path mInvoice keeps whatever an earlier call stored, yet null is returned,
            // so the two may differ after the map is emptied or cleared.
            return null;
        }

        /**
         * From here to the end of the class each getter returns its field unchanged and each
         * setter assigns it, with no checks.
         */
        public String getIs_ship() {
            return is_ship;
        }

        public void setIs_ship(String is_ship) {
            this.is_ship = is_ship;
        }

        public String getAttcount() {
            return attcount;
        }

        public void setAttcount(String attcount) {
            this.attcount = attcount;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getApply_total() {
            return apply_total;
        }

        public void setApply_total(String apply_total) {
            this.apply_total = apply_total;
        }

        public String getCan_return() {
            return can_return;
        }

        public void setCan_return(String can_return) {
            this.can_return = can_return;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShipscount() {
            return shipscount;
        }

        public void setShipscount(String shipscount) {
            this.shipscount = shipscount;
        }

        public List<OrderLog> getLog_orders() {
            return log_orders;
        }

        public void setLog_orders(List<OrderLog> log_orders) {
            this.log_orders = log_orders;
        }

        public String getDistrib_mode() {
            return distrib_mode;
        }

        public void setDistrib_mode(String distrib_mode) {
            this.distrib_mode = distrib_mode;
        }

        /**
         * Returns the same map object the class holds, so edits made through it change what the
         * next getmInvoice call builds.
         */
        public Map<String, String> getInvoice() {
            return invoice;
        }

        /**
         * Replaces the map without touching mInvoice; the new content shows up only when
         * getmInvoice is next called.
         */
        public void setInvoice(Map<String, String> invoice) {
            this.invoice = invoice;
        }

        public String getInvoice_tax() {
            return invoice_tax;
        }

        public void setInvoice_tax(String invoice_tax) {
            this.invoice_tax = invoice_tax;
        }

        public String getInvoice_price() {
            return invoice_price;
        }

        public void setInvoice_price(String invoice_price) {
            this.invoice_price = invoice_price;
        }

        public String getAccount_paid() {
            return account_paid;
        }

        public void setAccount_paid(String account_paid) {
            this.account_paid = account_paid;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getAccount_notpaid() {
            return account_notpaid;
        }

        public void setAccount_notpaid(String account_notpaid) {
            this.account_notpaid = account_notpaid;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getConsignee_contact() {
            return consignee_contact;
        }

        public void setConsignee_contact(String consignee_contact) {
            this.consignee_contact = consignee_contact;
        }

        public String getConsignee_phone() {
            return consignee_phone;
        }

        public void setConsignee_phone(String consignee_phone) {
            this.consignee_phone = consignee_phone;
        }

        public String getConsignee_address() {
            return consignee_address;
        }

        public void setConsignee_address(String consignee_address) {
            this.consignee_address = consignee_address;
        }

        public String getOrders_id() {
            return orders_id;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public void setOrders_num(String orders_num) {
            this.orders_num = orders_num;
        }

        public String getOrders_type() {
            return orders_type;
        }

        public void setOrders_type(String orders_type) {
            this.orders_type = orders_type;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public void setDiscount_total(String discount_total) {
            this.discount_total = discount_total;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getOrders_total() {
            return orders_total;
        }

        public void setOrders_total(String orders_total) {
            this.orders_total = orders_total;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public void setDelivery_date(String delivery_date) {
            this.delivery_date = delivery_date;
        }

        /**
         * Null until set; nothing here fills it from other fields.
         */
        public ReturnAddressBean getReturn_address() {
            return return_address;
        }

        public void setReturn_address(ReturnAddressBean return_address) {
            this.return_address = return_address;
        }
    }

    /**
     * Invoice details built by getmInvoice from the invoice map. Java serialization is possible
     * since it implements Serializable and every field is a String. Only register_address and
     * register_tel default to ""; every other getter may return null.
     */
    public static class OrderInvoice implements Serializable {
        private String invoice_id;
        private String invoice_type;
        private String invoice_title;
        private String invoice_tax;
        private String invoice_content;
        private String bank;
        private String bank_account;
        private String register_address;
        private String register_tel;
        private String taxpayer_number;

        /**
         * Null-safe, so display code can use it directly.
         */
        public String getRegister_address() {
            return register_address == null ? "" : register_address;
        }

        public void setRegister_address(String register_address) {
            this.register_address = register_address;
        }

        public String getRegister_tel() {
            return register_tel == null ? "" : register_tel;
        }

        public void setRegister_tel(String register_tel) {
            this.register_tel = register_tel;
        }

        /**
         * From this getter on, each value comes back raw and may be null.
         */
        public String getInvoice_id() {
            return invoice_id;
        }

        public void setInvoice_id(String invoice_id) {
            this.invoice_id = invoice_id;
        }

        public String getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(String invoice_type) {
            this.invoice_type = invoice_type;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }

        public String getInvoice_tax() {
            return invoice_tax;
        }

        public void setInvoice_tax(String invoice_tax) {
            this.invoice_tax = invoice_tax;
        }

        public String getInvoice_content() {
            return invoice_content;
        }

        public void setInvoice_content(String invoice_content) {
            this.invoice_content = invoice_content;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getBank_account() {
            return bank_account;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public String getTaxpayer_number() {
            return taxpayer_number;
        }

        public void setTaxpayer_number(String taxpayer_number) {
            this.taxpayer_number = taxpayer_number;
        }
    }

    /**
     * One entry of the order's log list, with every field a String and every getter returning its
     * field unchanged.
     */
    public static class OrderLog implements Serializable {
        private String orders_id;
        private String operation;
        private String operation_name;
        private String remark;
        private String create_date;
        /**
         * May be null when the setter was never called; nothing here sets a default.
         */
        private String track_id;

        public String getTrack_id() {
            return track_id;
        }

        public void setTrack_id(String track_id) {
            this.track_id = track_id;
        }

        public String getOrders_id() {
            return orders_id;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

        public String getOperation() {
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public String getOperation_name() {
            return operation_name;
        }

        public void setOperation_name(String operation_name) {
            this.operation_name = operation_name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }
    }

    /**
     * Same code, message and action_time envelope as OrderDetailResult, but its data field is an
     * OrderShipsResult2, so shipments are read as getData().getShips().
     */
    public static class OrderShipsResult {
        private String code;
        private String message;
        private String action_time;
        private OrderShipsResult2 data;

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

        public OrderShipsResult2 getData() {
            return data;
        }

        public void setData(OrderShipsResult2 data) {
            this.data = data;
        }
    }

    /**
     * One extra level of nesting that holds only ships; getShips returns null when it was never
     * set.
     */
    public static class OrderShipsResult2 {
        private OrderShips ships;

        public OrderShips getShips() {
            return ships;
        }

        public void setShips(OrderShips ships) {
            this.ships = ships;
        }
    }

    /**
     * Holds the shipped goods lines and the shipment records as two separate lists; nothing here
     * pairs entries of goodslist with entries of shipslist.
     */
    public static class OrderShips {
        private String goodscount;
        private String collaborator_ships_attachment;
        private String collaborator_cannot_cancel_ships;
        private List<OrderList> goodslist;
        private List<OrderShipsList> shipslist;

        /**
         * Both collaborator getters swap null for "", while goodscount and the two lists come back
         * raw and may be null.
         */
        public String getCollaborator_ships_attachment() {
            return collaborator_ships_attachment == null ? "" : collaborator_ships_attachment;
        }

        public void setCollaborator_ships_attachment(String collaborator_ships_attachment) {
            this.collaborator_ships_attachment = collaborator_ships_attachment;
        }

        public String getCollaborator_cannot_cancel_ships() {
            return collaborator_cannot_cancel_ships == null ? "" : collaborator_cannot_cancel_ships;
        }

        public void setCollaborator_cannot_cancel_ships(String collaborator_cannot_cancel_ships) {
            this.collaborator_cannot_cancel_ships = collaborator_cannot_cancel_ships;
        }

        public String getGoodscount() {
            return goodscount;
        }

        public void setGoodscount(String goodscount) {
            this.goodscount = goodscount;
        }

        /**
         * Returns the held list itself, so changes made through it, such as toggling isSelect on
         * lines, are seen by every later reader.
         */
        public List<OrderList> getGoodslist() {
            return goodslist;
        }

        public void setGoodslist(List<OrderList> goodslist) {
            this.goodslist = goodslist;
        }

        public List<OrderShipsList> getShipslist() {
            return shipslist;
        }

        public void setShipslist(List<OrderShipsList> shipslist) {
            this.shipslist = shipslist;
        }
    }


    /**
     * Per-line shipment info held in OrderList.ship_info; all four getters return raw values that
     * may be null.
     */
    public static class ShipInfo implements Serializable {
        private String ships_id;
        private String ships_num;
        private String status;
        private String status_cn;

        public String getShips_id() {
            return ships_id;
        }

        public void setShips_id(String ships_id) {
            this.ships_id = ships_id;
        }

        public String getShips_num() {
            return ships_num;
        }

        public void setShips_num(String ships_num) {
            this.ships_num = ships_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_cn() {
            return status_cn;
        }

        public void setStatus_cn(String status_cn) {
            this.status_cn = status_cn;
        }
    }

    /**
     * One goods line of a shipment reply. Since it implements Serializable, Java serialization
     * also writes ship_info, collaborator and goods when they are not null, and then fails at
     * runtime unless those objects' types are serializable too.
     */
    public static class OrderList implements Serializable {

        /**
         * A primitive boolean, so it starts as false and is never null, unlike the String fields;
         * it is read and written through isSelect and setSelect.
         */
        private boolean isSelect;
        private String ships_list_id;
        private String orders_list_id;
        private String goods_id;
        private String options_id;
        private String discount;
        private String category_id;
        private String list_type;
        private String orders_number;
        private String orders_price;
        private String price_id;
        /**
         * Held as a String like the other counts here, so callers parse it before using it as a
         * number.
         */
        private String selCount;
        private String orders_units;
        private String partial_receipt_number;
        private String partial_receipt_goods_enable;
        private ShipInfo ship_info;

        /**
         * settle_price and collaborator_id give "" for null, while collaborator and goods below
         * return null when unset.
         */
        private String settle_price;
        private String collaborator_id;
        /**
         * Typed by the goods-detail model's Collaborator, so a change to that class also changes
         * what this field can hold.
         */
        private NGoodsDetailResult.Collaborator collaborator;

        /**
         * Typed as a shopping-cart item; the getter returns the held object itself.
         */
        private ShoppingCarItem goods;

        public String getCollaborator_id() {
            return collaborator_id == null ? "" : collaborator_id;
        }

        public void setCollaborator_id(String collaborator_id) {
            this.collaborator_id = collaborator_id;
        }

        public NGoodsDetailResult.Collaborator getCollaborator() {
            return collaborator;
        }

        public void setCollaborator(NGoodsDetailResult.Collaborator collaborator) {
            this.collaborator = collaborator;
        }

        public String getSettle_price() {
            return settle_price == null ? "" : settle_price;
        }

        public void setSettle_price(String settle_price) {
            this.settle_price = settle_price;
        }

        public ShipInfo getShip_info() {
            return ship_info;
        }

        public void setShip_info(ShipInfo ship_info) {
            this.ship_info = ship_info;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        /**
         * Returns the raw string; nothing here sets a default value.
         */
        public String getPartial_receipt_goods_enable() {
            return partial_receipt_goods_enable;
        }

        public void setPartial_receipt_goods_enable(String partial_receipt_goods_enable) {
            this.partial_receipt_goods_enable = partial_receipt_goods_enable;
        }

        public String getPartial_receipt_number() {
            return partial_receipt_number;
        }

        public void setPartial_receipt_number(String partial_receipt_number) {
            this.partial_receipt_number = partial_receipt_number;
        }

        /**
         * Declared among the methods; its getter swaps null for "", like settle_price.
         */
        private String remark;

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOrders_units() {
            return orders_units;
        }

        public void setOrders_units(String orders_units) {
            this.orders_units = orders_units;
        }

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getSelCount() {
            return selCount;
        }

        public void setSelCount(String selCount) {
            this.selCount = selCount;
        }

        /**
         * Plain accessor for the boolean; with a field named isSelect the getter and setter names
         * drop the is prefix once.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public ShoppingCarItem getGoods() {
            return goods;
        }

        public void setGoods(ShoppingCarItem goods) {
            this.goods = goods;
        }

        public String getShips_list_id() {
            return ships_list_id;
        }

        public void setShips_list_id(String ships_list_id) {
            this.ships_list_id = ships_list_id;
        }

        public String getOrders_list_id() {
            return orders_list_id;
        }

        public void setOrders_list_id(String orders_list_id) {
            this.orders_list_id = orders_list_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getOptions_id() {
            return options_id;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getList_type() {
            return list_type;
        }

        public void setList_type(String list_type) {
            this.list_type = list_type;
        }

        public String getOrders_number() {
            return orders_number;
        }

        public void setOrders_number(String orders_number) {
            this.orders_number = orders_number;
        }

        public String getOrders_price() {
            return orders_price;
        }

        public void setOrders_price(String orders_price) {
            this.orders_price = orders_price;
        }
    }

    /**
     * One shipment record; all fields are Strings and only ships_attachment_count defaults to "".
     */
    public static class OrderShipsList implements Serializable {
        private String ships_id;
        private String orders_id;
        private String ships_num;
        private String status;
        private String ships_date;
        private String logistics_id;
        private String express_num;
        private String goods_count;
        private String logistics_name;
        private String logistics_code;
        /**
         * Kept as a raw string flag; nothing here turns it into a boolean.
         */
        private String partial_receipt_goods_feature_opened;

        private String collaborator_type;
        private String collaborator_name;
        private String ships_attachment_count;

        /**
         * Null-safe, but "" is still not a number, so a caller that parses it must handle that
         * case.
         */
        public String getShips_attachment_count() {
            return ships_attachment_count == null ? "" : ships_attachment_count;
        }

        public void setShips_attachment_count(String ships_attachment_count) {
            this.ships_attachment_count = ships_attachment_count;
        }

        /**
         * The remaining getters return their fields unchanged, so every one of them may be null.
         */
        public String getPartial_receipt_goods_feature_opened() {
            return partial_receipt_goods_feature_opened;
        }

        public void setPartial_receipt_goods_feature_opened(String partial_receipt_goods_feature_opened) {
            this.partial_receipt_goods_feature_opened = partial_receipt_goods_feature_opened;
        }

        public String getCollaborator_type() {
            return collaborator_type;
        }

        public void setCollaborator_type(String collaborator_type) {
            this.collaborator_type = collaborator_type;
        }

        public String getCollaborator_name() {
            return collaborator_name;
        }

        public void setCollaborator_name(String collaborator_name) {
            this.collaborator_name = collaborator_name;
        }

        public String getLogistics_code() {
            return logistics_code;
        }

        public void setLogistics_code(String logistics_code) {
            this.logistics_code = logistics_code;
        }

        public String getShips_id() {
            return ships_id;
        }

        public void setShips_id(String ships_id) {
            this.ships_id = ships_id;
        }

        public String getOrders_id() {
            return orders_id;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

        public String getShips_num() {
            return ships_num;
        }

        public void setShips_num(String ships_num) {
            this.ships_num = ships_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShips_date() {
            return ships_date;
        }

        public void setShips_date(String ships_date) {
            this.ships_date = ships_date;
        }

        public String getLogistics_id() {
            return logistics_id;
        }

        public void setLogistics_id(String logistics_id) {
            this.logistics_id = logistics_id;
        }

        public String getExpress_num() {
            return express_num;
        }

        public void setExpress_num(String express_num) {
            this.express_num = express_num;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getLogistics_name() {
            return logistics_name;
        }

        public void setLogistics_name(String logistics_name) {
            this.logistics_name = logistics_name;
        }
    }

    /**
     * Return address attached to OrderDetailData; all three getters return raw values that may be
     * null, and the class is Serializable with only String fields.
     */
    public static class ReturnAddressBean implements Serializable {
        private String address;
        private String phone;
        private String contact;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
    }
}
