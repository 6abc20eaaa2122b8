// Stand-in for the outside Razorpay checkout SDK (a billing service): the checkout result listener the paying activity implements.
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
