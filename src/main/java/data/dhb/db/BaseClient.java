/*
 * Holds one client as a row of a Sugar ORM table and as an Android Parcelable, with seventeen
 * String columns. Every column name is set in its Column annotation, so the table keeps its names
 * if a Java field is renamed. Passing an instance between components goes through writeToParcel
 * and the protected Parcel constructor, which CREATOR calls. Only getClient_name and
 * getClearing_form turn null into an empty string; every other getter can return null.
 */
package data.dhb.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

public class BaseClient extends SugarRecord implements Parcelable {
    /**
     * Declared unique in the table schema, so no two stored clients can share a base_client_id;
     * the other id columns carry no such constraint.
     */
    @com.orm.dsl.Column(name = "base_client_id", unique = true)
    private String base_client_id;
    @com.orm.dsl.Column(name = "company_id")
    private String company_id;
    @com.orm.dsl.Column(name = "client_id")
    private String client_id;
    @com.orm.dsl.Column(name = "type_id")
    private String type_id;
    @com.orm.dsl.Column(name = "type_name")
    private String type_name;
    @com.orm.dsl.Column(name = "area_id")
    private String area_id;
    @com.orm.dsl.Column(name = "area_name")
    private String area_name;
    @com.orm.dsl.Column(name = "status")
    private String status;
    @com.orm.dsl.Column(name = "client_num")
    private String client_num;
    @com.orm.dsl.Column(name = "client_name")
    private String client_name;
    @com.orm.dsl.Column(name = "pinyin")
    private String pinyin;
    @com.orm.dsl.Column(name = "contact")
    private String contact;
    /**
     * Kept as text like every other column, so any arithmetic on the balance must parse it first
     * and cope with null.
     */
    @com.orm.dsl.Column(name = "balance")
    private String balance;
    @com.orm.dsl.Column(name = "phone")
    private String phone;
    @com.orm.dsl.Column(name = "address")
    private String address;
    @com.orm.dsl.Column(name = "mobile")
    private String mobile;
    /**
     * This column is stored and is written to the Parcel last, after mobile.
     */
    @com.orm.dsl.Column(name = "clearing_form")
    private String clearing_form;

    /**
     * Returns an empty string when nothing was set, so callers can call String methods without a
     * null check; the field itself, and so the parcel, still hold null.
     */
    public String getClearing_form() {
        return clearing_form == null ? "" : clearing_form;
    }

    /**
     * Setters change only the in-memory object; the stored row changes once the record is saved
     * through SugarRecord.
     */
    public void setClearing_form(String clearing_form) {
        this.clearing_form = clearing_form;
    }

    public String getBase_client_id() {
        return base_client_id;
    }

    public void setBase_client_id(String base_client_id) {
        this.base_client_id = base_client_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getClient_num() {
        return client_num;
    }

    public void setClient_num(String client_num) {
        this.client_num = client_num;
    }

    /**
     * Same null-to-empty rule as getClearing_form; the remaining getters in this class return the
     * field unchanged.
     */
    public String getClient_name() {
        return client_name == null ? "" : client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    /**
     * Writes seventeen strings in a fixed order that the Parcel constructor must read back in
     * exactly the same order. Adding a field means adding it in the same position in both places,
     * or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString gives it back as null, so unset fields
        // survive the round trip unchanged.
        dest.writeString(this.base_client_id);
        dest.writeString(this.company_id);
        dest.writeString(this.client_id);
        dest.writeString(this.type_id);
        dest.writeString(this.type_name);
        dest.writeString(this.area_id);
        dest.writeString(this.area_name);
        dest.writeString(this.status);
        dest.writeString(this.client_num);
        dest.writeString(this.client_name);
        dest.writeString(this.pinyin);
        dest.writeString(this.contact);
        dest.writeString(this.balance);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.mobile);
        dest.writeString(this.clearing_form);
    }

    /**
     * Creates an empty record with every field null; reading it back, getClient_name and
     * getClearing_form give an empty string while getPhone, for example, gives null.
     */
    public BaseClient() {
    }

    /**
     * Reads in the same order writeToParcel writes, ending with clearing_form.
     */
    protected BaseClient(Parcel in) {
        this.base_client_id = in.readString();
        this.company_id = in.readString();
        this.client_id = in.readString();
        this.type_id = in.readString();
        this.type_name = in.readString();
        this.area_id = in.readString();
        this.area_name = in.readString();
        this.status = in.readString();
        this.client_num = in.readString();
        this.client_name = in.readString();
        this.pinyin = in.readString();
        this.contact = in.readString();
        this.balance = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.mobile = in.readString();
        this.clearing_form = in.readString();
    }

    /**
     * Android rebuilds a Parcelable through a public static field named CREATOR; createFromParcel
     * hands the parcel to the protected constructor, which must read the seventeen strings in
     * write order.
     */
    public static final Creator<BaseClient> CREATOR = new Creator<BaseClient>() {
        @Override
        public BaseClient createFromParcel(Parcel source) {
            return new BaseClient(source);
        }

        @Override
        public BaseClient[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; a size of 0 gives
            // an empty array.
            return new BaseClient[size];
        }
    };
}
