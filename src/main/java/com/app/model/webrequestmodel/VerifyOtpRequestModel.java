/*
 * Body of the verify-otp call, holding the phone number and the code to check.
 */
package com.app.model.webrequestmodel;

public class VerifyOtpRequestModel {
    public String phone;
    public String otp;
}
