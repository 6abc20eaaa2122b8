/*
 * Wallet answer whose data formats its balance without a trailing ".0".
 */
package com.app.model.webresponsemodel;

import com.app.model.WalletModel;

public class WalletResponseModel extends AppBaseResponseModel {
    private WalletModel data;

    public WalletModel getData() {
        return data;
    }
}
