/*
 * Sugar ORM record of a client's address with nine string columns. It also implements Parcelable,
 * so one instance can be flattened into a Parcel and rebuilt on the other side. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, because a Parcel carries values
 * without names.
 */
package data.dhb.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

/**
 * Delivery address of a client cached for offline ordering; also passed between screens in a Parcel.
 */
public class CommonAddress extends SugarRecord implements Parcelable {
    @com.orm.dsl.Column(name = "address_id")
    private String address_id;
    @com.orm.dsl.Column(name = "client_id")
    private String client_id;
    @com.orm.dsl.Column(name = "contact")
    private String contact;
    @com.orm.dsl.Column(name = "phone")
    private String phone;
    @com.orm.dsl.Column(name = "address")
    private String address;
    @com.orm.dsl.Column(name = "address_detail")
    private String address_detail;
    @com.orm.dsl.Column(name = "consignee")
    private String consignee;
    /**
     * The default flag is kept as a string, not a boolean, so callers compare text.
     */
    @com.orm.dsl.Column(name = "is_default")
    private String is_default;
    @com.orm.dsl.Column(name = "city_id")
    private String city_id;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    /**
     * Zero means the Parcel carries no file descriptors; all nine fields are plain strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with the Parcel constructor. A field added here must be read
     * at the same position there, or every later field is read shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address_id);
        dest.writeString(this.client_id);
        dest.writeString(this.contact);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.address_detail);
        dest.writeString(this.consignee);
        dest.writeString(this.is_default);
        dest.writeString(this.city_id);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor. This explicit
     * no-argument one keeps plain construction possible, which Sugar ORM also relies on to build
     * records from rows.
     */
    public CommonAddress() {
    }

    /**
     * Reads the nine strings in exactly the order writeToParcel wrote them; a null written with
     * writeString is read back as null. Only these declared fields travel through the Parcel, and
     * nothing inherited from SugarRecord is written here.
     */
    protected CommonAddress(Parcel in) {
        this.address_id = in.readString();
        this.client_id = in.readString();
        this.contact = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.address_detail = in.readString();
        this.consignee = in.readString();
        this.is_default = in.readString();
        this.city_id = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances, so it must
     * keep that name.
     */
    public static final Creator<CommonAddress> CREATOR = new Creator<CommonAddress>() {
        @Override
        public CommonAddress createFromParcel(Parcel source) {
            return new CommonAddress(source);
        }

        @Override
        public CommonAddress[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, for the Parcel to
            // fill.
            return new CommonAddress[size];
        }
    };
}
