/*
 * Payment answer data filled by Gson. The amount stays a string as sent, while the nested
 * WalletModel formats its own balance.
 */
package com.app.model;

/**
 * A completed payment: the order, its amount and the wallet after it.
 */
public class PaymentModel {
    private String orderid;
    private String amount;
    private WalletModel wallet;

    public String getOrderid() {
        return orderid;
    }

    public String getAmount() {
        return amount;
    }

    public WalletModel getWallet() {
        return wallet;
    }
}
