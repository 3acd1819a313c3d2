/*
 * Confirm dialog button that calls requestHelper.submit with 200, the user's token, 0, an empty
 * string, srpId, keyword and the activity itself, then closes the confirm dialog.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.UserManager;

final class DetailActivity0001$5 implements View.OnClickListener {
    final DetailActivity0001 outer;

    DetailActivity0001$5(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        outer.requestHelper.submit(200, UserManager.getInstance().getToken(), 0, "", outer.srpId, outer.keyword, outer);
        outer.confirmDialog.dismiss();
    }
}
