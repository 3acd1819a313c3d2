/*
 * Cancel listener for a dialog: when the dialog is cancelled, it tells the member helper to cancel
 * its work for the current contentId.
 */
package com.veldania.souyue.circle.activity;

import android.content.DialogInterface;

final class DetailActivity0001$28 implements DialogInterface.OnCancelListener {
    final DetailActivity0001 activity;

    DetailActivity0001$28(DetailActivity0001 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.memberHelper.cancel(activity.contentId);
    }
}
