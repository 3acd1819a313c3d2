/*
 * Scroll listener that pages in more comments. onScroll records the index of the last visible row,
 * ignoring the footer when one is attached, and onScrollStateChanged starts the next load when
 * scrolling stops on the final adapter item.
 */
package com.veldania.souyue.circle.activity;

import android.widget.AbsListView;

final class DetailActivity0001$24 implements AbsListView.OnScrollListener {
    final DetailActivity0001 outer;

    DetailActivity0001$24(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is the idle state. Example with a footer: firstVisibleItem 6 and 6 visible rows
        // give 6 + 6 - 2 = 10, matching an adapter count of 10.
        if ((scrollState == 0) && (outer.lastVisibleItem == outer.commentAdapter.getCount()) && (outer.hasMoreComments))
        {
            // The flag is cleared before loading so later idle events cannot start a second load;
            // nothing here sets it back.
            outer.hasMoreComments = false;
            outer.loadComments(true);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // last visible item index, not counting the footer
        if (outer.commentListView.getFooterViewsCount() == 0)
            outer.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        else
            outer.lastVisibleItem = firstVisibleItem + visibleItemCount - 2;
    }
}
