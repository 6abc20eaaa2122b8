/*
 * Robolectric tests of MyAccountUpdateActivity. open resets the server, signs in a phone and, if
 * asked, stops the server, so the sign-in works but the screen's own calls fail. It then waits for
 * the screen's loads and checks that the progress dialog was shown and dismissed. The tests cover
 * the wallet, name, KYC label and badges, the counts, the failure toast, the screens each link
 * opens, the wallet reload after adding cash, a withdraw refused without KYC, and logout only
 * after confirmation.
 */
package com.app.ui.main.navmenu.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.TestSupport;
import com.app.ui.main.allTransaction.AllTransactionsActivity;
import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.main.navmenu.profile.ProfileActivity;
import com.app.ui.main.navmenu.referFriend.ReferFriendActivity;
import com.app.ui.main.navmenu.verification.VerificationActivity;
import com.breleven.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyAccountUpdateActivityTest {

    private static MyAccountUpdateActivity open(String phone, boolean serverUp) {
        TestSupport.freshServer();
        TestSupport.signIn(phone);
        // Stopped after signIn, so the user stays signed in on the device while every request the
        // screen makes ends in the connection-failure branch.
        if (!serverUp) StandInApiServer.stop();
        MyAccountUpdateActivity a = Robolectric.buildActivity(MyAccountUpdateActivity.class).setup().get();
        // The counts are filled even when calls fail (as zeros), so they mark the end of loading
        // in both cases; the total is only waited on when the server is up, because a failed
        // wallet call leaves it empty.
        TestSupport.await(() -> text(a, R.id.tv_wins).length() > 0 && (!serverUp || text(a, R.id.tv_total_amt).length() > 0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog); // shown, then dismissed
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Checks the KYC label's text, its colour and its right-hand drawable; index 2 of
     * getCompoundDrawables is the right side in the order left, top, right, bottom.
     */
    private static void assertKyc(Activity a, String label, int color, int icon) {
        TextView kyc = a.findViewById(R.id.tv_kyc_varified);
        assertEquals(label, kyc.getText().toString());
        assertEquals(a.getColor(color), kyc.getCurrentTextColor());
        // getCreatedFromResId gives the resource id the drawable was loaded from, so the icon is
        // compared by resource, not by pixels.
        assertEquals(icon, shadowOf(kyc.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    @Test
    public void showsWalletNameKycBadgesPictureAndCounts() {
        MyAccountUpdateActivity a = open(TestSupport.KNOWN_PHONE, true);
        // The balance and the total must show the same wallet total with the activity's currency
        // symbol.
        assertEquals(a.currency_symbol + "150", text(a, R.id.tv_balance));
        assertEquals(a.currency_symbol + "150", text(a, R.id.tv_total_amt));
        assertEquals("Asha Rao", text(a, R.id.tv_name));
        assertKyc(a, "Verified", R.color.color_green_dark, R.drawable.ok_update);
        // Parallel arrays: badge i must show drawable i. Mobile, email and PAN are ticked, bank is
        // crossed, and the profile picture falls back to no_image.
        int[] badges = {R.id.iv_mobile_ver, R.id.iv_email_ver, R.id.iv_pan_ver, R.id.iv_bank_ver, R.id.iv_profile_pic};
        int[] shown = {R.drawable.ok_update, R.drawable.ok_update, R.drawable.ok_update, R.drawable.close_update, R.drawable.no_image};
        for (int i = 0; i < badges.length; i++) {
            ImageView badge = a.findViewById(badges[i]);
            assertEquals(shown[i], shadowOf(badge.getDrawable()).getCreatedFromResId());
        }
        // The picture's progress bar must be hidden once loading has ended without a picture.
        assertFalse(a.findViewById(R.id.pb_image).isShown());
        assertEquals("12 5 3", text(a, R.id.tv_contest) + " " + text(a, R.id.tv_match) + " " + text(a, R.id.tv_wins));
    }

    @Test
    public void failedCallsShowTheWebErrorAndZeroCounts() {
        MyAccountUpdateActivity a = open(TestSupport.KNOWN_PHONE, false);
        // The toast starts with the text WebRequest gives on a failed connection, so the screen
        // shows the request's own error message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No connection to the server"));
        assertEquals("0 0 0", text(a, R.id.tv_contest) + " " + text(a, R.id.tv_match) + " " + text(a, R.id.tv_wins));
        // A failed wallet call leaves the total empty rather than showing zero.
        assertEquals("", text(a, R.id.tv_total_amt));
    }

    @Test
    public void linksOpenTheirScreensAndAddCashReloadsTheWallet() {
        MyAccountUpdateActivity a = open(TestSupport.KNOWN_PHONE, true);
        ShadowActivity s = shadowOf(a);
        a.findViewById(R.id.tv_add_cash).performClick();
        ShadowActivity.IntentForResult addCash = s.getNextStartedActivityForResult();
        assertEquals(AddCashActivity.class.getName(), addCash.intent.getComponent().getClassName());
        // Add cash is started for a result with request code 104, which is what lets the screen
        // reload when it comes back.
        assertEquals(104, addCash.requestCode);
        ((TextView) a.findViewById(R.id.tv_total_amt)).setText("");
        s.receiveResult(addCash.intent, Activity.RESULT_OK, null);
        TestSupport.await(() -> text(a, R.id.tv_total_amt).equals(a.currency_symbol + "150"));

        // Parallel arrays again. The four verification links all open VerificationActivity, and
        // getNextStartedActivity removes each intent it returns, so each click is checked on its
        // own.
        int[] links = {R.id.tv_all_transaction, R.id.tv_mobile_ver, R.id.tv_email_ver, R.id.tv_pan_ver,
                R.id.tv_bank_ver, R.id.tv_edit_profile, R.id.tv_refer_frnd, R.id.tv_withdraw_cash};
        Class<?>[] screens = {AllTransactionsActivity.class, VerificationActivity.class, VerificationActivity.class,
                VerificationActivity.class, VerificationActivity.class, ProfileActivity.class, ReferFriendActivity.class,
                WithdrawActivity.class};
        for (int i = 0; i < links.length; i++) {
            a.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), s.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void withdrawWithoutKycAsksToVerifyAndLogoutAsksFirst() {
        // This phone's KYC is not verified, which makes the withdraw link ask for verification
        // instead of opening the withdraw screen.
        MyAccountUpdateActivity a = open("9000000001", true);
        assertKyc(a, "Not Verified", R.color.color_red, R.drawable.close_update);
        assertEquals("Verify KYC first", clickForDialog(a, R.id.tv_withdraw_cash));
        assertNull(shadowOf(a).getNextStartedActivity());

        assertEquals("Are you sure want to logout?", clickForDialog(a, R.id.tv_logout));
        // Cancelling must keep the user signed in and start no screen.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(a.getUserModel());
        assertNull(shadowOf(a).getNextStartedActivity());

        clickForDialog(a, R.id.tv_logout);
        // Confirming clears the user and opens the dashboard. The flags are masked so other flags
        // may also be set, but NEW_TASK and CLEAR_TASK must both be present.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(a.getUserModel());
        Intent launcher = shadowOf(a).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), launcher.getComponent().getClassName());
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, launcher.getFlags() & newTask);
    }

    /**
     * Clicks a button of the newest alert dialog, then idles the main looper so work posted by the
     * click runs before the next assertion.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click so the dialog is showing, then returns its message so a test can tell
     * which question was asked.
     */
    private static String clickForDialog(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return shadowOf(dialog).getMessage().toString();
    }
}
