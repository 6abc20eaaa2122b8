package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.app.appbase.WebRequestHelper;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.ResendOtpRequestModel;
import com.app.model.webrequestmodel.VerifyOtpRequestModel;
import com.app.model.webresponsemodel.LoginResponseModel;
import com.app.ui.MyApplication;
import com.medy.retrofitwrapper.WebRequest;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.StandInApiServer;

/** Shared steps of the screen tests: a fresh stand-in server, waiting for web answers, signing in. */
public final class TestSupport {
    public static final String KNOWN_PHONE = "9876543210";

    public static void freshServer() {
        // Stopping before starting gives each test a newly started server, whether or not an
        // earlier one is still running.
        StandInApiServer.stop();
        StandInApiServer.start();
    }

    /** Runs the main looper until the condition holds; web answers arrive there from OkHttp's threads. */
    public static void await(BooleanSupplier condition) {
        // Allows up to 300 rounds of idling plus a 20 ms sleep, roughly six seconds in all. The
        // condition is checked before each round, so a condition that already holds returns at
        // once.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // This final check turns a timeout into an assertion failure instead of a silent return.
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Signs the phone in through the app's own web calls with the OTP the stand-in issued. */
    public static UserModel signIn(String phone) {
        WebRequestHelper helper = new WebRequestHelper();
        AtomicReference<WebRequest> answer = new AtomicReference<>();
        ResendOtpRequestModel resend = new ResendOtpRequestModel();
        resend.username = phone;
        helper.userResendOtp(resend, answer::set);
        await(() -> answer.get() != null);
        VerifyOtpRequestModel verify = new VerifyOtpRequestModel();
        verify.phone = phone;
        verify.otp = StandInApiServer.otpFor(phone);
        // The reference must be cleared, or the second await would return at once on the resend
        // answer still held in it.
        answer.set(null);
        helper.userVerifyOtp(verify, answer::set);
        await(() -> answer.get() != null);
        LoginResponseModel login = answer.get().getResponsePojo(LoginResponseModel.class);
        // The user and the token sit at different levels of the login response, so the token is
        // copied onto the user before it is saved.
        UserModel user = login.getData().getData();
        user.setToken(login.getData().getToken());
        MyApplication.getInstance().getUserPrefs().saveLoggedInUser(user);
        return user;
    }

    /** A refused order takes the spinner away and shows the server's reason. */
    public static void assertRefusedOrderSays(Activity a, String reason) {
        ShadowToast.reset();
        // The latest dialog is taken to be the progress spinner opened by the order request, and
        // it is captured before waiting for it to close.
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        assertEquals(reason, ShadowToast.getTextOfLatestToast());
    }

    /** After checkout answered unpaid, a reported success closes the screen with RESULT_OK only once the order is paid. */
    public static <A extends Activity & PaymentResultWithDataListener> void assertOnlyPaidOrderCloses(A a, PaymentData paid) {
        // Idling first runs the queued main-thread work, so the checkout's unpaid answer has been
        // handled before the test checks that the screen is still open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing()); // the stand-in checkout answered unpaid
        Dialog progress = ShadowDialog.getLatestDialog();
        // This first success report reaches a server that still holds the order as unpaid, so the
        // screen must stay open.
        a.onPaymentSuccess("pay_1", paid);
        await(() -> !progress.isShowing());
        assertFalse(a.isFinishing()); // the server found the order unpaid
        // Only after the order is marked paid does the second, identical report close the screen.
        StandInApiServer.markOrderPaid(paid.getOrderId());
        a.onPaymentSuccess("pay_1", paid);
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
