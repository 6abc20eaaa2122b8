/*
 * Wallet data plus the money formatter that the other models share.
 */
package com.app.model;

import java.math.BigDecimal;

/**
 * The user's wallet. Amounts are shown without a trailing ".0", so 150.0 reads "150".
 */
public class WalletModel {
    private double totalBalance;

    public String getTotalBalance() {
        return toText(totalBalance);
    }

    /**
     * A whole amount without its ".0": 50.0 gives "50", 19.5 gives "19.5".
     */
    public static String toText(double amount) {
        // valueOf uses the double's shortest text, so 0.1 stays "0.1". stripTrailingZeros then
        // drops the zeros, and toPlainString keeps 150 from showing as "1.5E+2".
        return BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }
}
