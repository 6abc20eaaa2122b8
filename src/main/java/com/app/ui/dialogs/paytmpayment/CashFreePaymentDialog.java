/*
 * Cashfree form of the payment WebView. The page URL and the result prefix are exactly the two
 * strings given to setUrl. The parsed CashFreeResponseModel goes to the success listener.
 */
package com.app.ui.dialogs.paytmpayment;

import com.app.model.webresponsemodel.CashFreeResponseModel;

/**
 * Cashfree payment of an order created on the server: its payment link, until the page heads for
 * the order's callback, whose answer comes back as a CashFreeResponseModel. The order already
 * carries its promo code, which is only kept here.
 */
public class CashFreePaymentDialog extends AppBasePaymentDialog<CashFreeResponseModel> {
    /**
     * Both strings stay null until setUrl is called.
     */
    private String paymentLink, callback;
    private PaymentSuccessListener paymentSuccessListener;

    public interface PaymentSuccessListener {
        void onPaymentSuccess(CashFreeResponseModel cashFreeResponseModel);
    }

    /**
     * Must be called before the dialog is shown, because onCreateView loads paymentLink and every
     * navigation is compared with callback.
     */
    public void setUrl(String paymentLink, String callback) {
        this.paymentLink = paymentLink;
        this.callback = callback;
    }

    public void setPaymentSuccessListener(PaymentSuccessListener paymentSuccessListener) {
        this.paymentSuccessListener = paymentSuccessListener;
    }

    @Override
    String getPageUrl() {
        return paymentLink;
    }

    @Override
    String getResultUrl() {
        return callback;
    }

    @Override
    Class<CashFreeResponseModel> getResultClass() {
        return CashFreeResponseModel.class;
    }

    @Override
    void onResult(CashFreeResponseModel result) {
        // Without a listener the result is dropped. The listener is called for every result, null
        // included, so it has to check the model itself.
        if (paymentSuccessListener != null) {
            paymentSuccessListener.onPaymentSuccess(result);
        }
    }
}
