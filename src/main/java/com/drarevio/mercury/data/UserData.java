/*
 * Wraps a set of user profiles keyed by their int type and sends them across processes as a
 * Parcelable.
 */
package com.drarevio.mercury.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.List;

/**
 *  UserData holds the user's profiles, keyed by their type.
 */
public class UserData implements Parcelable {
    private final SparseArray<UserProfile> mProfiles;

    public UserData(List<UserProfile> profiles) {
        mProfiles = new SparseArray<UserProfile>();
        for (UserProfile profile : profiles) {
            // Keys come from profile.type. A later profile with the same type replaces the earlier
            // one.
            mProfiles.put(profile.type, profile);
        }
    }

    /**
     * Reads back exactly the array that writeToParcel wrote. The class loader is passed so the
     * UserProfile entries can be recreated.
     */
    UserData(Parcel in) {
        //noinspection unchecked
        mProfiles = in.readSparseArray(getClass().getClassLoader());
    }

    public UserProfile getUserProfile(int type) {
        // Returns null when no profile of that type was stored.
        return mProfiles.get(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSparseArray(mProfiles);
    }

    public static final Parcelable.Creator<UserData> CREATOR
            = new Parcelable.Creator<UserData>() {
        public UserData createFromParcel(Parcel source) {
            return new UserData(source);
        }

        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };
}
