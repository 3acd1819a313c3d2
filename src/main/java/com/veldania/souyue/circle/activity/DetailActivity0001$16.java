/*
 * Menu entry that calls blockUser with the circle's interestId, the current postId, the user's
 * token and the fixed value 2, then closes the menu dialog.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.UserManager;

final class DetailActivity0001$16 implements View.OnClickListener {
    final DetailActivity0001 outer;

    DetailActivity0001$16(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        outer.postManager.blockUser(outer.interestId, outer.postId, UserManager.getInstance().getToken(), 2);
        outer.menuDialog.dismiss();
    }
}
