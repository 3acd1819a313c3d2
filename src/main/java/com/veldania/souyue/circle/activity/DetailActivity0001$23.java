/*
 * Report dialog button that only closes the dialog, sending no report.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

final class DetailActivity0001$23 implements View.OnClickListener {
    final DetailActivity0001 outer;

    DetailActivity0001$23(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        outer.reportDialog.dismiss();
    }
}
