package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.UserManager;

final class DetailActivity0001$15 implements View.OnClickListener {
    final /* synthetic */ DetailActivity0001 outer$0;

    DetailActivity0001$15(DetailActivity0001 outer$0) {
        this.outer$0 = outer$0;
    }

    @Override
    public final void onClick(View v) {
        // Sends deletePost for this post with the current user's token, then closes the menu.
        outer$0.postManager.deletePost(outer$0.postId, UserManager.getInstance().getToken());
        outer$0.menuDialog.dismiss();
    }
}
