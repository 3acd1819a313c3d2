package com.veldania.souyue.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.veldania.souyue.activity.MainActivity;
import com.veldania.souyue.enterprise.api.LoginHelper;
import com.veldania.souyue.net.CircleRequest;
import com.veldania.souyue.net.ResultCallback;
import com.woaichangyou.R;

/** Joining, opening and the member state of circles. */
public final class CircleAccessHelper {

    /** Member status: logged out, not a member. */
    public static final int STATUS_LOGGED_OUT = 0;
    public static final int STATUS_NOT_MEMBER = 1;

    /** Keeps the user's access state for a circle. */
    public static void saveAccessState(Context context, long interestId, int state) {
        context.getSharedPreferences("circle_access", Context.MODE_PRIVATE).edit()
                .putInt("state_" + interestId, state).apply();
    }

    /** Sends the join request; the reply goes to the activity's joinInterestSuccess. */
    public static void joinInterest(Activity activity, long interestId, int source) {
        new CircleRequest((ResultCallback) activity).joinInterest(UserManager.getInstance().getToken(), interestId, source);
    }

    public static void joinCircle(Activity activity, long interestId, int source) {
        joinInterest(activity, interestId, source);
    }

    public static void showCircle(Activity activity, long circleId) {
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("interest_id", circleId));
    }

    /** A logged-out user goes to the login; a non-member is told to join first. */
    public static void handleMemberStatus(Activity activity, int status) {
        if (status == STATUS_LOGGED_OUT) {
            LoginHelper.toLogin(activity, 900);
        } else if (status == STATUS_NOT_MEMBER) {
            Toast.makeText(activity, R.string.post_member_join_first, Toast.LENGTH_SHORT).show();
        }
    }
}
