/*
 * Gives AppBaseActivity the shared activity_toolbar_only layout and adds no other behaviour here.
 */
package com.app.ui.main.navmenu.livescore;

import com.app.appbase.AppBaseActivity;
import com.breleven.R;

public class NewLiveScoreActivity extends AppBaseActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_toolbar_only;
    }
}
