/*
 * Shows the signed-in user's account screen: wallet balance, contest, match and win counts, KYC
 * and per-item verification marks, name and profile picture, with links to other screens.
 * initializeComponent binds the views, registers this activity as the click listener and sends two
 * web requests. Their replies come back through onWebRequestResponse, which routes them by request
 * id to handlers that fill the views. The wallet handler stores the returned wallet on the shared
 * user model before setUserWallet reads it back, so the screen shows what getUserModel() holds
 * rather than the raw response. Screens opened with request code 104 reload the wallet when they
 * return RESULT_OK.
 */
package com.app.ui.main.navmenu.myaccount;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.model.UserModel;
import com.app.model.WalletModel;
import com.app.model.webresponsemodel.GetStatsResponseModel;
import com.app.model.webresponsemodel.WalletResponseModel;
import com.app.ui.dialogs.ConfirmationDialog;
import com.app.ui.dialogs.KYCConfirmationDialog;
import com.app.ui.main.allTransaction.AllTransactionsActivity;
import com.app.ui.main.navmenu.profile.ProfileActivity;
import com.app.ui.main.navmenu.referFriend.ReferFriendActivity;
import com.app.ui.main.navmenu.verification.VerificationActivity;
import com.breleven.R;
import com.medy.retrofitwrapper.WebRequest;

public class MyAccountUpdateActivity extends AppBaseActivity {

    /**
     * Labels given a listener in initializeComponent act as buttons; the totals, counters, name
     * and KYC label only display values.
     */
    TextView tv_logout, tv_refer_frnd, tv_add_cash, tv_withdraw_cash, tv_all_transaction, tv_total_amt, tv_contest, tv_match,
            tv_wins, tv_kyc_varified, tv_mobile_ver, tv_email_ver, tv_pan_ver, tv_bank_ver, tv_name,tv_balance,tv_edit_profile;

    /**
     * Check or cross marks for the four verification items, plus the profile image whose loading
     * is tracked by pb_image.
     */
    ImageView iv_mobile_ver, iv_email_ver, iv_pan_ver, iv_bank_ver,iv_profile_pic;
    LinearLayout ll_profile;
    ProgressBar pb_image;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_my_account_update;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        tv_logout = findViewById(R.id.tv_logout);
        tv_refer_frnd = findViewById(R.id.tv_refer_frnd);
        tv_add_cash = findViewById(R.id.tv_add_cash);
        tv_withdraw_cash = findViewById(R.id.tv_withdraw_cash);
        tv_all_transaction = findViewById(R.id.tv_all_transaction);
        tv_total_amt = findViewById(R.id.tv_total_amt);
        tv_contest = findViewById(R.id.tv_contest);
        tv_match = findViewById(R.id.tv_match);
        tv_wins = findViewById(R.id.tv_wins);
        tv_kyc_varified= findViewById(R.id.tv_kyc_varified);

        tv_mobile_ver= findViewById(R.id.tv_mobile_ver);
        iv_mobile_ver= findViewById(R.id.iv_mobile_ver);
        tv_email_ver= findViewById(R.id.tv_email_ver);
        iv_email_ver= findViewById(R.id.iv_email_ver);
        tv_pan_ver= findViewById(R.id.tv_pan_ver);
        iv_pan_ver= findViewById(R.id.iv_pan_ver);
        tv_bank_ver= findViewById(R.id.tv_bank_ver);
        iv_bank_ver= findViewById(R.id.iv_bank_ver);
        tv_name= findViewById(R.id.tv_name);
        tv_balance=findViewById(R.id.tv_balance);
        iv_profile_pic=findViewById(R.id.iv_profile_pic);
        pb_image=findViewById(R.id.pb_image);
        tv_edit_profile=findViewById(R.id.tv_edit_profile);


        // Every listener is this activity, so onClick tells the sources apart by view id alone.
        tv_logout.setOnClickListener(this);
        tv_refer_frnd.setOnClickListener(this);
        tv_add_cash.setOnClickListener(this);
        tv_withdraw_cash.setOnClickListener(this);
        tv_all_transaction.setOnClickListener(this);
        tv_mobile_ver.setOnClickListener(this);
        tv_email_ver.setOnClickListener(this);
        tv_pan_ver.setOnClickListener(this);
        tv_bank_ver.setOnClickListener(this);
        tv_edit_profile.setOnClickListener(this);

        // Views are bound above before these calls because both response handlers write straight
        // into the fields. Each call shows the progress bar, and every reply calls
        // dismissProgressBar, so the first reply to arrive runs it even while the other request is
        // still pending.
        getUserWallet();
        getStat();
    }

    /**
     * Only starts the request; the wallet data arrives later through onWebRequestResponse.
     */
    private void getUserWallet() {
        displayProgressBar(false);
        getWebRequestHelper().getWalletDetailUrl(this);
    }

    private void getStat() {
        displayProgressBar(false);
        getWebRequestHelper().getStatsMatch(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the switch then handles only the ids listed, and
        // any other id does nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_cash:
                goToAddCashActivity(null);
                break;
            case R.id.tv_all_transaction:
                goToAllTransactionsActivity(null);
                break;
            // All four verification labels open the same VerificationActivity with no extras.
            case R.id.tv_bank_ver:
                goToVerificationActivity(null);
                break;
            case R.id.tv_edit_profile:
                goToProfileActivity(null);
                break;
            case R.id.tv_email_ver:
                goToVerificationActivity(null);
                break;
            case R.id.tv_logout:
                addConfirmationDialog();
                break;
            case R.id.tv_mobile_ver:
                goToVerificationActivity(null);
                break;
            case R.id.tv_pan_ver:
                goToVerificationActivity(null);
                break;

            case R.id.tv_refer_frnd:
                goToReferFriendActivity(null);
                break;
            case R.id.tv_withdraw_cash:
                // Withdrawal is gated on KYC: with no user model nothing happens, with KYC
                // complete WithdrawActivity opens, otherwise a dialog asks the user to verify KYC
                // first.
                if (getUserModel() == null) {
                    return;
                }
                UserModel userModel = getUserModel();
                if (userModel.isKycCompleted()) {
                    goToWithdrawActivity(null);
                } else {
                    addKYCConfirmationDialog();
                }
                break;

        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Dismissed before the id is checked, so replies with any id close the progress bar,
        // including ids this class does not route.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        // Id 31 goes to the wallet handler and 67 to the stats handler; other ids are left to the
        // base class call above.
        switch (webRequest.getWebRequestId()) {
            case 31:

                handleUserBalanceResponse(webRequest);
                break;
            case 67:
                handleStatResponse(webRequest);
                break;
        }
    }

    /**
     * Fills the three counters from the response data through getValidString.
     */
    private void handleStatResponse(WebRequest webRequest) {
        GetStatsResponseModel getStatsResponseModel = webRequest.getResponsePojo(GetStatsResponseModel.class);

        if (getStatsResponseModel != null && !getStatsResponseModel.isError()) {
            tv_contest.setText(getValidString(getStatsResponseModel.getData().getContest()));
            tv_match.setText(getValidString(getStatsResponseModel.getData().getMatches()));
            tv_wins.setText(getValidString(getStatsResponseModel.getData().getWins()));

        } else {
            // A null reply or one flagged as an error resets all three counters to "0" instead of
            // leaving whatever they held before.
            tv_contest.setText("0");
            tv_match.setText("0");
            tv_wins.setText("0");

        }
    }

    /**
     * Stores the reply's wallet on the shared user model and redraws the account views from it.
     */
    private void handleUserBalanceResponse(WebRequest webRequest) {
        final WalletResponseModel balanceResponseModel = webRequest.getResponsePojo(WalletResponseModel.class);
        // On a null reply or an error flag, the method returns and every view keeps its previous
        // value.
        if (balanceResponseModel == null || balanceResponseModel.isError()) {
            return;
        }

        getUserModel().setWalletModel(balanceResponseModel.getData());
        setUserWallet();
    }

    private void setUserWallet() {

        // Returns without touching any view if either the user or their wallet is missing.
        if (getUserModel() == null || getUserModel().getWalletModel() == null) {
            return;
        }

        UserModel userModel = getUserModel();
        WalletModel walletModel = getUserModel().getWalletModel();

        // Both balance labels show the same total, concatenated directly after currency_symbol
        // with no space, e.g. a symbol "$" and a total of 250 give "$250".
        tv_balance.setText(currency_symbol + walletModel.getTotalBalance());
        tv_total_amt.setText(currency_symbol + walletModel.getTotalBalance());
        tv_name.setText(userModel.getName());

        // Text, color and trailing icon change together; the icon takes the right-hand slot of
        // setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom), where 0 means no
        // drawable.
        if (userModel.isKycCompleted()) {
            tv_kyc_varified.setText("Verified");
            tv_kyc_varified.setTextColor(getResources().getColor(R.color.color_green_dark));
            tv_kyc_varified.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ok_update, 0);
        }else {
            tv_kyc_varified.setText("Not Verified");
            tv_kyc_varified.setTextColor(getResources().getColor(R.color.color_red));
            tv_kyc_varified.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_update, 0);
        }

        // Each of the four items maps its own flag to ok_update or close_update, independently of
        // the overall KYC flag.
        if (userModel.isPanVerify()) {
            iv_pan_ver.setImageResource(R.drawable.ok_update);
        }else {
            iv_pan_ver.setImageResource(R.drawable.close_update);
        }
        if (userModel.isEmailVerify()) {
            iv_email_ver.setImageResource(R.drawable.ok_update);
        }else {
            iv_email_ver.setImageResource(R.drawable.close_update);
        }
        if (userModel.isPhoneVerify()) {
            iv_mobile_ver.setImageResource(R.drawable.ok_update);
        }else {
            iv_mobile_ver.setImageResource(R.drawable.close_update);
        }
        if (userModel.isBankVerify()) {
            iv_bank_ver.setImageResource(R.drawable.ok_update);
        }else {
            iv_bank_ver.setImageResource(R.drawable.close_update);
        }

        String imageUrl = userModel.getProfilepic();
        // Without a usable URL no load starts, so the placeholder is set and the progress bar
        // hidden here. Otherwise loadImage gets no_image as its fallback.
        if (isValidString(imageUrl)) {
                loadImage(this, iv_profile_pic, pb_image, imageUrl, R.drawable.no_image, 300);
        }else{
            iv_profile_pic.setImageResource(R.drawable.no_image);
            pb_image.setVisibility(View.GONE);
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 104 is handled. Every goTo helper except goToAllTransactionsActivity
        // uses it, so returning RESULT_OK from those screens refreshes the wallet.
        switch (requestCode) {
            case 104:
                if (resultCode == RESULT_OK) {
                    // Sent without displayProgressBar, so no progress bar is shown, though the
                    // reply still runs dismissProgressBar and the wallet handler.
                    getWebRequestHelper().getWalletDetailUrl(this);
                }
                break;
        }
    }
    /**
     * Each goTo helper copies the bundle as extras only when it is non-null; every caller in this
     * class passes null. The alpha animations replace the default transition.
     */
    private void goToVerificationActivity(Bundle bundle) {
        Intent intent = new Intent(this, VerificationActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 104);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    private void goToReferFriendActivity(Bundle bundle) {
        Intent intent = new Intent(this, ReferFriendActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 104);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    private void goToProfileActivity(Bundle bundle) {
        Intent intent = new Intent(this, ProfileActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 104);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    private void goToAddCashActivity(Bundle bundle) {
        Intent intent = new Intent(this, AddCashActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 104);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    private void goToWithdrawActivity(Bundle bundle) {
        Intent intent = new Intent(this, WithdrawActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 104);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    /**
     * Uses startActivity rather than startActivityForResult, so returning from the transaction
     * list never reaches onActivityResult and never reloads the wallet.
     */
    private void goToAllTransactionsActivity(Bundle bundle) {
        Intent intent = new Intent(this, AllTransactionsActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }
    /**
     * The message and button text are passed to the dialog under the keys "message" and "pos_btn".
     */
    private void addKYCConfirmationDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("message", "Verify KYC first");
        bundle.putString("pos_btn", "OK");
        KYCConfirmationDialog kycConfirmationDialog = KYCConfirmationDialog.getInstance(bundle);
        kycConfirmationDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button dismisses the dialog here; negative and neutral do
                // nothing.
                switch (which) {

                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                    case DialogInterface.BUTTON_POSITIVE:

                    dialog.dismiss();
                    case DialogInterface.BUTTON_NEUTRAL:

                        break;
                    default:
                        break;
                }
            }
        });
        kycConfirmationDialog.show(getFm(), "Confirm");
    }
    /**
     * Asks for confirmation before logging out; only the positive button calls callLogout.
     */
    private void addConfirmationDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("message", "Are you sure want to logout?");
        ConfirmationDialog confirmationDialog = ConfirmationDialog.getInstance(bundle);
        confirmationDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        callLogout();
                    case DialogInterface.BUTTON_NEUTRAL:
                        break;
                    default:
                        break;
                }
                // Placed after the switch, so any button press closes the dialog, including after
                // callLogout has run.
                dialog.dismiss();
            }
        });
        confirmationDialog.show(getFm(), "Confirm Logout");
    }

}
