/*
 * Runs the second step of sign-up: the user enters a six-digit code sent to their phone, typed
 * into the OTP view or filled in from an incoming SMS, and the code is checked with the server.
 * The phone number comes from a register or social request model passed as JSON in the intent
 * extras. A 60-second countdown keeps the resend button disabled, and a resend that succeeds
 * restarts it. A verify reply with no error and non-null data saves the returned user with its
 * token and opens the dashboard as a new task.
 */
package com.app.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.appbase.AppBaseActivity;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.RegisterRequestModel;
import com.app.model.webrequestmodel.ResendOtpRequestModel;
import com.app.model.webrequestmodel.SocialRequestModel;
import com.app.model.webrequestmodel.VerifyOtpRequestModel;
import com.app.model.webresponsemodel.LoginResponseModel;
import com.app.model.webresponsemodel.ResendOtpResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.dashboard.DashboardActivity;
import com.breleven.R;
import com.customviews.OtpView;
import com.fcm.NotificationPrefs;
import com.google.gson.Gson;
import com.medy.retrofitwrapper.WebRequest;
import com.utilities.DeviceUtil;

public class RegisterVerifyActivity extends AppBaseActivity {

    OtpView otp_view;
    TextView tv_resend, tv_verify_mobile;
    CountDownTimer countDownTimer;

    /**
     * Reads the Otp extra; returns an empty string when the intent has no extras, and null when
     * the extras lack that key.
     */
    private String getOtp() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            return bundle.getString("Otp");
        }
        return "";
    }

    /**
     * Parses the RegisterModel extra from JSON on every call. Returns null when there are no
     * extras, and Gson also gives null when that extra is absent.
     */
    private RegisterRequestModel getRegisterRequestModel() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return new Gson().fromJson(bundle.getString("RegisterModel"), RegisterRequestModel.class);
        }
        return null;
    }

    private SocialRequestModel getSocialRequestModel() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return new Gson().fromJson(bundle.getString("SocialModel"), SocialRequestModel.class);
        }
        return null;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_register_verify;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();


        otp_view = findViewById(R.id.otp_view);
        tv_resend = findViewById(R.id.tv_resend);
        tv_verify_mobile = findViewById(R.id.tv_verify_mobile);

        tv_resend.setOnClickListener(this);
        tv_verify_mobile.setOnClickListener(this);

        // Starting the timer right after the listener is attached removes it again, so resend
        // stays disabled until the first countdown finishes.
        startCounter(60 * 1000);

        if (isValidString(getOtp())) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_resend:
                callResendOtp();
                break;
            case R.id.tv_verify_mobile:
                callVerifyOtp();
                break;
        }
    }

    private void callResendOtp() {
        ResendOtpRequestModel requestModel = new ResendOtpRequestModel();
        // The register model is preferred; the social model's phone is used only when there is no
        // register model.
        if (getRegisterRequestModel() != null) {
            requestModel.username = getRegisterRequestModel().phone;
        } else if (getSocialRequestModel() != null) {
            requestModel.username = getSocialRequestModel().phone;
        }
        requestModel.devicetoken = NotificationPrefs.getInstance(this).getNotificationToken();
        requestModel.device_id = DeviceUtil.getUniqueDeviceId();
        requestModel.atype = "newreg";

        displayProgressBar(false, "Wait...");
        getWebRequestHelper().userResendOtp(requestModel, this);
    }

    private void callVerifyOtp() {

        String otp = otp_view.getOTP();
        // The code must be exactly six characters after trimming; anything else is rejected before
        // any request is sent.
        if (otp == null || otp.trim().isEmpty() || otp.trim().length() != 6) {
            showErrorMsg("Please enter valid otp.");
            return;
        }

        VerifyOtpRequestModel requestModel = new VerifyOtpRequestModel();
        if (getRegisterRequestModel() != null) {
            requestModel.phone = getRegisterRequestModel().phone;
        }
        // Checked after the register model, so when both extras are present the social model's
        // phone is the one sent.
        if (getSocialRequestModel() != null) {
            requestModel.phone = getSocialRequestModel().phone;
        }
        requestModel.otp = otp;

        displayProgressBar(false, "Wait...");
        getWebRequestHelper().userVerifyOtp(requestModel, this);

    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is dismissed for every response, before the request id is examined.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {
            case 7: // resend otp
                handleResendOtpResponse(webRequest);
                break;

            case 3: // verify otp
                handleVerifyOtpResponse(webRequest);
                break;
        }
    }

    private void handleResendOtpResponse(WebRequest webRequest) {
        ResendOtpResponseModel responseModel = webRequest.getResponsePojo(ResendOtpResponseModel.class);
        if (responseModel == null) return;
        if (responseModel.isError()) {
            showErrorMsg(responseModel.getMsg());
        } else {
            responseModel.getData();

            // A successful resend restarts the 60-second lockout.
            startCounter(60 * 1000);
        }
    }

    private void handleVerifyOtpResponse(WebRequest webRequest) {
        LoginResponseModel responseModel = webRequest.getResponsePojo(LoginResponseModel.class);
        if (responseModel == null) return;

        // The success path needs both a clear error flag and non-null data.
        if (!responseModel.isError() && responseModel.getData() != null) {

            showCustomToast(responseModel.getMsg());

            // Stops after the toast if the activity is already closing, so no user is saved and no
            // dashboard is opened.
            if (isFinishing()) {
                return;
            }
            UserModel userModel = responseModel.getData().getData();
            // The token arrives beside the user data, not inside it, so it is copied onto the user
            // before the user is saved.
            userModel.setToken(responseModel.getData().getToken());
            getUserPrefs().saveLoggedInUser(userModel);

            goToDashboardActivity(null);

        } else {
            showErrorMsg(responseModel.getMsg());
        }
    }


    private void goToDashboardActivity(Bundle bundle) {
        Intent intent = new Intent(this, DashboardActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // These flags together clear the existing task, so pressing back from the dashboard does
        // not return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        this.overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    public void startCounter(long requestedMillis) {
        // Splits the milliseconds into minutes and leftover whole seconds. 90000 gives 1 and 30,
        // shown as 01:30, and 60000 gives 01:00.
        long minutes = (requestedMillis / (1000 * 60));
        long seconds = (requestedMillis - (minutes * 60 * 1000)) / 1000;
        tv_resend.setText(String.format("%02d:%02d", minutes, seconds));
        tv_resend.setOnClickListener(null);
        tv_resend.setAlpha(0.5f);


        // Ticks every second. Each tick disables the button again and redraws the remaining time;
        // for example, 59000 ms left shows 00:59.
        countDownTimer = new CountDownTimer(requestedMillis, 1000) {

            public void onTick(long millisUntilFinished) {
                // Skips view updates once the activity is closing.
                if (isFinishing()) {
                    return;
                }

                tv_resend.setOnClickListener(null);
                tv_resend.setAlpha(0.5f);
                long minutes = (millisUntilFinished / (1000 * 60));
                long seconds = (millisUntilFinished - (minutes * 60 * 1000)) / 1000;
                tv_resend.setText(String.format("%02d:%02d", minutes, seconds));
            }

            // Only when the count reaches zero does the button get its listener back and full
            // opacity.
            public void onFinish() {
                if (!isFinishing()) {
                    tv_resend.setText("Resend code");
                    tv_resend.setOnClickListener(RegisterVerifyActivity.this);
                    tv_resend.setAlpha(1.0f);
                }
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SMS listener is started on every resume, so returning to the screen listens for the
        // code again.
        startSMSListener();

    }

    @Override
    public void onOTPReceived(String otp) {
        // the six OTP digits follow a four-character prefix in the SMS
        String parseOtp = otp.substring(4, 10);
        MyApplication.getInstance().printLog("parseOtp: ", "received");
        // Text with anything but digits in those positions is ignored, and the view is left as it
        // is.
        if (TextUtils.isDigitsOnly(parseOtp)) {
            otp_view.setOTP(parseOtp);
        }
    }

    @Override
    public void onOTPTimeOut() {
    }

    @Override
    public void onOTPReceivedError(String error) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the ticks and the finish callback from touching the views of a
        // destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (getSmsReceiver() != null) {
            // Unregisters the receiver from getSmsReceiver so it no longer receives local
            // broadcasts after this screen is gone.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(getSmsReceiver());
        }
    }

}
