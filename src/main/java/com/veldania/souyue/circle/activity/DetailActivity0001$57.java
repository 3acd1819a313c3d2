package com.veldania.souyue.circle.activity;

import android.view.View;

final class DetailActivity0001$57 implements View.OnClickListener {
    final /* synthetic */ DetailActivity0001 outer$0;

    DetailActivity0001$57(DetailActivity0001 outer$0) {
        this.outer$0 = outer$0;
    }

    @Override
    public final void onClick(View v) {
        // Closes the confirm dialog only; no request is submitted from here.
        outer$0.confirmDialog.dismiss();
    }
}
