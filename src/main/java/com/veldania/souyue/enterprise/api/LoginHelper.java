/*
 * Starts FirstLeaderActivity for result under the caller's request code, so the caller's
 * onActivityResult sees whether the login went through.
 */
package com.veldania.souyue.enterprise.api;

import android.app.Activity;
import android.content.Intent;

import com.veldania.souyue.circle.activity.FirstLeaderActivity;

/** Opens the login screen. */
public final class LoginHelper {

    /** Starts the login screen for result (RESULT_OK: logged in). */
    public static void toLogin(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FirstLeaderActivity.class), requestCode);
    }
}
