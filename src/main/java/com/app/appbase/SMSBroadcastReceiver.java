/*
 * Forwards the system SMS Retriever broadcast, unchanged, to LocalBroadcastManager, where the
 * receiver from startSMSListener picks it up by the same action.
 */
package com.app.appbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Receives the system's SMS Retriever broadcast and passes it on to the screen that listens for it.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
