package com.veldania.souyue.circle.activity;

import com.veldania.souyue.ui.LoadingView;

final class DetailActivity0001$21 implements LoadingView.LoadingRetryListener {
    final /* synthetic */ DetailActivity0001 outer$0;

    DetailActivity0001$21(DetailActivity0001 outer$0) {
        this.outer$0 = outer$0;
    }

    @Override
    public final void onRetry() {
        // The spinner shows before either load; commentMode picks reloading comments only or the
        // whole page.
        this.outer$0.commentLoadingView.showLoading();
        if (this.outer$0.commentMode) {
            this.outer$0.loadComments();
        } else {
            this.outer$0.loadData();
        }
    }
}
