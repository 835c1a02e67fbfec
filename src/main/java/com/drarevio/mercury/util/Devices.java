package com.drarevio.mercury.util;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.UUID;

/**
 * Utilities for getting information about the current device.
 */
public class Devices {
    /**
     * Get a unique device id.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static String uniqueId() {
        // Concatenates build properties that are the same on every unit of one model, so this part
        // alone cannot tell two such devices apart.
        String deviceId = String.format("%s%s%s%s%s%s%s", Build.BOARD, Build.BRAND, Build.CPU_ABI, Build.DEVICE,
                Build.MANUFACTURER, Build.MODEL, Build.PRODUCT);

        // Build.SERIAL requires Android 2.3 (Gingerbread)
        String serial = "serial";
        // Any reflection failure leaves the placeholder "serial", so every such device gets the
        // same low half of the UUID.
        try {
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception ignored) {
        }

        //use a compound ID
        return new UUID(deviceId.hashCode(), serial.hashCode()).toString();
    }

    private Devices() {

    }
}
