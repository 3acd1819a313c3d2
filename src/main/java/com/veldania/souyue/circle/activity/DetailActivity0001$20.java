package com.veldania.souyue.circle.activity;

import com.veldania.souyue.net.CircleRequest;
import com.veldania.souyue.ui.LoadingView;

final class DetailActivity0001$20 implements LoadingView.LoadingRetryListener {
    final /* synthetic */ DetailActivity0001 outer$0;

    DetailActivity0001$20(DetailActivity0001 outer$0) {
        this.outer$0 = outer$0;
    }

    @Override
    public final void onRetry() {
        // Offline, the retry is put off 500 ms on the web view's queue; online, data reloads at
        // once.
        if (!CircleRequest.isNetworkAvailable()) {
            this.outer$0.webView.postDelayed(new DetailActivity0001$20$1(this), 500L);
        } else {
            outer$0.loadData();
        }
    }
}
