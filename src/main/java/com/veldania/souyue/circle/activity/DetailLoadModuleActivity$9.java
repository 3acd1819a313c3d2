/*
 * Scroll listener for the comment list that loads more comments when scrolling stops on the last
 * row while more are available.
 */
package com.veldania.souyue.circle.activity;

import android.widget.AbsListView;

final class DetailLoadModuleActivity$9 implements AbsListView.OnScrollListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$9(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
      // State 0 is SCROLL_STATE_IDLE. hasMoreComments is cleared before loading, so one stop
      // starts only one load.
      if (scrollState == 0 && this.outer.lastVisibleIndex == this.outer.commentAdapter.getCount() && this.outer.hasMoreComments) {
         this.outer.hasMoreComments = false;
         this.outer.loadComments(true);
      }

   }

   @Override
   public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // a footer view takes one of the visible slots
      if (this.outer.commentListView.getFooterViewsCount() == 0) {
         this.outer.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
      } else {
         this.outer.lastVisibleIndex = firstVisibleItem + visibleItemCount - 2;
      }

   }
}
