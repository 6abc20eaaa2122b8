/*
 * Robolectric tests of LowBalanceActivity, each run against a fresh StandInApiServer with the
 * known phone signed in. open builds the screen with a "DATA" extra that is contest JSON,
 * unparseable text or null. It keeps the controller and the activity in fields, so the text and
 * timerColour helpers can read views and a test can pause the screen. The tests cover the contest
 * panel and fee, the plain top-up with presets and refused amounts, the checkout amount in paise,
 * a refused order, and a match timer driven forward by tick on the paused main looper.
 */
package com.app.ui.main.navmenu.myaccount;

import static com.app.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.TestSupport;
import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.breleven.R;
import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInApiServer;

@RunWith(RobolectricTestRunner.class)
public class LowBalanceActivityTest {
    /**
     * Held after open so a test can pause the same activity it built, rather than only read it.
     */
    ActivityController<LowBalanceActivity> c;
    LowBalanceActivity a;

    @Before
    public void setUp() {
        // Runs before every test, so no order, OTP or session leaks from one test into the next.
        TestSupport.freshServer();
        TestSupport.signIn(TestSupport.KNOWN_PHONE);
    }

    void open(String data) {
        // setup() takes the activity through create, start and resume, so the views are filled
        // before any assertion; a null data still puts a "DATA" key whose value is null.
        c = Robolectric.buildActivity(LowBalanceActivity.class, new Intent().putExtra("DATA", data)).setup();
        a = c.get();
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * idleFor moves the paused main looper's clock forward and runs every task that falls due, so
     * a timer posted once a second runs once per second of the argument.
     */
    void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void contestDataFillsThePanelAndTheFee() {
        // The fee field takes the fees value (₹40), not entry minus bonus minus balance (50 - 5 -
        // 10 = 35); the used bonus is shown with a leading "- ".
        open("{\"remainBalance\":10,\"enteryFees\":50,\"usedBonus\":5,\"fees\":40}");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_contest_detail_lay).getVisibility());
        assertEquals("₹10 ₹50 - ₹5 ₹40", text(R.id.tv_remain_balance) + " " + text(R.id.tv_entry) + " "
                + text(R.id.tv_cash_bonus) + " " + text(R.id.et_amount));
        assertEquals("Add cash to your account to join this contest", text(R.id.tv_heading));
    }

    @Test
    public void plainTopUpPresetsAndAmountRules() {
        // Null data and text that is not JSON must both fall back to the plain top-up: no contest
        // panel, the upper-case heading and a ₹25 amount.
        for (String data : new String[]{null, "not json"}) {
            open(data);
            assertEquals(View.GONE, a.findViewById(R.id.ll_contest_detail_lay).getVisibility());
            assertEquals("ADD CASH TO YOUR ACCOUNT ₹25", text(R.id.tv_heading) + " " + text(R.id.et_amount));
        }
        // The third preset writes ₹100 into the amount field, replacing the default.
        a.findViewById(R.id.tv_amount3).performClick();
        assertEquals("₹100", text(R.id.et_amount));
        TextView amount = a.findViewById(R.id.et_amount);
        // An empty field gets its own message; "0", "-5" and "abc" all get the "valid amount"
        // message.
        for (String typed : new String[]{"", "0", "-5", "abc"}) {
            amount.setText(typed);
            a.findViewById(R.id.tv_proceed).performClick();
            assertEquals(typed.isEmpty() ? "Please enter amount" : "Please enter valid amount", ShadowToast.getTextOfLatestToast());
        }
        // No dialog was ever shown, so no refused amount got as far as a progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void proceedOpensCheckoutInPaiseAndOnlyAPaidOrderCloses() {
        open(null);
        ((TextView) a.findViewById(R.id.et_amount)).setText("1.05"); // 1.05f * 100 is 104.99999f
        a.findViewById(R.id.tv_proceed).performClick();
        // Waits until the checkout was opened for the order the server created most recently, so
        // the options read below belong to this click.
        await(() -> Checkout.getLastOptions() != null
                && Checkout.getLastOptions().optString("order_id").equals(StandInApiServer.lastOrderId()));
        // The expected 105 paise means the amount was rounded; cutting 104.99999 down would give
        // 104.
        assertEquals(105, Checkout.getLastOptions().optInt("amount"));
        // The payment data names the real order, so the helper can tell a paid order from an
        // unpaid one on the server.
        PaymentData paid = new PaymentData();
        paid.setOrderId(StandInApiServer.lastOrderId());
        TestSupport.assertOnlyPaidOrderCloses(a, paid);
    }

    @Test
    public void refusedOrderLiftsTheSpinnerAndSaysWhy() {
        open(null);
        TestSupport.freshServer(); // the server no longer knows the session
        // Each payment method is chosen and then proceed is pressed. Both must show the message
        // that signedIn in StandInApiServer gives when a token maps to no phone.
        for (int method : new int[]{R.id.ll_rozorpay, R.id.ll_cashfree}) {
            a.findViewById(method).performClick();
            a.findViewById(R.id.tv_proceed).performClick();
            TestSupport.assertRefusedOrderSays(a, "Your session has expired, please sign in again.");
        }
    }

    void select(String match) {
        // Replaces the app-wide selected match, which the timer reads again on its next tick.
        MyApplication.getInstance().setSelectedMatch(new Gson().fromJson(match, MatchModel.class));
    }

    /**
     * The local c hides the controller field here. The timer text colour and the clock icon's
     * SRC_ATOP filter must both carry the same colour.
     */
    void timerColour(int colour) {
        int c = a.getColor(colour);
        assertEquals(c, ((TextView) a.findViewById(R.id.tv_timer_time)).getCurrentTextColor());
        assertEquals(new PorterDuffColorFilter(c, PorterDuff.Mode.SRC_ATOP), ((ImageView) a.findViewById(R.id.iv_clock)).getColorFilter());
    }

    @Test
    public void matchTimerTicksEverySecondUntilPaused() {
        // The start is 7,200,000 ms (two hours) ahead; one tick later a little under two hours
        // remain, so the text begins "1h 59m".
        String match = "{\"team1\":\"Team1\",\"team2\":\"Team2\",\"starttime\":" + (System.currentTimeMillis() + 7200_000L) + "}";
        // A match under review has no start time; the timer must show "Under Review" in red
        // instead of a countdown.
        String review = "{\"team1\":\"Team3\",\"team2\":\"Team4\",\"underReview\":true}";
        select(match);
        open(null);
        timerColour(R.color.color_green_dark);
        // The match is swapped after the screen opened, so the new names showing after one tick
        // prove each tick reads the selection again.
        select(review);
        tick(1);
        assertEquals("Team3 vs Team4 Under Review", text(R.id.tv_team_one) + " " + text(R.id.tv_timer_time));
        timerColour(R.color.color_red);
        select(match);
        tick(1);
        assertTrue((text(R.id.tv_team_one) + " " + text(R.id.tv_timer_time)).startsWith("Team1 vs Team2 1h 59m"));
        // After pause, two more seconds of ticks must leave the old team names in place, so the
        // ticking has stopped.
        c.pause();
        select(review);
        tick(2);
        assertEquals("Team1 vs Team2", text(R.id.tv_team_one));
    }
}
