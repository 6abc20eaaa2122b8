/*
 * Base of the answer classes; error stays false when the JSON omits it.
 */
package com.app.model.webresponsemodel;

/**
 * Every answer of the API: an error flag and a message.
 */
public class AppBaseResponseModel {
    private boolean error;
    private String msg;

    public boolean isError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
