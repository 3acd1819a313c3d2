package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.UserManager;

final class DetailActivity0001$55 implements View.OnClickListener {
    final /* synthetic */ DetailActivity0001 outer$0;

    DetailActivity0001$55(DetailActivity0001 outer$0) {
        this.outer$0 = outer$0;
    }

    @Override
    public final void onClick(View v) {
        outer$0.reportDialog.dismiss();
        // The report dialog closes before reporting; reason code 1 is passed through unchanged.
        outer$0.postManager.report(outer$0.postId, UserManager.getInstance().getToken(), 1);
    }
}
