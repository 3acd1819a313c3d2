/*
 * Retry handler for the comment loading view: it shows the loading state first, then reloads only
 * the comments when commentMode is set, otherwise the whole page data.
 */
package com.veldania.souyue.circle.activity;

import com.veldania.souyue.ui.LoadingView;

final class DetailActivity0001$21 implements LoadingView.LoadingRetryListener {
    final DetailActivity0001 outer;

    DetailActivity0001$21(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onRetry() {
        this.outer.commentLoadingView.showLoading();
        if (this.outer.commentMode) {
            this.outer.loadComments();
        } else {
            this.outer.loadData();
        }
    }
}
