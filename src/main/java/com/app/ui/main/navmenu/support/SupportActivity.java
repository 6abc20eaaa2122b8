/*
 * Shows support contact details taken from the logged-in user's settings and opens a mail app or a
 * phone call when they are tapped. initializeComponent fills the views and keeps the settings in
 * the setting field, which onClick reads later for the address and number. The phone row ends up
 * hidden after setup whatever the settings hold, so only the email row can be tapped.
 */
package com.app.ui.main.navmenu.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.model.CommonSetting;
import com.app.model.UserModel;
import com.breleven.BuildConfig;
import com.breleven.R;

public class SupportActivity extends AppBaseActivity {

    TextView tv_invite, tv_contact_email, tv_contact_mobile;
    /**
     * Settings of the logged-in user, or null when there is no user or no settings; onClick falls
     * back to defaults when it is null.
     */
    CommonSetting setting;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_support;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        tv_invite = findViewById(R.id.tv_invite);
        tv_contact_email = findViewById(R.id.tv_contact_email);
        tv_contact_mobile = findViewById(R.id.tv_contact_mobile);

        tv_contact_email.setOnClickListener(this);
        tv_contact_mobile.setOnClickListener(this);

        UserModel userModel = getUserModel();
        if (userModel != null) {
            setting = userModel.getSetting();
            if (setting != null) {
                tv_invite.setText("Email: "+setting.getSupportemail());
                final String contactPhone = setting.getSupportphone();
                // A phone value that fails isValidString hides the phone row before its text is
                // set.
                if (!isValidString(contactPhone)) {
                    updateViewVisibility(tv_contact_mobile, View.GONE);
                }
                tv_contact_mobile.setText("Call us on: "+contactPhone);

                //remove phone support for the fancy11Dev flavor
                if(BuildConfig.FLAVOR.equalsIgnoreCase("fancy11Dev")){
                    updateViewVisibility(tv_contact_mobile, View.GONE);
                }


            }
        }
        //phone support is always hidden
        updateViewVisibility(tv_contact_mobile, View.GONE);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_contact_email:
                String email = "support@helpdesk.example";
                if (setting != null) {
                    email = setting.getSupportemail();
                }

                // ACTION_SEND with the message/rfc822 type limits the chooser to apps that handle
                // email, with the address prefilled and an empty subject and body.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    // no mail client installed
                }
                break;
            case R.id.tv_contact_mobile:
                // With no settings the number stays an empty string and is passed to
                // makeDirectCall as is.
                String phoneNo = "";
                if (setting != null) {
                    phoneNo = setting.getSupportphone();
                }
                makeDirectCall(phoneNo);
                break;
        }
    }

}
