package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.UserManager;

final class DetailActivity0001$5 implements View.OnClickListener {
    final /* synthetic */ DetailActivity0001 outer$0;

    DetailActivity0001$5(DetailActivity0001 outer$0) {
        this.outer$0 = outer$0;
    }

    @Override
    public final void onClick(View v) {
        // Sends the request with this activity as the last argument, then closes the confirm
        // dialog; the literal arguments pass unchanged.
        outer$0.requestHelper.submit(200, UserManager.getInstance().getToken(), 0, "", outer$0.srpId, outer$0.keyword, outer$0);
        outer$0.confirmDialog.dismiss();
    }
}
