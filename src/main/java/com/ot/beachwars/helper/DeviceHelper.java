/*
 * Platform hooks: an SMS support check, a device id, and callbacks for the SMS send result.
 */
package com.ot.beachwars.helper;

public interface DeviceHelper {
    public static interface SmsCallback {
        public void sendCanceled();

        public void sendOk();
    }
    public boolean isSupportSms();
    public String getDeviceId_2();
}
