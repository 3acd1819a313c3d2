package com.veldania.souyue.circle.activity;

import android.view.View;

final class DetailActivity0001$11 implements View.OnClickListener {
    final /* synthetic */ DetailActivity0001 outer$0;

    DetailActivity0001$11(DetailActivity0001 outer$0) {
        this.outer$0 = outer$0;
    }

    @Override
    public final void onClick(View v) {
        // The menu dialog closes only after this outer call returns without throwing.
        DetailActivity0001.access$7700(outer$0);
        outer$0.menuDialog.dismiss();
    }
}
