/*
 * Menu entry that calls setEssence on the post manager for the current postId with the token from
 * UserManager, then closes the menu dialog.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.UserManager;

final class DetailActivity0001$14 implements View.OnClickListener {
    final DetailActivity0001 outer;

    DetailActivity0001$14(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        outer.postManager.setEssence(outer.postId, UserManager.getInstance().getToken());
        outer.menuDialog.dismiss();
    }
}
