/*
 * Persists the logged-in user as a Gson JSON string under key "user" in the "user" preferences,
 * using the application context. Each read parses the stored string afresh. Every getUser call
 * therefore returns a new User, and changes made to it stay unsaved until they are passed back to
 * setUser.
 */
package com.veldania.souyue.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.veldania.souyue.MainApplication;
import com.veldania.souyue.module.User;

/** Keeps the logged-in user ("user" preferences). */
public final class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MainApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** The user, or null when logged out. */
    public User getUser() {
        // A missing key means no one is logged in.
        String json = prefs().getString("user", null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    /** The user's token, or null when logged out. */
    public String getToken() {
        User user = getUser();
        // This parses the stored JSON again on each call.
        return user == null ? null : user.getToken();
    }

    /** Keeps the user; null logs out. */
    public void setUser(User user) {
        // Putting a null string through the editor removes the key, so the next getUser returns
        // null.
        prefs().edit().putString("user", user == null ? null : new Gson().toJson(user)).apply();
    }
}
