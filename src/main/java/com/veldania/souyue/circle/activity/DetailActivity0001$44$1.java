/*
 * Runnable that calls the page's getNewsInfo JavaScript function. The web view client posts it
 * after a page finishes loading, when newsInfoState is 0.
 */
package com.veldania.souyue.circle.activity;

final class DetailActivity0001$44$1 implements Runnable {
    final DetailActivity0001$44 client;

    DetailActivity0001$44$1(DetailActivity0001$44 client) {
        this.client = client;
    }

    @Override
    public final void run() {
        client.outer.webView.loadUrl("javascript:getNewsInfo()");
    }
}
