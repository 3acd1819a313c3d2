/*
 * Runnable that lays out the web view again and scrolls it back to webScrollY; it is posted 200 ms
 * after a page load.
 */
package com.veldania.souyue.circle.activity;

final class DetailActivity0001$44$2 implements Runnable {
    final DetailActivity0001$44 client;

    DetailActivity0001$44$2(DetailActivity0001$44 client) {
        this.client = client;
    }

    @Override
    public final void run() {
        client.outer.webView.requestLayout();
        client.outer.webView.scrollTo(0, client.outer.webScrollY);
    }
}
