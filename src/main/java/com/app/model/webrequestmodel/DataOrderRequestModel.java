/*
 * Body of the order/result call; Gson writes each public field under its own name.
 */
package com.app.model.webrequestmodel;

public class DataOrderRequestModel {
    public String razorpay_payment_id;
    public String razorpay_signature;
    public String razorpay_order_id;
}
