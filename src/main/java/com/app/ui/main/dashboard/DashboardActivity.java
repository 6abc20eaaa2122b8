/*
 * Gives AppBaseActivity the activity_bottom_bar_screen layout; the class defines nothing else.
 */
package com.app.ui.main.dashboard;

import com.app.appbase.AppBaseActivity;
import com.breleven.R;

public class DashboardActivity extends AppBaseActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_bottom_bar_screen;
    }
}
