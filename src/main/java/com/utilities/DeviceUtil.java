/*
 * Reads ANDROID_ID through the application singleton's content resolver, so MyApplication must
 * already be created.
 */
package com.utilities;

import android.provider.Settings;

import com.app.ui.MyApplication;

public class DeviceUtil {

    /**
     * The device's ANDROID_ID.
     */
    public static String getUniqueDeviceId() {
        return Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
