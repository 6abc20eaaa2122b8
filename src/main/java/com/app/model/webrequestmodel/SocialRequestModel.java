/*
 * Request body with only a phone number; Gson writes the field under its own name.
 */
package com.app.model.webrequestmodel;

public class SocialRequestModel {
    public String phone;
}
