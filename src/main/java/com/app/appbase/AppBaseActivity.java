/*
 * Gives every screen a shared base. onCreate reads the currency symbol, sets the subclass's layout
 * and then calls initializeComponent, so subclasses build their views there. Toolbar clicks open
 * the wallet, the notifications, or a popup menu for the leaderboard and support screens. Web
 * answers come back through onWebRequestResponse, which subclasses extend, and requests go out
 * through one lazily made WebRequestHelper. The signed-in user is read and written through the
 * application's UserPrefs, so all screens share one cached UserModel. startSMSListener registers a
 * local receiver that turns SMS Retriever results into calls to the onOTP hooks, which subclasses
 * override.
 */
package com.app.appbase;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.model.UserModel;
import com.app.ui.MyApplication;
import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.main.navmenu.ToolBarFragment;
import com.app.ui.main.navmenu.myaccount.MyWalletActivity;
import com.app.ui.main.navmenu.serieseleaderboard.SeriesLeaderboardActivity;
import com.app.ui.main.navmenu.support.SupportActivity;
import com.app.ui.main.notification.NotificationActivity;
import com.breleven.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.medy.retrofitwrapper.WebRequest;
import com.medy.retrofitwrapper.WebServiceResponseListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of every screen: sets the layout and calls initializeComponent, listens for web answers,
 * clicks and toolbar buttons, and holds the shared helpers (user prefs, progress, messages, images,
 * SMS Retriever).
 */
public abstract class AppBaseActivity extends FragmentActivity implements View.OnClickListener,
        WebServiceResponseListener, ToolBarFragment.ToolbarFragmentInterFace {

    /**
     * Static, so the image loads of every screen share one client and its connection pool.
     */
    private static final OkHttpClient imageClient = new OkHttpClient();
    /**
     * Filled before the layout is set, so initializeComponent can already use it.
     */
    public String currency_symbol;
    /**
     * Null until the first displayProgressBar call, then reused; dismissProgressBar checks for
     * null.
     */
    private ProgressDialog progressDialog;
    private WebRequestHelper webRequestHelper;
    /**
     * Null until startSMSListener runs. Once it is set, it also marks the local receiver as
     * registered, so a second start does not register it again.
     */
    private BroadcastReceiver smsReceiver;

    /**
     * Passed to setContentView in onCreate; it must be a valid layout before initializeComponent
     * looks up views.
     */
    public abstract int getLayoutResourceId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currency_symbol = getString(R.string.currency_symbol);
        // The layout must be in place before initializeComponent runs, because subclasses find
        // their views there.
        setContentView(getLayoutResourceId());
        initializeComponent();
    }

    /**
     * Empty hook for subclasses; it runs once per onCreate, after setContentView.
     */
    public void initializeComponent() {
    }

    /**
     * Empty default, so only subclasses that register views for clicks need to override it.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public void onToolbarItemClick(View view) {
        // Clicks on any other view id fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.iv_wallet:
                startActivity(new Intent(this, MyWalletActivity.class));
                break;
            case R.id.rl_notification:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case R.id.iv_menu:
                // The popup is built fresh on each click and anchored to the menu icon; its two
                // items have titles but no ids.
                PopupMenu menu = new PopupMenu(this, view);
                menu.getMenu().add("Series Leaderboard");
                menu.getMenu().add("Support");
                menu.setOnMenuItemClickListener(item -> {
                    // Items are told apart by title only. "Support" opens SupportActivity and any
                    // other title, here "Series Leaderboard", opens SeriesLeaderboardActivity, so
                    // renaming a title must keep this comparison in step.
                    Class<?> screen = item.getTitle().equals("Support") ? SupportActivity.class : SeriesLeaderboardActivity.class;
                    startActivity(new Intent(this, screen));
                    return true;
                });
                menu.show();
                break;
        }
    }

    /**
     * True only for non-null text with a non-space character: null, "" and "   " give false, while
     * " a " gives true.
     */
    public boolean isValidString(String data) {
        return data != null && !data.trim().isEmpty();
    }

    /**
     * Turns null into "" and returns any other value unchanged, blank ones included.
     */
    public String getValidString(String data) {
        return data == null ? "" : data;
    }

    public void displayProgressBar(boolean cancelable) {
        displayProgressBar(cancelable, "Loading...");
    }

    /**
     * Reuses one dialog, so calling again while it shows only updates its cancelable flag and
     * message.
     */
    public void displayProgressBar(boolean cancelable, String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog was ever made or it is already hidden.
     */
    public void dismissProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Made on first use and then reused for every later call from this activity.
     */
    public WebRequestHelper getWebRequestHelper() {
        if (webRequestHelper == null) {
            webRequestHelper = new WebRequestHelper();
        }
        return webRequestHelper;
    }

    /**
     * Reports a call that failed (no connection, HTTP error); screens read their answers after this.
     */
    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Only a non-null error message shows a toast; otherwise the answer passes on with no
        // message to the user.
        if (webRequest.getErrorMessage() != null) {
            showErrorMsg(webRequest.getErrorMessage());
        }
    }

    public void showErrorMsg(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Null or blank messages are dropped without a toast, unlike in showErrorMsg.
     */
    public void showCustomToast(String message) {
        if (isValidString(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void printLog(String tag, String message) {
        MyApplication.getInstance().printLog(tag, message);
    }

    public UserPrefs getUserPrefs() {
        return MyApplication.getInstance().getUserPrefs();
    }

    public UserModel getUserModel() {
        return getUserPrefs().getLoggedInUser();
    }

    /**
     * Writes back the cached object that getUserModel returns, so edits made on that object are
     * persisted.
     */
    public void updateUserInPrefs() {
        getUserPrefs().saveLoggedInUser(getUserModel());
    }

    /**
     * Clears the stored user first, then opens DashboardActivity with NEW_TASK and CLEAR_TASK, so
     * no earlier screen stays on the back stack.
     */
    public void callLogout() {
        getUserPrefs().clearLoggedInUser();
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void updateViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * ACTION_CALL needs the CALL_PHONE permission. Without it startActivity throws
     * SecurityException, and its message is shown as a toast instead of crashing the app.
     */
    public void makeDirectCall(String phoneNumber) {
        try {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
        } catch (SecurityException e) {
            showErrorMsg(e.getMessage());
        }
    }

    /**
     * Sets the title on every ToolBarFragment currently attached; with none attached, nothing
     * changes.
     */
    public void setHeaderTitle(String title) {
        for (Fragment fragment : getFm().getFragments()) {
            if (fragment instanceof ToolBarFragment) {
                ((ToolBarFragment) fragment).setHeader_name(title);
            }
        }
    }

    public FragmentManager getFm() {
        return getSupportFragmentManager();
    }

    /**
     * A size of 0 keeps the bitmap at its decoded size.
     */
    public void loadImage(Context context, ImageView imageView, ProgressBar progressBar, String url, int placeholder) {
        loadImage(context, imageView, progressBar, url, placeholder, 0);
    }

    /**
     * Shows the placeholder, then the image at the URL (scaled to size when size is above 0). The
     * placeholder stays when the image cannot be had; the progress bar is hidden either way.
     */
    public void loadImage(Context context, ImageView imageView, ProgressBar progressBar, String url, int placeholder, int size) {
        // The placeholder shows at once and stays if the load fails or the body does not decode.
        imageView.setImageResource(placeholder);
        // OkHttp callbacks run off the main thread, so view changes are posted back through this
        // main-looper handler.
        Handler main = new Handler(Looper.getMainLooper());
        Runnable done = () -> {
            if (progressBar != null) progressBar.setVisibility(View.GONE);
        };
        Request request;
        // A null or malformed URL makes the builder throw; the progress bar is then hidden at once
        // and no call is made.
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            done.run();
            return;
        }
        // enqueue runs the call on OkHttp's own threads, so this method returns before the image
        // arrives.
        imageClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(done);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Error responses are decoded too; a body that is not an image gives null, and the
                // placeholder then stays.
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                // Closed right after decoding, which frees the connection for reuse.
                response.close();
                if (bitmap != null && size > 0) {
                    // Scales to a size-by-size square without keeping the aspect ratio; for
                    // example, size 120 turns a 400x300 image into 120x120.
                    bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                }
                // Copied to an effectively final local so the lambda below can capture it.
                Bitmap image = bitmap;
                main.post(() -> {
                    // The ImageView is changed only here, on the main thread.
                    if (image != null) imageView.setImageBitmap(image);
                    done.run();
                });
            }
        });
    }

    /**
     * Returns a new vertical, non-reversed manager on each call, since one manager cannot be
     * attached to two RecyclerViews.
     */
    public LinearLayoutManager getVerticalLinearLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * RecyclerView's LinearLayoutManager measures all its rows, so the list takes its full height
     * inside a scrolling parent.
     */
    public LinearLayoutManager getFullHeightLinearLayoutManager() {
        return getVerticalLinearLayoutManager();
    }

    /**
     * Starts the SMS Retriever and listens, through LocalBroadcastManager, for the broadcast that
     * SMSBroadcastReceiver passes on.
     */
    public void startSMSListener() {
        // The retriever is started on every call, even when the receiver is already registered.
        SmsRetriever.getClient(this).startSmsRetriever();
        // The receiver is registered only once per activity; later calls return here after
        // restarting the retriever.
        if (smsReceiver != null) {
            return;
        }
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras();
                Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                // Broadcasts without a Status extra are ignored.
                if (status == null) {
                    return;
                }
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Passes the whole SMS text, not just the code, so subclasses must take
                        // the OTP out of it themselves.
                        onOTPReceived(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        onOTPTimeOut();
                        break;
                    default:
                        // Every other status code goes to onOTPReceivedError with the status
                        // message, which may be null.
                        onOTPReceivedError(status.getStatusMessage());
                        break;
                }
            }
        };
        // Registered on LocalBroadcastManager rather than the system, so only broadcasts passed on
        // by SMSBroadcastReceiver reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
    }

    /**
     * Lets subclasses unregister the receiver; null before startSMSListener has run.
     */
    public BroadcastReceiver getSmsReceiver() {
        return smsReceiver;
    }

    /**
     * Empty hooks for subclasses, called on the main thread by the local receiver.
     */
    public void onOTPReceived(String otp) {
    }

    /**
     * Called when the retriever reports TIMEOUT.
     */
    public void onOTPTimeOut() {
    }

    public void onOTPReceivedError(String error) {
    }
}
