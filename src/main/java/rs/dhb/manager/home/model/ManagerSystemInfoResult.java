/*
 * Holds a system-settings response: an envelope of code, message and action_time around
 * ManagerSystemInfo. That object groups flag strings and ids with nested setting objects for
 * goods, orders, client management, IM, inventory, company features and a dialog. The code only
 * stores and returns values and never validates them. Some getters turn a null field into an empty
 * string while the rest return null, so check which kind you call before comparing results. Every
 * nested type is a non-static inner class of ManagerSystemInfoResult, so constructing one directly
 * requires an outer instance.
 */
package rs.dhb.manager.home.model;

import java.util.List;

public class ManagerSystemInfoResult {
    private String code;
    private String message;
    private String action_time;
    /**
     * Null until setData is called. Every nested setting is reached through it, as in
     * getData().getOrder_set(), so each step of such a chain can yield null.
     */
    private ManagerSystemInfo data;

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

    public ManagerSystemInfo getData() {
        return data;
    }

    public void setData(ManagerSystemInfo data) {
        this.data = data;
    }

    /**
     * Mixes flag strings, ids and references to the other inner classes. Its fields are declared
     * between the accessors in several places, which has no effect on behaviour in Java.
     */
    public class ManagerSystemInfo {
        /**
         * Returns "" instead of null, so a caller can call equals or isEmpty on the result without
         * a null check; the stored field itself still keeps null.
         */
        public String getApp_manager_not_show_statement() {
            if (app_manager_not_show_statement == null) {
                return "";
            }
            return app_manager_not_show_statement;
        }

        public void setApp_manager_not_show_statement(String app_manager_not_show_statement) {
            this.app_manager_not_show_statement = app_manager_not_show_statement;
        }

        /**
         * A string rather than a boolean, like the other flags here; this class defines no meaning
         * for its values.
         */
        private String is_enable_zhibo;

        /**
         * Follows the same null-to-empty rule as getApp_manager_not_show_statement: after
         * setIs_enable_zhibo(null) this returns "".
         */
        public String getIs_enable_zhibo() {
            if (is_enable_zhibo == null) {
                return "";
            }
            return is_enable_zhibo;
        }

        public void setIs_enable_zhibo(String is_enable_zhibo) {
            this.is_enable_zhibo = is_enable_zhibo;
        }

        /**
         * Returns null when unset, unlike CompanyFeature's own getters, which never return null.
         */
        public CompanyFeature getCompany_feature() {
            return company_feature;
        }

        public void setCompany_feature(CompanyFeature company_feature) {
            this.company_feature = company_feature;
        }

        /**
         * 公司附加功能
         */
        private CompanyFeature company_feature;
        private String app_manager_not_show_statement;
        private String need_verificate;
        private String pre_picture_pro;
        private String pre_picture;
        /**
         * boss
         indoorwork
         salesman
         */
        private String role;
        /**
         * Kept separately from role, and nothing here keeps is_salesman and role consistent with
         * each other.
         */
        private String is_salesman;
        /**
         * Null when no IM settings were set, and IMSet's getters also return null for missing
         * values.
         */
        private IMSet im_set;
        private String system_name;
        private DialogBean dialog;

        /**
         * Only three getters of ManagerSystemInfo substitute "" for null: this one,
         * getIs_enable_zhibo and getApp_manager_not_show_statement.
         */
        public String getNeed_verificate() {
            if (need_verificate == null) {
                return "";
            }
            return need_verificate;
        }

        public void setNeed_verificate(String need_verificate) {
            this.need_verificate = need_verificate;
        }

        /**
         * accounts_id, company_id and the company_union ids are plain String ids with no format
         * check and no default.
         */
        public String getAccounts_id() {
            return accounts_id;
        }

        public void setAccounts_id(String accounts_id) {
            this.accounts_id = accounts_id;
        }

        /**
         * Reads mCompany_union_name, the field written by setCompany_union_name further down; the
         * accessor names lack the m prefix that the field name carries.
         */
        public String getCompany_union_name() {
            return mCompany_union_name;
        }

        /**
         * boss：老板，indoorwork：内勤，salesman：业务员
         */
        public String getRose() {
            // There is no getRole, so this getRose is the only reader of the role field that
            // setRole writes. ManagerRose defines BOSS, INDOORWORK and SALESMAN as exactly the
            // three strings listed in the comment above.
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getIs_salesman() {
            return is_salesman;
        }

        public void setIs_salesman(String is_salesman) {
            this.is_salesman = is_salesman;
        }

        public IMSet getIm_set() {
            return im_set;
        }

        public void setIm_set(IMSet im_set) {
            this.im_set = im_set;
        }

        /**
         * company_union_goods_name and company_union_goods_id are set independently, and nothing
         * ties a name to its id.
         */
        public String getCompany_union_goods_name() {
            return company_union_goods_name;
        }

        public void setCompany_union_goods_name(String company_union_goods_name) {
            this.company_union_goods_name = company_union_goods_name;
        }

        public String getCompany_union_goods_id() {
            return company_union_goods_id;
        }

        public void setCompany_union_goods_id(String company_union_goods_id) {
            this.company_union_goods_id = company_union_goods_id;
        }

        public String getCompany_union_id() {
            return company_union_id;
        }

        public void setCompany_union_id(String company_union_id) {
            this.company_union_id = company_union_id;
        }

        /**
         * Returns null if unset; InventorySet itself exposes only inventory_control.
         */
        public InventorySet getInventory_set() {
            return inventory_set;
        }

        public void setInventory_set(InventorySet inventory_set) {
            this.inventory_set = inventory_set;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        private String company_union_goods_name;
        private String company_union_goods_id;
        private String company_union_id;
        private String company_id;
        private InventorySet inventory_set;

        /**
         * pre_picture_pro and pre_picture are raw strings returned as stored, null included.
         */
        public String getPre_picture_pro() {
            return pre_picture_pro;
        }

        public void setPre_picture_pro(String pre_picture_pro) {
            this.pre_picture_pro = pre_picture_pro;
        }

        public String getPre_picture() {
            return pre_picture;
        }

        public void setPre_picture(String pre_picture) {
            this.pre_picture = pre_picture;
        }


        private String accounts_id;
        /**
         * Holds the add_client and update_client flags and stays null until set.
         */
        private ClienManager client_manager;

        public ClienManager getClient_manager() {
            return client_manager;
        }

        public void setClient_manager(ClienManager client_manager) {
            this.client_manager = client_manager;
        }

        /**
         * OrderSet and GoodsSet are separate inner objects reached through these two getters, and
         * either may be null.
         */
        public OrderSet getOrder_set() {
            return order_set;
        }

        public void setOrder_set(OrderSet order_set) {
            this.order_set = order_set;
        }

        public GoodsSet getGoods_set() {
            return goods_set;
        }

        public void setGoods_set(GoodsSet goods_set) {
            this.goods_set = goods_set;
        }

        private OrderSet order_set;
        private GoodsSet goods_set;

        public String getSystem_name() {
            return system_name;
        }

        public void setSystem_name(String system_name) {
            this.system_name = system_name;
        }

        /**
         * Writes mCompany_union_name, which is read back through getCompany_union_name.
         */
        public void setCompany_union_name(String company_union_name) {
            this.mCompany_union_name = company_union_name;
        }

        private String mCompany_union_name;

        /**
         * When present, the dialog bundles a type string, one MessageBean and a list of ButtonBean
         * entries.
         */
        public DialogBean getDialog() {
            return dialog;
        }

        public void setDialog(DialogBean dialog) {
            this.dialog = dialog;
        }
    }


    /**
     * Goods-related setting strings. Only getDouble_goods_units guards against null; the other
     * five getters return their field as stored.
     */
    public class GoodsSet {

        /**
         * 商品多规格
         */
        private String goods_multi;
        /**
         * No value range is checked for show_cost_price, price_accuracy or goods_price_type, and
         * any parsing into numbers is left to callers.
         */
        private String show_cost_price;
        private String price_accuracy;
        /**
         * 商品数量带小数点设置
         */
        private String quantitative_accuracy;
        private String goods_price_type;
        /**
         *  双计量单位
         */
        private String double_goods_units;

        public String getShow_cost_price() {
            return show_cost_price;
        }

        public void setShow_cost_price(String show_cost_price) {
            this.show_cost_price = show_cost_price;
        }

        /**
         * Example: with double_goods_units unset, getDouble_goods_units().isEmpty() is true rather
         * than throwing a NullPointerException.
         */
        public String getDouble_goods_units() {
            if (double_goods_units == null) {
                return "";
            } else {
                return double_goods_units;
            }
        }

        public void setDouble_goods_units(String double_goods_units) {
            this.double_goods_units = double_goods_units;
        }

        public String getGoods_price_type() {
            return goods_price_type;
        }

        public void setGoods_price_type(String goods_price_type) {
            this.goods_price_type = goods_price_type;
        }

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

        public String getGoods_multi() {
            return goods_multi;
        }

        public void setGoods_multi(String goods_multi) {
            this.goods_multi = goods_multi;
        }
    }

    /**
     * Order, return, invoice and delivery settings held as Strings, plus one List of delivery
     * options. Three getters (partial_payment, order_app_putaway, returns_app_putaway) map null to
     * "", and all others return null when unset.
     */
    public class OrderSet {
        private String partial_payment;

        /**
         * 订单上架功能
         */
        private String order_app_putaway;
        /**
         * 退货上架功能
         */
        private String returns_app_putaway;

        /**
         * min_order_all is a string; no numeric conversion or default happens here.
         */
        private String min_order_all;
        private String returns_rights;
        private String returns_price_check;
        /**
         * 订单里修改价格权限
         */
        private String update_price_rights;
        /**
         * returns_contact, returns_phone and returns_address are three independent fields, and
         * nothing checks that they are set together.
         */
        private String returns_contact;
        private String returns_phone;
        private String returns_address;

        private String order_rights;
        private String special_price;
        /**
         * Each invoice kind comes as a pair of a flag-like field and a matching _point field, set
         * and read independently.
         */
        private String plain_invoice;
        private String plain_invoice_point;
        private String added_tax_invoice;
        private String added_tax_invoice_point;
        /**
         * 配送方式
         *
         */
        private List<String> delivery;
        /**
         * 送达时间
         */
        private String delivery_date;
        /**
         * delivery_date and delivery_date_option are separate strings, and neither is parsed into
         * a date here.
         */
        private String delivery_date_option;

        /**
         * Returns "" for null, like the next two getters, so these three can be compared without a
         * null check.
         */
        public String getPartial_payment() {
            if (partial_payment == null) {
                return "";
            }
            return partial_payment;
        }

        public void setPartial_payment(String partial_payment) {
            this.partial_payment = partial_payment;
        }

        public String getOrder_app_putaway() {
            if (order_app_putaway == null) {
                return "";
            }
            return order_app_putaway;
        }

        public void setOrder_app_putaway(String order_app_putaway) {
            this.order_app_putaway = order_app_putaway;
        }

        public String getReturns_app_putaway() {
            if (returns_app_putaway == null) {
                return "";
            }
            return returns_app_putaway;
        }

        public void setReturns_app_putaway(String returns_app_putaway) {
            this.returns_app_putaway = returns_app_putaway;
        }

        public String getMin_order_all() {
            return min_order_all;
        }

        public void setMin_order_all(String min_order_all) {
            this.min_order_all = min_order_all;
        }

        public String getReturns_rights() {
            return returns_rights;
        }

        public void setReturns_rights(String returns_rights) {
            this.returns_rights = returns_rights;
        }

        public String getReturns_price_check() {
            return returns_price_check;
        }

        public void setReturns_price_check(String returns_price_check) {
            this.returns_price_check = returns_price_check;
        }


        public String getUpdate_price_rights() {
            return update_price_rights;
        }

        public void setUpdate_price_rights(String update_price_rights) {
            this.update_price_rights = update_price_rights;
        }

        public void setSpecial_price(String special_price) {
            this.special_price = special_price;
        }

        public String getSpecial_price() {
            return special_price;
        }

        public void setPlain_invoice(String plain_invoice) {
            this.plain_invoice = plain_invoice;
        }

        public String getPlain_invoice() {
            return plain_invoice;
        }

        public void setPlain_invoice_point(String plain_invoice_point) {
            this.plain_invoice_point = plain_invoice_point;
        }

        public String getPlain_invoice_point() {
            return plain_invoice_point;
        }

        public void setAdded_tax_invoice(String added_tax_invoice) {
            this.added_tax_invoice = added_tax_invoice;
        }

        public String getAdded_tax_invoice() {
            return added_tax_invoice;
        }

        public void setAdded_tax_invoice_point(String added_tax_invoice_point) {
            this.added_tax_invoice_point = added_tax_invoice_point;
        }

        public String getAdded_tax_invoice_point() {
            return added_tax_invoice_point;
        }


        public String getReturns_contact() {
            return returns_contact;
        }

        public void setReturns_contact(String returns_contact) {
            this.returns_contact = returns_contact;
        }


        public String getReturns_phone() {
            return returns_phone;
        }

        public void setReturns_phone(String returns_phone) {
            this.returns_phone = returns_phone;
        }

        public String getReturns_address() {
            return returns_address;
        }

        public void setReturns_address(String returns_address) {
            this.returns_address = returns_address;
        }

        public String getOrder_rights() {
            return order_rights;
        }

        public void setOrder_rights(String order_rights) {
            this.order_rights = order_rights;
        }

        /**
         * Returns the stored list itself, so a caller's changes alter this object's list; it is
         * null when unset.
         */
        public List<String> getDelivery() {
            return delivery;
        }

        public void setDelivery(List<String> delivery) {
            this.delivery = delivery;
        }


        public String getDelivery_date() {
            return delivery_date;
        }

        public void setDelivery_date(String delivery_date) {
            this.delivery_date = delivery_date;
        }

        public String getDelivery_date_option() {
            return delivery_date_option;
        }

        public void setDelivery_date_option(String delivery_date_option) {
            this.delivery_date_option = delivery_date_option;
        }
    }


    /**
     * Client-management flags add_client and update_client, returned as stored.
     */
    public class ClienManager {
        private String update_client;
        private String add_client;

        public String getAdd_client() {
            return add_client;
        }

        public void setAdd_client(String add_client) {
            this.add_client = add_client;
        }

        public String getUpdate_client() {
            return update_client;
        }

        public void setUpdate_client(String update_client) {
            this.update_client = update_client;
        }
    }

    /**
     * 平台im账号密码
     */
    public class IMSet {
        /**
         * 聊天功能是否开启
         */
        private String im_open;
        /**
         * im_account and im_password are plain Strings held in memory and returned unchanged by
         * their getters.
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
     * 库存设置
     */
    public class InventorySet {
        /**
         * The only setting in InventorySet; it is returned as stored and is null when unset.
         */
        private String inventory_control;

        public String getInventory_control() {
            return inventory_control;
        }

        public void setInventory_control(String inventory_control) {
            this.inventory_control = inventory_control;
        }
    }

    /**
     * MessageBean and ButtonBean are inner classes of DialogBean, so creating one directly needs a
     * DialogBean instance, as in dialog.new ButtonBean().
     */
    public class DialogBean {
        private String dialog_type;
        private MessageBean message;
        /**
         * The getter returns this same list rather than a copy, and the list may be null.
         */
        private List<ButtonBean> button;

        public String getDialog_type() {
            return dialog_type;
        }

        public void setDialog_type(String dialog_type) {
            this.dialog_type = dialog_type;
        }

        public MessageBean getMessage() {
            return message;
        }

        public void setMessage(MessageBean message) {
            this.message = message;
        }

        public List<ButtonBean> getButton() {
            return button;
        }

        public void setButton(List<ButtonBean> button) {
            this.button = button;
        }

        /**
         * Carries title, params and content as plain strings, each null when never set.
         */
        public class MessageBean {
            private String title;
            /**
             * params is kept apart from title and content, and nothing here substitutes it into
             * content.
             */
            private String params;
            private String content;

            public String getParams() {
                return params;
            }

            public void setParams(String params) {
                this.params = params;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Each entry of DialogBean.button is one of these.
         */
        public class ButtonBean {
            /**
             * type, name and value are independent strings, and this class defines no type values.
             */
            private String type;
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Both getters map null to "", so feature checks never see null once a CompanyFeature exists,
     * though getCompany_feature itself can return null.
     */
    public class CompanyFeature {
        private String iss;
        private String iss_collaborator;

        public String getIss_collaborator() {
            if (iss_collaborator == null) {
                return "";
            }
            return iss_collaborator;
        }

        public void setIss_collaborator(String iss_collaborator) {
            this.iss_collaborator = iss_collaborator;
        }

        /**
         * Example: after setIss(null), getIss() returns "" while the field stays null.
         */
        public String getIss() {
            if (iss == null) {
                return "";
            }
            return iss;
        }

        public void setIss(String iss) {
            this.iss = iss;
        }
    }
}
