package com.veldania.souyue.circle.activity;

import android.view.View;

final class DetailActivity0001$23 implements View.OnClickListener {
    final /* synthetic */ DetailActivity0001 outer$0;

    DetailActivity0001$23(DetailActivity0001 outer$0) {
        this.outer$0 = outer$0;
    }

    @Override
    public final void onClick(View v) {
        // Closes the report dialog without sending any report.
        outer$0.reportDialog.dismiss();
    }
}
