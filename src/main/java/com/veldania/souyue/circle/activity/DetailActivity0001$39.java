/*
 * Share dialog choice that logs a share event with the page name, keyword, srpId, source title,
 * contentId and the tag "sy_webfriend", then passes the stored ShareContent to shareToFriends.
 */
package com.veldania.souyue.circle.activity;

import android.content.DialogInterface;

import share.ShareContent;

import stats.PageTrackUtils;

final class DetailActivity0001$39 implements DialogInterface.OnClickListener {
    final DetailActivity0001 outer;
    /**
     * Fixed when the listener is created, so later changes on the activity do not reach this
     * share.
     */
    final ShareContent content;

    DetailActivity0001$39(DetailActivity0001 outer, ShareContent content) {
        this.outer = outer;
        this.content = content;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PageTrackUtils.trackShare(outer, outer.pageName, outer.keyword, outer.srpId, outer.sourceTitle, outer.contentId, "sy_webfriend");
        DetailActivity0001.shareToFriends(outer, content);
    }
}
