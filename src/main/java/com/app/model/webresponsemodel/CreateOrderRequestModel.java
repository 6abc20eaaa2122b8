/*
 * Body of the order/create and order/cashfree calls; Gson leaves null fields out of the JSON.
 */
package com.app.model.webresponsemodel;

/**
 * The order request for Razorpay and Cashfree (kept in this package, where the screens import it).
 */
public class CreateOrderRequestModel {
    public String amount;
    public String pcode;
    public String email;
    public String phone;
    public String name;
}
