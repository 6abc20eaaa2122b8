/*
 * Lets the user enter a wallet top-up amount of at most 10000, optionally check a promo code with
 * the server, and pay through one of three flows chosen by three boolean flags. The Paytm flow
 * opens PaytmPaymentDialog at once. The Cashfree and Razorpay flows first send a create-order
 * request with this activity as callback, and onWebRequestResponse routes each reply by request id
 * to a handler. Those handlers open CashFreePaymentDialog or the Razorpay Checkout. Razorpay
 * results come back through the PaymentResultWithDataListener methods, which post the payment id,
 * signature and order id to the server; a non-error reply finishes the screen with RESULT_OK.
 */
package com.app.ui.main.navmenu.myaccount;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.model.CreateOrderModel;
import com.app.model.PaymentModel;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.DataOrderRequestModel;
import com.app.model.webresponsemodel.AppBaseResponseModel;
import com.app.model.webresponsemodel.CashFreeResponseModel;
import com.app.model.webresponsemodel.CreateOrderRequestModel;
import com.app.model.webresponsemodel.CreateOrderResponseModel;
import com.app.model.webresponsemodel.PaymentResponseModel;
import com.app.model.webresponsemodel.PromoCodeResponseModel;
import com.app.ui.dialogs.TransactionDetailDialog;
import com.app.ui.dialogs.paytmpayment.CashFreePaymentDialog;
import com.app.ui.dialogs.paytmpayment.PaytmPaymentDialog;
import com.breleven.R;
import com.google.gson.Gson;
import com.medy.retrofitwrapper.WebRequest;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import org.json.JSONObject;

public class AddCashActivity extends AppBaseActivity implements PaymentResultWithDataListener {


    /**
     * Each option row pairs with one flag below; tapping a row highlights it and whitens the other
     * two.
     */
    LinearLayout ll_paytm, ll_rozorpay, ll_cashfree, ll_continue;
    TextView tv_100, tv_200, tv_500, tv_continue;
    /**
     * Meant to hold at most one true value; onClick sets one true and the other two false, and
     * addBalance tests isPaytm, then isCashfree, and falls back to Razorpay.
     */
    boolean isPaytm, isRozorPay, isCashfree;
    EditText tv_add_balance, et_promoCode;
    /**
     * Tracks whether the promo code panel is shown; only the tv_have_promoCode click flips it.
     */
    boolean isVisible;
    RelativeLayout rl_promoCode;
    TextView tv_have_promoCode, tv_apply, tv_error_promoCode;

    /**
     * Promo code passed into every payment flow. It stays empty until handlePromoCodeResponse
     * stores a code the server accepted, so a code that was typed but never accepted is not sent.
     */
    String pcode = "";

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_add_cash;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        // Preloads the Razorpay checkout so it opens faster when startPayment runs later.
        Checkout.preload(getApplicationContext());

        tv_add_balance = findViewById(R.id.tv_add_balance);

        tv_100 = findViewById(R.id.tv_100);
        tv_200 = findViewById(R.id.tv_200);
        tv_500 = findViewById(R.id.tv_500);

        ll_paytm = findViewById(R.id.ll_paytm);
        ll_rozorpay = findViewById(R.id.ll_rozorpay);
        ll_continue = findViewById(R.id.ll_continue);
        ll_cashfree = findViewById(R.id.ll_cashfree);
        tv_continue = findViewById(R.id.tv_continue);

        // All three payment rows start hidden, and the promo panel and its error text start hidden
        // too.
        updateViewVisibility(ll_rozorpay, View.GONE);
        updateViewVisibility(ll_cashfree, View.GONE);
        updateViewVisibility(ll_paytm, View.GONE);

        tv_have_promoCode = findViewById(R.id.tv_have_promoCode);

        rl_promoCode = findViewById(R.id.rl_promoCode);
        updateViewVisibility(rl_promoCode, View.GONE);

        et_promoCode = findViewById(R.id.et_promoCode);
        tv_apply = findViewById(R.id.tv_apply);
        tv_error_promoCode = findViewById(R.id.tv_error_promoCode);
        updateViewVisibility(tv_error_promoCode, View.GONE);


        tv_100.setOnClickListener(this);
        tv_200.setOnClickListener(this);
        tv_500.setOnClickListener(this);
        ll_paytm.setOnClickListener(this);

        ll_rozorpay.setOnClickListener(this);
        ll_cashfree.setOnClickListener(this);
        tv_continue.setOnClickListener(this);
        tv_have_promoCode.setOnClickListener(this);
        tv_apply.setOnClickListener(this);

        // Razorpay is the default choice, so tapping continue without picking a row goes through
        // createOrder and startPayment.
        isPaytm = false;
        isRozorPay = true;
        isCashfree = false;
        ll_paytm.setBackgroundColor(getResources().getColor(R.color.color_item_bg2));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cashfree:
                isCashfree = true;
                isRozorPay = false;
                isPaytm = false;
                ll_cashfree.setBackgroundColor(getResources().getColor(R.color.color_item_bg2));
                ll_rozorpay.setBackgroundColor(getResources().getColor(R.color.color_white));
                ll_paytm.setBackgroundColor(getResources().getColor(R.color.color_white));
                break;
            case R.id.ll_paytm:
                isPaytm = true;
                isRozorPay = false;
                isCashfree = false;
                ll_paytm.setBackgroundColor(getResources().getColor(R.color.color_item_bg2));
                ll_rozorpay.setBackgroundColor(getResources().getColor(R.color.color_white));
                ll_cashfree.setBackgroundColor(getResources().getColor(R.color.color_white));
                break;
            case R.id.ll_rozorpay:
                isPaytm = false;
                isRozorPay = true;
                isCashfree = false;
                ll_rozorpay.setBackgroundColor(getResources().getColor(R.color.color_item_bg2));
                ll_paytm.setBackgroundColor(getResources().getColor(R.color.color_white));
                ll_cashfree.setBackgroundColor(getResources().getColor(R.color.color_white));
                break;
            case R.id.tv_continue:
                addBalance();
                break;
            // Quick-add buttons add to whatever amount is already typed; for example, tapping
            // tv_200 twice on an empty field gives 100.
            case R.id.tv_100:
                updateValue(25);
                break;
            case R.id.tv_200:
                updateValue(50);
                break;
            case R.id.tv_500:
                updateValue(100);
                break;
            // Each toggle clears the typed code and hides the old message, so a stale result never
            // shows beside a new code.
            case R.id.tv_have_promoCode:
                updateViewVisibility(tv_error_promoCode, View.GONE);
                et_promoCode.setText("");
                if (!isVisible) {
                    isVisible = true;
                    updateViewVisibility(rl_promoCode, View.VISIBLE);
                } else {
                    isVisible = false;
                    updateViewVisibility(rl_promoCode, View.GONE);
                }
                break;
            case R.id.tv_apply:
                // The old result is hidden before the new request so only the latest server
                // message is shown.
                updateViewVisibility(tv_error_promoCode, View.GONE);
                applyPromoCode();
                break;

        }
    }


    /**
     * Checks the amount with the same rules as addBalance, then sends the amount and code to the
     * server. The local pcode hides the field of the same name, so the field changes only when the
     * reply is handled.
     */
    private void applyPromoCode() {

        String amount = tv_add_balance.getText().toString().trim();
        String pcode = et_promoCode.getText().toString().trim();

        if (amount.isEmpty()) {
            showErrorMsg("Please enter amount.");
            return;
        } else if (Long.parseLong(amount) > 10000) {
            showErrorMsg("Amount cannot be greater than 10000");
            return;
        } else if (pcode.isEmpty()) {
            showErrorMsg("Please enter promocode.");
            return;
        }

        // Returns without a message or progress bar when no request helper is available.
        if (getWebRequestHelper() == null)
            return;

        displayProgressBar(false);
        getWebRequestHelper().getPromoCodeUrl(amount, pcode, this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);

        // super runs first for every reply. Each case here dismisses the progress bar shown before
        // its request, and ids other than these four get no more handling.
        switch (webRequest.getWebRequestId()) {
            case 68:
                dismissProgressBar();
                handleCashfreeResponse(webRequest);
                break;
            case 64:
                dismissProgressBar();
                handleCreateOrderResponse(webRequest);
                break;
            case 65:
                dismissProgressBar();
                handleDataDetailResponse(webRequest);
                break;
            case 50:
                dismissProgressBar();
                handlePromoCodeResponse(webRequest);
                break;
        }
    }

    /**
     * Handles the Cashfree create-order reply. Order data opens the payment dialog, missing data
     * shows the server message, and a null parsed response does nothing.
     */
    private void handleCashfreeResponse(WebRequest webRequest) {
        CreateOrderResponseModel responseModel = webRequest.getResponsePojo(CreateOrderResponseModel.class);
        if (responseModel != null) {
            CreateOrderModel orderModel = responseModel.getData();
            if (orderModel != null) {
                startCashFreePayment(orderModel);
            } else {
                showErrorMsg(responseModel.getMsg());
            }
        }
    }

    /**
     * The dialog loads the order's payment link and callback. Its listener dismisses it and shows
     * the result message. On success it only clears the amount field and, unlike the Paytm flow,
     * does not update the cached wallet.
     */
    private void startCashFreePayment(CreateOrderModel orderModel) {
        CashFreePaymentDialog cashFreePaymentDialog = new CashFreePaymentDialog();
        cashFreePaymentDialog.setPaymentSuccessListener(new CashFreePaymentDialog.PaymentSuccessListener() {
            @Override
            public void onPaymentSuccess(CashFreeResponseModel cashFreeResponseModel) {
                cashFreePaymentDialog.dismiss();
                if (cashFreeResponseModel != null && getUserModel() != null) {
                    if (!cashFreeResponseModel.isError()) {
                        showCustomToast(cashFreeResponseModel.getMsg());
                        tv_add_balance.setText("");
                    } else {
                        showCustomToast(cashFreeResponseModel.getMsg());
                    }
                }
            }
        });
        cashFreePaymentDialog.setUrl(orderModel.getPaymentLink(), orderModel.getCallback());
        cashFreePaymentDialog.setPromoCode(pcode);
        cashFreePaymentDialog.show(getFm(), PaytmPaymentDialog.class.getSimpleName());
    }

    private void handleCreateOrderResponse(WebRequest webRequest) {
        // The request model sent with createOrder comes back as extra data under "DATA";
        // startPayment needs its amount.
        CreateOrderRequestModel reqModel = (CreateOrderRequestModel) webRequest.getExtraData("DATA");
        CreateOrderResponseModel responseModel = webRequest.getResponsePojo(CreateOrderResponseModel.class);
        if (responseModel != null) {
            CreateOrderModel orderModel = responseModel.getData();
            if (orderModel != null) {
                startPayment(orderModel, reqModel);
            } else {
                showErrorMsg(responseModel.getMsg());
            }
        }
    }


    /**
     * Handles the server's reply to the Razorpay verification. A non-error reply returns RESULT_OK
     * with an empty bundle and closes the screen. An error reply leaves the screen open without a
     * message.
     */
    private void handleDataDetailResponse(WebRequest webRequest) {
        AppBaseResponseModel responseModel = webRequest.getResponsePojo(AppBaseResponseModel.class);
        if (responseModel != null) {
            if (!responseModel.isError()) {
                Bundle bundle = new Bundle();
                Intent returnIntent = new Intent();
                returnIntent.putExtras(bundle);

                setResult(RESULT_OK, returnIntent);
                supportFinishAfterTransition();
            }
        }
    }

    /**
     * The server message is shown whether or not the code was accepted. The activated state on the
     * message view marks acceptance (true) or rejection (false).
     */
    private void handlePromoCodeResponse(WebRequest webRequest) {
        PromoCodeResponseModel responseModel = webRequest.getResponsePojo(PromoCodeResponseModel.class);
        if (responseModel != null) {
            String msg = responseModel.getMsg();
            if (isValidString(msg)) {
                updateViewVisibility(tv_error_promoCode, View.VISIBLE);
                tv_error_promoCode.setText(msg);
            } else {
                updateViewVisibility(tv_error_promoCode, View.GONE);
            }

            if (responseModel.isError()) {
                tv_error_promoCode.setActivated(false);
            } else {
                // Stores the code carried with the request as extra data, so later payments send
                // the accepted code rather than the text now in the box.
                pcode = (String) webRequest.getExtraData("DATA");
                tv_error_promoCode.setActivated(true);
            }
        }
    }

    /**
     * Adds the given step to the typed amount; for example, "30" plus 50 becomes "80", and an
     * empty field counts as 0.
     */
    private void updateValue(int updateValue) {
        int currentValue = 0;
        String value = tv_add_balance.getText().toString().trim();
        if (isValidString(value)) {
            currentValue = Integer.parseInt(value);
            tv_add_balance.setText(String.valueOf(currentValue + updateValue));
        } else {
            tv_add_balance.setText(String.valueOf(currentValue + updateValue));
        }
    }

    /**
     * Checks that an amount is present, that it is at most 10000, and that a payment type is
     * chosen, in that order. Then it runs one of the three payment flows.
     */
    private void addBalance() {
        String amount = tv_add_balance.getText().toString().trim();

        if (amount.isEmpty()) {
            showErrorMsg("Please enter amount.");
            return;
        } else if (Long.parseLong(amount) > 10000) {
            showErrorMsg("Amount cannot be greater than 10000");
            return;
        } else if (!isPaytm && !isRozorPay && !isCashfree) {
            showErrorMsg("Please select payment type.");
            return;
        }

        // Paytm success updates the cached wallet, saves the user to preferences and shows the
        // transaction detail. If the response, the user or the wallet is missing, the dialog just
        // closes.
        if (isPaytm) {
            PaytmPaymentDialog paytmPaymentDialog = new PaytmPaymentDialog();
            paytmPaymentDialog.setPaymentSuccessListener(new PaytmPaymentDialog.PaymentSuccessListener() {
                @Override
                public void onPaymentSuccess(PaymentResponseModel paymentResponseModel) {
                    paytmPaymentDialog.dismiss();
                    if (paymentResponseModel != null && getUserModel() != null
                            && paymentResponseModel.getData() != null
                            && paymentResponseModel.getData().getWallet() != null) {
                        getUserModel().setWalletModel(paymentResponseModel.getData().getWallet());
                        updateUserInPrefs();
                        addTransactionDetailDialog(paymentResponseModel.getData());
                    }
                }
            });

            paytmPaymentDialog.setWalletRechargeAmount(amount);
            paytmPaymentDialog.setPromoCode(pcode);
            paytmPaymentDialog.show(getFm(), PaytmPaymentDialog.class.getSimpleName());
        } else if (isCashfree) {
            // Only the Cashfree order carries the user's email, phone and name; the Razorpay order
            // sends just amount and code.
            UserModel userModel = getUserModel();
            CreateOrderRequestModel reqModel = new CreateOrderRequestModel();

            reqModel.amount = amount;
            reqModel.pcode = pcode;

            reqModel.email = userModel.getEmail();
            reqModel.phone = userModel.getPhone();
            reqModel.name = userModel.getName();

            // The progress bar stays up until onWebRequestResponse dismisses it when the reply
            // arrives.
            displayProgressBar(false, "Wait...");
            getWebRequestHelper().cashfreeCreateOrder(reqModel, this);
        } else {
            CreateOrderRequestModel reqModel = new CreateOrderRequestModel();

            reqModel.amount = amount;
            reqModel.pcode = pcode;

            displayProgressBar(false, "Wait...");
            getWebRequestHelper().createOrder(reqModel, this);
        }
    }


    /**
     * The payment is passed to the dialog as JSON under "DATA". Pressing its positive button
     * closes both the dialog and this screen.
     */
    private void addTransactionDetailDialog(PaymentModel paymentModel) {
        Bundle bundle = new Bundle();
        bundle.putString("message", "Transaction Detail");
        bundle.putString("pos_btn", "OK");
        bundle.putString("DATA", new Gson().toJson(paymentModel));
        TransactionDetailDialog transactionDetailDialog = TransactionDetailDialog.getInstance(bundle);

        transactionDetailDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        supportFinishAfterTransition();
                        break;
                }
            }
        });
        transactionDetailDialog.show(getFm(), TransactionDetailDialog.class.getSimpleName());

    }

    /**
     * Builds the Razorpay checkout options and opens the checkout. The result comes back later
     * through onPaymentSuccess or onPaymentError.
     */
    public void startPayment(CreateOrderModel orderModel, CreateOrderRequestModel reqModel) {
        final Checkout co = new Checkout();

        try {
            // Razorpay takes amounts in the smallest currency unit, so rupees are multiplied by
            // 100; for example, "250" becomes 25000.
            int amount = Integer.valueOf(reqModel.amount) * 100;
            co.setImage(R.drawable.logo_icon);

            JSONObject options = new JSONObject();
            options.put("name", getResources().getString(R.string.app_name));
            options.put("currency", "INR");
            options.put("amount", amount);
            // Links the checkout to the order the server created, so the server can match the
            // later payment to it.
            options.put("order_id", orderModel.getRorderid());

            JSONObject prefill = new JSONObject();
            prefill.put("email", orderModel.getEmail());
            prefill.put("contact", orderModel.getPhone());

            options.put("prefill", prefill);
            co.open(this, options);
            dismissProgressBar();
        } catch (Exception e) {
            // Any failure while building the options, such as a non-integer amount, is shown to
            // the user instead of opening the checkout.
            showErrorMsg(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        try {
            String paymentId = paymentData.getPaymentId();
            String signature = paymentData.getSignature();
            String orderId = paymentData.getOrderId();
            printLog("12121 ", "\n paymentId    " + paymentId + "\n signature    " + signature + "\n orderId    " + orderId);
            // Clears the user data that Checkout stored before the next request is sent.
            Checkout.clearUserData(AddCashActivity.this);

            DataOrderRequestModel reqModel = new DataOrderRequestModel();
            reqModel.razorpay_payment_id = paymentData.getPaymentId();
            reqModel.razorpay_signature = paymentData.getSignature();
            reqModel.razorpay_order_id = paymentData.getOrderId();
            displayProgressBar(false);

            getWebRequestHelper().getDataDetail(reqModel, AddCashActivity.this);

        } catch (Exception e) {
            // Exceptions are only logged, so the user gets no message if this step fails.
            printLog("121212", "Exception in onPaymentSuccess  " + e.getMessage());
        }
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        printLog("121212", "Exception in onPaymentSuccess  code" + code + " response  " + response);
        try {
            Checkout.clearUserData(AddCashActivity.this);
        } catch (Exception e) {
        }
    }
}
