/*
 * Menu entry that starts editing the post through the activity, then closes the menu dialog it
 * sits in.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

final class DetailActivity0001$10 implements View.OnClickListener {
    final DetailActivity0001 outer;

    DetailActivity0001$10(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        outer.editPost();
        outer.menuDialog.dismiss();
    }
}
