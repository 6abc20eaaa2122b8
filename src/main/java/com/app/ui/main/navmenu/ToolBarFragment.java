/*
 * Builds a shared toolbar that each host screen embeds, and configures it from the host's concrete
 * Activity type. initializeComponent looks up the toolbar views in the include_toolbar layout and
 * registers this fragment as their click listener. It then runs the instanceof chain in
 * onCreateView, which shows or hides the menu, back, wallet, notification, edit, delete-all and
 * score controls and sets the header text for the matching screen. Back clicks call the host's
 * onBackPressed, rummy clicks do nothing, and every other registered control is handed to the host
 * through ToolbarFragmentInterFace.onToolbarItemClick. setHeader_name and isCountVisible only work
 * after initializeComponent has found the views.
 */
package com.app.ui.main.navmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseFragment;
import com.app.ui.forgotpassword.ForgotPasswordActivity;
import com.app.ui.forgotpassword.ForgotPasswordVerifyActivity;
import com.app.ui.login.EmailLoginActivity;
import com.app.ui.login.MobileLoginActivity;
import com.app.ui.main.allTransaction.AllTransactionsActivity;
import com.app.ui.main.cricket.allContest.AllContestsActivity;
import com.app.ui.main.cricket.contestDetail.ContestsDetailActivity;
import com.app.ui.main.cricket.joinedContests.JoinedContestsActivity;
import com.app.ui.main.cricket.privateContests.InviteCodeActivity;
import com.app.ui.main.cricket.privateContests.PrivateContestActivity;
import com.app.ui.main.cricket.privateContests.ShareActivity;
import com.app.ui.main.cricket.privateContests.prizebreakup.PricePoolBreakUpActivity;
import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.main.dashboard.ScoreWebViewActivity;
import com.app.ui.main.dashboard.myMatches.MyMatchesActivity;
import com.app.ui.main.navmenu.faq.FaqActivity;
import com.app.ui.main.navmenu.livescore.NewLiveScoreActivity;
import com.app.ui.main.navmenu.livescore.details.LiveScoreDetailActivity;
import com.app.ui.main.navmenu.myaccount.AddCashActivity;
import com.app.ui.main.navmenu.myaccount.LowBalanceActivity;
import com.app.ui.main.navmenu.myaccount.MyAccountActivity;
import com.app.ui.main.navmenu.myaccount.MyAccountUpdateActivity;
import com.app.ui.main.navmenu.myaccount.MyWalletActivity;
import com.app.ui.main.navmenu.myaccount.WithdrawActivity;
import com.app.ui.main.navmenu.profile.ChangePasswordActivity;
import com.app.ui.main.navmenu.profile.EditProfileActivity;
import com.app.ui.main.navmenu.profile.ProfileActivity;
import com.app.ui.main.navmenu.referFriend.ReferFriendActivity;
import com.app.ui.main.navmenu.support.SupportActivity;
import com.app.ui.main.navmenu.verification.VerificationActivity;
import com.app.ui.main.notification.NotificationActivity;
import com.app.ui.register.RegisterActivity;
import com.app.ui.register.RegisterVerifyActivity;
import com.breleven.BuildConfig;
import com.breleven.R;

/**
 * Fragment whose view references are filled by initializeComponent and then read by onCreateView,
 * setHeader_name and isCountVisible. Any host that can receive clicks on the forwarded controls
 * must implement ToolbarFragmentInterFace, or the cast in onClick fails.
 */
public class ToolBarFragment extends AppBaseFragment {
    /**
     * Toolbar controls looked up by id in initializeComponent. They stay null if that method
     * returns early because the activity or view is missing, and every later method here
     * dereferences them without a check.
     */
    private ImageView iv_menu,iv_back, iv_wallet, iv_notification, iv_notification_budge,iv_edit_profile,iv_delete_all,iv_rummy;
    private TextView tv_header_name;
    /**
     * Container around the notification icon. Its own visibility is the gate that isCountVisible
     * checks before it touches the badge, so showing or hiding this container also decides whether
     * the badge can change.
     */
    private RelativeLayout rl_notification;

    /**
     * Public, unlike the other controls, so a host can reach the score view directly. onCreateView
     * shows it only on the three contest-detail screens, and its clicks go to the host through
     * onToolbarItemClick.
     */
    public TextView tv_score;

    @Override
    public int getLayoutResourceId() {
        // The layout that the inherited fragment setup inflates; every findViewById call below
        // expects its ids to exist in this layout.
        return R.layout.include_toolbar;
    }

    @Override
    public void initializeComponent() {
        // The base class setup runs first, so the inflated view can be available to the getView
        // lookups that follow.
        super.initializeComponent();

        // Without a host or an inflated view there is nothing to look up. Returning here leaves
        // all the view fields null, so setHeader_name and isCountVisible would throw if a host
        // called them afterwards.
        if (getActivity()==null || getView()==null){
            return;
        }


        tv_header_name = getView().findViewById(R.id.tv_header_name);

        iv_menu = getView().findViewById(R.id.iv_menu);
        iv_back = getView().findViewById(R.id.iv_back);
        iv_wallet = getView().findViewById(R.id.iv_wallet);
        rl_notification = getView().findViewById(R.id.rl_notification);
        iv_notification = getView().findViewById(R.id.iv_notification);
        iv_notification_budge = getView().findViewById(R.id.iv_notification_budge);

        // The rummy control gets a listener like the others, but onClick has an explicit case for
        // it that does nothing, so taps never reach the host.
        iv_rummy = getView().findViewById(R.id.iv_rummy);
        iv_rummy.setOnClickListener(this);
        // Hidden at once so it stays hidden on any host that matches no branch in onCreateView,
        // where this is the last visibility it receives.
        updateViewVisibility(iv_rummy,View.GONE);

        iv_edit_profile = getView().findViewById(R.id.iv_edit_profile);
        iv_delete_all = getView().findViewById(R.id.iv_delete_all);
        tv_score = getView().findViewById(R.id.tv_score);

        // The badge starts hidden. Only isCountVisible turns it on, and only while the
        // notification container is visible.
        updateViewVisibility(iv_notification_budge,View.GONE);

        // All of these route to onClick below. The back control is handled inside the fragment,
        // and the menu, wallet and notification controls fall through to the host callback.
        iv_menu.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_wallet.setOnClickListener(this);
        rl_notification.setOnClickListener(this);

        // The edit-profile, delete-all and score controls also fall through to the default branch
        // of onClick, so the host decides what each tap does based on the view id.
        iv_edit_profile.setOnClickListener(this);
        iv_delete_all.setOnClickListener(this);
        tv_score.setOnClickListener(this);

        String flavorName = BuildConfig.FLAVOR;
        if (flavorName.equalsIgnoreCase("brdream11Dev")){
        }else if (flavorName.equalsIgnoreCase("fancy11Dev")){
        }

        // Must run after every findViewById above, because each branch of onCreateView sets the
        // visibility of all these fields and would fail on a null one.
        onCreateView();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. The two explicit cases are the only controls the
        // fragment handles itself; every other id is treated as a host action.
        switch (view.getId()) {
            case R.id.iv_back:
                if (getActivity()==null){
                    return;
                }
                // Back is handled here rather than by the host, so the host's normal back
                // behaviour, whether finishing or popping its own stack, applies unchanged.
                getActivity().onBackPressed();
                break;
            // Explicit case with no action; without it the rummy control would reach the default
            // branch and be forwarded to the host like the other controls.
            case R.id.iv_rummy:
                // the rummy button has no action
                if (getActivity()==null){
                    return;
                }
                break;
            // Covers the menu, wallet, notification container, edit-profile, delete-all and score
            // controls. The cast assumes the host implements ToolbarFragmentInterFace and throws
            // ClassCastException otherwise, so any new host that shows one of these controls must
            // implement it.
            default:
                if (getActivity()==null){
                    return;
                }
                ((ToolbarFragmentInterFace)getActivity()).onToolbarItemClick(view);
                break;
        }
    }

    /**
     * Overwrites whatever onCreateView chose as the title. It is useful for the player-detail
     * screens, which get no title there, and for hosts whose title depends on data. It needs
     * initializeComponent to have assigned tv_header_name first.
     */
    public void setHeader_name(String title) {
        tv_header_name.setText(title);
    }

    /**
     * Shows the badge for a positive count and hides it for zero or a negative count, but only
     * while the notification container is visible. For example, count 3 on the dashboard shows it
     * and count 0 hides it. On a screen where the container is GONE, the call leaves the badge as
     * initializeComponent set it, which is hidden.
     */
    public void isCountVisible(int count) {
        // Among the branches of onCreateView, only the dashboard branch makes this container
        // visible, so that is the only screen on which this check lets the badge change.
        if (rl_notification.getVisibility() == View.VISIBLE ) {
            if (count>0){
                updateViewVisibility(iv_notification_budge,View.VISIBLE);
            }else {
                updateViewVisibility(iv_notification_budge,View.GONE);
            }
        }
    }

    public void isDeleteAllVisible(int x) {

    }

    /**
     * Chooses one toolbar configuration by testing the host Activity against each screen type in
     * turn. The first match wins, so if one host class ever extends another, the branch order
     * decides which layout applies. A host that matches no branch keeps the layout's default
     * visibilities, apart from the rummy control and the badge, which initializeComponent already
     * hid.
     */
    private void onCreateView() {
        // Repeats the host check because this runs at the end of initializeComponent. Without a
        // host, every instanceof test would be false and the toolbar would simply stay
        // unconfigured.
        if(getActivity()==null){
            return;
        }

        // Each branch gives an explicit visibility to all nine toolbar views so nothing is left
        // over from the layout defaults. Screens in the sign-up and login flow show only back and
        // the title.
        if (getActivity() instanceof RegisterVerifyActivity){
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            // The sign-up verify screen and the register screen further down use the same title,
            // so both steps of registration look the same in the toolbar.
            tv_header_name.setText("Sign Up");

        }else if (getActivity() instanceof EmailLoginActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Enter Password");

        }
        else if (getActivity() instanceof MobileLoginActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Enter OTP");

        }else if (getActivity() instanceof RegisterActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Sign Up");

        }
        else if (getActivity() instanceof DashboardActivity) {
            // The dashboard is the only branch that shows the menu control instead of back, so the
            // menu tap reaches the host's onToolbarItemClick only from this screen.
            updateViewVisibility(iv_rummy,View.VISIBLE);
            updateViewVisibility(iv_menu,View.VISIBLE);
            updateViewVisibility(iv_back,View.GONE);
            // Making the notification container visible here is what allows isCountVisible to show
            // the badge on the dashboard.
            updateViewVisibility(rl_notification,View.VISIBLE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            // This is the only shown branch whose header reads Home.
            tv_header_name.setText("Home");

        }
        else  if (getActivity() instanceof NotificationActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            // The delete-all control is visible only on the notifications screen; its tap goes to
            // the host's onToolbarItemClick, so the host must act on that view id.
            updateViewVisibility(iv_delete_all,View.VISIBLE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Notifications");


        }
        else  if (getActivity() instanceof MyAccountActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("My Account");

        }
        else  if (getActivity() instanceof AddCashActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Add Cash");

        }
        else  if (getActivity() instanceof SupportActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Support");

        }
        else  if (getActivity() instanceof FaqActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            // The FAQ host is titled More here rather than by its class name, so a search for the
            // FAQ title will not find this string.
            tv_header_name.setText("More");

        }
        else  if (getActivity() instanceof VerificationActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Verification");

        }
        else  if (getActivity() instanceof NewLiveScoreActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Live Score");

        }
        else  if (getActivity() instanceof LiveScoreDetailActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Live Score");

        }
        else  if (getActivity() instanceof AllTransactionsActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Transaction History");

        }
        else  if (getActivity() instanceof ProfileActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            // Shown only here; the edit-profile screen itself, next in the chain, hides the
            // control again.
            updateViewVisibility(iv_edit_profile,View.VISIBLE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Profile");

        }
        else  if (getActivity() instanceof EditProfileActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Edit Profile");
        }
        else  if (getActivity() instanceof ChangePasswordActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Change Password");
        }
        else  if (getActivity() instanceof ForgotPasswordActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Forgot Password");
        }
        else  if (getActivity() instanceof ForgotPasswordVerifyActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Reset Password");
        }
        else  if (getActivity() instanceof ReferFriendActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Refer Friend");
        }
        else if(getActivity() instanceof LowBalanceActivity){
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Low Balance");

        }
        else if (getActivity() instanceof ScoreWebViewActivity){
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("");

        }
        else  if (getActivity() instanceof WithdrawActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Withdraw Ammount");

        }
        else if (getActivity() instanceof MyAccountUpdateActivity){
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("My Account");
        }
        else  if (getActivity() instanceof com.app.ui.main.cricket.contests.ContestsActivity ||
                getActivity() instanceof com.app.ui.main.kabaddi.contests.ContestsActivity ||
                getActivity() instanceof com.app.ui.main.football.contests.ContestsActivity) {
            // Each multi-sport branch tests the cricket, kabaddi and football classes of the same
            // simple name. The kabaddi and football ones are fully qualified because their simple
            // names clash with the cricket imports. These contest lists show the wallet control,
            // whose tap goes to the host.
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.VISIBLE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Contests");
        }
        else  if (getActivity() instanceof ContestsDetailActivity ||
                getActivity() instanceof com.app.ui.main.kabaddi.contestDetail.ContestsDetailActivity ||
                getActivity() instanceof com.app.ui.main.football.contestDetail.ContestsDetailActivity) {
            // The contest-detail screens are the only ones that show the score view; the other
            // branches all hide it.
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            // Here tv_score becomes visible. A host can set its text through the public field, and
            // taps on it are forwarded through onToolbarItemClick.
            updateViewVisibility(tv_score,View.VISIBLE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Contest Details");
        }
        else  if (getActivity() instanceof AllContestsActivity ||
                getActivity() instanceof com.app.ui.main.kabaddi.allContest.AllContestsActivity ||
                getActivity() instanceof com.app.ui.main.football.allContest.AllContestsActivity) {
            // The all-contests lists share the contest list's layout and title, including the
            // wallet control.
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.VISIBLE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Contests");
        }
        else  if (getActivity() instanceof JoinedContestsActivity ||
                getActivity() instanceof com.app.ui.main.kabaddi.joinedContests.JoinedContestsActivity ||
                getActivity() instanceof com.app.ui.main.football.joinedContests.JoinedContestsActivity) {
            // The joined-contests screens also show the wallet control, with their own title.
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.VISIBLE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Joined Contests");
        }
        else  if (getActivity() instanceof MyMatchesActivity) {
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.VISIBLE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("My Matches");
        }
        else if (getActivity() instanceof MyWalletActivity){
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Wallet");
        }
        else if (getActivity() instanceof com.app.ui.main.cricket.myteam.chooseTeam.ChooseTeamActivity ||
                getActivity() instanceof com.app.ui.main.kabaddi.myteam.chooseTeam.ChooseTeamActivity ||
                getActivity() instanceof com.app.ui.main.football.myteam.chooseTeam.ChooseTeamActivity){
            // Team-building screens for all three sports use the plain back-plus-title layout.
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Choose Team");

        }
        else if (getActivity() instanceof com.app.ui.main.cricket.myteam.createTeam.CreateTeamActivity ||
                getActivity() instanceof com.app.ui.main.kabaddi.myteam.createTeam.CreateTeamActivity ||
                getActivity() instanceof com.app.ui.main.football.myteam.createTeam.CreateTeamActivity){
            // Creating a team and choosing a captain share the Create Team title, so the header
            // stays the same across those two steps.
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Create Team");
        }
        else if (getActivity() instanceof com.app.ui.main.cricket.myteam.selectcaption.ChooseCaptionActivity ||
                getActivity() instanceof com.app.ui.main.kabaddi.myteam.selectcaption.ChooseCaptionActivity ||
                getActivity() instanceof com.app.ui.main.football.myteam.selectcaption.ChooseCaptionActivity){
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Create Team");
        }
        else if (getActivity() instanceof com.app.ui.main.cricket.myteam.myTeams.MyTeamsActivity ||
                getActivity() instanceof com.app.ui.main.kabaddi.myteam.myTeams.MyTeamsActivity ||
                getActivity() instanceof com.app.ui.main.football.myteam.myTeams.MyTeamsActivity){
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("My Teams");
        }
        else if (getActivity() instanceof com.app.ui.main.cricket.myteam.playerDetail.PlayerDetailActivity ||
                getActivity() instanceof com.app.ui.main.kabaddi.myteam.playerDetail.PlayerDetailActivity ||
                getActivity() instanceof com.app.ui.main.football.myteam.playerDetail.PlayerDetailActivity){
            // The player-detail screens make the title visible but set no text, so the header
            // keeps the layout's text unless the host calls setHeader_name after setup.
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
        }
        else if (getActivity() instanceof  com.app.ui.main.cricket.myteam.playerDetail.PlayerPointsDetailActivity ||
                getActivity() instanceof  com.app.ui.main.kabaddi.myteam.playerDetail.PlayerPointsDetailActivity ||
                getActivity() instanceof  com.app.ui.main.football.myteam.playerDetail.PlayerPointsDetailActivity){
            // Same as the player-detail branch: the title is shown but its text is left for the
            // host to supply.
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
        }
        else if (getActivity() instanceof PrivateContestActivity ||
                getActivity() instanceof com.app.ui.main.kabaddi.privateContests.PrivateContestActivity ||
                getActivity() instanceof com.app.ui.main.football.privateContests.PrivateContestActivity){
            // Creating a private contest and its prize breakup screen share one title, so both
            // steps read Create Private Contest.
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Create Private Contest");

        }
        else if (getActivity() instanceof PricePoolBreakUpActivity ||
                getActivity() instanceof com.app.ui.main.kabaddi.privateContests.prizebreakup.PricePoolBreakUpActivity ||
                getActivity() instanceof com.app.ui.main.football.privateContests.prizebreakup.PricePoolBreakUpActivity){
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            updateViewVisibility(tv_header_name,View.VISIBLE);
            tv_header_name.setText("Create Private Contest");
        }
        else if (getActivity() instanceof ShareActivity ||
                getActivity() instanceof com.app.ui.main.kabaddi.privateContests.ShareActivity ||
                getActivity() instanceof com.app.ui.main.football.privateContests.ShareActivity){
            // These last two branches set the text before making the title visible. The order has
            // no effect because both changes finish within this call.
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            tv_header_name.setText("Invite Your Friends");
            updateViewVisibility(tv_header_name,View.VISIBLE);
        }
        else if (getActivity() instanceof InviteCodeActivity ||
                getActivity() instanceof com.app.ui.main.kabaddi.privateContests.InviteCodeActivity ||
                getActivity() instanceof com.app.ui.main.football.privateContests.InviteCodeActivity){
            // Invite-code screens for all three sports close the chain; any host not matched by
            // this point keeps the layout defaults.
            updateViewVisibility(iv_menu,View.GONE);
            updateViewVisibility(iv_back,View.VISIBLE);
            updateViewVisibility(rl_notification,View.GONE);
            updateViewVisibility(iv_wallet,View.GONE);
            updateViewVisibility(iv_edit_profile,View.GONE);
            updateViewVisibility(iv_delete_all,View.GONE);
            updateViewVisibility(tv_score,View.GONE);
            updateViewVisibility(iv_rummy,View.GONE);
            tv_header_name.setText("Invite Code");
            updateViewVisibility(tv_header_name,View.VISIBLE);
        }

    }

    /**
     * Callback a host Activity implements to receive toolbar taps the fragment does not handle
     * itself. The fragment reaches it by casting the result of getActivity, so it is never
     * registered or stored.
     */
    public interface ToolbarFragmentInterFace {
        /**
         * Receives the tapped view itself, so the host tells the controls apart by view id, for
         * example the menu, wallet, notification container or delete-all control.
         */
        void onToolbarItemClick(View view);
    }

}
