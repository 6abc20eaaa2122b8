/*
 * Builds an AlertDialog from the fragment's arguments and sends both buttons through one relay.
 * onCreateDialog takes the text from getMessage and the positive label from "pos_btn", falling
 * back to getDefaultPositiveText. It adds a negative button only when getNegativeText is non-null.
 * Subclasses change the dialog only through these three hooks. The dialog is its own button
 * listener, and onClick forwards each tap to the listener held at the time of the tap.
 */
package com.app.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Common part of the message dialogs: an AlertDialog showing the "message" argument, with a
 * positive button named by "pos_btn" and, where a subclass gives one, a negative button. Both
 * buttons go to the listener set with setOnClickListener.
 */
public abstract class AppBaseDialog extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * Read when a button is tapped, not when the dialog is built; while it is null a tap only
     * closes the dialog.
     */
    private DialogInterface.OnClickListener onClickListener;

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    String getMessage(Bundle args) {
        return args.getString("message");
    }

    String getDefaultPositiveText() {
        return "OK";
    }

    /** No negative button unless a subclass names one. */
    String getNegativeText() {
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments become an empty Bundle, so the message is null and the positive button
        // shows the default label instead of throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(getMessage(args))
                .setPositiveButton(args.getString("pos_btn", getDefaultPositiveText()), this);
        // getNegativeText is asked twice, so an override must return the same value each time.
        if (getNegativeText() != null) {
            builder.setNegativeButton(getNegativeText(), this);
        }
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (onClickListener != null) {
            onClickListener.onClick(dialog, which);
        }
    }
}
