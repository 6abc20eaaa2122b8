/*
 * Answer to the resend-otp call; its data is a plain string, not an object.
 */
package com.app.model.webresponsemodel;

/**
 * The answer to an OTP request; its data is the phone the OTP went to.
 */
public class ResendOtpResponseModel extends AppBaseResponseModel {
    private String data;

    public String getData() {
        return data;
    }
}
