/*
 * Post detail screen. onCreate reads the ids from the intent and wires a comment ListView whose
 * header holds the WebView, then calls loadData. getPostDetailSuccess copies the server's fields
 * into this activity, opens the post's page and requests the first comment page. Each
 * CircleRequest answer arrives in the success method named after its request, while
 * onRequestFinished shows the error state for the method it names. Commenting goes through a
 * member-status check whose answer is used only while memberHelper.pending still holds this post's
 * id. The static helpers ask, showCommentDialog, showJoined, applyFont and loadNavigationContent
 * are shared with DetailLoadModuleActivity.
 */
package com.veldania.souyue.circle.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldania.souyue.MainApplication;
import com.veldania.souyue.activity.MainActivity;
import com.veldania.souyue.activity.WebSrcViewActivity;
import com.veldania.souyue.circle.adapter.CommentAdapter;
import com.veldania.souyue.circle.view.DetailBottomBar;
import com.veldania.souyue.module.NavigationBar;
import com.veldania.souyue.net.CircleRequest;
import com.veldania.souyue.net.NetResponse;
import com.veldania.souyue.net.ResultCallback;
import com.veldania.souyue.net.UrlConfig;
import com.veldania.souyue.ui.LoadingView;
import com.veldania.souyue.ui.indicator.TabPageIndicator;
import com.veldania.souyue.utils.CircleAccessHelper;
import com.veldania.souyue.utils.UserManager;
import com.woaichangyou.R;

import java.util.List;

import callback.ActionCallback;
import http.RequestStatus;
import share.ShareContent;

/** A circle post: its page, comments and actions. Extras: "id", "interest_id", "srp_id", "keyword". */
public class DetailActivity0001 extends Activity implements ResultCallback, View.OnClickListener {

    /**
     * Page size sent with every comment request; commentPage tracks the page number separately.
     */
    private static final int PAGE_SIZE = 10;

    /** The post (or module item) as the server describes it. */
    static final class PostDetail {
        String title;
        String url;
        List<String> images;
        long interest_id;
        long blog_id;
        String srp_id;
        String keyword;
        /**
         * Compared with the string "1" when the join button is tapped.
         */
        String circle_type;
        /**
         * 0 means not joined; every other value shows the quit text on the join button.
         */
        int join_status;
        boolean is_admin;
        int nav_type;
        List<NavigationBar> nav;

        List<String> getImages() {
            return images;
        }
    }

    /** The user's member status (CircleAccessHelper's; 2: member) and the content asking it. */
    static final class MemberHelper {
        /**
         * Stays logged-out until getMemberStatusSuccess overwrites it with the server's status.
         */
        int status = CircleAccessHelper.STATUS_LOGGED_OUT;
        /**
         * Content id that is waiting for a member-status answer; null means no check is in flight,
         * so a late answer is ignored.
         */
        String pending;
        /**
         * Called with the new status after every accepted member-status answer, whatever that
         * status is.
         */
        final ActionCallback afterAction;

        MemberHelper(ActionCallback afterAction) {
            this.afterAction = afterAction;
        }

        int getStatus() {
            return status;
        }

        /**
         * Clears pending only if it still names this content, so cancelling an older check cannot
         * drop a newer one.
         */
        void cancel(String contentId) {
            if (contentId.equals(pending)) {
                pending = null;
            }
        }
    }

    /**
     * Taken from the "id" extra, or 0 if the extra is missing; it is never replaced by server
     * data.
     */
    long postId;
    /**
     * Starts from the extra and is replaced by the server's value once the detail arrives.
     */
    long interestId;
    String srpId;
    String keyword;
    /**
     * postId as a string; it serves as the member helper's pending marker.
     */
    String contentId;
    String pageName = "detail_post";
    String sourceTitle;
    /**
     * Host plus the server's relative url; openUrl compares against it to tell the post page from
     * other pages.
     */
    String detailUrl;
    String circleType;
    /**
     * 0 means not joined; after a join or quit succeeds it is set locally to 1 or 0, without
     * refetching.
     */
    int joinStatus;
    boolean isAdmin;
    int navigationType;
    List<NavigationBar> navigationBars;
    PostDetail newsDetail;
    List<String> imageUrls;
    CircleRequest postManager;
    CircleRequest requestHelper;
    MemberHelper memberHelper;

    WebView webView;
    View contentLayout;
    LoadingView loadingView;
    LoadingView commentLoadingView;
    boolean pageLoaded;
    /**
     * Survives openUrl only when that call is a retry; every first load clears it.
     */
    boolean extractNoneRetried;
    /**
     * 0 while the post's own page is loading, 1 for any other url.
     */
    int newsInfoState;
    /**
     * Scroll position captured just before each detail reload.
     */
    int webScrollY;

    ListView commentListView;
    CommentAdapter commentAdapter;
    TextView commentCountView;
    View emptyView;
    View footerView;
    /**
     * True once a detail has loaded; false again after a detail request fails.
     */
    boolean commentMode;
    /**
     * Holds whatever the adapter's showPage reported for the last page shown.
     */
    boolean hasMoreComments;
    int lastVisibleItem;
    /**
     * One-based page number of the latest comment request.
     */
    int commentPage;

    DetailBottomBar bottomBar;
    View commentBar;
    View commentButton;
    TextView titleView;
    Button joinButton;
    TabPageIndicator tabs;

    Dialog menuDialog;
    Dialog reportDialog;
    Dialog messageDialog;
    Dialog confirmDialog;
    Dialog fontDialog;
    Dialog commentDialog;
    ProgressDialog memberProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_post);
        // Missing extras give 0 or null; getPostDetailSuccess later replaces all of these except
        // postId with server values.
        postId = getIntent().getLongExtra("id", 0);
        interestId = getIntent().getLongExtra("interest_id", 0);
        srpId = getIntent().getStringExtra("srp_id");
        keyword = getIntent().getStringExtra("keyword");
        contentId = String.valueOf(postId);
        postManager = new CircleRequest(this);
        requestHelper = new CircleRequest(this);
        memberHelper = new MemberHelper(new DetailActivity0001$29(this));

        commentListView = findViewById(R.id.detail_comment_list);
        // Inflated against the list without attaching it, then added as a header, so the page and
        // its comments scroll as one list.
        contentLayout = getLayoutInflater().inflate(R.layout.detail_post_header, commentListView, false);
        webView = contentLayout.findViewById(R.id.detail_web);
        commentCountView = contentLayout.findViewById(R.id.detail_comment_count);
        emptyView = contentLayout.findViewById(R.id.detail_comment_empty);
        // The header is added before setAdapter, which ListView requires on older Android
        // versions.
        commentListView.addHeaderView(contentLayout);
        // A plain text footer that is handed to the adapter's showPage together with the list,
        // count and empty views.
        footerView = new TextView(this);
        ((TextView) footerView).setText(R.string.post_loading_more);
        commentAdapter = new CommentAdapter(this, new DetailActivity0001$22(this));
        commentListView.setAdapter(commentAdapter);
        commentListView.setOnScrollListener(new DetailActivity0001$24(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new DetailActivity0001$44(this));
        // Two loaders: a whole-screen one for the post and one in the header for comments, each
        // with its own retry listener.
        loadingView = new LoadingView(this, findViewById(R.id.detail_loading));
        loadingView.setRetryListener(new DetailActivity0001$20(this));
        commentLoadingView = new LoadingView(this, contentLayout.findViewById(R.id.detail_comment_loading));
        commentLoadingView.setRetryListener(new DetailActivity0001$21(this));

        titleView = findViewById(R.id.detail_title);
        joinButton = findViewById(R.id.detail_join);
        tabs = findViewById(R.id.detail_tabs);
        tabs.setOnTabReselectedListener(new DetailActivity0001$1(this));
        bottomBar = findViewById(R.id.detail_bottom_bar);
        commentBar = findViewById(R.id.detail_comment_bar);
        commentButton = findViewById(R.id.detail_comment_button);
        // All five toolbar buttons share this activity's onClick, which branches on the view id.
        for (int id : new int[] {R.id.detail_join, R.id.detail_menu, R.id.detail_comment_button, R.id.detail_share, R.id.detail_font}) {
            findViewById(id).setOnClickListener(this);
        }

        // Dialogs are built once here, and each label is paired with the listener in the same
        // position.
        fontDialog = buttonDialog(0, new int[] {R.string.post_font_big, R.string.post_font_middle, R.string.post_font_small},
                new DetailActivity0001$2(this), new DetailActivity0001$3(this), new DetailActivity0001$4(this));
        reportDialog = buttonDialog(R.string.post_report, new int[] {R.string.post_report_porn, R.string.post_report_ad,
                        R.string.post_report_abuse, R.string.post_report_other, R.string.post_cancel},
                new DetailActivity0001$55(this), new DetailActivity0001$56(this), new DetailActivity0001$34(this),
                new DetailActivity0001$45(this), new DetailActivity0001$23(this));
        // Shown when the member check reports a non-member.
        messageDialog = buttonDialog(R.string.post_member_not_member, new int[] {R.string.post_cancel, R.string.post_ok, R.string.post_join},
                new DetailActivity0001$17(this), new DetailActivity0001$18(this), new DetailActivity0001$19(this));
        // Shown instead of the join prompt when the circle is not joined and its type is not "1".
        confirmDialog = buttonDialog(R.string.post_subscribe_ask, new int[] {R.string.post_ok, R.string.post_cancel},
                new DetailActivity0001$5(this), new DetailActivity0001$57(this));
        // The first detail request starts only after every view and dialog exists, because the
        // answer updates them.
        loadData();
    }

    /** A dialog of a message (0: none) and buttons. */
    private Dialog buttonDialog(int message, int[] labels, View.OnClickListener... listeners) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (message != 0) {
            TextView text = new TextView(this);
            text.setText(message);
            layout.addView(text);
        }
        // listeners[i] serves labels[i]; with fewer listeners than labels, listeners[i] throws
        // ArrayIndexOutOfBoundsException, and extra listeners are ignored.
        for (int i = 0; i < labels.length; i++) {
            Button button = new Button(this);
            button.setText(labels[i]);
            button.setOnClickListener(listeners[i]);
            layout.addView(button);
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(layout);
        return dialog;
    }

    /** Shows a question with a yes and a no button. */
    static void ask(Activity activity, int message, int yes, DialogInterface.OnClickListener onYes, int no,
                    DialogInterface.OnClickListener onNo) {
        // Built and shown at once; a null listener still closes the dialog when its button is
        // tapped.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(yes, onYes).setNegativeButton(no, onNo).show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.detail_join) {
            // Example: joinStatus 0 with circleType "2" shows the subscribe confirmation, while
            // joinStatus 0 with type "1", or any joined state, goes straight to the join or quit
            // prompt.
            if (joinStatus == 0 && !"1".equals(circleType)) {
                confirmDialog.show();
            } else {
                showJoinDialog();
            }
        } else if (id == R.id.detail_menu) {
            // Rebuilt on every tap so it follows the latest isAdmin: admins get six actions and
            // everyone else only report, with the same report listener class in both lists.
            menuDialog = isAdmin
                    ? buttonDialog(0, new int[] {R.string.post_edit, R.string.post_report, R.string.post_set_top,
                            R.string.post_set_essence, R.string.post_delete_post, R.string.post_block_user},
                    new DetailActivity0001$10(this), new DetailActivity0001$11(this), new DetailActivity0001$13(this),
                    new DetailActivity0001$14(this), new DetailActivity0001$15(this), new DetailActivity0001$16(this))
                    : buttonDialog(0, new int[] {R.string.post_report}, new DetailActivity0001$11(this));
            menuDialog.show();
        } else if (id == R.id.detail_comment_button) {
            // Marks this post as waiting for the member check before the request goes out, so
            // getMemberStatusSuccess can tell a live answer from one whose progress was cancelled.
            memberHelper.pending = contentId;
            memberProgress = ProgressDialog.show(this, null, getString(R.string.post_member_checking), true, true,
                    new DetailActivity0001$28(this));
            postManager.getMemberStatus(UserManager.getInstance().getToken(), interestId);
        } else if (id == R.id.detail_share) {
            // The title and url are captured now and travel with the friends option.
            ask(this, R.string.post_share, R.string.post_share_friends,
                    new DetailActivity0001$39(this, new ShareContent(sourceTitle, detailUrl)),
                    R.string.post_share_circle, new DetailActivity0001$40(this));
        } else if (id == R.id.detail_font) {
            fontDialog.show();
        }
    }

    void showJoinDialog() {
        // Asks to join when joinStatus is 0 and to quit otherwise; the cancel button has no
        // listener and only closes the dialog.
        ask(this, joinStatus == 0 ? R.string.post_join_ask : R.string.post_quit_ask, R.string.post_ok,
                new DetailActivity0001$53(this), R.string.post_cancel, null);
    }

    void loadData() {
        // Also the method the delayed offline retry calls.
        webScrollY = webView.getScrollY();
        loadingView.showLoading();
        // The answer arrives in getPostDetailSuccess; failure shows up in onRequestFinished under
        // "getPostDetail".
        postManager.getPostDetail(postId, UserManager.getInstance().getToken());
    }

    public void getPostDetailSuccess(PostDetail detail, RequestStatus status) {
        // Every value that came from the intent is replaced by the server's, so later joins,
        // shares and comments use the server's interest id.
        newsDetail = detail;
        imageUrls = null;
        sourceTitle = detail.title;
        // detail.url is taken as host-relative: "/p/5" becomes the host followed by "/p/5".
        detailUrl = UrlConfig.host() + detail.url;
        interestId = detail.interest_id;
        srpId = detail.srp_id;
        keyword = detail.keyword;
        circleType = detail.circle_type;
        joinStatus = detail.join_status;
        isAdmin = detail.is_admin;
        navigationType = detail.nav_type;
        navigationBars = detail.nav;
        titleView.setText(detail.title);
        joinButton.setText(joinStatus == 0 ? R.string.post_join : R.string.post_quit);
        tabs.setTitles(navigationBars);
        commentMode = true;
        // Opening detailUrl itself sets newsInfoState to 0 in openUrl.
        openUrl(detailUrl, false);
        // Comments always restart at page 1 for a freshly loaded detail.
        loadComments();
    }

    /** Opens a url in the web view; only the post's page is asked getNewsInfo. */
    void openUrl(String url, boolean retry) {
        // The flag stays true only if it was true and this is a retry: true & false gives false.
        extractNoneRetried &= retry;
        // This is an exact string match, so the post url with an added query or fragment counts as
        // another page (state 1).
        newsInfoState = url.equals(detailUrl) ? 0 : 1;
        pageLoaded = true;
        // Read again on every load, so a changed detail switch applies from the next page loaded
        // after refreshSettings.
        webView.getSettings().setBlockNetworkImage(MainApplication.getInstance().isDetailSwitchOn());
        webView.loadUrl(url);
    }

    /** True for a web url not of the app's server. */
    static boolean isExternalUrl(String url) {
        return url.startsWith("http") && !url.startsWith(UrlConfig.host());
    }

    static void applyFont(WebView webView, int size) {
        // Calls the page's own changeFontSize script; 3, 2 and 1 are the big, middle and small
        // sizes used below.
        webView.loadUrl("javascript:changeFontSize(" + size + ")");
    }

    void setFontBig() {
        applyFont(webView, 3);
    }

    void setFontMiddle() {
        applyFont(webView, 2);
    }

    void setFontSmall() {
        applyFont(webView, 1);
    }

    /** Shares through the system's chooser. */
    static void shareToFriends(Activity activity, ShareContent content) {
        // Title and url are joined by one space in a plain-text send, and the chooser is titled
        // with the post title.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content.getTitle() + " " + content.getUrl());
        activity.startActivity(Intent.createChooser(send, content.getTitle()));
    }

    void shareToCircle() {
        postManager.shareToCircle(postId, UserManager.getInstance().getToken(), interestId);
    }

    void editPost() {
        // Opens the server's edit page inside WebSrcViewActivity, with the post id and the current
        // token in the query.
        startActivity(new Intent(this, WebSrcViewActivity.class).putExtra("source_url",
                UrlConfig.host() + "/page/editpost?id=" + postId + "&token=" + UserManager.getInstance().getToken()));
    }

    void loadNavigation(String url, String title, String md5) {
        titleView.setText(title);
        // A relative tab url is resolved on the host; since it differs from detailUrl,
        // newsInfoState becomes 1.
        openUrl(url.startsWith("/") ? UrlConfig.host() + url : url, false);
    }

    /** Opens the circle home on the tab of the md5. */
    static void loadNavigationContent(Activity activity, String srpId, String keyword, String title, String url,
                                      String tabTitle, String md5, int source) {
        // Extras are srp_id, keyword, title from tabTitle, md5, and from set to "detail" plus
        // source, so source 2 gives "detail2".
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("srp_id", srpId)
                .putExtra("keyword", keyword).putExtra("title", tabTitle).putExtra("md5", md5)
                .putExtra("from", "detail" + source));
    }

    void loadComments() {
        loadComments(false);
    }

    void loadComments(boolean more) {
        // more moves on from the current page, otherwise the page resets to 1: after pages 1 and
        // 2, more asks for page 3 and a reload asks for page 1.
        commentPage = more ? commentPage + 1 : 1;
        postManager.getComments(postId, commentPage, PAGE_SIZE);
    }

    public void getCommentsSuccess(NetResponse response, RequestStatus s) {
        // The adapter is told whether this is the first page, and its return value is kept as
        // hasMoreComments.
        hasMoreComments = commentAdapter.showPage(response.getBody(), commentPage == 1, commentListView, footerView,
                commentCountView, emptyView);
        commentLoadingView.goneLoading();
    }

    public void getMemberStatusSuccess(NetResponse response, RequestStatus s) {
        // A null pending means the check was cancelled or already answered, so the answer is
        // dropped without touching the progress dialog.
        if (memberHelper.pending == null) {
            return;
        }
        memberHelper.pending = null;
        memberProgress.dismiss();
        // Expects an integer "status" in the body: 2 opens the comment editor, STATUS_NOT_MEMBER
        // shows the not-member dialog, and any other value only reaches afterAction.
        memberHelper.status = response.getBody().get("status").getAsInt();
        if (memberHelper.status == 2) {
            commentBar.setVisibility(View.GONE);
            bottomBar.setEditMode(true);
            // While the editor is open, the comment bar is hidden and the bottom bar stays in edit
            // mode.
            commentDialog = showCommentDialog(this, postManager, postId, new DetailActivity0001$32(this));
        } else if (memberHelper.status == CircleAccessHelper.STATUS_NOT_MEMBER) {
            messageDialog.show();
        }
        memberHelper.afterAction.onAction(memberHelper.status);
    }

    /** Shows a dialog whose text is sent as a comment of the item. */
    static Dialog showCommentDialog(Activity activity, CircleRequest request, long id, DialogInterface.OnDismissListener onDismiss) {
        EditText input = new EditText(activity);
        // The send button reads the field's text and the current token at tap time, and the answer
        // goes to the callback bound to request.
        Dialog dialog = new AlertDialog.Builder(activity).setView(input).setPositiveButton(R.string.post_send,
                (d, which) -> request.addComment(id, UserManager.getInstance().getToken(), input.getText().toString())).create();
        // Set before show, so the dismiss listener runs however the dialog closes, including after
        // a send.
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
        return dialog;
    }

    public void addCommentSuccess(NetResponse response, RequestStatus s) {
        // Reloads from page 1 so the new comment appears.
        loadComments();
    }

    public void reportSuccess(NetResponse response, RequestStatus s) {
        toast(R.string.post_done);
    }

    public void setTopSuccess(NetResponse response, RequestStatus s) {
        toast(R.string.post_done);
    }

    public void setEssenceSuccess(NetResponse response, RequestStatus s) {
        toast(R.string.post_done);
    }

    public void blockUserSuccess(NetResponse response, RequestStatus s) {
        toast(R.string.post_done);
    }

    public void shareToCircleSuccess(NetResponse response, RequestStatus s) {
        toast(R.string.post_done);
    }

    public void deletePostSuccess(NetResponse response, RequestStatus s) {
        toast(R.string.post_done);
        // The screen closes because the deleted post can no longer be shown.
        finish();
    }

    public void quitInterestSuccess(NetResponse response, RequestStatus s) {
        joinStatus = 0;
        showJoined(this, joinButton, false);
    }

    public void joinInterestSuccess(NetResponse response, RequestStatus s) {
        joinStatus = 1;
        showJoined(this, joinButton, true);
    }

    public void submitSuccess(NetResponse response, RequestStatus s) {
        // Handled exactly like a successful join.
        joinInterestSuccess(response, s);
    }

    /** Shows a join or quit; it goes back to the caller as isSubscribeSuccess or isQuite. */
    static void showJoined(Activity activity, Button joinButton, boolean joined) {
        joinButton.setText(joined ? R.string.post_quit : R.string.post_join);
        Toast.makeText(activity, joined ? R.string.post_joined : R.string.post_quitted, Toast.LENGTH_SHORT).show();
        // The result is only recorded and reaches the caller when this activity finishes; a later
        // join or quit replaces it.
        activity.setResult(RESULT_OK, new Intent().putExtra(joined ? "isSubscribeSuccess" : "isQuite", true));
    }

    /** A login started here (900) goes back to the caller as isLogin. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled results change nothing.
        if (requestCode == 900 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra("isLogin", true));
        }
    }

    @Override
    public void onRequestFinished(String method, RequestStatus status) {
        if ("getPostDetail".equals(method)) {
            // A failed detail load clears commentMode and shows the retryable network error.
            commentMode = false;
            loadingView.showNetError();
        } else if ("getComments".equals(method)) {
            commentLoadingView.showError();
        } else {
            // Null until the first comment tap has shown a progress dialog.
            if (memberProgress != null) {
                memberProgress.dismiss();
            }
            toast(R.string.post_request_failed);
        }
    }

    private void toast(int text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** Closes the font dialog and tells the circle home's tabs ("update_font"). */
    void closeFontDialog() {
        fontDialog.dismiss();
        sendBroadcast(new Intent("update_font"));
    }
}
