/*
 * Yes/No form of the base message dialog: only the default positive label and a fixed "No"
 * negative button differ. getInstance stores the caller's Bundle as arguments.
 */
package com.app.ui.dialogs;

import android.os.Bundle;

/**
 * Asks a yes/no question: "pos_btn" (default "Yes") and "No".
 */
public class ConfirmationDialog extends AppBaseDialog {

    public static ConfirmationDialog getInstance(Bundle bundle) {
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    String getDefaultPositiveText() {
        return "Yes";
    }

    @Override
    String getNegativeText() {
        return "No";
    }
}
