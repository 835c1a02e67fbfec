/*
 * Checks that UserData indexes its profiles by service type. A lookup survives a write to and read
 * from a Parcel, and an absent type gives null. When two profiles share a type, the later one in
 * the list is kept.
 */
package com.drarevio.mercury.data;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class UserDataTest {

    @Test
    public void keepsProfilesByTypeAcrossAParcel() {
        UserData data = new UserData(Arrays.asList(
                new UserProfile(ServiceType.FACEBOOK), new UserProfile(ServiceType.DROPBOX)));
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // The parcel must be rewound to position zero before reading, or createFromParcel would
        // start reading past the written data.
        parcel.setDataPosition(0);
        UserData copy = UserData.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(ServiceType.FACEBOOK, copy.getUserProfile(ServiceType.FACEBOOK).type);
        assertEquals(ServiceType.DROPBOX, copy.getUserProfile(ServiceType.DROPBOX).type);
        assertNull(copy.getUserProfile(ServiceType.GDRIVE));
    }

    @Test
    public void lastProfileOfATypeWins() {
        UserProfile first = new UserProfile(ServiceType.FLICKR);
        UserProfile last = new UserProfile(ServiceType.FLICKR);
        UserData data = new UserData(Arrays.asList(first, last));
        assertSame(last, data.getUserProfile(ServiceType.FLICKR));
    }
}
