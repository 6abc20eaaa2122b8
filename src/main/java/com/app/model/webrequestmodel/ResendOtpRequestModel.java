/*
 * Body of the resend-otp call; Gson leaves null fields out of the JSON.
 */
package com.app.model.webrequestmodel;

public class ResendOtpRequestModel {
    public String username;
    public String devicetoken;
    public String device_id;
    public String atype;
}
