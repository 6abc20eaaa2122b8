/*
 * Checks the shared toolbar fragment across several screens. It covers the title and buttons each
 * screen shows and that back finishes the screen. It checks that the notification button, the
 * two-item menu and the wallet button start the expected screens. It also checks that the host can
 * change the title and switch the notification badge.
 */
package com.app.ui.main.navmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.main.dashboard.myMatches.MyMatchesActivity;
import com.app.ui.main.navmenu.myaccount.MyWalletActivity;
import com.app.ui.main.navmenu.profile.ProfileActivity;
import com.app.ui.main.navmenu.serieseleaderboard.SeriesLeaderboardActivity;
import com.app.ui.main.navmenu.support.SupportActivity;
import com.app.ui.main.notification.NotificationActivity;
import com.breleven.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class ToolBarFragmentTest {
    // menu, back, notification, wallet, edit profile, delete all, score, rummy
    private static final int[] BUTTONS = {R.id.iv_menu, R.id.iv_back, R.id.rl_notification, R.id.iv_wallet,
            R.id.iv_edit_profile, R.id.iv_delete_all, R.id.tv_score, R.id.iv_rummy};

    /**
     * setup runs the full create, start and resume sequence, so the toolbar fragment is attached
     * by the time its views are read.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Taps the view and returns the class name of the activity it started; a tap that starts
     * nothing fails on the null intent.
     */
    private static String clickOpens(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachScreenGetsTitleAndButtonsOfItsBranchAndBackGoesBack() {
        // Each pattern lists BUTTONS in order as 1 for shown and 0 for not. So "01010000" is back
        // and wallet, "01000100" is back and delete all, "01001000" is back and edit profile, and
        // "01000000" is back alone.
        Object[][] screens = {{MyMatchesActivity.class, "My Matches", "01010000"},
                {NotificationActivity.class, "Notifications", "01000100"},
                {ProfileActivity.class, "Profile", "01001000"},
                {SupportActivity.class, "Support", "01000000"}};
        for (Object[] screen : screens) {
            Activity a = open((Class<? extends Activity>) screen[0]);
            assertEquals(screen[1], ((TextView) a.findViewById(R.id.tv_header_name)).getText().toString());
            StringBuilder shown = new StringBuilder();
            for (int id : BUTTONS) shown.append(a.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0);
            assertEquals(screen[0] + " buttons", screen[2], shown.toString());
            a.findViewById(R.id.iv_back).performClick();
            // On these screens back finishes the activity rather than starting another one.
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void buttonsReachTheHostAndTitleAndBadgeFollowCalls() {
        DashboardActivity home = open(DashboardActivity.class);
        assertEquals(NotificationActivity.class.getName(), clickOpens(home, R.id.rl_notification));
        home.findViewById(R.id.iv_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu must hold exactly two items, whose listener starts the series leaderboard and
        // support screens in that order.
        assertEquals(2, menu.getMenu().size());
        Class<?>[] items = {SeriesLeaderboardActivity.class, SupportActivity.class};
        for (int i = 0; i < 2; i++) {
            // The popup's click listener is called directly with each item rather than through a
            // shown menu.
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            assertEquals(items[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        MyMatchesActivity matches = open(MyMatchesActivity.class);
        assertEquals(MyWalletActivity.class.getName(), clickOpens(matches, R.id.iv_wallet));

        ToolBarFragment bar = toolbar(home);
        bar.setHeader_name("Scores");
        assertEquals("Scores", ((TextView) home.findViewById(R.id.tv_header_name)).getText().toString());
        View badge = home.findViewById(R.id.iv_notification_budge);
        assertEquals(View.GONE, badge.getVisibility());
        // A count above zero shows the badge, and zero hides it again.
        bar.isCountVisible(3);
        assertEquals(View.VISIBLE, badge.getVisibility());
        bar.isCountVisible(0);
        assertEquals(View.GONE, badge.getVisibility());
        // On My Matches a count of 3 still leaves the badge hidden, so whether the badge shows
        // depends on the host as well as on the count.
        toolbar(matches).isCountVisible(3);
        assertEquals(View.GONE, matches.findViewById(R.id.iv_notification_budge).getVisibility());
    }

    private static ToolBarFragment toolbar(FragmentActivity a) {
        return (ToolBarFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_toolbar);
    }
}
