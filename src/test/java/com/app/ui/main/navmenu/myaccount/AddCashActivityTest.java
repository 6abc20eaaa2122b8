package com.app.ui.main.navmenu.myaccount;

import static com.app.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.app.TestSupport;
import com.app.ui.dialogs.paytmpayment.CashFreePaymentDialog;
import com.app.ui.dialogs.paytmpayment.PaytmPaymentDialog;
import com.breleven.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import standin.StandInApiServer;

@RunWith(RobolectricTestRunner.class)
public class AddCashActivityTest {
    AddCashActivity a;

    @Before
    public void setUp() {
        TestSupport.freshServer();
        // Signing in before the activity is built matters because the checkout prefill asserted
        // later carries this user's phone.
        TestSupport.signIn(TestSupport.KNOWN_PHONE);
        a = Robolectric.buildActivity(AddCashActivity.class).setup().get();
    }

    TextView v(int id) {
        return a.findViewById(id);
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void presetsAddAndPromoCodeIsRefusedOrAccepted() {
        click(R.id.tv_200);
        click(R.id.tv_500);
        click(R.id.tv_100);
        // After the three preset taps, the field holds the amount the screen computed from them.
        assertEquals("175", v(R.id.tv_add_balance).getText().toString());
        click(R.id.tv_have_promoCode);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_promoCode).getVisibility());
        TextView msg = v(R.id.tv_error_promoCode);
        // FIRST50 must be accepted and NOPE refused, and the message view is activated only for
        // the accepted code.
        for (String code : new String[]{"FIRST50", "NOPE"}) {
            v(R.id.et_promoCode).setText(code);
            click(R.id.tv_apply);
            // The code is checked by the server, so the test waits for the message to appear
            // before reading it.
            await(() -> msg.getVisibility() == View.VISIBLE);
            assertEquals(code.equals("NOPE") ? "Invalid promo code." : "Promo code FIRST50 applied.", msg.getText().toString());
            assertEquals(!code.equals("NOPE"), msg.isActivated());
        }
        // A second tap on the toggle hides the promo section and also clears the typed code.
        click(R.id.tv_have_promoCode);
        assertEquals(View.GONE, a.findViewById(R.id.rl_promoCode).getVisibility());
        assertEquals("", v(R.id.et_promoCode).getText().toString());
    }

    @Test
    public void amountRulesStopApplyAndContinue() {
        // In order: an empty amount, then 10001, stop Apply. Next, 100 with an empty code stops it
        // on the code. Continue then repeats the two amount checks. Each stop shows only a toast.
        String[] amount = {"", "10001", "100", "", "10001"};
        String[] said = {"Please enter amount.", "Amount cannot be greater than 10000", "Please enter promocode.",
                "Please enter amount.", "Amount cannot be greater than 10000"};
        for (int i = 0; i < 5; i++) {
            v(R.id.tv_add_balance).setText(amount[i]);
            v(R.id.et_promoCode).setText(i < 2 ? "FIRST50" : "");
            click(i < 3 ? R.id.tv_apply : R.id.tv_continue);
            assertEquals(said[i], ShadowToast.getTextOfLatestToast());
        }
        // No dialog at all shows that none of the five taps got as far as a web request.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void razorpayCheckoutThenOnlyAPaidOrderClosesTheScreen() throws Exception {
        v(R.id.tv_add_balance).setText("100");
        click(R.id.tv_continue);
        await(() -> Checkout.getLastOptions() != null
                && Checkout.getLastOptions().optString("order_id").equals(StandInApiServer.lastOrderId()));
        JSONObject o = Checkout.getLastOptions();
        // Razorpay takes amounts in the smallest currency unit, so the 100 typed above becomes
        // 10000.
        assertEquals(10000, o.getInt("amount"));
        assertEquals("asha@example.test", o.getJSONObject("prefill").getString("email"));
        assertEquals(TestSupport.KNOWN_PHONE, o.getJSONObject("prefill").getString("contact"));
        PaymentData paid = new PaymentData();
        paid.setOrderId(o.getString("order_id"));
        paid.setPaymentId("pay_1");
        paid.setSignature("sig_1");
        TestSupport.assertOnlyPaidOrderCloses(a, paid);
    }

    @Test
    public void refusedOrderLiftsTheSpinnerAndSaysWhy() {
        // Zero passes the screen's own checks, but the server refuses the order, for Razorpay and
        // Cashfree alike.
        v(R.id.tv_add_balance).setText("0");
        for (int method : new int[]{R.id.ll_rozorpay, R.id.ll_cashfree}) {
            click(method);
            click(R.id.tv_continue);
            TestSupport.assertRefusedOrderSays(a, "Please enter a valid amount.");
        }
    }

    /** Pays on the page the dialog opened, by following its link as the WebView would. */
    private String payInDialog(Class<?> dialog) throws Exception {
        // Both payment dialogs are added under the PaytmPaymentDialog tag, so only the class check
        // tells them apart.
        await(() -> dialog.isInstance(a.getSupportFragmentManager().findFragmentByTag("PaytmPaymentDialog")));
        WebView w = (WebView) a.getSupportFragmentManager().findFragmentByTag("PaytmPaymentDialog").getView();
        // The page the WebView was told to load is fetched directly, so its link can be read.
        String page = new String(new URL(shadowOf(w).getLastLoadedUrl()).openStream().readAllBytes());
        // The order is marked paid before the link is followed, so the app's check after payment
        // finds it paid.
        StandInApiServer.markOrderPaid(StandInApiServer.lastOrderId());
        // The greedy pattern keeps the last href on the page, and the client must claim that
        // navigation by returning true.
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, page.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1")));
        // The last loaded URL is the followed link, which the Paytm case then searches for the
        // promo code.
        return shadowOf(w).getLastLoadedUrl();
    }

    @Test
    public void cashfreeAndPaytmDialogsPayAtTheStandIn() throws Exception {
        v(R.id.tv_add_balance).setText("100");
        click(R.id.ll_cashfree);
        click(R.id.tv_continue);
        payInDialog(CashFreePaymentDialog.class);
        await(() -> "Payment successful".equals(ShadowToast.getTextOfLatestToast()));
        // A successful Cashfree payment clears the amount field and leaves the screen open for the
        // second payment.
        assertEquals("", v(R.id.tv_add_balance).getText().toString());
        v(R.id.tv_add_balance).setText("100");
        click(R.id.tv_have_promoCode);
        v(R.id.et_promoCode).setText("FIRST50");
        click(R.id.tv_apply);
        await(() -> v(R.id.tv_error_promoCode).isActivated());
        click(R.id.ll_paytm);
        click(R.id.tv_continue);
        // The promo code applied earlier has to travel in the payment link as pcode.
        assertTrue(payInDialog(PaytmPaymentDialog.class).contains("pcode=FIRST50"));
        await(() -> a.getSupportFragmentManager().findFragmentByTag("TransactionDetailDialog") != null);
        DialogFragment detail = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("TransactionDetailDialog");
        // The dialog message must end with the credited amount and the new wallet balance, each on
        // its own line.
        assertTrue(shadowOf((AlertDialog) detail.getDialog()).getMessage().toString().endsWith("Amount: ₹100\nWallet balance: ₹350"));
        ((AlertDialog) detail.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(a::isFinishing);
    }
}
