/*
 * Holds the support email and phone that arrive inside the user JSON; Gson fills the fields, and
 * there are no setters.
 */
package com.app.model;

/**
 * App settings sent with the user: the support contacts.
 */
public class CommonSetting {
    private String supportemail;
    private String supportphone;

    public String getSupportemail() {
        return supportemail;
    }

    public String getSupportphone() {
        return supportphone;
    }
}
