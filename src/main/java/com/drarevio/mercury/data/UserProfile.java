/*
 * Holds one profile as only its service type and carries it across a Parcel: writeToParcel writes
 * the single int, and CREATOR rebuilds the profile through the package-private Parcel constructor.
 * That constructor must read fields in the same order writeToParcel writes them.
 */
package com.drarevio.mercury.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's profile on one service. UserData keys profiles by their type.
 */
public class UserProfile implements Parcelable {
    /**
     * The service, one of the {@link ServiceType} values.
     */
    public final int type;

    public UserProfile(int type) {
        this.type = type;
    }

    UserProfile(Parcel in) {
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    public static final Parcelable.Creator<UserProfile> CREATOR
            = new Parcelable.Creator<UserProfile>() {
        public UserProfile createFromParcel(Parcel source) {
            return new UserProfile(source);
        }

        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
