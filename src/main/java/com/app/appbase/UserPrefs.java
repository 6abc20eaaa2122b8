/*
 * Save and clear change the in-memory cache before the background apply, so a read right after
 * them sees the new value even before it reaches disk.
 */
package com.app.appbase;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.model.UserModel;
import com.google.gson.Gson;

/**
 * Keeps the signed-in user in SharedPreferences as JSON. The parsed user is cached, so every
 * caller gets the same object until another user is saved or the user is cleared.
 */
public class UserPrefs {
    private static final String KEY_USER = "logged_in_user";
    private final SharedPreferences preferences;
    private UserModel userModel;

    public UserPrefs(Context context) {
        preferences = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
    }

    public UserModel getLoggedInUser() {
        if (userModel == null) {
            // With nothing stored, getString returns null and Gson gives null, so the lookup
            // repeats on each call until a user is saved.
            userModel = new Gson().fromJson(preferences.getString(KEY_USER, null), UserModel.class);
        }
        return userModel;
    }

    public void saveLoggedInUser(UserModel userModel) {
        this.userModel = userModel;
        // apply writes in the background, and the cache already holds the new user.
        preferences.edit().putString(KEY_USER, new Gson().toJson(userModel)).apply();
    }

    public void clearLoggedInUser() {
        userModel = null;
        preferences.edit().remove(KEY_USER).apply();
    }
}
