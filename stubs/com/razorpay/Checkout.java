// Stand-in for the outside Razorpay checkout SDK (a billing service): it takes no payment, so every checkout answers unpaid.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * open() keeps the options (getLastOptions) and reports "Payment not completed" to the activity,
 * which must implement PaymentResultWithDataListener. Only a test reports a payment, by calling
 * the listener itself.
 */
public class Checkout {
    public static final int PAYMENT_NOT_COMPLETED = 0;
    private static JSONObject lastOptions;

    public static void preload(Context context) {
        // nothing to load: the stand-in has no checkout page
    }

    public static void clearUserData(Context context) {
        // the stand-in keeps no user data
    }

    public static JSONObject getLastOptions() {
        return lastOptions;
    }

    public void setImage(int imageResource) {
        // the stand-in shows no checkout page, so no logo
    }

    public void open(Activity activity, JSONObject options) {
        lastOptions = options;
        final PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        final PaymentData paymentData = new PaymentData();
        paymentData.setOrderId(options.optString("order_id", null));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPaymentError(PAYMENT_NOT_COMPLETED, "Payment not completed", paymentData);
            }
        });
    }
}
