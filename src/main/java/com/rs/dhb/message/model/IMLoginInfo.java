/*
 * Carries one int login status between Android components as a Parcelable; writeToParcel stores
 * the field and CREATOR rebuilds the object through the Parcel constructor.
 */
package com.rs.dhb.message.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IMLoginInfo implements Parcelable {
    public int loginStatus;

    public IMLoginInfo(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    protected IMLoginInfo(Parcel in) {
        this.loginStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads exactly this one int back, so any field added later must be
        // written here and read there in the same order.
        dest.writeInt(this.loginStatus);
    }

    public static final Creator<IMLoginInfo> CREATOR = new Creator<IMLoginInfo>() {
        @Override
        public IMLoginInfo createFromParcel(Parcel in) {
            return new IMLoginInfo(in);
        }

        @Override
        public IMLoginInfo[] newArray(int size) {
            return new IMLoginInfo[size];
        }
    };
}
