/*
 * Paytm form of the payment WebView. The page URL is the API base plus "paytm/pay", with the
 * recharge amount, the promo code and the logged-in user's token as query parameters. The response
 * from the "paytm/result" endpoint goes to the success listener as a PaymentResponseModel.
 */
package com.app.ui.dialogs.paytmpayment;

import android.net.Uri;

import com.app.model.UserModel;
import com.app.model.webresponsemodel.PaymentResponseModel;
import com.app.ui.MyApplication;
import com.breleven.BuildConfig;

/**
 * Paytm recharge of the wallet: the server's Paytm page for the amount, promo code and signed-in
 * user; its result comes back as a PaymentResponseModel.
 */
public class PaytmPaymentDialog extends AppBasePaymentDialog<PaymentResponseModel> {
    /**
     * Empty until set; it must be set before the dialog is shown, because the page URL is built
     * when the view is created.
     */
    private String walletRechargeAmount = "";
    private PaymentSuccessListener paymentSuccessListener;

    public interface PaymentSuccessListener {
        void onPaymentSuccess(PaymentResponseModel paymentResponseModel);
    }

    public void setWalletRechargeAmount(String walletRechargeAmount) {
        this.walletRechargeAmount = walletRechargeAmount;
    }

    public void setPaymentSuccessListener(PaymentSuccessListener paymentSuccessListener) {
        this.paymentSuccessListener = paymentSuccessListener;
    }

    @Override
    String getPageUrl() {
        // With no logged-in user the token is null, and it is later sent as an empty parameter
        // instead of causing a crash.
        UserModel userModel = MyApplication.getInstance().getUserPrefs().getLoggedInUser();
        String token = userModel == null ? null : userModel.getToken();
        // Each null value becomes an empty parameter, and appendQueryParameter encodes the values.
        // Example: amount "100", promo "" and token "t" give API_BASE_URL +
        // "paytm/pay?amount=100&pcode=&token=t".
        return Uri.parse(BuildConfig.API_BASE_URL + "paytm/pay").buildUpon()
                .appendQueryParameter("amount", walletRechargeAmount == null ? "" : walletRechargeAmount)
                .appendQueryParameter("pcode", promoCode == null ? "" : promoCode)
                .appendQueryParameter("token", token == null ? "" : token)
                .build().toString();
    }

    @Override
    String getResultUrl() {
        // Any navigation that begins with this prefix, whatever query follows, ends the page flow
        // and is fetched by the base class.
        return BuildConfig.API_BASE_URL + "paytm/result";
    }

    @Override
    Class<PaymentResponseModel> getResultClass() {
        return PaymentResponseModel.class;
    }

    @Override
    void onResult(PaymentResponseModel result) {
        // Without a listener the result is dropped. A null result, from an unreadable response, is
        // passed on as well.
        if (paymentSuccessListener != null) {
            paymentSuccessListener.onPaymentSuccess(result);
        }
    }
}
