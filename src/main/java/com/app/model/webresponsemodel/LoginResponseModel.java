/*
 * Sign-in answer nested two levels deep. The token sits beside the user rather than inside it, and
 * UserModel has setToken to hold it.
 */
package com.app.model.webresponsemodel;

import com.app.model.UserModel;

public class LoginResponseModel extends AppBaseResponseModel {
    private LoginDataModel data;

    public LoginDataModel getData() {
        return data;
    }

    /**
     * The signed-in user and the token for its calls.
     */
    public static class LoginDataModel {
        private UserModel data;
        private String token;

        public UserModel getData() {
            return data;
        }

        public String getToken() {
            return token;
        }
    }
}
