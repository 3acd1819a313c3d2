/*
 * Callback after a member action: only when the member helper's status is 0 is that status
 * forwarded to CircleAccessHelper.handleMemberStatus; any other status is ignored here.
 */
package com.veldania.souyue.circle.activity;

import com.veldania.souyue.utils.CircleAccessHelper;

import callback.ActionCallback;

final class DetailActivity0001$29 implements ActionCallback {
    final DetailActivity0001 activity;

    DetailActivity0001$29(DetailActivity0001 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(Object obj) {
        if (activity.memberHelper.getStatus() == 0)
            CircleAccessHelper.handleMemberStatus(activity, activity.memberHelper.getStatus());
    }
}
