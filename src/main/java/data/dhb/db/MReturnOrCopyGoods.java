/*
 * Stores a uuid-keyed goods list as a Sugar ORM row and as a Parcelable, both values held as
 * strings.
 */
package data.dhb.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

public class MReturnOrCopyGoods extends SugarRecord implements Parcelable {
    /**
     * uuid is unique in the table; goodsList is one text column, so a list must be encoded into a
     * single string.
     */
    @com.orm.dsl.Column(name = "uuid", unique = true)
    private String uuid;
    @com.orm.dsl.Column(name = "goods_list")
    private String goodsList;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(String goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes uuid first, then goodsList; the Parcel constructor reads them in that order, and
        // a null value comes back as null.
        dest.writeString(this.uuid);
        dest.writeString(this.goodsList);
    }

    public MReturnOrCopyGoods() {
    }

    protected MReturnOrCopyGoods(Parcel in) {
        this.uuid = in.readString();
        this.goodsList = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<MReturnOrCopyGoods> CREATOR = new Parcelable.Creator<MReturnOrCopyGoods>() {
        @Override
        public MReturnOrCopyGoods createFromParcel(Parcel source) {
            return new MReturnOrCopyGoods(source);
        }

        @Override
        public MReturnOrCopyGoods[] newArray(int size) {
            return new MReturnOrCopyGoods[size];
        }
    };
}
