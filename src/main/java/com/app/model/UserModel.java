/*
 * User data that UserPrefs stores as JSON through Gson, so every field, including the nested
 * setting and wallet, survives a save and a load. Only the token and the wallet have setters here;
 * every other field is read-only once parsed.
 */
package com.app.model;

/**
 * The signed-in user as the server sends it, with the wallet the app keeps beside it and the
 * token that signs its calls.
 */
public class UserModel {
    /**
     * Read by WebRequestHelper on every call and sent as the Authorization header; null means no
     * header is sent.
     */
    private String token;
    private String name;
    private String email;
    private String phone;
    private String profilepic;
    private CommonSetting setting;
    /**
     * Calling setWalletModel and then updateUserInPrefs persists the new wallet along with the
     * user.
     */
    private WalletModel walletModel;
    /**
     * Each flag is false when the JSON leaves it out.
     */
    private boolean kycCompleted, panVerify, emailVerify, phoneVerify, bankVerify;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public CommonSetting getSetting() {
        return setting;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getProfilepic() {
        return profilepic;
    }

    public WalletModel getWalletModel() {
        return walletModel;
    }

    public void setWalletModel(WalletModel walletModel) {
        this.walletModel = walletModel;
    }

    public boolean isKycCompleted() {
        return kycCompleted;
    }

    public boolean isPanVerify() {
        return panVerify;
    }

    public boolean isEmailVerify() {
        return emailVerify;
    }

    public boolean isPhoneVerify() {
        return phoneVerify;
    }

    public boolean isBankVerify() {
        return bankVerify;
    }
}
