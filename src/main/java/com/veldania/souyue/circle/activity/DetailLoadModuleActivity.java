/*
 * Detail screen for a circle tab's non-post item, using the same layout and static helpers as
 * DetailActivity0001. onCreate wires the comment list with its WebView header and the more and
 * join dialogs, then loadDetail requests the item. getModuleDetailSuccess copies the server's
 * fields, loads the item page and requests the first comment page, while loadNavigationUrl swaps
 * the WebView to a tab url and hides the comment loader. A join started from the join dialog is
 * tracked through circleJoinHelper.pending, and any failure other than the detail or comments
 * request clears that mark.
 */
package com.veldania.souyue.circle.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldania.souyue.MainApplication;
import com.veldania.souyue.circle.adapter.CommentAdapter;
import com.veldania.souyue.circle.ui.CircleToast;
import com.veldania.souyue.circle.view.DetailBottomBar;
import com.veldania.souyue.module.NavigationBar;
import com.veldania.souyue.net.CircleRequest;
import com.veldania.souyue.net.NetResponse;
import com.veldania.souyue.net.ResultCallback;
import com.veldania.souyue.net.UrlConfig;
import com.veldania.souyue.ui.LoadingView;
import com.veldania.souyue.ui.indicator.TabPageIndicator;
import com.veldania.souyue.utils.CircleAccessHelper;
import com.veldania.souyue.utils.SettingsUtils;
import com.veldania.souyue.utils.UserManager;
import com.woaichangyou.R;

import java.util.List;

import http.RequestStatus;
import share.ShareContent;

/**
 * A circle tab's item that is not a post: its page and comments, the more dialog's reading
 * settings, sharing and joining. Extras: "id", "interest_id", "srp_id", "keyword".
 */
public class DetailLoadModuleActivity extends Activity implements ResultCallback, View.OnClickListener {

    private static final int PAGE_SIZE = 10;

    /** The page's circle and the join started from the join dialog (pending: its url). */
    static final class CircleJoinHelper {
        /**
         * Url of the item whose dialog join is waiting for an answer; null when none is.
         */
        String pending;
        /**
         * Set from the detail's interest id, then from the interest_id in a dialog join's answer.
         */
        long circleId;

        /**
         * Clears the mark only when the url matches, so cancelling an older join cannot drop a
         * newer one.
         */
        void cancelJoin(String url) {
            if (url.equals(pending)) {
                pending = null;
            }
        }

        long getCircleId() {
            return circleId;
        }
    }

    long itemId;
    long interestId;
    long blogId;
    String srpId;
    String keyword;
    String tagName;
    String circleName;
    String newsTitle;
    /**
     * Host plus the server's relative url; loadPage compares against it.
     */
    String contentUrl;
    String circleType;
    String navigationUrl;
    /**
     * 0 means not joined; it becomes 1 after a join, or takes whatever join_status the interest
     * request returns.
     */
    int joinState;
    int navigationMode;
    /**
     * 0 while the item's own page is loading, 1 for any other url.
     */
    int newsInfoFlag;
    int webScrollY;
    int lastVisibleIndex;
    int commentPage;
    boolean loadSucceeded;
    /**
     * Survives only across loads made with again set to true.
     */
    boolean extractNoneLoaded;
    boolean hasMoreComments;
    /**
     * True while a navigation url is shown instead of the item page; a fresh detail resets it.
     */
    boolean reloadNavigation;
    /**
     * Saved state from the last blog action answer.
     */
    boolean blogFlag;
    List<NavigationBar> navigationBars;
    DetailActivity0001.PostDetail detailItem;
    List<String> images;
    CircleRequest circleRequest;
    CircleRequest subscribeService;
    CircleRequest blogService;
    /**
     * Final and created with the activity, so it exists before any join answer can arrive.
     */
    final CircleJoinHelper circleJoinHelper = new CircleJoinHelper();

    WebView webView;
    View contentLayout;
    LoadingView loadingView;
    LoadingView commentLoadingView;
    ListView commentListView;
    CommentAdapter commentAdapter;
    TextView commentCountText;
    View emptyView;
    View footerView;
    DetailBottomBar bottomBar;
    View bottomLayout;
    View commentButton;
    TextView titleView;
    Button joinButton;
    TabPageIndicator tabs;
    ImageView switchImage;
    Dialog moreDialog;
    Dialog joinDialog;
    ProgressDialog joinProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_post);
        itemId = getIntent().getLongExtra("id", 0);
        interestId = getIntent().getLongExtra("interest_id", 0);
        srpId = getIntent().getStringExtra("srp_id");
        keyword = getIntent().getStringExtra("keyword");
        circleRequest = new CircleRequest(this);
        subscribeService = new CircleRequest(this);
        blogService = new CircleRequest(this);

        commentListView = findViewById(R.id.detail_comment_list);
        contentLayout = getLayoutInflater().inflate(R.layout.detail_post_header, commentListView, false);
        webView = contentLayout.findViewById(R.id.detail_web);
        // JavaScript must be on for the changeFontSize script that applyFont runs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new DetailLoadModuleActivity$30(this));
        commentCountText = contentLayout.findViewById(R.id.detail_comment_count);
        emptyView = contentLayout.findViewById(R.id.detail_comment_empty);
        commentListView.addHeaderView(contentLayout);
        footerView = new TextView(this);
        ((TextView) footerView).setText(R.string.post_loading_more);
        commentAdapter = new CommentAdapter(this, new DetailLoadModuleActivity$8(this));
        commentListView.setAdapter(commentAdapter);
        commentListView.setOnScrollListener(new DetailLoadModuleActivity$9(this));
        loadingView = new LoadingView(this, findViewById(R.id.detail_loading));
        loadingView.setRetryListener(new DetailLoadModuleActivity$6(this));
        commentLoadingView = new LoadingView(this, contentLayout.findViewById(R.id.detail_comment_loading));
        commentLoadingView.setRetryListener(new DetailLoadModuleActivity$7(this));

        titleView = findViewById(R.id.detail_title);
        joinButton = findViewById(R.id.detail_join);
        tabs = findViewById(R.id.detail_tabs);
        tabs.setOnTabReselectedListener(new DetailLoadModuleActivity$1(this));
        bottomBar = findViewById(R.id.detail_bottom_bar);
        bottomLayout = findViewById(R.id.detail_comment_bar);
        commentButton = findViewById(R.id.detail_comment_button);
        for (int id : new int[] {R.id.detail_join, R.id.detail_menu, R.id.detail_comment_button, R.id.detail_share, R.id.detail_font}) {
            findViewById(id).setOnClickListener(this);
        }

        // Listeners pair with the ids by position, and every id must exist in the layout, since
        // setOnClickListener is called on each view found.
        moreDialog = dialog(R.layout.detail_module_more, new int[] {R.id.module_font_big, R.id.module_font_middle,
                        R.id.module_font_small, R.id.module_subscribe, R.id.module_blog, R.id.module_close},
                new DetailLoadModuleActivity$40(this), new DetailLoadModuleActivity$41(this),
                new DetailLoadModuleActivity$42(this), new DetailLoadModuleActivity$43(this),
                new DetailLoadModuleActivity$44(this), new DetailLoadModuleActivity$23(this));
        SeekBar brightness = moreDialog.findViewById(R.id.module_brightness);
        // Starts at the system screen brightness, or 128 when that setting is absent.
        brightness.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128));
        brightness.setOnSeekBarChangeListener(new DetailLoadModuleActivity$2(this));
        switchImage = moreDialog.findViewById(R.id.module_switch);
        // Reads the stored switch directly, while pages use the application's cached copy; the two
        // agree only after refreshSettings.
        switchImage.setImageResource(SettingsUtils.isDetailSwitchOn(this) ? R.drawable.detail_switch_open : R.drawable.detail_switch_close);
        switchImage.setOnClickListener(new DetailLoadModuleActivity$34(this));
        joinDialog = dialog(R.layout.detail_module_join, new int[] {R.id.module_join_close, R.id.module_join_open,
                R.id.module_join_join}, new DetailLoadModuleActivity$3(this), new DetailLoadModuleActivity$4(this),
                new DetailLoadModuleActivity$5(this));
        // Requested last, once all views and dialogs exist.
        loadDetail();
    }

    /** A dialog of the layout whose views of the ids get the listeners. */
    private Dialog dialog(int layout, int[] ids, View.OnClickListener... listeners) {
        // The content view is set before the lookups so that findViewById can find the ids;
        // listeners[i] goes to ids[i].
        Dialog dialog = new Dialog(this);
        dialog.setContentView(layout);
        for (int i = 0; i < ids.length; i++) {
            dialog.findViewById(ids[i]).setOnClickListener(listeners[i]);
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.detail_join) {
            // Join state 0 asks to join; any other state asks to quit.
            DetailActivity0001.ask(this, joinState == 0 ? R.string.post_join_ask : R.string.post_quit_ask,
                    R.string.post_ok, new DetailLoadModuleActivity$38(this), R.string.post_cancel, null);
        } else if (id == R.id.detail_comment_button) {
            // A user who has not joined gets the join dialog instead of the comment box.
            if (joinState == 0) {
                joinDialog.show();
            } else {
                // While the box is open, the comment bar is hidden and the bottom bar is in
                // comment mode.
                bottomLayout.setVisibility(View.GONE);
                bottomBar.setCommentMode(true);
                DetailActivity0001.showCommentDialog(this, circleRequest, itemId, new DetailLoadModuleActivity$18(this));
            }
        } else if (id == R.id.detail_share) {
            DetailActivity0001.ask(this, R.string.post_share, R.string.post_share_friends,
                    new DetailLoadModuleActivity$25(this, new ShareContent(newsTitle, contentUrl)),
                    R.string.post_share_circle, new DetailLoadModuleActivity$26(this));
        } else {
            // The menu and font buttons, and any other id, all open the more dialog.
            moreDialog.show();
        }
    }

    void loadDetail() {
        // Keeps the scroll before reloading; a failure comes back through onRequestFinished as
        // "getModuleDetail".
        webScrollY = webView.getScrollY();
        loadingView.showLoading();
        circleRequest.getModuleDetail(itemId, UserManager.getInstance().getToken());
    }

    public void getModuleDetailSuccess(DetailActivity0001.PostDetail detail, RequestStatus status) {
        detailItem = detail;
        images = null;
        blogId = detail.blog_id;
        newsTitle = detail.title;
        contentUrl = UrlConfig.host() + detail.url;
        interestId = detail.interest_id;
        // The helper's circle follows the item's interest until a dialog join reports another one.
        circleJoinHelper.circleId = interestId;
        srpId = detail.srp_id;
        keyword = detail.keyword;
        // The circle name and the tag name both take the keyword.
        circleName = keyword;
        tagName = keyword;
        circleType = detail.circle_type;
        joinState = detail.join_status;
        navigationMode = detail.nav_type;
        navigationBars = detail.nav;
        titleView.setText(newsTitle);
        joinButton.setText(joinState == 0 ? R.string.post_join : R.string.post_quit);
        tabs.setTitles(navigationBars);
        // The item page is being shown again, so the navigation flag is cleared before it loads.
        reloadNavigation = false;
        loadPage(contentUrl, false);
        loadComments(false);
    }

    /** Loads a url in the web view; only the item's page is asked getNewsInfo. */
    void loadPage(String url, boolean again) {
        // The flag is kept only when again is true: a false again always clears it.
        extractNoneLoaded &= again;
        newsInfoFlag = url.equals(contentUrl) ? 0 : 1;
        loadSucceeded = true;
        webView.getSettings().setBlockNetworkImage(MainApplication.getInstance().isDetailSwitchOn());
        webView.loadUrl(url);
    }

    void loadNavigationUrl(String url, String title, String md5) {
        titleView.setText(title);
        // Stored so reloadNavigationPage can load it again; "/tab" becomes the host followed by
        // "/tab", and absolute urls stay as they are.
        navigationUrl = url.startsWith("/") ? UrlConfig.host() + url : url;
        reloadNavigation = true;
        reloadNavigationPage();
    }

    void reloadNavigationPage() {
        loadPage(navigationUrl, false);
        // Comments belong to the item page, so the comment loader is hidden on navigation pages.
        commentLoadingView.goneLoading();
    }

    static void openNavigationPage(Activity activity, String keyword, String srpId, String circleSrpId, String tagName,
                                   String title, String md5, int source) {
        // circleSrpId becomes the srp_id extra and title the tab title; the url passed on is null.
        DetailActivity0001.loadNavigationContent(activity, circleSrpId, keyword, tagName, null, title, md5, source);
    }

    static boolean isExternalUrl(String url) {
        return DetailActivity0001.isExternalUrl(url);
    }

    void setFontBig() {
        DetailActivity0001.applyFont(webView, 3);
    }

    void setFontMiddle() {
        DetailActivity0001.applyFont(webView, 2);
    }

    void setFontSmall() {
        DetailActivity0001.applyFont(webView, 1);
    }

    void shareToJhq() {
        circleRequest.shareToCircle(itemId, UserManager.getInstance().getToken(), interestId);
    }

    void loadComments(boolean more) {
        // Page 1 unless more is set, in which case the next page; the count is always PAGE_SIZE.
        commentPage = more ? commentPage + 1 : 1;
        circleRequest.getComments(itemId, commentPage, PAGE_SIZE);
    }

    public void getCommentsSuccess(NetResponse response, RequestStatus status) {
        hasMoreComments = commentAdapter.showPage(response.getBody(), commentPage == 1, commentListView, footerView,
                commentCountText, emptyView);
        commentLoadingView.goneLoading();
    }

    public void addCommentSuccess(NetResponse response, RequestStatus status) {
        loadComments(false);
    }

    public void shareToCircleSuccess(NetResponse response, RequestStatus status) {
        CircleToast.show(this, R.string.post_done);
    }

    public void joinInterestSuccess(NetResponse response, RequestStatus status) {
        // Every join answer updates the button and the result, but only a join started from the
        // dialog (pending set) also reads interest_id, closes the progress and runs the follow-up
        // action.
        joinState = 1;
        DetailActivity0001.showJoined(this, joinButton, true);
        if (circleJoinHelper.pending != null) {
            circleJoinHelper.pending = null;
            // Expects a long interest_id in the body, which the follow-up action receives.
            circleJoinHelper.circleId = response.getBody().get("interest_id").getAsLong();
            joinProgress.dismiss();
            new DetailLoadModuleActivity$15(this).onAction(circleJoinHelper.circleId);
        }
    }

    public void submitSuccess(NetResponse response, RequestStatus status) {
        joinState = 1;
        DetailActivity0001.showJoined(this, joinButton, true);
    }

    public void sendInterestRequestSuccess(NetResponse response, RequestStatus status) {
        // The server's join_status decides: 1 shows the joined state, while any other value, for
        // example 0, shows the join text with the quit toast and result.
        joinState = response.getBody().get("join_status").getAsInt();
        DetailActivity0001.showJoined(this, joinButton, joinState == 1);
    }

    /** A user not in the blog is asked to request it; else the page's saved state shows. */
    public void requestBlogActionSuccess(NetResponse response, RequestStatus status) {
        JsonObject body = response.getBody();
        // The mere presence of need_request, whatever its value, brings up the request prompt;
        // otherwise "saved" must hold a boolean.
        if (body.has("need_request")) {
            DetailActivity0001.ask(this, R.string.module_blog_ask, R.string.post_ok, new DetailLoadModuleActivity$11(this),
                    R.string.post_cancel, null);
        } else {
            blogFlag = body.get("saved").getAsBoolean();
            CircleToast.show(this, blogFlag ? R.string.module_blog_saved : R.string.module_blog_removed);
        }
    }

    public void sendBlogRequestSuccess(NetResponse response, RequestStatus status) {
        CircleToast.show(this, R.string.post_done);
    }

    @Override
    public void onRequestFinished(String method, RequestStatus status) {
        if ("getModuleDetail".equals(method)) {
            // A detail failure shows the retryable screen error, while a comment failure shows an
            // error only in the header.
            loadingView.showNetError();
        } else if ("getComments".equals(method)) {
            commentLoadingView.showError();
        } else {
            circleJoinHelper.pending = null; // a failed join leaves none pending
            if (joinProgress != null) {
                joinProgress.dismiss();
            }
            CircleToast.show(this, R.string.post_request_failed);
        }
    }

    /** Tells the circle home's tabs that the font size changed. */
    void broadcastFontUpdate() {
        sendBroadcast(new Intent("update_font"));
    }

    /** Joins the circle from the join dialog; cancelling the progress drops the answer. */
    void joinFromDialog() {
        // Pending is set before the request so joinInterestSuccess recognises the answer;
        // cancelling the progress goes through its cancel listener.
        circleJoinHelper.pending = contentUrl;
        joinProgress = ProgressDialog.show(this, null, getString(R.string.module_joining), true,
                true, new DetailLoadModuleActivity$14(this));
        CircleAccessHelper.joinCircle(this, interestId, 0);
    }
}
