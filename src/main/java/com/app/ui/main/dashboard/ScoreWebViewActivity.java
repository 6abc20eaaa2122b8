/*
 * Gives AppBaseActivity the shared activity_toolbar_only layout; the class defines nothing else.
 */
package com.app.ui.main.dashboard;

import com.app.appbase.AppBaseActivity;
import com.breleven.R;

public class ScoreWebViewActivity extends AppBaseActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_toolbar_only;
    }
}
