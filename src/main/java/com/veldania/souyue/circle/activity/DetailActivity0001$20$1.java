/*
 * Holds the listener that posted it and, when run, calls loadData on the activity that this
 * listener belongs to.
 */
package com.veldania.souyue.circle.activity;

/** The offline retry, run after its delay: reloads the post. */
final class DetailActivity0001$20$1 implements Runnable {
    final DetailActivity0001$20 listener;

    DetailActivity0001$20$1(DetailActivity0001$20 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.outer.loadData();
    }
}
