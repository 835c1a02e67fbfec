/*
 * Describes the device by operator, manufacturer and model. Manufacturer and model are taken from
 * Build unless given explicitly, and the operator comes either from the caller or from
 * TelephonyManager. The ping time can be changed after construction and is left out of toString.
 */
package com.drarevio.mercury.data.model.access;

import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device access data: operator, manufacturer, model and last ping time
 *
 */
public class DeviceAccessData {
    public final String operator;
    public final String manufacturer;
    public final String model;
    /**
     * Stays 0 until setLastPing is called.
     */
    public long lastping;

    public DeviceAccessData(String operator) {
        this(operator, Build.MANUFACTURER, Build.MODEL);
    }

    public DeviceAccessData(TelephonyManager telephonyManager) {
        // getNetworkOperator gives the numeric MCC+MNC of the registered network, which may be
        // empty when the device is not registered.
        this(telephonyManager.getNetworkOperator(),
                Build.MANUFACTURER, Build.MODEL);
    }

    public DeviceAccessData(String operator, String manufacturer, String model) {
        this.operator = operator;
        this.manufacturer = manufacturer;
        this.model = model;
    }

    @Override
    public String toString() {
        return String.format("{operator: %s, manufacturer: %s, model: %s}",
                operator, manufacturer, model);
    }

    public void setLastPing(long lastping) {
        this.lastping = lastping;
    }
}
