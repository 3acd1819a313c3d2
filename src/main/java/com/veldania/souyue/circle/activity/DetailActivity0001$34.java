/*
 * Report option that closes the report dialog, then reports the current post with the user's token
 * and the value 3, unlike its sibling options, which pass 1, 2 or 1000.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.UserManager;

final class DetailActivity0001$34 implements View.OnClickListener {
    final DetailActivity0001 outer;

    DetailActivity0001$34(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        outer.reportDialog.dismiss();
        outer.postManager.report(outer.postId, UserManager.getInstance().getToken(), 3);
    }
}
