/*
 * Closes the message dialog, then passes the member helper's status to
 * CircleAccessHelper.handleMemberStatus; the status is read at click time, not when the dialog was
 * built.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.CircleAccessHelper;

final class DetailActivity0001$18 implements View.OnClickListener {
    final DetailActivity0001 activity;

    DetailActivity0001$18(DetailActivity0001 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.messageDialog.dismiss();
        CircleAccessHelper.handleMemberStatus(activity, activity.memberHelper.getStatus());
    }
}
