/*
 * Share option that records a share tagged "jhq" with the page's circle name, srpId, keyword,
 * title and url. It then hands off to the activity's shareToJhq.
 */
package com.veldania.souyue.circle.activity;

import android.content.DialogInterface;

import stats.PageTrackUtils;

final class DetailLoadModuleActivity$26 implements DialogInterface.OnClickListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$26(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
	   // Tracking is recorded before the share starts.
	   PageTrackUtils.trackShare(this.outer, this.outer.circleName, this.outer.srpId, this.outer.keyword, this.outer.newsTitle, this.outer.contentUrl, "jhq");
	   this.outer.shareToJhq();
   }
}
