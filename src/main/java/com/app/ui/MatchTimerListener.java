/*
 * Implemented by screens that refresh match countdowns; always called on the main thread.
 */
package com.app.ui;

/**
 * Called on every tick of the application's match timer while registered.
 */
public interface MatchTimerListener {
    void onMatchTimeUpdate();
}
