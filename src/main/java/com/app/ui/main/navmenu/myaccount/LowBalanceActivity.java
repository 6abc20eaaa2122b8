/*
 * Screen for adding money to the user's wallet, either on its own or while joining a contest whose
 * entry fee and balances arrive as JSON in the launching intent. The user picks or types an
 * amount, chooses a payment gateway and taps proceed. That sends an order-creation request whose
 * reply opens a Cashfree payment dialog or Razorpay Checkout, while the Paytm choice opens its own
 * payment dialog. A successful Razorpay payment is sent back to the server, and that reply, like
 * the dialogs' success callbacks, closes the screen with RESULT_OK. The three gateway flags are
 * the shared selection state that callDepositAmount reads, and the header shows the selected
 * match's countdown, refreshed by the application's timer while the screen is resumed.
 */
package com.app.ui.main.navmenu.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.appbase.AppBaseActivity;
import com.app.model.CreateOrderModel;
import com.app.model.MatchModel;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.DataOrderRequestModel;
import com.app.model.webresponsemodel.AppBaseResponseModel;
import com.app.model.webresponsemodel.CashFreeResponseModel;
import com.app.model.webresponsemodel.CreateOrderRequestModel;
import com.app.model.webresponsemodel.CreateOrderResponseModel;
import com.app.model.webresponsemodel.PaymentResponseModel;
import com.app.model.webresponsemodel.PreJoinResponseModel;
import com.app.ui.MatchTimerListener;
import com.app.ui.MyApplication;
import com.app.ui.dialogs.paytmpayment.CashFreePaymentDialog;
import com.app.ui.dialogs.paytmpayment.PaytmPaymentDialog;
import com.breleven.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.medy.retrofitwrapper.WebRequest;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import org.json.JSONObject;

public class LowBalanceActivity extends AppBaseActivity implements MatchTimerListener, PaymentResultWithDataListener {

    /**
     * The amount field holds text such as the currency symbol followed by digits, because the text
     * watcher below adds the symbol after each edit.
     */
    EditText et_amount;
    LinearLayout ll_contest_detail_lay, ll_cashfree, ll_rozorpay, ll_paytm;
    TextView tv_team_one, tv_timer_time, tv_remain_balance, tv_entry, tv_cash_bonus, tv_amount1, tv_amount2, tv_amount3, tv_proceed, tv_heading;
    ImageView iv_clock, iv_info;
    PreJoinResponseModel.PreJoinedModel preJoinedModel;
    /**
     * Exactly one flag is true after any gateway row is tapped. Razorpay is the default, so
     * proceed works even though all three gateway rows start hidden.
     */
    boolean isPaytm = false, isCashfree = false, isRozorPay = true;

    public PreJoinResponseModel.PreJoinedModel getPreJoinedModel() {
        return preJoinedModel;
    }

    /**
     * Reads the "DATA" extra as JSON for the contest being joined. It returns null when the extra
     * is missing, empty or malformed, and the screen then shows the plain add-cash layout.
     */
    public PreJoinResponseModel.PreJoinedModel getContestDetail() {
        Bundle extras = getIntent().getExtras();
        String data = null;
        if (extras != null) {
            data = extras.getString("DATA");
        }
        if (isValidString(data)) {
            try {
                return new Gson().fromJson(data, PreJoinResponseModel.PreJoinedModel.class);
            } catch (JsonSyntaxException e) {
                return null;
            }
        } else
            return null;
    }

    /**
     * Comes from application-wide state rather than this intent, so the header shows whichever
     * match is selected at the moment.
     */
    public MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while the screen is in the foreground, so that onMatchTimeUpdate
        // refreshes the countdown and is paired with the removal in onPause.
        MyApplication.getInstance().addMatchTimerListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication.getInstance().removeMatchTimerListener(this);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_low_balance;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        // Must run before the views are filled in, because the contest panel, heading and starting
        // amount below depend on whether this is null.
        preJoinedModel = getContestDetail();
        ll_contest_detail_lay = findViewById(R.id.ll_contest_detail_lay);
        tv_team_one = findViewById(R.id.tv_team_one);
        iv_clock = findViewById(R.id.iv_clock);
        tv_timer_time = findViewById(R.id.tv_timer_time);
        iv_info = findViewById(R.id.iv_info);
        tv_remain_balance = findViewById(R.id.tv_remain_balance);
        tv_entry = findViewById(R.id.tv_entry);
        tv_cash_bonus = findViewById(R.id.tv_cash_bonus);
        ll_cashfree = findViewById(R.id.ll_cashfree);
        ll_rozorpay = findViewById(R.id.ll_rozorpay);
        ll_paytm = findViewById(R.id.ll_paytm);

        tv_heading = findViewById(R.id.tv_heading);
        et_amount = findViewById(R.id.et_amount);
        // Removing before adding keeps a single watcher if initialization runs again, so the
        // symbol is not prefixed twice per edit.
        et_amount.removeTextChangedListener(textWatcher);
        et_amount.addTextChangedListener(textWatcher);
        tv_amount1 = findViewById(R.id.tv_amount1);
        tv_amount2 = findViewById(R.id.tv_amount2);
        tv_amount3 = findViewById(R.id.tv_amount3);
        tv_proceed = findViewById(R.id.tv_proceed);

        tv_amount1.setOnClickListener(this);
        tv_amount2.setOnClickListener(this);
        tv_amount3.setOnClickListener(this);
        tv_proceed.setOnClickListener(this);

        // Gateway rows start hidden. Nothing in this class shows them again, so the default
        // Razorpay flag decides the route unless a row is made visible elsewhere.
        ll_paytm.setVisibility(View.GONE);
        ll_cashfree.setVisibility(View.GONE);
        ll_rozorpay.setVisibility(View.GONE);

        ll_paytm.setOnClickListener(this);
        ll_cashfree.setOnClickListener(this);
        ll_rozorpay.setOnClickListener(this);

        // Each quick-pick amount is kept as a bare number in the tag, and the label shows that
        // number with the currency symbol. Tapping a chip copies the tag into the amount field.
        tv_amount1.setTag("25");
        tv_amount2.setTag("50");
        tv_amount3.setTag("100");

        if (preJoinedModel != null) {
            updateViewVisibility(ll_contest_detail_lay, View.VISIBLE);
            tv_remain_balance.setText(currency_symbol + preJoinedModel.getRemainBalancetext());
            tv_entry.setText(currency_symbol + preJoinedModel.getEnteryFeestext());
            tv_cash_bonus.setText("- " + currency_symbol + preJoinedModel.getUsedBonusText());
            tv_heading.setText("Add cash to your account to join this contest");
        } else {
            updateViewVisibility(ll_contest_detail_lay, View.GONE);
            tv_heading.setText("ADD CASH TO YOUR ACCOUNT");
        }

        tv_amount1.setText(currency_symbol + tv_amount1.getTag());
        tv_amount2.setText(currency_symbol + tv_amount2.getTag());
        tv_amount3.setText(currency_symbol + tv_amount3.getTag());

        // The field starts at the contest fee when joining, otherwise at the first chip's 25. The
        // watcher then turns this into the symbol followed by the number.
        if (preJoinedModel != null)
            et_amount.setText(String.valueOf(preJoinedModel.getFeesText()));
        else
            et_amount.setText(String.valueOf(tv_amount1.getTag()));

        setMatchData();
    }

    @Override
    public void onClick(View v) {
        // The chips only fill the amount field. The three gateway rows set one flag and clear the
        // other two, then highlight the chosen row and reset the others to white.
        switch (v.getId()) {
            case R.id.tv_amount1:
                et_amount.setText(String.valueOf(tv_amount1.getTag()));
                break;
            case R.id.tv_amount2:
                et_amount.setText(String.valueOf(tv_amount2.getTag()));
                break;
            case R.id.tv_amount3:
                et_amount.setText(String.valueOf(tv_amount3.getTag()));
                break;
            case R.id.tv_proceed:
                callDepositAmount();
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
            case R.id.ll_cashfree:
                isCashfree = true;
                isRozorPay = false;
                isPaytm = false;
                ll_cashfree.setBackgroundColor(getResources().getColor(R.color.color_item_bg2));
                ll_rozorpay.setBackgroundColor(getResources().getColor(R.color.color_white));
                ll_paytm.setBackgroundColor(getResources().getColor(R.color.color_white));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    /**
     * Validates the typed amount and starts the flow for the selected gateway. The Cashfree order
     * request also carries the user's email, phone and name, while the other order request sends
     * only the amount and an empty promo code. Replies arrive in onWebRequestResponse.
     */
    private void callDepositAmount() {
        String amount = et_amount.getText().toString().trim();
        // Strips the symbol the watcher added, assuming it is one character: "₹50" becomes "50". A
        // field holding only the symbol is left as is and then fails validation.
        if (amount.startsWith(currency_symbol) && amount.length() > 1)
            amount = amount.substring(1).trim();

        if (!isValidString(amount)) {
            showErrorMsg("Please enter amount");
            return;
        } else if (!checkValidAmount(amount)) {
            showErrorMsg("Please enter valid amount");
            return;
        }
        // Safe to parse here because checkValidAmount already parsed the same string as a positive
        // number.
        final float amt = Float.parseFloat(amount);


        if (isPaytm || isRozorPay || isCashfree) {
            if (isPaytm) {
                final PaytmPaymentDialog paytmPaymentDialog = new PaytmPaymentDialog();
                paytmPaymentDialog.setPaymentSuccessListener(new PaytmPaymentDialog.PaymentSuccessListener() {
                    @Override
                    public void onPaymentSuccess(PaymentResponseModel responseModel) {
                        paytmPaymentDialog.dismiss();
                        if (responseModel != null && getUserModel() != null) {
                            if (responseModel.getData() != null && responseModel.getData().getWallet() != null) {
                                getUserModel().setWalletModel(responseModel.getData().getWallet());
                                updateUserInPrefs();
                                showCustomToast(responseModel.getMsg());
                                setResult(RESULT_OK);
                                supportFinishAfterTransition();
                            }

                        }
                    }
                });
                // The dialog receives the parsed float as text, so "50" is passed as "50.0".
                paytmPaymentDialog.setWalletRechargeAmount(String.valueOf(amt));
                paytmPaymentDialog.show(getFm(), PaytmPaymentDialog.class.getSimpleName());
            }

            if (isCashfree) {
                UserModel userModel = getUserModel();
                CreateOrderRequestModel requestModel = new CreateOrderRequestModel();
                requestModel.amount = amount;
                requestModel.pcode = "";
                requestModel.email = userModel.getEmail();
                requestModel.phone = userModel.getPhone();
                requestModel.name = userModel.getName();
                // The progress bar stays up until the reply is handled, where dismissProgressBar
                // runs first.
                displayProgressBar(false, "Wait...");
                getWebRequestHelper().cashfreeCreateOrder(requestModel, this);
            } else {
                CreateOrderRequestModel requestModel = new CreateOrderRequestModel();
                requestModel.amount = amount;
                requestModel.pcode = "";
                displayProgressBar(false, "Wait...");
                getWebRequestHelper().createOrder(requestModel, this);
            }

        } else {
            showErrorMsg("Please select payment type.");
            return;
        }

    }


    /**
     * Accepts only strings that parse as a number greater than zero: "0" and "-5" are rejected,
     * and "abc" is rejected through the caught NumberFormatException.
     */
    private boolean checkValidAmount(String amount) {
        if (isValidString(amount)) {
            try {
                double amt = Double.parseDouble(amount);
                return amt > 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onMatchTimeUpdate() {
        setMatchData();
    }

    /**
     * Does nothing when no match is selected. Otherwise it shows both team names and either "Under
     * Review" or the time left, measured against the server date, with the match's timer color on
     * the text and clock icon.
     */
    private void setMatchData() {
        if (getMatchModel() != null) {
            tv_team_one.setText(getMatchModel().getTeam1() + " vs " + getMatchModel().getTeam2());
            if (getMatchModel().isUnderReview()) {
                tv_timer_time.setText("Under Review");
                tv_timer_time.setTextColor(getResources().getColor(getMatchModel().getTimerColor()));
                iv_clock.setColorFilter(ContextCompat.getColor(this, getMatchModel().getTimerColor()));
            } else {
                tv_timer_time.setText(getMatchModel().getRemainTimeText(MyApplication.getInstance().getServerdate()));
                tv_timer_time.setTextColor(getResources().getColor(getMatchModel().getTimerColor()));
                iv_clock.setColorFilter(ContextCompat.getColor(this, getMatchModel().getTimerColor()));
            }
        }
    }


    // text watcher
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Keeps the currency symbol at the front of the field. Typing "5" is rewritten to the
        // symbol plus "5" with the cursor at the end. The rewrite fires this method again, but the
        // text now starts with the symbol, so nothing changes a second time. A field holding only
        // the symbol is cleared.
        @Override
        public void afterTextChanged(Editable s) {
            String data = s.toString().trim();
            if (isValidString(data)) {
                if (data.equals(currency_symbol.trim())) {
                    et_amount.setText("");
                    et_amount.setSelection(0);
                } else if (!data.startsWith(currency_symbol.trim())) {
                    data = currency_symbol + data;
                    et_amount.setText(data);
                    et_amount.setSelection(data.length());
                }
            }
        }
    };

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {

            case 65:
                dismissProgressBar();
                handleDataDetailResponse(webRequest);
                break;
            case 64:
                dismissProgressBar();
                handleCreateOrderResponse(webRequest);
                break;
            case 68:
                dismissProgressBar();
                handleCashfreeResponse(webRequest);
                break;
        }
    }

    /**
     * A reply carrying order data opens the Cashfree payment page. A reply without data shows the
     * server's message. A reply that cannot be read is ignored.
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
     * Loads the order's payment link and callback in a dialog. Only a reply without the error flag
     * closes the screen with RESULT_OK, and an error reply only shows its message while the screen
     * stays open.
     */
    private void startCashFreePayment(CreateOrderModel orderModel) {
        final CashFreePaymentDialog cashFreePaymentDialog = new CashFreePaymentDialog();
        cashFreePaymentDialog.setPaymentSuccessListener(new CashFreePaymentDialog.PaymentSuccessListener() {
            @Override
            public void onPaymentSuccess(CashFreeResponseModel responseModel) {
                cashFreePaymentDialog.dismiss();
                if (responseModel != null && getUserModel() != null) {
                    if (!responseModel.isError()) {
                        showCustomToast(responseModel.getMsg());
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        supportFinishAfterTransition();
                    } else {
                        showCustomToast(responseModel.getMsg());
                    }
                }
            }
        });
        cashFreePaymentDialog.setUrl(orderModel.getPaymentLink(), orderModel.getCallback());
        cashFreePaymentDialog.setPromoCode("");
        cashFreePaymentDialog.show(getFm(), PaytmPaymentDialog.class.getSimpleName());
    }

    /**
     * The last step of a Razorpay payment: when the server accepts the submitted payment details,
     * the screen closes with RESULT_OK. An error or unreadable reply leaves the screen open with
     * no message.
     */
    private void handleDataDetailResponse(WebRequest webRequest) {
        AppBaseResponseModel responseModel = webRequest.getResponsePojo(AppBaseResponseModel.class);
        if (responseModel != null && !responseModel.isError()) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            supportFinishAfterTransition();
        }
    }

    private void handleCreateOrderResponse(WebRequest webRequest) {
        // The order request sent earlier travels with the web request, so the amount given to
        // Razorpay is the one that was submitted, not the current field text.
        CreateOrderRequestModel requestModel = (CreateOrderRequestModel) webRequest.getExtraData("DATA");
        CreateOrderResponseModel responseModel = webRequest.getResponsePojo(CreateOrderResponseModel.class);
        if (responseModel != null) {
            CreateOrderModel orderModel = responseModel.getData();
            if (orderModel != null) {
                startPayment(orderModel, requestModel);
            } else {
                showErrorMsg(responseModel.getMsg());
            }
        }
    }


    /**
     * Builds the Razorpay Checkout options from the server-created order id and the user's email
     * and phone, then opens the checkout UI. Its outcome arrives in onPaymentSuccess or
     * onPaymentError below.
     */
    public void startPayment(CreateOrderModel orderModel, CreateOrderRequestModel requestModel) {
        final Checkout checkout = new Checkout();

        try {
            float price = Float.parseFloat(requestModel.amount);
            // amount in paise
            int amount = Math.round(price * 100);
            checkout.setImage(R.drawable.logo_icon);
            JSONObject options = new JSONObject();
            options.put("name", getResources().getString(R.string.app_name));
            options.put("currency", "INR");
            options.put("amount", amount);
            options.put("order_id", orderModel.getRorderid());

            JSONObject preFill = new JSONObject();
            preFill.put("email", orderModel.getEmail());
            preFill.put("contact", orderModel.getPhone());

            options.put("prefill", preFill);


            checkout.open(this, options);

            dismissProgressBar();
        } catch (Exception e) {
            showErrorMsg(e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId, PaymentData data) {
        try {
            String paymentId = data.getPaymentId();
            String signature = data.getSignature();
            String orderId = data.getOrderId();
            printLog("12121 ", "\n paymentId    " + paymentId + "\n signature    " + signature + "\n orderId    " + orderId);
            // Clears the user data Checkout stored for this payment before the server request is
            // sent.
            Checkout.clearUserData(this);
            DataOrderRequestModel requestModel = new DataOrderRequestModel();
            requestModel.razorpay_payment_id = data.getPaymentId();
            requestModel.razorpay_signature = data.getSignature();
            requestModel.razorpay_order_id = data.getOrderId();
            displayProgressBar(false);
            getWebRequestHelper().getDataDetail(requestModel, this);
        } catch (Exception e) {
            printLog("121212", "Exception in onPaymentSuccess  " + e.getMessage());
        }
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        printLog("121212", "Exception in onPaymentSuccess  code" + code + " response  " + response);
        try {
            Checkout.clearUserData(this);
        } catch (Exception ignore) {

        }
    }
}
