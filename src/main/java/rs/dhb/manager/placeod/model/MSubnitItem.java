/*
 * A mutable holder of twenty String fields, each with a plain getter and setter. Nothing here
 * checks, converts or defaults a value, so every field stays null until its setter runs. Dates,
 * ids, the fee and the type codes are all text, so whoever fills this object formats them, and
 * whoever reads it parses them.
 */
package rs.dhb.manager.placeod.model;

/**
 * What the valet order page collects before it submits (synOrders / synReturns): delivery,
 * consignee, invoice, remark and freight.
 */
public class MSubnitItem {
    /**
     * The fields are independent. Setting invoice_type does not clear or fill the other invoice
     * fields, so values from an earlier choice remain until they are overwritten.
     */
    private String invoice_type;
    private String delivery_date;
    private String consignee;
    private String consignee_contact;
    private String consignee_phone;
    private String consignee_address;
    /**
     * city_id and address_id are stored apart from the consignee name, phone and address text.
     * Nothing links them, so a change to one leaves the others as they were, and a caller must
     * update all of them together.
     */
    private String city_id;
    private String address_id;
    private String remark;
    private String ships_type;
    /**
     * The invoice title through register_tel form one invoice block. An unset part stays null
     * rather than empty, so readers must handle both null and "".
     */
    private String invoice_title;
    private String invoice_content;
    private String bank;
    private String bank_account;
    private String account_name;
    private String taxpayer_number;
    private String register_address;
    private String register_tel;
    /**
     * sendFee keeps the freight exactly as set. For example, "12.50" is neither parsed nor rounded
     * here.
     */
    private String sendFee;
    private String innerCommun;

    public String getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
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

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShips_type() {
        return ships_type;
    }

    public void setShips_type(String ships_type) {
        this.ships_type = ships_type;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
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

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getTaxpayer_number() {
        return taxpayer_number;
    }

    public void setTaxpayer_number(String taxpayer_number) {
        this.taxpayer_number = taxpayer_number;
    }

    public String getRegister_address() {
        return register_address;
    }

    public void setRegister_address(String register_address) {
        this.register_address = register_address;
    }

    public String getRegister_tel() {
        return register_tel;
    }

    public void setRegister_tel(String register_tel) {
        this.register_tel = register_tel;
    }

    public String getSendFee() {
        return sendFee;
    }

    public void setSendFee(String sendFee) {
        this.sendFee = sendFee;
    }

    public String getInnerCommun() {
        return innerCommun;
    }

    public void setInnerCommun(String innerCommun) {
        this.innerCommun = innerCommun;
    }
}
