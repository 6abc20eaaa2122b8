/*
 * Wraps each API call in one method that fixes its request id, path and body, then hands them to
 * send. send builds the full URL, attaches the token of the user saved at that moment, stores an
 * optional DATA extra and sends with the listener. The answer reaches the listener through
 * onWebRequestResponse. A null body makes the request a GET.
 */
package com.app.appbase;

import com.app.model.PlayerModel;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.DataOrderRequestModel;
import com.app.model.webrequestmodel.ResendOtpRequestModel;
import com.app.model.webrequestmodel.VerifyOtpRequestModel;
import com.app.model.webresponsemodel.CreateOrderRequestModel;
import com.app.ui.MyApplication;
import com.breleven.BuildConfig;
import com.medy.retrofitwrapper.WebRequest;
import com.medy.retrofitwrapper.WebServiceResponseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The app's API calls. Each sends one request to BuildConfig.API_BASE_URL under the id the
 * screens switch on; the saved user's token goes along as the "Authorization" header.
 */
public class WebRequestHelper {

    public void userVerifyOtp(VerifyOtpRequestModel requestModel, WebServiceResponseListener listener) {
        // The body is non-null, so this is a POST; a token goes along only if a user is already
        // saved.
        send(3, "user/verify-otp", requestModel, null, listener);
    }

    public void userResendOtp(ResendOtpRequestModel requestModel, WebServiceResponseListener listener) {
        send(7, "user/resend-otp", requestModel, null, listener);
    }

    public void getWalletDetailUrl(WebServiceResponseListener listener) {
        // No body, so this is a GET.
        send(31, "user/wallet", null, null, listener);
    }

    public void getPlayerDetail(String sportPath, String seriesid, PlayerModel playerModel, String mtype,
                                WebServiceResponseListener listener) {
        // sportPath and playerModel must be non-null, and replaceFirst drops only one leading
        // slash. For example, "/cricket" with seriesid "12 A", pid "7" and mtype "t20" gives
        // "cricket/player-points?seriesid=12+A&pid=7&mtype=t20".
        String path = sportPath.replaceFirst("^/", "") + "/player-points?seriesid=" + encode(seriesid)
                + "&pid=" + encode(playerModel.getPid()) + "&mtype=" + encode(mtype);
        send(49, path, null, null, listener);
    }

    public void getPromoCodeUrl(String amount, String pcode, WebServiceResponseListener listener) {
        // The promo code is sent in the query and also kept as the DATA extra, so it travels with
        // the request to the listener.
        send(50, "promocode?amount=" + encode(amount) + "&pcode=" + encode(pcode), null, pcode, listener);
    }

    public void createOrder(CreateOrderRequestModel requestModel, WebServiceResponseListener listener) {
        // The request model is both the POST body and the DATA extra.
        send(64, "order/create", requestModel, requestModel, listener);
    }

    public void getDataDetail(DataOrderRequestModel requestModel, WebServiceResponseListener listener) {
        send(65, "order/result", requestModel, null, listener);
    }

    public void getStatsMatch(WebServiceResponseListener listener) {
        send(67, "user/stats", null, null, listener);
    }

    public void cashfreeCreateOrder(CreateOrderRequestModel requestModel, WebServiceResponseListener listener) {
        send(68, "order/cashfree", requestModel, requestModel, listener);
    }

    public void getAllSerice(WebServiceResponseListener listener) {
        send(69, "series", null, null, listener);
    }

    public void seriesLeaderBoard(String seriesid, WebServiceResponseListener listener) {
        // seriesid is URL-encoded, and null is sent as an empty value.
        send(70, "series/leaderboard?seriesid=" + encode(seriesid), null, null, listener);
    }

    /**
     * Sends a POST of the body, or a GET when it is null, keeping data as the "DATA" extra.
     */
    private void send(int id, String path, Object body, Object data, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(id, BuildConfig.API_BASE_URL + path, body);
        // The user is read on each send, so a token saved after sign-in is used by the next call
        // without rebuilding this helper.
        UserModel userModel = MyApplication.getInstance().getUserPrefs().getLoggedInUser();
        // With no user or no token, the header is left off rather than sent empty.
        if (userModel != null && userModel.getToken() != null) {
            webRequest.addHeader("Authorization", userModel.getToken());
        }
        if (data != null) {
            webRequest.addExtra("DATA", data);
        }
        webRequest.send(listener);
    }

    private static String encode(String value) {
        try {
            // null becomes "" so the parameter is still sent. Spaces become "+" and "&" becomes
            // "%26", so "a&b c" gives "a%26b+c".
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java platforms always support UTF-8, so this branch does not run in practice.
            throw new IllegalStateException(e);
        }
    }
}
