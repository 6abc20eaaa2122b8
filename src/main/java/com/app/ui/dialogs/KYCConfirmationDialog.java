/*
 * Single-button form of the base message dialog; getInstance stores the given Bundle as arguments,
 * which onCreateDialog reads later.
 */
package com.app.ui.dialogs;

import android.os.Bundle;

/**
 * Tells the user that KYC must be completed first; one button, "pos_btn" (default "OK").
 */
public class KYCConfirmationDialog extends AppBaseDialog {

    public static KYCConfirmationDialog getInstance(Bundle bundle) {
        KYCConfirmationDialog dialog = new KYCConfirmationDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
}
