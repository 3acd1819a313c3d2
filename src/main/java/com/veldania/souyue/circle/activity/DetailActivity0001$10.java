package com.veldania.souyue.circle.activity;

import android.view.View;

final class DetailActivity0001$10 implements View.OnClickListener {
    final /* synthetic */ DetailActivity0001 outer$0;

    DetailActivity0001$10(DetailActivity0001 outer$0) {
        this.outer$0 = outer$0;
    }

    @Override
    public final void onClick(View v) {
        // Editing starts first, then the menu dialog closes in the same click.
        outer$0.editPost();
        outer$0.menuDialog.dismiss();
    }
}
