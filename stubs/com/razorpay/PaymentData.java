// Stand-in for the outside Razorpay checkout SDK (a billing service): the ids a checkout reports.
package com.razorpay;

public class PaymentData {
    private String paymentId;
    private String signature;
    private String orderId;

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
