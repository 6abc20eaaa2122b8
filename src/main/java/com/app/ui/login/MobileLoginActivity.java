/*
 * Gives AppBaseActivity the shared activity_toolbar_only layout; the class defines nothing else.
 */
package com.app.ui.login;

import com.app.appbase.AppBaseActivity;
import com.breleven.R;

public class MobileLoginActivity extends AppBaseActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_toolbar_only;
    }
}
