/*
 * Drives DetailActivity0001 for a post of circle 1001 through Robolectric and the shared server.
 * Each test opens a post as a seed user, captures the WebViewClient to fake page events, and
 * settles pending requests. A helper copies a seed post under a new id, so a test can change that
 * post without touching others. Assertions read both the activity's fields and the server's live
 * JSON state.
 */
package com.veldania.souyue.circle.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.veldania.souyue.Stub;
import com.veldania.souyue.module.TouchGallerySerializable;
import com.veldania.souyue.net.UrlConfig;
import com.veldania.souyue.utils.SettingsUtils;
import com.veldania.souyue.utils.UserManager;
import com.woaichangyou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DetailActivity0001Test {

    private DetailActivity0001 a;
    private WebViewClient client;

    private void open(long id, String user) {
        // Logs in before building, so the activity's first requests carry that user's token;
        // interest_id 1001 is the seed circle.
        Stub.login(user);
        // Loads Stub so the server is running before the activity starts.
        Stub.SERVER.toString();
        a = Robolectric.buildActivity(DetailActivity0001.class,
                new Intent().putExtra("id", id).putExtra("interest_id", 1001L)).setup().get();
        // The client is taken before settling, so tests can call its callbacks directly instead of
        // loading real pages.
        client = shadowOf(a.webView).getWebViewClient();
        Stub.settle();
    }

    private static JsonObject copy(long id) {
        // Makes a deep copy of the first seed post under a new id and appends it to the server's
        // posts. The returned object is the one the server holds, so later edits reach the server
        // and server changes show up in it.
        JsonObject post = Stub.SERVER.state.getAsJsonArray("posts").get(0).getAsJsonObject().deepCopy();
        post.addProperty("id", id);
        Stub.SERVER.state.getAsJsonArray("posts").add(post);
        return post;
    }

    /** Clicks the last view showing the text (buttons follow the message). */
    private static void click(Dialog dialog, int text) {
        ArrayList<View> views = new ArrayList<View>();
        dialog.getWindow().getDecorView().findViewsWithText(views, dialog.getContext().getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Fails with an index error when no view shows the text.
        views.get(views.size() - 1).performClick();
    }


    private static void idle(long ms) {
        // Runs due main-looper tasks, then advances the clock by ms so delayed tasks posted for
        // that span also run.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String url() {
        // This includes the javascript: urls the activity loads to call page functions.
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    private Intent next() {
        // Each call takes the next started intent off the queue, so two calls see two different
        // launches.
        return shadowOf(a).getNextStartedActivity();
    }


    @Test
    public void opensPost() {
        // Keeps the copy's live images array so that an image can be added on the server later.
        JsonArray images = copy(5997).getAsJsonArray("images");
        open(5997, "alice");
        // Before the page has finished, a showimage link does not replace the post page in the web
        // view.
        client.shouldOverrideUrlLoading(a.webView, "showimage://0");
        assertEquals(UrlConfig.host() + "/page/post?id=5997", url());
        client.onPageFinished(a.webView, a.detailUrl);
        // After the finished callback the activity calls getNewsInfo in the page and hides the
        // loading view.
        idle(0);
        assertEquals("javascript:getNewsInfo()", url());
        assertEquals(View.GONE, a.findViewById(R.id.detail_loading).getVisibility());

        // A load error brings the loading view back.
        client.onReceivedError(a.webView, -2, "down", a.detailUrl);
        assertEquals(View.VISIBLE, a.findViewById(R.id.detail_loading).getVisibility());
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Keeps the current post object to tell later whether a refetch happened.
        Object post = a.newsDetail;
        images.add("/img/new.png");
        // With no active network, the retry refetches nothing at once, but after 500 ms the post
        // is fetched again as a new object.
        a.loadingView.getMessageView().performClick();
        Stub.settle();
        assertSame(post, a.newsDetail);
        idle(500);
        Stub.settle();
        assertNotSame(post, a.newsDetail);
        // The refetched post carries the added image, so the gallery gets three items and the seed
        // post must have two.
        client.shouldOverrideUrlLoading(a.webView, "showimage://0");
        assertEquals(3, ((TouchGallerySerializable) next().getSerializableExtra("touchGalleryItems")).getItems().size());
    }

    @Test
    public void routesLinks() {
        open(5001, "alice");
        client.shouldOverrideUrlLoading(a.webView, "showimage://1");
        assertEquals(1, ((TouchGallerySerializable) next().getSerializableExtra("touchGalleryItems")).getClickIndex());

        // other is a same-site page: the detail url with "3" appended.
        String other = a.detailUrl + "3";
        // A #extractnone link loads without its fragment while the post page is shown. Once the
        // web view is on about:blank, the same link is not loaded.
        client.shouldOverrideUrlLoading(a.webView, other + "#extractnone");
        assertEquals(other, url());
        a.webView.loadUrl("about:blank");
        client.shouldOverrideUrlLoading(a.webView, other + "#extractnone");
        assertEquals("about:blank", url());

        // A link to another host opens the web page screen with the url as source_url, while a
        // plain same-site link loads in place.
        client.shouldOverrideUrlLoading(a.webView, "http://example.org/a");
        assertEquals("http://example.org/a", next().getStringExtra("source_url"));
        client.shouldOverrideUrlLoading(a.webView, other);
        assertEquals(other, url());
    }

    @Test
    public void comments() {
        open(5001, "alice");
        // The first page holds 10 comments.
        assertEquals(10, a.commentAdapter.getCount());
        // Scrolling to the end (first 0, 12 visible, 12 total) and coming to rest loads the next
        // page. After that the count label matches the adapter and no footer remains.
        shadowOf(a.commentListView).getOnScrollListener().onScroll(a.commentListView, 0, 12, 12);
        shadowOf(a.commentListView).getOnScrollListener().onScrollStateChanged(a.commentListView, 0);
        Stub.settle();
        assertEquals(a.commentCountView.getText().toString(), "" + a.commentAdapter.getCount());
        assertEquals(0, a.commentListView.getFooterViewsCount());

        JsonObject post = copy(5998);
        // Post 5998 holds a single comment by alice, the logged-in user, so its delete button can
        // be used.
        post.add("comments", new Gson().fromJson("[{id:9999,user:'alice',content:'x'}]", JsonArray.class));
        open(5998, "alice");
        client.onPageFinished(a.webView, a.detailUrl);
        // Deleting the comment sets the count to "0", shows the empty view and removes the comment
        // from the server.
        a.commentAdapter.getView(0, null, a.commentListView).findViewById(R.id.comment_delete).performClick();
        Stub.settle();
        assertEquals("0", a.commentCountView.getText().toString());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        assertEquals(0, post.getAsJsonArray("comments").size());

        // A comment added on the server appears after the comment retry.
        post.add("comments", new Gson().fromJson("[{id:9998,user:'bob',content:'y'}]", JsonArray.class));
        a.commentLoadingView.getMessageView().performClick();
        Stub.settle();
        assertEquals(1, a.commentAdapter.getCount());

        // While the comment dialog is open, the bar is hidden and disabled. After dismissal and
        // 500 ms it is shown and enabled again.
        a.commentButton.performClick();
        Stub.settle();
        assertFalse(a.commentBar.isShown() || a.commentBar.isEnabled());
        a.commentDialog.dismiss();
        idle(500);
        assertTrue(a.commentBar.isShown() && a.commentBar.isEnabled());
    }

    @Test
    public void fontSizes() {
        open(5001, "alice");
        a.findViewById(R.id.detail_font).performClick();
        // Big calls changeFontSize(3), saves "big" and first broadcasts "update_font".
        click(a.fontDialog, R.string.post_font_big);
        assertEquals("javascript:changeFontSize(3)", url());
        assertEquals("big", SettingsUtils.getFontSize(a));
        assertEquals("update_font", shadowOf(a.getApplication()).getBroadcastIntents().get(0).getAction());
        click(a.fontDialog, R.string.post_font_small);
        // After small is chosen, a finished page load applies the saved size again as
        // changeFontSize(1).
        client.onPageFinished(a.webView, a.detailUrl);
        assertEquals("javascript:changeFontSize(1)", url());
    }

    @Test
    public void shares() {
        open(5001, "alice");
        a.findViewById(R.id.detail_share).performClick();
        // The positive button starts a chooser whose wrapped send intent ends its text with the
        // post url.
        Stub.alert(AlertDialog.BUTTON_POSITIVE);
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(a.detailUrl));
        // The negative button records a share by alice in circle 1001 on the server.
        Stub.alert(AlertDialog.BUTTON_NEGATIVE);
        JsonArray shares = Stub.SERVER.circle("1001").getAsJsonArray("shares");
        assertEquals("alice", shares.get(shares.size() - 1).getAsJsonObject().get("user").getAsString());
    }

    @Test
    public void adminMenuAndReport() {
        JsonObject post = copy(5999);
        open(5999, "alice");
        a.findViewById(R.id.detail_menu).performClick();
        click(a.menuDialog, R.string.post_edit);
        // Edit opens the web page screen with a url that ends in the post id and alice's token.
        assertTrue(next().getStringExtra("source_url").endsWith("id=5999&token=tok-alice"));
        click(a.menuDialog, R.string.post_report);
        assertTrue(a.reportDialog.isShowing());
        // Each report reason is clicked in turn, then cancel.
        for (int reason : new int[] {R.string.post_report_porn, R.string.post_report_ad, R.string.post_report_abuse,
                R.string.post_report_other, R.string.post_cancel}) {
            click(a.reportDialog, reason);
        }
        // The menu items for top, essence, blocking a user and deleting the post are clicked in
        // that order.
        for (int item : new int[] {R.string.post_set_top, R.string.post_set_essence, R.string.post_block_user,
                R.string.post_delete_post}) {
            click(a.menuDialog, item);
        }
        Stub.settle();
        // The four reasons are stored in click order as 1, 2, 3 and 1000, and cancel adds none.
        assertEquals(" 1 2 3 1000 ", post.get("reports").toString().replaceAll("[^0-9]+", " "));
        assertTrue(post.get("top").getAsBoolean() && post.get("essence").getAsBoolean());
        // Blocking records bob with 2 in the circle's blocked map.
        assertEquals(2, Stub.SERVER.circle("1001").getAsJsonObject("blocked").get("bob").getAsInt());
        // The deleted post is gone from the server, and the activity finishes.
        assertFalse(Stub.SERVER.state.getAsJsonArray("posts").contains(post));
        assertTrue(a.isFinishing());
    }

    @Test
    public void circleDialogs() {
        // bob starts outside the circle, so the join button joins.
        open(5001, "bob");
        a.findViewById(R.id.detail_join).performClick();
        // Joining adds tok-bob and sets isSubscribeSuccess in the result. Pressing the button
        // again quits the circle and sets isQuite.
        Stub.alert(AlertDialog.BUTTON_POSITIVE);
        assertTrue(Stub.members().has("tok-bob"));
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isSubscribeSuccess", false));
        a.findViewById(R.id.detail_join).performClick();
        Stub.alert(AlertDialog.BUTTON_POSITIVE);
        assertFalse(Stub.members().has("tok-bob"));
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isQuite", false));

        // With circleType "2", joining goes through confirmDialog instead: cancel closes it and OK
        // joins.
        a.circleType = "2";
        a.findViewById(R.id.detail_join).performClick();
        click(a.confirmDialog, R.string.post_cancel);
        assertFalse(a.confirmDialog.isShowing());
        a.findViewById(R.id.detail_join).performClick();
        click(a.confirmDialog, R.string.post_ok);
        Stub.settle();
        // Removing bob both checks the join and restores the shared server state for other tests.
        assertNotNull(Stub.members().remove("tok-bob"));
    }

    @Test
    public void memberDialog() {
        open(5001, "bob");
        // For a non-member, the comment button shows messageDialog.
        a.commentButton.performClick();
        Stub.settle();
        // OK only shows a toast saying bob must join first.
        click(a.messageDialog, R.string.post_ok);
        assertEquals(a.getString(R.string.post_member_join_first), ShadowToast.getTextOfLatestToast());
        // Join shows an alert dialog for the default circle type, and confirmDialog when
        // circleType is "2".
        click(a.messageDialog, R.string.post_join);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(a.messageDialog, R.string.post_cancel);
        assertFalse(a.messageDialog.isShowing());
        a.circleType = "2";
        click(a.messageDialog, R.string.post_join);
        assertTrue(a.confirmDialog.isShowing());

        a.commentButton.performClick();
        // Cancelling the membership check's progress dialog keeps messageDialog from showing.
        shadowOf(a.memberProgress).getOnCancelListener().onCancel(a.memberProgress);
        Stub.settle();
        assertFalse(a.messageDialog.isShowing());

        // When logged out, the comment button starts FirstLeaderActivity, and an OK result from it
        // sets isLogin.
        UserManager.getInstance().setUser(null);
        a.commentButton.performClick();
        Stub.settle();
        Intent login = next();
        assertEquals(FirstLeaderActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(a).receiveResult(login, android.app.Activity.RESULT_OK, null);
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isLogin", false));
    }

    @Test
    public void navigationTabs() {
        open(5001, "alice");
        // Tab views sit inside the first child of tabs.
        ViewGroup tabs = (ViewGroup) a.tabs.getChildAt(0);
        // On post 5001, tab 2 loads the list page for md5-02 in the web view.
        tabs.getChildAt(2).performClick();
        tabs.getChildAt(2).performClick();
        assertEquals(UrlConfig.host() + "/list/md5-02", url());

        // On post 5002, tab 1 instead opens a screen with md5 "md5-01".
        open(5002, "alice");
        tabs = (ViewGroup) a.tabs.getChildAt(0);
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(1).performClick();
        assertEquals("md5-01", next().getStringExtra("md5"));
    }
}
