/*
 * Retry handler for the page loading view. With a network it reloads the page data at once;
 * without one it skips loading and posts a follow-up runnable to the web view after 500 ms.
 */
package com.veldania.souyue.circle.activity;

import com.veldania.souyue.net.CircleRequest;
import com.veldania.souyue.ui.LoadingView;

final class DetailActivity0001$20 implements LoadingView.LoadingRetryListener {
    final DetailActivity0001 outer;

    DetailActivity0001$20(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onRetry() {
        if (!CircleRequest.isNetworkAvailable()) {
            this.outer.webView.postDelayed(new DetailActivity0001$20$1(this), 500L);
        } else {
            outer.loadData();
        }
    }
}
