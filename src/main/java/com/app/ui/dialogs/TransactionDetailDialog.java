/*
 * Message dialog whose text is the "message" argument followed by payment details. Gson parses
 * those details from the JSON in the "DATA" argument, and the base class builds the dialog around
 * the result.
 */
package com.app.ui.dialogs;

import android.os.Bundle;

import com.app.model.PaymentModel;
import com.breleven.R;
import com.google.gson.Gson;

/**
 * Shows a finished payment: the "message" followed by the order id, the amount and the new wallet
 * balance of the PaymentModel given as JSON under "DATA".
 */
public class TransactionDetailDialog extends AppBaseDialog {

    public static TransactionDetailDialog getInstance(Bundle bundle) {
        TransactionDetailDialog dialog = new TransactionDetailDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    String getMessage(Bundle args) {
        String message = super.getMessage(args);
        PaymentModel model = new Gson().fromJson(args.getString("DATA"), PaymentModel.class);
        // Gson returns null for a null or empty string, so without "DATA" only the plain message
        // is shown.
        if (model == null) {
            return message;
        }
        String currency_symbol = getString(R.string.currency_symbol);
        // Example: message "Paid", order id "A1" and amount "100" give "Paid", a blank line, then
        // "Order id: A1" and "Amount: " plus the currency symbol and "100" on separate lines.
        message += "\n\nOrder id: " + model.getOrderid() + "\nAmount: " + currency_symbol + model.getAmount();
        // The balance line is added only when the payment carries a wallet object.
        if (model.getWallet() != null) {
            message += "\nWallet balance: " + currency_symbol + model.getWallet().getTotalBalance();
        }
        return message;
    }
}
