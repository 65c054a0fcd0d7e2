package rs.dhb.manager.order.model;

/**
 * An order's receiving address (ordersAddressNew, getDefaultShipAddress): consignee, contact, phone, region and street.
 */
public class MOrderAddressModel {
    /**
     * Getters only: nothing in this class writes the fields, so they are filled only when an
     * answer is parsed.
     */
    private String address_id;
    private String consignee;
    private String consignee_contact;
    private String consignee_phone;
    /**
     * Separate from address below; both come as sent and neither is built from the other here.
     */
    private String consignee_address;
    private String address;
    /**
     * city_id and city_name arrive as a pair; code that needs the region should take the id.
     */
    private String city_id;
    private String city_name;

    public String getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsignee_contact() {
        return consignee_contact;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public String getAddress() {
        return address;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }
}
