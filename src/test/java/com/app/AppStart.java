package com.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.breleven.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInApiServer;

/**
 * The README's start command (not part of the test suite): brings up the stand-in API server and
 * opens the launcher activity under Robolectric, printing what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws ClassNotFoundException {
        StandInApiServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher is taken from the package's launch intent, not named in code, so a manifest
        // change shows up in the printed screen name.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        int primary = context.getColor(R.color.colorPrimary);
        StringBuilder tabs = new StringBuilder();
        for (int id : new int[]{R.id.tv_match, R.id.tv_home, R.id.tv_wallet, R.id.tv_my_account}) {
            TextView tab = activity.findViewById(id);
            // A tab counts as selected when its text colour equals colorPrimary, and every entry
            // ends with a three-character separator.
            tabs.append(tab.getText()).append(tab.getCurrentTextColor() == primary ? " (selected)" : "").append(" | ");
        }
        System.out.println("Screen: " + launcher.getSimpleName());
        System.out.println("Toolbar: " + ((TextView) activity.findViewById(R.id.tv_header_name)).getText()
                + shown(activity, R.id.iv_menu, " [menu]") + shown(activity, R.id.rl_notification, " [notifications]")
                + shown(activity, R.id.iv_back, " [back]"));
        // Cutting the last three characters removes the separator left after the final tab.
        System.out.println("Bottom bar: " + tabs.substring(0, tabs.length() - 3));
        StandInApiServer.stop();
    }

    /**
     * Returns the label only when the view is VISIBLE, so GONE and INVISIBLE both print nothing.
     */
    private static String shown(Activity activity, int id, String label) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE ? label : "";
    }
}
