/*
 * Callback run after a comment is removed: once the adapter is empty it shows the empty view and
 * drops the list footer, then it lowers the shown count by one.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

import callback.ActionCallback;

final class DetailActivity0001$22 implements ActionCallback {
    final DetailActivity0001 outer;

    DetailActivity0001$22(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onAction(Object obj) {
        // The empty check uses the adapter; the count view's text must hold a plain integer, such
        // as "5" becoming "4".
        if (outer.commentAdapter.getCount() == 0) {
            outer.emptyView.setVisibility(View.VISIBLE);
            outer.commentListView.removeFooterView(outer.footerView);
        }
        // one comment fewer
        outer.commentCountView.setText("" + (Integer.parseInt(outer.commentCountView.getText().toString()) - 1));
    }
}
