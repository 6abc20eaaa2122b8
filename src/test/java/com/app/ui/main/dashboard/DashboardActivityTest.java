/*
 * Checks that the manifest's launcher is DashboardActivity. Once built, its toolbar must read
 * Home, with the menu and notification buttons shown and back hidden. In the bottom bar, only the
 * Home label may carry the colorPrimary tint.
 */
package com.app.ui.main.dashboard;

import static org.junit.Assert.assertEquals;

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

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void launcherOpensHomeWithMenuNotificationAndTintedHomeTab() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Reading the class from the launch intent ties the test to the manifest rather than to a
        // direct build of the activity.
        assertEquals(DashboardActivity.class.getName(), launch.getComponent().getClassName());

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, launch).setup().get();
        assertEquals("Home", ((TextView) activity.findViewById(R.id.tv_header_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_menu).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_notification).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_back).getVisibility());
        int primary = context.getColor(R.color.colorPrimary);
        assertEquals(primary, ((TextView) activity.findViewById(R.id.tv_home)).getCurrentTextColor());
        // Wallet is the one other tab checked, to show the tint is not applied to every label.
        assertEquals(false, primary == ((TextView) activity.findViewById(R.id.tv_wallet)).getCurrentTextColor());
    }
}
