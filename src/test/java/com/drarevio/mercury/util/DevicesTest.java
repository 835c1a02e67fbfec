/*
 * Checks that Devices.uniqueId gives a well-formed UUID string that stays the same across calls,
 * and which inputs feed which half of it.
 */
package com.drarevio.mercury.util;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    @Test
    public void uniqueIdIsAStableUuidOfBuildAndSerial() {
        // Build.SERIAL is a static final field, so the test sets it by reflection to control the
        // input.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "serial-1");
        String id = Devices.uniqueId();
        // Parsing and reformatting the id must give back the same text, which means it is already
        // in canonical UUID form.
        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, Devices.uniqueId());

        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "serial-2");
        String otherSerial = Devices.uniqueId();
        assertNotEquals(id, otherSerial);
        // Only the serial changed, so only the low half differs.
        assertEquals(UUID.fromString(id).getMostSignificantBits(),
                UUID.fromString(otherSerial).getMostSignificantBits());

        // Changing the model changes the high half, so the model is one of the inputs to that
        // half.
        ShadowBuild.setModel("another model");
        assertNotEquals(UUID.fromString(otherSerial).getMostSignificantBits(),
                UUID.fromString(Devices.uniqueId()).getMostSignificantBits());
    }
}
