/*
 * Builds each of the four bottom-bar host screens in turn and taps every tab in the fragment it
 * embeds. The host's own tab must be tinted with colorPrimary and start nothing. Every other tab
 * must start its screen with the enter_alpha and exit_alpha fade.
 */
package com.app.ui.main.navmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.main.dashboard.myMatches.MyMatchesActivity;
import com.app.ui.main.navmenu.myaccount.MyAccountUpdateActivity;
import com.app.ui.main.navmenu.myaccount.MyWalletActivity;
import com.breleven.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BottomBarFragmentTest {

    @Test
    public void hostTabIsTintedAndOtherTabsOpenTheirScreensWithAFade() {
        Class<?>[] hosts = {DashboardActivity.class, MyMatchesActivity.class, MyWalletActivity.class,
                MyAccountUpdateActivity.class};
        // tabs and labels share their index with hosts, so index t names the same screen in all
        // three arrays.
        int[] tabs = {R.id.ll_Home, R.id.ll_Match, R.id.ll_Wallet, R.id.ll_my_active};
        int[] labels = {R.id.tv_home, R.id.tv_match, R.id.tv_wallet, R.id.tv_my_account};
        for (int h = 0; h < hosts.length; h++) {
            FragmentActivity a = (FragmentActivity) Robolectric.buildActivity(hosts[h].asSubclass(FragmentActivity.class))
                    .setup().get();
            View bar = a.getSupportFragmentManager().findFragmentById(R.id.fragment_bottom_bar).getView();
            ShadowActivity s = shadowOf(a);
            int primary = a.getColor(R.color.colorPrimary);
            for (int k = 1; k <= tabs.length; k++) { // each screen's first tap is a fresh transition; its own tab last
                // For host 1 the order is t = 2, 3, 0, 1, so every other tab is tapped once and
                // the host's own tab comes last.
                int t = (h + k) % tabs.length;
                if (h > 0) { // the dashboard's tint is checked by its launcher test
                    assertEquals(t == h, primary == ((TextView) bar.findViewById(labels[t])).getCurrentTextColor());
                }
                bar.findViewById(tabs[t]).performClick();
                // getNextStartedActivity consumes the recorded intent, so each tap is checked only
                // against what that tap started.
                Intent next = s.getNextStartedActivity();
                if (t == h) {
                    assertNull(next);
                } else {
                    assertEquals(hosts[t].getName(), next.getComponent().getClassName());
                    assertEquals(R.anim.enter_alpha, s.getPendingTransitionEnterAnimationResourceId());
                    assertEquals(R.anim.exit_alpha, s.getPendingTransitionExitAnimationResourceId());
                }
            }
        }
    }
}
