/*
 * Gives AppBaseActivity the shared activity_toolbar_only layout; this class adds no other
 * behaviour of its own.
 */
package com.app.ui.main.cricket.privateContests.prizebreakup;

import com.app.appbase.AppBaseActivity;
import com.breleven.R;

public class PricePoolBreakUpActivity extends AppBaseActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_toolbar_only;
    }
}
