/*
 * Closes the message dialog, then calls the activity's own onClick with joinButton, so the same
 * handler as a tap on that button runs.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

final class DetailActivity0001$19 implements View.OnClickListener {
    final DetailActivity0001 activity;

    DetailActivity0001$19(DetailActivity0001 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.messageDialog.dismiss();
        activity.onClick(activity.joinButton);
    }
}
