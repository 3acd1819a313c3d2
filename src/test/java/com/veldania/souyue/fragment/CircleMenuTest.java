/*
 * Exercises the circle home's menu button, its popup, the subscribe and quit action, and the
 * search dialog inside MainActivity. open logs in the Stub server user for a token, builds the
 * activity and keeps its CircleIndexFragment, whose role and menuInfo the tests read directly.
 * Tests that change Stub.members() put the entries back before they end.
 */
package com.veldania.souyue.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veldania.souyue.Stub;
import com.veldania.souyue.activity.MainActivity;
import com.veldania.souyue.circle.model.CircleIndexMenuInfo;
import com.veldania.souyue.module.User;
import com.veldania.souyue.net.CircleRequest;
import com.veldania.souyue.net.UrlConfig;
import com.veldania.souyue.ui.webview.CGridWebView;
import com.veldania.souyue.utils.UserManager;
import com.woaichangyou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.CircleState;
import subscribe.SubscribeManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class CircleMenuTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private CircleIndexFragment home;

    /**
     * A null or unknown token yields no user from Stub.SERVER, so the activity opens logged out.
     */
    private void open(String token) {
        JsonObject user = Stub.SERVER.user(token);
        if (user != null) {
            UserManager.getInstance().setUser(new Gson().fromJson(user, User.class));
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        home = (CircleIndexFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private PopupWindow menu() {
        // Tapping the menu button shows the popup, and the application's latest popup window is
        // taken to be that menu.
        home.menuButton.performClick();
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    /** Taps the popup's subscribe or quit; the toast it leads to. */
    private String menuAction() {
        // Clearing earlier toasts first ensures the returned text comes from this tap and not from
        // an earlier step.
        ShadowToast.reset();
        menu().getContentView().findViewById(R.id.circle_menu_action_btn).performClick();
        Stub.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    private int icon() {
        // Returns the drawable resource id the menu button currently shows, used to check that the
        // icon follows the popup's state.
        return shadowOf(home.menuButton.getDrawable()).getCreatedFromResId();
    }


    private int redPoint() {
        return activity.findViewById(R.id.cicle_red_point_img).getVisibility();
    }

    @Test
    public void menuWaitsForRoleAsksLoginThenReloads() {
        // Holds a task on CircleRequest.EXECUTOR until countDown, which keeps the role from
        // loading. The first menu tap can therefore only show the wait toast.
        CountDownLatch hold = new CountDownLatch(1);
        CircleRequest.EXECUTOR.submit(() -> {
            hold.await();
            return null;
        });
        open(null);
        home.menuButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("请稍等..."));
        hold.countDown();
        Stub.settle();
        // Once the role is known and no user is logged in, the menu starts the login screen for
        // result with request code 900.
        home.menuButton.performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(login.intent.getComponent().getClassName().endsWith("FirstLeaderActivity"));
        assertEquals(900, login.requestCode);

        UserManager.getInstance().setUser(new Gson().fromJson(Stub.SERVER.user("tok-alice"), User.class));
        CircleIndexMenuInfo before = home.menuInfo;
        // Returning from login with a user resets the role to -1. After settling, it loads role 1
        // and a new menuInfo object.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(-1, home.role);
        Stub.settle();
        assertEquals(1, home.role);
        assertNotSame(before, home.menuInfo);
    }

    @Test
    public void popupShowsRoleAndNicknameAndIconFollowsIt() {
        open("tok-alice");
        Stub.settle();
        // For tok-alice the red point shows, and the popup offers quit along with her nickname.
        assertEquals(View.VISIBLE, redPoint());
        PopupWindow popup = menu();
        assertTrue(popup.isShowing());
        View view = popup.getContentView();
        assertEquals("丽丽", ((TextView) view.findViewById(R.id.circle_menu_nickname_tv)).getText().toString());
        assertEquals("退出圈子", ((TextView) view.findViewById(R.id.circle_menu_action_btn)).getText().toString());
        // The menu icon uses the selected drawable while the popup is showing and returns to the
        // selector drawable once the popup is dismissed.
        assertEquals(R.drawable.imgbtn_menu_selected, icon());
        popup.dismiss();
        assertEquals(R.drawable.title_bar_menu_selector, icon());

        // Saves alice's member entry so it can be added back at the end, after the quit below.
        JsonObject member = Stub.members().getAsJsonObject("tok-alice");
        assertEquals("退出成功", menuAction());
        // After quitting, the red point is hidden once the activity is paused and resumed.
        controller.pause().resume();
        assertEquals(View.GONE, redPoint());
        Stub.members().add("tok-alice", member);
    }

    @Test
    public void subscribeThenQuit() {
        open("tok-bob");
        Stub.settle();
        // Subscribing sets role 2 in both the fragment and CircleState and stores srp-1001 as the
        // first subscription. Quitting then sets role 0 and empties the subscription list.
        assertEquals("订阅成功", menuAction());
        assertEquals(2, home.role);
        assertEquals(2, CircleState.role);
        assertEquals("srp-1001", new SubscribeManagerImpl().getSubscribed().get(0).getSrpId());

        assertEquals("退出成功", menuAction());
        assertEquals(0, home.role);
        assertTrue(new SubscribeManagerImpl().getSubscribed().isEmpty());
    }

    @Test
    public void failedSubscribeOrQuitSaysSo() {
        open("tok-bob");
        Stub.settle();
        // An unknown srp id makes the subscribe request fail.
        home.menuInfo.setSrpId("srp-none");
        assertEquals("申请失败", menuAction());
        home.menuInfo.setSrpId("srp-1001");
        // With the real srp id back, this tap subscribes, so the next tap quits. Removing bob from
        // members first makes that quit fail.
        menuAction();
        Stub.members().remove("tok-bob");
        assertEquals("退订失败", menuAction());
    }

    @Test
    public void searchDialogLoadsPageAndOpensItsClicks() throws Exception {
        open(null);
        Stub.settle();
        activity.findViewById(R.id.circle_index_search_imgBtn).performClick();
        View content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        CGridWebView web = (CGridWebView) ((ViewGroup) content).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        // The search button opens a dialog whose web view loads S_CURRENT_PAGE with the circle
        // name URL-encoded in the k parameter.
        assertEquals(UrlConfig.S_CURRENT_PAGE + "?k=" + URLEncoder.encode("示例", "UTF-8"), url);

        String html = Stub.read(url);
        // Each stringify({...}) call in the page's HTML is a click payload. The non-greedy match
        // takes the payloads one at a time, in page order.
        Matcher click = Pattern.compile("stringify\\((\\{.*?\\})\\)").matcher(html);
        click.find();
        // The first payload opens MainActivity for the circle titled 示例. The second opens the
        // photo URL on the current host as source_url.
        web.onJSClick(click.group(1));
        Intent circle = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("示例", circle.getStringExtra("title"));
        click.find();
        web.onJSClick(click.group(1));
        assertEquals(UrlConfig.host() + "/img/photo.png", shadowOf(activity).getNextStartedActivity().getStringExtra("source_url"));

        // Malformed JSON is ignored and starts nothing.
        web.onJSClick("{not json");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
