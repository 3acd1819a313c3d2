package com.veldania.souyue.circle.activity;

import android.content.DialogInterface;

import share.ShareContent;

import stats.PageTrackUtils;

final class DetailActivity0001$39 implements DialogInterface.OnClickListener {
    final /* synthetic */ DetailActivity0001 outer$0;
    /**
     * The share content is captured when the dialog is built and used on click.
     */
    final /* synthetic */ ShareContent val$content;

    DetailActivity0001$39(DetailActivity0001 outer$0, ShareContent content) {
        this.outer$0 = outer$0;
        val$content = content;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Tracking is logged with the tag "sy_webfriend" before sharing, so it is logged even if
        // sharing then fails.
        PageTrackUtils.trackShare(outer$0, outer$0.pageName, outer$0.keyword, outer$0.srpId, outer$0.sourceTitle, outer$0.contentId, "sy_webfriend");
        DetailActivity0001.access$4400(outer$0, val$content);
    }
}
