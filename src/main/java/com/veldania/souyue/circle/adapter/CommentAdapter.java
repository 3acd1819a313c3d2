/*
 * Holds a post's comments as raw Gson objects and fills the list page by page from server replies.
 * Each row gets a delete button, shown only when the logged-in user's name matches the comment's
 * user. A tap on delete sends a request with this adapter as the callback. deleteCommentSuccess
 * then removes the comment whose id the reply names and reports it through the delete callback,
 * while a failed request only shows a toast.
 */
package com.veldania.souyue.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldania.souyue.module.User;
import com.veldania.souyue.net.CircleRequest;
import com.veldania.souyue.net.NetResponse;
import com.veldania.souyue.net.ResultCallback;
import com.veldania.souyue.utils.UserManager;
import com.woaichangyou.R;

import java.util.ArrayList;
import java.util.List;

import callback.ActionCallback;
import http.RequestStatus;

/** A post's comments (id, user, content); the user's own can be deleted, then the callback runs. */
public class CommentAdapter extends BaseAdapter implements ResultCallback {

    private final Context context;
    private final ActionCallback deleteCallback;
    /**
     * Backs getCount, getItem and getView, and is changed only by showPage and
     * deleteCommentSuccess, each followed by notifyDataSetChanged.
     */
    private final List<JsonObject> comments = new ArrayList<JsonObject>();

    public CommentAdapter(Context context, ActionCallback deleteCallback) {
        this.context = context;
        this.deleteCallback = deleteCallback;
    }

    /** Shows a page of comments (the first replaces the list); returns whether more remain. */
    public boolean showPage(JsonObject body, boolean first, ListView list, View footer, TextView count, View empty) {
        if (first) {
            comments.clear();
        }
        // The reply must hold comments, has_more and total: a missing key gives null from Gson,
        // and the loop or the get calls then throw.
        for (JsonElement item : body.getAsJsonArray("comments")) {
            comments.add(item.getAsJsonObject());
        }
        notifyDataSetChanged();
        boolean more = body.get("has_more").getAsBoolean();
        count.setText(String.valueOf(body.get("total").getAsInt()));
        // The empty view follows the adapter's size after this page is added, not the server's
        // total.
        empty.setVisibility(getCount() == 0 ? View.VISIBLE : View.GONE);
        // The footer is removed first so it is never added twice, and it comes back only while
        // more pages remain; a reply with has_more false leaves the list without a footer.
        list.removeFooterView(footer);
        if (more) {
            list.addFooterView(footer);
        }
        return more;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public JsonObject getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift whenever a comment is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.detail_post_comment_item, parent, false);
        final JsonObject comment = comments.get(position);
        User user = UserManager.getInstance().getUser();
        ((TextView) view.findViewById(R.id.comment_user)).setText(comment.get("user").getAsString());
        ((TextView) view.findViewById(R.id.comment_content)).setText(comment.get("content").getAsString());
        View delete = view.findViewById(R.id.comment_delete);
        // Visibility is set on every bind because a recycled row keeps the previous row's state;
        // with no logged-in user the button is hidden.
        delete.setVisibility(user != null && user.getName().equals(comment.get("user").getAsString()) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment is captured per bind and the listener is replaced each time, so a
                // recycled row deletes the comment it now shows.
                new CircleRequest(CommentAdapter.this).deleteComment(comment.get("id").getAsLong(),
                        UserManager.getInstance().getToken());
            }
        });
        return view;
    }

    public void deleteCommentSuccess(NetResponse response, RequestStatus status) {
        // The reply's comment_id, not the tapped row, picks what is removed; an id not in the list
        // changes nothing and the callback does not run.
        long id = response.getBody().get("comment_id").getAsLong();
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).get("id").getAsLong() == id) {
                comments.remove(i);
                notifyDataSetChanged();
                // The callback gets the removed id after the list has already been updated.
                deleteCallback.onAction(id);
                return;
            }
        }
    }

    @Override
    public void onRequestFinished(String method, RequestStatus status) {
        Toast.makeText(context, R.string.post_request_failed, Toast.LENGTH_SHORT).show();
    }
}
