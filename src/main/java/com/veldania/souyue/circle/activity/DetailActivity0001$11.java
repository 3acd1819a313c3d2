/*
 * Menu entry that swaps dialogs: the report dialog is shown first, then the menu dialog is
 * dismissed.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

final class DetailActivity0001$11 implements View.OnClickListener {
    final DetailActivity0001 outer;

    DetailActivity0001$11(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        outer.reportDialog.show();
        outer.menuDialog.dismiss();
    }
}
