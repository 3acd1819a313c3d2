/*
 * Menu entry that calls deletePost on the post manager for the current postId with the token from
 * UserManager, then closes the menu dialog.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.UserManager;

final class DetailActivity0001$15 implements View.OnClickListener {
    final DetailActivity0001 outer;

    DetailActivity0001$15(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        outer.postManager.deletePost(outer.postId, UserManager.getInstance().getToken());
        outer.menuDialog.dismiss();
    }
}
