package com.veldania.souyue.circle.activity;

import android.widget.AbsListView;

final class DetailActivity0001$24 implements AbsListView.OnScrollListener {
    final /* synthetic */ DetailActivity0001 outer$0;

    DetailActivity0001$24(DetailActivity0001 outer$0) {
        this.outer$0 = outer$0;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling stops (state 0), the last comment is visible and more remain.
        if ((scrollState == 0) && (outer$0.lastVisibleItem == outer$0.commentAdapter.getCount()) && (outer$0.hasMoreComments))
        {
            DetailActivity0001.access$4500(outer$0, false);
            DetailActivity0001.access$5200(outer$0, true);
        }
    }

    /**
     * Example: first 3, 6 visible, footer shown gives 3 + 6 - 2 = 7.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // last visible item index, not counting the footer
        if (outer$0.commentListView.getFooterViewsCount() == 0)
            outer$0.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        else
            outer$0.lastVisibleItem = firstVisibleItem + visibleItemCount - 2;
    }
}
