/*
 * Robolectric tests of RegisterVerifyActivity. screen builds the intent with either a
 * "RegisterModel" or a "SocialModel" extra that holds the phone as JSON. issueOtp asks the server
 * for a code through the app's resend call and reads it back from the server. verify types a code
 * and presses verify, and awaitDashboard checks the started screen, its flags and the saved user.
 * The tests cover a right code, codes refused locally or by the server, the resend countdown, and
 * the OTP filled from an SMS broadcast once the screen has resumed.
 */
package com.app.ui.register;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.TestSupport;
import com.app.appbase.WebRequestHelper;
import com.app.model.webrequestmodel.ResendOtpRequestModel;
import com.app.ui.main.dashboard.DashboardActivity;
import com.breleven.BuildConfig;
import com.breleven.R;
import com.customviews.OtpView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.medy.retrofitwrapper.WebRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInApiServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterVerifyActivityTest {
    private static final String PHONE = "9000000001";

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    /**
     * The extra's name selects the sign-up or the social route; both carry the same phone.
     */
    private static ActivityController<RegisterVerifyActivity> screen(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterVerifyActivity.class)
                .putExtra(extra, "{\"phone\":\"" + PHONE + "\"}");
        return Robolectric.buildActivity(RegisterVerifyActivity.class, intent);
    }

    /** The OTP the upstream sign-up screen has the server send. */
    private static String issueOtp() {
        ResendOtpRequestModel request = new ResendOtpRequestModel();
        request.username = PHONE;
        // The listener does nothing; the wait below polls the server instead. The server formats
        // the code as six digits, so leading zeros are kept.
        new WebRequestHelper().userResendOtp(request, r -> { });
        TestSupport.await(() -> StandInApiServer.otpFor(PHONE) != null);
        return StandInApiServer.otpFor(PHONE);
    }

    private static void verify(RegisterVerifyActivity activity, String otp) {
        ((OtpView) activity.findViewById(R.id.otp_view)).setOTP(otp);
        activity.findViewById(R.id.tv_verify_mobile).performClick();
    }

    private static void awaitDashboard(RegisterVerifyActivity activity) {
        // Peeks first because getNextStartedActivity removes the intent; it is read only once the
        // screen has started something.
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(task, next.getFlags() & task);
        assertEquals(PHONE, activity.getUserModel().getPhone());
        // A saved token shows the user came from a successful verify answer, which always carries
        // a fresh token.
        assertNotNull(activity.getUserModel().getToken());
    }

    @Test
    public void rightOtpSavesUserAndOpensDashboardInNewTaskUnderSignUpToolbar() {
        String otp = issueOtp();
        RegisterVerifyActivity activity = screen("RegisterModel").setup().get();
        assertEquals("Sign Up", ((TextView) activity.findViewById(R.id.tv_header_name)).getText().toString());
        // Of all the toolbar items, only back may be visible on this screen.
        for (int id : new int[]{R.id.iv_menu, R.id.iv_back, R.id.tv_score, R.id.iv_rummy, R.id.iv_edit_profile,
                R.id.iv_delete_all, R.id.iv_wallet, R.id.rl_notification}) {
            assertEquals(id == R.id.iv_back, activity.findViewById(id).getVisibility() == View.VISIBLE);
        }
        verify(activity, otp);
        awaitDashboard(activity);
        assertEquals(R.anim.enter_alpha, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.exit_alpha, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void wrongLengthSendsNothingAndWrongOtpShowsServerMessageAndSavesNothing() {
        String otp = issueOtp();
        RegisterVerifyActivity activity = screen("RegisterModel").setup().get();
        // Five digits and seven digits are both refused on the device; no dialog appears, so
        // nothing was sent.
        for (String bad : new String[]{"12345", otp + "1"}) {
            ShadowToast.reset();
            verify(activity, bad);
            assertEquals(bad, "Please enter valid otp.", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        }
        // A six-digit code sure to differ from the real one: "111111" only when the real code is
        // "000000". The server's refusal text must reach a toast.
        verify(activity, otp.equals("000000") ? "111111" : "000000");
        TestSupport.await(() -> "Invalid OTP, please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // a verify answer with no error flag and no user in it (the promo code route answers so)
        new WebRequest(3, BuildConfig.API_BASE_URL + "promocode?pcode=FIRST50&amount=100", null).send(activity);
        TestSupport.await(() -> "Promo code FIRST50 applied.".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the error answer nor the answer without a user may save a user or open a screen.
        assertNull(activity.getUserModel());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resendCountsDownThenIssuesNewOtpForSocialPhoneThatVerifies() {
        RegisterVerifyActivity activity = screen("SocialModel").setup().get();
        TextView resend = activity.findViewById(R.id.tv_resend);
        // Either text is accepted because the first tick may already have run. While counting, the
        // link is half transparent and cannot be clicked.
        assertTrue(resend.getText().toString().matches("01:00|00:59"));
        assertEquals(0.5f, resend.getAlpha(), 0);
        assertFalse(resend.hasOnClickListeners());
        // Sixty-one seconds is past the one-minute countdown, so the link must be live again.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Resend code", resend.getText().toString());
        assertEquals(1f, resend.getAlpha(), 0);
        // Resend must restart the countdown and make the link unclickable again.
        resend.performClick();
        TestSupport.await(() -> resend.getText().toString().matches("01:00|00:59"));
        assertFalse(resend.hasOnClickListeners());
        // The code is read after the resend, so the newest OTP must verify through the social
        // route too.
        verify(activity, StandInApiServer.otpFor(PHONE));
        awaitDashboard(activity);
    }

    /**
     * Broadcasts an SMS-retrieved intent with the given status and text, then idles the main
     * looper so any registered receiver runs before the check.
     */
    private static void sms(int status, String message) {
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(status))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void smsAfterResumeFillsSixDigitsAtCharactersFiveToTen() {
        ActivityController<RegisterVerifyActivity> controller = screen("RegisterModel").create();
        OtpView otpView = controller.get().findViewById(R.id.otp_view);
        // Sent after create but before resume, so it must not fill the OTP view.
        sms(CommonStatusCodes.SUCCESS, "OTP:111111 is your code");
        assertEquals("", otpView.getOTP());
        controller.start().resume();
        // "OTP:" is four characters, so characters five to ten are exactly 222222.
        sms(CommonStatusCodes.SUCCESS, "OTP:222222 is your code");
        assertEquals("222222", otpView.getOTP());
        // None of these may replace the code: the first has no digits at characters five to ten,
        // and the other two carry a timeout or error status.
        sms(CommonStatusCodes.SUCCESS, "Your code is 333333");
        sms(CommonStatusCodes.TIMEOUT, "OTP:444444 is your code");
        sms(CommonStatusCodes.ERROR, "OTP:555555 is your code");
        assertEquals("222222", otpView.getOTP());
    }
}
