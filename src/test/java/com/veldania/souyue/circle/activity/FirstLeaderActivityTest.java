/*
 * Drives the login screen through its real views: each test fills the name and password fields,
 * taps the login button and then checks the stored token, the latest toast and whether the
 * activity is finishing. A correct login must store the user's token and finish with RESULT_OK. A
 * wrong password or an empty name must show a toast and leave the screen open.
 */
package com.veldania.souyue.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.veldania.souyue.Stub;
import com.veldania.souyue.utils.UserManager;
import com.woaichangyou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstLeaderActivityTest {

    /**
     * Builds a new activity on every call, so the second attempt in a test starts from a fresh
     * screen and not from the one the first attempt left behind.
     */
    private FirstLeaderActivity login(String name, String password) {
        Stub.settle();
        FirstLeaderActivity activity = Robolectric.buildActivity(FirstLeaderActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_name_et)).setText(name);
        ((EditText) activity.findViewById(R.id.login_password_et)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
        Stub.settle();
        return activity;
    }

    @Test
    public void loginKeepsUserAndReturnsOk() {
        FirstLeaderActivity activity = login("alice", "alice123");
        assertEquals("tok-alice", UserManager.getInstance().getToken());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordOrEmptyFieldSaysSoAndStays() {
        // "bob123" is not alice's password, so this attempt must fail with the wrong-credentials
        // toast.
        FirstLeaderActivity activity = login("alice", "bob123");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity = login("", "alice123");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Neither failed attempt stored a token, so the user manager still holds none.
        assertNull(UserManager.getInstance().getToken());
    }
}
