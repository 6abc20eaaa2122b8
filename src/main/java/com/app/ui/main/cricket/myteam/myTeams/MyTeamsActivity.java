/*
 * Gives AppBaseActivity the shared activity_toolbar_only layout and adds no other behaviour here.
 */
package com.app.ui.main.cricket.myteam.myTeams;

import com.app.appbase.AppBaseActivity;
import com.breleven.R;

public class MyTeamsActivity extends AppBaseActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_toolbar_only;
    }
}
