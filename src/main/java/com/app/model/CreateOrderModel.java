/*
 * Data of a create-order answer, filled by Gson with no setters. Fields the server leaves out stay
 * null, so check paymentLink and callback before using them.
 */
package com.app.model;

/**
 * An order created for a payment: its id, the user's email and phone, and for Cashfree the
 * payment page and the callback it ends on.
 */
public class CreateOrderModel {
    private String rorderid;
    private String email;
    private String phone;
    private String paymentLink;
    private String callback;

    public String getRorderid() {
        return rorderid;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPaymentLink() {
        return paymentLink;
    }

    public String getCallback() {
        return callback;
    }
}
