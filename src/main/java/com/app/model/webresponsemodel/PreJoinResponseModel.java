/*
 * Pre-join answer class that declares no data field, so only the shared error flag and message are
 * read from it. The nested PreJoinedModel formats its four amounts through WalletModel.toText, so
 * a usedBonus of 5.0 reads "5".
 */
package com.app.model.webresponsemodel;

import com.app.model.WalletModel;

public class PreJoinResponseModel extends AppBaseResponseModel {

    /**
     * What joining a contest costs: the balance left, the entry fee, the bonus used and the fee
     * to pay.
     */
    public static class PreJoinedModel {
        private double remainBalance;
        private double enteryFees;
        private double usedBonus;
        private double fees;

        public String getRemainBalancetext() {
            return WalletModel.toText(remainBalance);
        }

        public String getEnteryFeestext() {
            return WalletModel.toText(enteryFees);
        }

        public String getUsedBonusText() {
            return WalletModel.toText(usedBonus);
        }

        public String getFeesText() {
            return WalletModel.toText(fees);
        }
    }
}
