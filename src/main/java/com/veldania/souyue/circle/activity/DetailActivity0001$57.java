/*
 * Confirm dialog button that only closes the dialog and submits nothing.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

final class DetailActivity0001$57 implements View.OnClickListener {
    final DetailActivity0001 outer;

    DetailActivity0001$57(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        outer.confirmDialog.dismiss();
    }
}
