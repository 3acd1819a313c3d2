/*
 * Drives DetailLoadModuleActivity for posts of circle 1001 through Robolectric and the shared
 * server, adding the more dialog, the join dialog, brightness and the image switch. open removes
 * bob's membership before each build, and leave() does so again after each test, so every test
 * starts with bob outside the circle. Helpers click dialog views by id and settle, advance the
 * clock and settle, and feed links to the WebViewClient.
 */
package com.veldania.souyue.circle.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.SeekBar;

import com.veldania.souyue.Stub;
import com.veldania.souyue.module.TouchGallerySerializable;
import com.veldania.souyue.utils.SettingsUtils;
import com.woaichangyou.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailLoadModuleActivityTest {

    private DetailLoadModuleActivity a;
    private WebViewClient client;

    private void open(long id, String user) {
        Stub.login(user);
        // Runs before the build so the activity loads with bob not a member.
        leave();
        a = Robolectric.buildActivity(DetailLoadModuleActivity.class, new Intent().putExtra("id", id)
                .putExtra("interest_id", 1001L).putExtra("srp_id", "srp-1001").putExtra("keyword", "示例")).setup().get();
        client = shadowOf(a.webView).getWebViewClient();
        Stub.settle();
    }

    @After
    public void leave() {
        // Removing an absent key does nothing, so this can run after any test.
        Stub.members().remove("tok-bob");
    }


    private void click(Dialog dialog, int id) {
        // Clicks by view id, then settles so the click's requests finish.
        dialog.findViewById(id).performClick();
        Stub.settle();
    }


    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // Unlike idle in the other detail test, this one also settles requests.
        Stub.settle();
    }

    private String url() {
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    private void go(String url) {
        client.shouldOverrideUrlLoading(a.webView, url);
    }

    private void tab(int i) {
        // Tab views sit in the first child of tabs, and each one is clicked twice.
        View tab = ((ViewGroup) a.tabs.getChildAt(0)).getChildAt(i);
        tab.performClick();
        tab.performClick();
    }

    private Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void opensAndRetries() {
        open(5003, "alice");
        assertTrue(url().endsWith("/page/post?id=5003"));
        // The finished callback calls getNewsInfo and hides the loading view; a load error shows
        // it again.
        client.onPageFinished(a.webView, a.contentUrl);
        idle(0);
        assertEquals("javascript:getNewsInfo()", url());
        assertEquals(View.GONE, a.findViewById(R.id.detail_loading).getVisibility());
        client.onReceivedError(a.webView, -2, "down", a.contentUrl);
        assertEquals(View.VISIBLE, a.findViewById(R.id.detail_loading).getVisibility());
        var cm = a.getSystemService(ConnectivityManager.class);
        var net = cm.getActiveNetworkInfo();
        // Saves the current network so it can be restored, then drops it.
        shadowOf(cm).setActiveNetworkInfo(null);
        // about:blank marks whether the retry loads anything.
        a.webView.loadUrl("about:blank");
        a.loadingView.getMessageView().performClick();
        // While offline, the retry loads nothing within 400 ms. Once the network is back, the
        // content url loads within another 100 ms.
        idle(400);
        assertEquals("about:blank", url());
        shadowOf(cm).setActiveNetworkInfo(net);
        idle(100);
        assertEquals(a.contentUrl, url());
        a.webView.loadUrl("about:blank");
        // The comment retry also reloads the content page.
        a.commentLoadingView.getMessageView().performClick();
        Stub.settle();
        assertEquals(a.contentUrl, url());
    }

    @Test
    public void routesLinks() {
        open(5003, "alice");
        // Routing matches the other detail screen. showimage opens the gallery at index 1,
        // #extractnone links load without the fragment only while the content page is shown, and
        // other hosts open the web page screen.
        go("showimage://1");
        assertEquals(1, ((TouchGallerySerializable) next().getSerializableExtra("touchGalleryItems")).getClickIndex());
        String other = a.contentUrl + "1";
        go(other + "#extractnone");
        assertEquals(other, url());
        a.webView.loadUrl("about:blank");
        go(other + "#extractnone");
        assertEquals("about:blank", url());
        go("http://example.org/a");
        assertEquals("http://example.org/a", next().getStringExtra("source_url"));
    }

    @Test
    public void comments() {
        open(5001, "alice");
        var scroll = shadowOf(a.commentListView).getOnScrollListener();
        // Scrolling to the end of post 5001 loads more comments until 12 are shown.
        scroll.onScroll(a.commentListView, 0, 12, 12);
        scroll.onScrollStateChanged(a.commentListView, 0);
        Stub.settle();
        assertEquals(12, a.commentAdapter.getCount());
        open(5003, "alice");
        // The comment button hides the bottom bar while the alert is open. Posting through its
        // positive button brings the bar back after 500 ms with a count of "2".
        a.commentButton.performClick();
        assertEquals(View.GONE, a.bottomLayout.getVisibility());
        Stub.alert(AlertDialog.BUTTON_POSITIVE);
        idle(500);
        assertEquals(View.VISIBLE, a.bottomLayout.getVisibility());
        assertEquals("2", a.commentCountText.getText().toString());
        // Deleting the row at index 1 lowers the count to "1".
        a.commentAdapter.getView(1, null, a.commentListView).findViewById(R.id.comment_delete).performClick();
        Stub.settle();
        assertEquals("1", a.commentCountText.getText().toString());
    }

    @Test
    public void brightness() {
        open(5003, "alice");
        ((SeekBar) a.moreDialog.findViewById(R.id.module_brightness)).setProgress(4);
        // Seek bar progress 4 must give 10 in the system setting, 10/255 as the window brightness,
        // and 10 under "brightness" in the settings preferences that SettingsUtils also uses.
        assertEquals(10, Settings.System.getInt(a.getContentResolver(), "screen_brightness", -1));
        assertEquals(10 / 255f, a.getWindow().getAttributes().screenBrightness, 0.001);
        assertEquals(10, a.getSharedPreferences("settings", 0).getInt("brightness", -1));
    }

    @Test
    public void detailSwitch() {
        open(5003, "alice");
        // Turning the switch on saves it, shows the open drawable, and makes the next load of the
        // content page block network images.
        a.switchImage.performClick();
        assertTrue(SettingsUtils.isDetailSwitchOn(a));
        assertEquals(R.drawable.detail_switch_open, shadowOf(a.switchImage.getDrawable()).getCreatedFromResId());
        go(a.contentUrl);
        assertTrue(a.webView.getSettings().getBlockNetworkImage());
    }

    @Test
    public void fonts() {
        open(5003, "alice");
        int[] ids = {R.id.module_font_big, R.id.module_font_middle, R.id.module_font_small};
        // Big, middle and small call changeFontSize with 3, 2 and 1 and save the matching name.
        // Each choice sends one broadcast, three in all.
        for (int i = 0; i < 3; i++) {
            click(a.moreDialog, ids[i]);
            assertEquals("javascript:changeFontSize(" + (3 - i) + ")", url());
            assertEquals(new String[] {"big", "middle", "small"}[i], SettingsUtils.getFontSize(a));
        }
        assertEquals(3, shadowOf(a.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void moreDialog() {
        open(5003, "bob");
        a.findViewById(R.id.detail_menu).performClick();
        // Subscribing from the more dialog joins bob and sets isSubscribeSuccess.
        click(a.moreDialog, R.id.module_subscribe);
        assertTrue(Stub.members().has("tok-bob") && shadowOf(a).getResultIntent().getBooleanExtra("isSubscribeSuccess", false));
        // After the blog item, its alert's positive button and a second blog click, the server's
        // blogs contain the content url. In a newly opened screen, one blog click removes it.
        click(a.moreDialog, R.id.module_blog);
        Stub.alert(AlertDialog.BUTTON_POSITIVE);
        click(a.moreDialog, R.id.module_blog);
        assertTrue(Stub.SERVER.state.get("blogs").toString().contains(a.contentUrl));
        open(5003, "bob");
        click(a.moreDialog, R.id.module_blog);
        assertFalse(Stub.SERVER.state.get("blogs").toString().contains(a.contentUrl));
        // Showing the dialog again and clicking close hides it.
        a.moreDialog.show();
        click(a.moreDialog, R.id.module_close);
        assertFalse(a.moreDialog.isShowing());
    }

    @Test
    public void shares() {
        open(5003, "alice");
        a.findViewById(R.id.detail_share).performClick();
        // Positive starts a chooser, and negative records a share mentioning post 5003 for circle
        // 1001.
        Stub.alert(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        Stub.alert(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(Stub.SERVER.circle("1001").get("shares").toString().contains("5003"));
    }

    @Test
    public void circleDialogs() {
        open(5003, "bob");
        // For non-member bob, the comment button shows joinDialog. Close hides it, and open starts
        // a screen for circle 1001.
        a.commentButton.performClick();
        click(a.joinDialog, R.id.module_join_close);
        assertFalse(a.joinDialog.isShowing());
        click(a.joinDialog, R.id.module_join_open);
        assertEquals(1001, next().getLongExtra("interest_id", 0));
        click(a.joinDialog, R.id.module_join_join);
        // Cancelling the join progress still leaves bob joined and clears the helper's pending
        // request.
        shadowOf(a.joinProgress).getOnCancelListener().onCancel(a.joinProgress);
        Stub.settle();
        assertTrue(Stub.members().has("tok-bob") && a.circleJoinHelper.pending == null);
        // Once bob is a member, join shows no progress and just opens the circle.
        click(a.joinDialog, R.id.module_join_join);
        assertFalse(a.joinProgress.isShowing());
        assertEquals(1001, next().getLongExtra("interest_id", 0));
        // The join button's alert makes bob quit the circle.
        a.findViewById(R.id.detail_join).performClick();
        Stub.alert(AlertDialog.BUTTON_POSITIVE);
        assertFalse(Stub.members().has("tok-bob"));
        // With interest id 1 the join leaves nothing pending. With 1001 restored, the join button
        // joins again, which leave() undoes after the test.
        a.interestId = 1;
        click(a.joinDialog, R.id.module_join_join);
        assertNull(a.circleJoinHelper.pending);
        a.interestId = 1001;
        a.findViewById(R.id.detail_join).performClick();
        Stub.alert(AlertDialog.BUTTON_POSITIVE);
        assertTrue(Stub.members().has("tok-bob"));
    }

    @Test
    public void navigationTabs() throws Exception {
        open(5003, "alice");
        // Tab 0 reloads the content page.
        tab(0);
        assertEquals(a.contentUrl, url());
        // Tab 2 loads a list page whose served text contains "帖子3".
        tab(2);
        assertTrue(Stub.read(url()).contains("帖子3"));
        // While that tab is shown, the comment retry reloads the list page rather than the content
        // page.
        a.webView.loadUrl("about:blank");
        a.commentLoadingView.getMessageView().performClick();
        assertTrue(url().endsWith("/list/md5-02"));
        // On post 5002, tab 1 opens a screen with md5 "md5-01".
        open(5002, "alice");
        tab(1);
        assertEquals("md5-01", next().getStringExtra("md5"));
    }
}
