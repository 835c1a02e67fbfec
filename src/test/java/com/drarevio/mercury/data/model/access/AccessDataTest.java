/*
 * Checks the toString text of the access data classes. DeviceAccessData takes its operator either
 * from a given string or from the TelephonyManager, and its manufacturer and model from Build.
 */
package com.drarevio.mercury.data.model.access;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccessDataTest {

    /**
     * Runs before each test, so both expected strings can name the same fixed manufacturer and
     * model.
     */
    @Before
    public void setDevice() {
        ShadowBuild.setManufacturer("Maker");
        ShadowBuild.setModel("Model 7");
    }

    @Test
    public void describesAccessAndDevice() {
        assertEquals("access: true, duration: 3600",
                new ActivateResponse(true, 3600).toString());
        assertEquals("sources: [2, 9], expiry: 30",
                new Sources(new int[] {2, 9}, 30).toString());

        DeviceAccessData device = new DeviceAccessData("31026");
        device.setLastPing(1234L);
        // setLastPing sets the public lastping field, and the description string leaves that field
        // out.
        assertEquals(1234L, device.lastping);
        assertEquals("{operator: 31026, manufacturer: Maker, model: Model 7}", device.toString());
    }

    @Test
    public void deviceAccessDataReadsTheNetworkOperator() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow lets the test choose the network operator that the constructor reads.
        shadowOf(telephony).setNetworkOperator("26201");
        assertEquals("{operator: 26201, manufacturer: Maker, model: Model 7}",
                new DeviceAccessData(telephony).toString());
    }
}
