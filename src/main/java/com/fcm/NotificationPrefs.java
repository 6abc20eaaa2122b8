// Push-token store. Push messaging is a host service not built here, so no token is saved and the token reads "".
package com.fcm;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationPrefs {
    private final SharedPreferences preferences;

    /**
     * Uses the application context, so this object does not hold the Context it was given; every
     * instance reads the same private "notification_prefs" file.
     */
    private NotificationPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("notification_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on every call and caches nothing, so instances share only the
     * preferences file.
     */
    public static NotificationPrefs getInstance(Context context) {
        return new NotificationPrefs(context);
    }

    public String getNotificationToken() {
        return preferences.getString("notification_token", "");
    }
}
