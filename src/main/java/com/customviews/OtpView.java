/*
 * A numeric-keyboard EditText: both constructors end in the two-argument one, which sets the
 * number input type, and the OTP getter and setter only read and write the text.
 */
package com.customviews;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Entry for a six-digit OTP.
 */
public class OtpView extends EditText {

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public String getOTP() {
        return getText().toString();
    }

    public void setOTP(String otp) {
        setText(otp);
    }
}
