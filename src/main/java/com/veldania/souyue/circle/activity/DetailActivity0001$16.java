package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.UserManager;

final class DetailActivity0001$16 implements View.OnClickListener {
    final /* synthetic */ DetailActivity0001 outer$0;

    DetailActivity0001$16(DetailActivity0001 outer$0) {
        this.outer$0 = outer$0;
    }

    @Override
    public final void onClick(View v) {
        // Passes the circle id as well as the post id; the trailing 2 is forwarded unchanged.
        outer$0.postManager.blockUser(outer$0.interestId, outer$0.postId, UserManager.getInstance().getToken(), 2);
        outer$0.menuDialog.dismiss();
    }
}
