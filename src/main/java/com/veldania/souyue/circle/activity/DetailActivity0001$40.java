package com.veldania.souyue.circle.activity;

import android.content.DialogInterface;

import stats.PageTrackUtils;

final class DetailActivity0001$40 implements DialogInterface.OnClickListener {
    final /* synthetic */ DetailActivity0001 outer$0;

    DetailActivity0001$40(DetailActivity0001 outer$0) {
        this.outer$0 = outer$0;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Logs the share with the tag "jhq" first, then shares to the circle.
        PageTrackUtils.trackShare(outer$0, outer$0.pageName, outer$0.keyword, outer$0.srpId, outer$0.sourceTitle, outer$0.contentId, "jhq");
        outer$0.shareToCircle();
    }
}
