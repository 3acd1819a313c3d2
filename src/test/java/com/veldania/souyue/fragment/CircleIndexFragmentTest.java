/*
 * Tests the circle home fragment that MainActivity places in main_content. The fragment loads the
 * circle's navigation, builds one SRPFragment per nav entry behind a tab strip and a ViewPager,
 * fetches the user's role, and loads a tab's list only when that tab is selected. The helpers
 * reach into the view tree by fixed child positions, so a layout change in the indicator, the list
 * container or the loading view breaks them first. Several tests edit Stub.SERVER JSON in place
 * and restore it in finally blocks, so later tests see the original data.
 */
package com.veldania.souyue.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.veldania.souyue.MainApplication;
import com.veldania.souyue.Stub;
import com.veldania.souyue.activity.MainActivity;
import com.veldania.souyue.circle.activity.DetailActivity0001;
import com.veldania.souyue.circle.activity.DetailLoadModuleActivity;
import com.veldania.souyue.circle.activity.FirstLeaderActivity;
import com.veldania.souyue.circle.fragment.EssencePostFragment;
import com.veldania.souyue.module.CloudingConfigBean;
import com.veldania.souyue.module.SubscribeShortcutInfo;
import com.veldania.souyue.module.User;
import com.veldania.souyue.net.UrlConfig;
import com.veldania.souyue.utils.UserManager;
import com.woaichangyou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The circle home's jobs, run from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CircleIndexFragmentTest {

    /**
     * Set by open and read by the tab, error and next helpers. Each open replaces it, so those
     * helpers always look at the most recently built activity.
     */
    private MainActivity activity;

    private CircleIndexFragment open(Intent intent) {
        Stub.settle();
        // The intent's extras reach the fragment through the activity, which is how the md5, from
        // and shortcut cases are chosen.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Stub.settle();
        return (CircleIndexFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private static void login(String token) {
        // A null token clears the user. Otherwise Gson builds a User with only its token set,
        // which is enough for the fragment to route as a logged-in user.
        UserManager.getInstance().setUser(token == null ? null : new Gson().fromJson("{'token':'" + token + "'}", User.class));
    }

    private View tab(int i) {
        // The indicator's first child holds the tab views in order, so tab(i) is the tab for
        // fragments.get(i).
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.circle_index_indicator)).getChildAt(0)).getChildAt(i);
    }

    private int currentTab() {
        return ((ViewPager) activity.findViewById(R.id.circle_index_viewpager)).getCurrentItem();
    }

    private static ListView list(SRPFragment f) {
        // Each SRPFragment's root view holds its ListView as its first child; this cast fails if
        // that layout changes.
        return (ListView) ((ViewGroup) f.getView()).getChildAt(0);
    }

    /**
     * Joins every list item's toString with single spaces, for example "帖子1 帖子2" for two posts. An
     * empty list gives "".
     */
    private static String items(SRPFragment f) {
        String s = "";
        for (int i = 0; i < list(f).getCount(); i++) {
            s += " " + list(f).getItemAtPosition(i);
        }
        return s.trim();
    }

    private TextView errorView() {
        // The second child of the loading container is the error view that takes the retry tap.
        return (TextView) ((ViewGroup) activity.findViewById(R.id.ll_data_loading)).getChildAt(1);
    }

    private String next() {
        // Takes the next started activity off the shadow's queue, so each call consumes one
        // intent. It throws if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void openShowsCircleTabsAndSelectsTheIntentMd5() {
        // A one-element array lets the anonymous receiver increment a counter that the test method
        // can read afterwards.
        final int[] gone = new int[1];
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                gone[0]++;
            }
        }, new IntentFilter("gone"));
        // With md5-05 the pager opens on tab 5 instead of the default tab, and that tab's title is
        // checked below.
        CircleIndexFragment f = open(new Intent().putExtra("md5", "md5-05"));
        assertEquals("示例", ((TextView) activity.findViewById(R.id.circle_index_circlename_tv)).getText().toString());
        assertEquals("微博", ((TextView) tab(5)).getText().toString());
        assertEquals(17, f.fragments.size());
        assertTrue(f.fragments.get(0) instanceof EssencePostFragment);
        assertTrue(f.fragments.get(16) instanceof ChatRoomFragment);
        assertEquals(5, currentTab());
        assertEquals(0, f.role);
        // Opening the circle sends exactly one local "gone" broadcast.
        assertEquals(1, gone[0]);
        // A second open with md5-00 gets a new fragment whose first tab, the essence tab, has
        // already loaded its two posts.
        assertEquals("帖子1 帖子2", items(open(new Intent().putExtra("md5", "md5-00")).fragments.get(0)));
    }

    @Test
    public void emptyNavShowsError() {
        // Swaps the circle's nav for an empty array. The finally block puts the old array back so
        // other tests keep their 17 entries.
        JsonObject circle = Stub.SERVER.circle("srp-1001");
        JsonElement nav = circle.get("nav");
        circle.add("nav", new JsonArray());
        try {
            CircleIndexFragment f = open(new Intent());
            assertEquals(0, f.fragments.size());
            assertEquals(View.VISIBLE, errorView().getVisibility());
        } finally {
            circle.add("nav", nav);
        }
    }

    @Test
    public void failedSearchShowsErrorAndRetrySendsBothRequests() {
        Stub.settle();
        String server = UrlConfig.host(); // UrlConfig's pages keep the live server
        // Points the circle server at a local port with nothing listening, so the first open
        // fails. The property is set back in finally, before the retry, so the retry reaches the
        // normal server.
        System.setProperty("circle.server", "http://127.0.0.1:1");
        CircleIndexFragment f;
        try {
            f = open(new Intent());
        } finally {
            System.setProperty("circle.server", server);
        }
        assertEquals(View.VISIBLE, errorView().getVisibility());
        // When the requests fail, the role stays at -1 and no tabs are built.
        assertEquals(-1, f.role);
        // One retry tap must resend both the nav request and the role request, since afterwards
        // both the role and all 17 tabs are present.
        errorView().performClick();
        Stub.settle();
        assertEquals(0, f.role);
        assertEquals(17, f.fragments.size());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_data_loading).getVisibility());
        // Keeps the current tab-2 fragment so the second retry can be shown to replace it rather
        // than reuse it.
        SRPFragment shown = f.fragments.get(2);
        errorView().performClick();
        Stub.settle();
        // After the second retry, index 2 holds a newly added fragment and the old one is no
        // longer added, yet the new one shows the same post.
        assertTrue(f.fragments.get(2).isAdded() && !shown.isAdded());
        assertEquals("帖子3", items(f.fragments.get(2)));
    }

    @Test
    public void nullNavEntryGetsAPlainTab() {
        JsonArray nav = Stub.SERVER.circle("srp-1001").getAsJsonArray("nav");
        // A JSON null appended to nav becomes an 18th entry at index 17; remove(17) in finally
        // drops it again.
        nav.add(JsonNull.INSTANCE);
        try {
            CircleIndexFragment f = open(new Intent());
            // A null entry is not skipped: it still gets a CommonFragment and a tab that can be
            // selected.
            assertTrue(f.fragments.get(17) instanceof CommonFragment);
            tab(17).performClick();
            assertEquals(17, currentTab());
        } finally {
            nav.remove(17);
        }
    }

    @Test
    public void selectingTabLoadsItsListOnceAndTapOpensDetail() {
        CircleIndexFragment f = open(new Intent());
        // With no md5 extra the pager opens on tab 2, and only that tab's list has been loaded so
        // far.
        assertEquals(2, currentTab());
        assertEquals("帖子3", items(f.fragments.get(2)));
        assertFalse(f.fragments.get(3).isLoaded);
        tab(13).performClick();
        assertFalse(f.fragments.get(13).isLoaded);
        tab(0).performClick();
        Stub.settle();
        assertEquals("帖子1 帖子2", items(f.fragments.get(0)));
        // Selecting the essence tab writes a PageTrack log entry that names it.
        assertTrue(ShadowLog.getLogsForTag("PageTrack").toString().contains("1.兴趣圈精华区"));
        // Adds a copy of the first post to the server state and then selects tab 0 again. The list
        // still shows two posts, which proves the tab was not fetched a second time. The copy is
        // removed after settling.
        JsonArray posts = Stub.SERVER.state.getAsJsonArray("posts");
        JsonElement extra = posts.get(0).deepCopy();
        posts.add(extra);
        tab(2).performClick();
        tab(0).performClick();
        Stub.settle();
        posts.remove(extra);
        assertEquals("帖子1 帖子2", items(f.fragments.get(0)));

        shadowOf(list(f.fragments.get(0))).performItemClick(0);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DetailActivity0001.class.getName(), started.intent.getComponent().getClassName());
        // Essence posts open DetailActivity0001 for result with request code 1002. The intent
        // carries the post id, interest id, srp id and circle name as extras.
        assertEquals(1002, started.requestCode);
        Intent i = started.intent;
        assertEquals("5001 1001 srp-1001 示例", i.getLongExtra("id", 0) + " " + i.getLongExtra("interest_id", 0)
                + " " + i.getStringExtra("srp_id") + " " + i.getStringExtra("keyword"));
        tab(2).performClick();
        shadowOf(list(f.fragments.get(2))).performItemClick(0);
        // Posts in tab 2 open DetailLoadModuleActivity instead.
        assertEquals(DetailLoadModuleActivity.class.getName(), next());
    }

    @Test
    public void launchWithoutCircleGoesToMainOrLoginAndRequestsNothing() {
        // Replacing clouding tab 0 with an empty bean leaves the launch with no circle to show.
        MainApplication.getInstance().getCloudingTabs().set(0, new Gson().fromJson("{}", CloudingConfigBean.CloudingTab.class));
        CircleIndexFragment f = open(new Intent());
        // With no user the fragment routes to the login screen and sends no request, so the role
        // stays -1 and no tabs are built. With a user it routes to MainActivity instead.
        assertEquals(FirstLeaderActivity.class.getName(), next());
        assertEquals(-1, f.role);
        assertEquals(0, f.fragments.size());
        login("tok-bob");
        open(new Intent());
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void shortcutLaunchRoutesByLoginAndMainStarted() {
        login("tok-bob");
        // On a shortcut launch with a logged-in user, the first open starts MainActivity with a
        // SubscribeShortcutInfo extra and leaves the role at -1. The second shortcut open, made
        // once a MainActivity exists, loads the circle and gets role 0.
        CircleIndexFragment f = open(new Intent().putExtra("from", "shortcut"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getSerializableExtra("shortcut_info") instanceof SubscribeShortcutInfo);
        assertEquals(-1, f.role);
        assertEquals(0, open(new Intent().putExtra("from", "shortcut")).role);
        // With no user, a shortcut launch goes to the login screen.
        login(null);
        open(new Intent().putExtra("from", "shortcut"));
        assertEquals(FirstLeaderActivity.class.getName(), next());
    }

    @Test
    public void updateFontRedrawsTabs() {
        CircleIndexFragment f = open(new Intent());
        View before = f.fragments.get(2).getView();
        // The update_font broadcast rebuilds the tab views: the tab-2 fragment gets a new root
        // view but still shows its post.
        activity.sendBroadcast(new Intent("update_font"));
        Stub.settle();
        assertNotSame(before, f.fragments.get(2).getView());
        assertEquals("帖子3", items(f.fragments.get(2)));
    }

    @Test
    public void activityResultsUpdateRole() {
        login("tok-alice");
        CircleIndexFragment f = open(new Intent());
        View redPoint = activity.findViewById(R.id.cicle_red_point_img);
        // The tok-alice user starts with role 1.
        assertEquals(1, f.role);
        tab(0).performClick();
        Stub.settle();
        shadowOf(list(f.fragments.get(0))).performItemClick(0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // A RESULT_OK from the detail screen with isSubscribeSuccess sets the role to 2 at once.
        // The settle that follows reloads the role from the server, which still reports 1.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("isSubscribeSuccess", true));
        assertEquals(2, f.role);
        Stub.settle();
        assertEquals(1, f.role);

        // A quit result that carries interestType leaves the red point visible. The same result
        // without interestType drops the role to 0 and hides the red point.
        f.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("isQuit", true).putExtra("interestType", 1));
        assertEquals(View.VISIBLE, redPoint.getVisibility());
        f.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("isQuit", true));
        assertEquals(0, f.role);
        assertEquals(View.GONE, redPoint.getVisibility());

        // Request code 900 is the code the login screen is started with in CircleMenuTest. Even
        // with null data, this result resets the role to -1 and fetches it again.
        f.onActivityResult(900, Activity.RESULT_OK, null);
        assertEquals(-1, f.role);
        Stub.settle();
        assertEquals(1, f.role);
    }
}
