/*
 * Bottom navigation bar shared by the dashboard, my-matches, wallet and account screens.
 * initializeComponent looks up the tab views, registers the fragment as their click listener and
 * then highlights the tab that matches the host activity's class. onClick opens the matching
 * screen through a goTo method, but does nothing when the host already is that screen. Each goTo
 * method starts its target with optional extras and a fade transition.
 */
package com.app.ui.main.navmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseFragment;
import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.main.dashboard.myMatches.MyMatchesActivity;
import com.app.ui.main.navmenu.myaccount.MyAccountUpdateActivity;
import com.app.ui.main.navmenu.myaccount.MyWalletActivity;
import com.breleven.R;

public class BottomBarFragment extends AppBaseFragment {
    private LinearLayout ll_Match, ll_Home, ll_Wallet, ll_my_active;
    private TextView tv_match, tv_home, tv_wallet, tv_my_account;
    private ImageView iv_match, iv_home, iv_wallet, iv_more;

    @Override
    public int getLayoutResourceId() {
        return R.layout.include_bottom_bar;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        // Views are found through getView, so setup stops when the fragment has no activity or no
        // view yet; the tabs then stay without listeners or highlight.
        if (getActivity() == null || getView() == null) {
            return;
        }

        ll_Match = getView().findViewById(R.id.ll_Match);
        ll_Home = getView().findViewById(R.id.ll_Home);
        ll_my_active = getView().findViewById(R.id.ll_my_active);
        ll_Wallet = getView().findViewById(R.id.ll_Wallet);

        tv_match = getView().findViewById(R.id.tv_match);
        tv_home = getView().findViewById(R.id.tv_home);
        tv_wallet = getView().findViewById(R.id.tv_wallet);
        tv_my_account = getView().findViewById(R.id.tv_my_account);

        iv_match = getView().findViewById(R.id.iv_match);
        iv_home = getView().findViewById(R.id.iv_home);
        iv_wallet = getView().findViewById(R.id.iv_wallet);
        iv_more = getView().findViewById(R.id.iv_more);

        ll_Match.setOnClickListener(this);
        ll_Home.setOnClickListener(this);
        ll_my_active.setOnClickListener(this);
        ll_Wallet.setOnClickListener(this);

        // Must run after the lookups above, because it tints the views just found.
        onCreateView();
    }

    @Override
    public void onClick(View view) {
        // Each case returns early when the fragment is detached or the host is already the target,
        // so tapping the current tab never stacks a second copy of that screen.
        switch (view.getId()) {
            case R.id.ll_Match: {
                if (getActivity() == null || getActivity() instanceof MyMatchesActivity) {
                    return;
                }
                goToMyMatchesActivity(null);
                break;
            }
            case R.id.ll_Home: {
                if (getActivity() == null || getActivity() instanceof DashboardActivity) {
                    return;
                }
                goToDashBoardActivity(null);
                break;
            }
            case R.id.ll_my_active: {
                if (getActivity() == null || getActivity() instanceof MyAccountUpdateActivity) {
                    return;
                }
                goToMyAccountUpdateActivity(null);
                break;
            }
            case R.id.ll_Wallet: {
                if (getActivity() == null || getActivity() instanceof MyWalletActivity) {
                    return;
                }
                goToMyWalletActivity(null);
                break;
            }
        }

    }

    /**
     * Tints the icon and label of at most one tab with colorPrimary, chosen by the host's class; a
     * host that is none of the four screens leaves every tab in its default colours.
     */
    private void onCreateView() {

        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof DashboardActivity) {
            iv_home.setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary));
            tv_home.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

        } else if (getActivity() instanceof MyMatchesActivity) {
            iv_match.setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary));
            tv_match.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

        } else if (getActivity() instanceof MyWalletActivity) {
            iv_wallet.setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary));
            tv_wallet.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

        } else if (getActivity() instanceof MyAccountUpdateActivity) {
            iv_more.setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary));
            tv_my_account.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

        }
    }

    /*
     *  Go To Screens
     * */
    public void goToDashBoardActivity(Bundle bundle) {

        if (getActivity() == null) {
            return;
        }
        // The bundle is optional; when it is null the intent carries no extras.
        Intent intent = new Intent(getActivity(), DashboardActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Checked again because the fragment may have lost its activity by the time startActivity
        // returns, and the transition call below needs it.
        if (getActivity() == null) {
            return;
        }
        // Called right after startActivity, so the fade animations apply to this screen switch
        // instead of the default one.
        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);

    }

    /**
     * Same sequence as goToDashBoardActivity, with MyMatchesActivity as the target.
     */
    public void goToMyMatchesActivity(Bundle bundle) {

        if (getActivity() == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), MyMatchesActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (getActivity() == null) {
            return;
        }
        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);

    }

    /**
     * Same sequence as goToDashBoardActivity, with MyAccountUpdateActivity as the target.
     */
    public void goToMyAccountUpdateActivity(Bundle bundle) {

        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), MyAccountUpdateActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (getActivity() == null) {
            return;
        }
        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);

    }

    /**
     * Same sequence as goToDashBoardActivity, with MyWalletActivity as the target.
     */
    public void goToMyWalletActivity(Bundle bundle) {

        if (getActivity() == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), MyWalletActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (getActivity() == null) {
            return;
        }
        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    /**
     * Callback contract for passing a tapped bar view to a listener; onClick in this class
     * navigates by itself and does not call it.
     */
    public interface BottomBarFragmentInterFace {
        void onBottombarItemClick(View view);
    }
}
