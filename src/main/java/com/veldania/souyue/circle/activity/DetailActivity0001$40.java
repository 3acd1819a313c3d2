/*
 * Share dialog choice that logs a share event with the page fields and the tag "jhq", then calls
 * shareToCircle, which takes no content argument.
 */
package com.veldania.souyue.circle.activity;

import android.content.DialogInterface;

import stats.PageTrackUtils;

final class DetailActivity0001$40 implements DialogInterface.OnClickListener {
    final DetailActivity0001 outer;

    DetailActivity0001$40(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PageTrackUtils.trackShare(outer, outer.pageName, outer.keyword, outer.srpId, outer.sourceTitle, outer.contentId, "jhq");
        outer.shareToCircle();
    }
}
