/*
 * Keeps one lazily created instance whose width getter reads the application's display metrics on
 * every call, so nothing is cached and MyApplication must already exist.
 */
package com.utilities;

import com.app.ui.MyApplication;

public class DeviceScreenUtil {
    private static DeviceScreenUtil instance;

    public static DeviceScreenUtil getInstance() {
        if (instance == null) {
            instance = new DeviceScreenUtil();
        }
        return instance;
    }

    /**
     * Screen width in pixels.
     */
    public int getWidth() {
        return MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }
}
