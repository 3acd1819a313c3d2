package com.veldania.souyue.circle.activity;

import callback.ActionCallback;

final class DetailActivity0001$22 implements ActionCallback {
    final /* synthetic */ DetailActivity0001 outer$0;

    DetailActivity0001$22(DetailActivity0001 outer$0) {
        this.outer$0 = outer$0;
    }

    @Override
    public final void onAction(Object obj) {
        // An empty list shows the empty view and drops the footer. The count label must hold a
        // plain integer for parseInt.
        if (outer$0.commentAdapter.getCount() == 0) {
            outer$0.emptyView.setVisibility(0);
            outer$0.commentListView.removeFooterView(outer$0.footerView);
        }
        // one comment fewer
        outer$0.commentCountView.setText("" + (Integer.parseInt(outer$0.commentCountView.getText().toString()) - 1));
    }
}
