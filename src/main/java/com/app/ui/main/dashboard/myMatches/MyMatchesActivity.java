/*
 * Gives AppBaseActivity the shared activity_bottom_bar_screen layout and adds no other behaviour
 * here.
 */
package com.app.ui.main.dashboard.myMatches;

import com.app.appbase.AppBaseActivity;
import com.breleven.R;

public class MyMatchesActivity extends AppBaseActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_bottom_bar_screen;
    }
}
