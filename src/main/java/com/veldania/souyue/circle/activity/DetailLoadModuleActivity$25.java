package com.veldania.souyue.circle.activity;

import android.content.DialogInterface;

import share.ShareContent;

import stats.PageTrackUtils;

/**
 * Share option that records a share tagged "sy_webfriend" with the page's circle, keyword, title
 * and url, then shares content with friends.
 */
final class DetailLoadModuleActivity$25 implements DialogInterface.OnClickListener {
   final DetailLoadModuleActivity outer;
   final ShareContent content;

   DetailLoadModuleActivity$25(DetailLoadModuleActivity me, ShareContent content) {
      this.outer = me;
      this.content = content;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
	   PageTrackUtils.trackShare(this.outer, this.outer.circleName, this.outer.srpId, this.outer.keyword, this.outer.newsTitle, this.outer.contentUrl, "sy_webfriend");
	   DetailActivity0001.shareToFriends(this.outer, this.content);
   }
}
