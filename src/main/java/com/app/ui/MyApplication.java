/*
 * Application singleton. onCreate stores itself in the static instance and builds UserPrefs, so
 * getInstance and getUserPrefs return null before then. The selected match is plain shared state
 * that screens set and read. The match timer is a runnable that reposts itself on the main looper:
 * the first listener added starts it one second later, each run calls every listener and reposts
 * while any remain, and removing the last listener cancels the pending post.
 */
package com.app.ui;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.app.appbase.UserPrefs;
import com.app.model.MatchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the signed-in user's prefs, the match the user picked, and a one-second match timer that
 * ticks while any listener is registered.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private UserPrefs userPrefs;
    private MatchModel selectedMatch;
    private final List<MatchTimerListener> matchTimerListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable matchTimer = new Runnable() {
        @Override
        public void run() {
            // Iterates over a copy, so a listener may remove itself or add another during its
            // callback without a ConcurrentModificationException.
            for (MatchTimerListener listener : new ArrayList<>(matchTimerListeners)) {
                listener.onMatchTimeUpdate();
            }
            if (!matchTimerListeners.isEmpty()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        userPrefs = new UserPrefs(this);
    }

    public UserPrefs getUserPrefs() {
        return userPrefs;
    }

    public void printLog(String tag, String message) {
        Log.d(tag, message);
    }

    public MatchModel getSelectedMatch() {
        return selectedMatch;
    }

    public void setSelectedMatch(MatchModel selectedMatch) {
        this.selectedMatch = selectedMatch;
    }

    /**
     * Returns the device's current epoch milliseconds.
     */
    public long getServerdate() {
        return System.currentTimeMillis();
    }

    public void addMatchTimerListener(MatchTimerListener listener) {
        // Duplicates are ignored, so a listener added twice needs only one remove.
        if (matchTimerListeners.contains(listener)) return;
        matchTimerListeners.add(listener);
        // Only the first listener posts the timer; later ones join the tick that is already
        // running.
        if (matchTimerListeners.size() == 1) {
            handler.postDelayed(matchTimer, 1000);
        }
    }

    public void removeMatchTimerListener(MatchTimerListener listener) {
        matchTimerListeners.remove(listener);
        if (matchTimerListeners.isEmpty()) {
            handler.removeCallbacks(matchTimer);
        }
    }
}
