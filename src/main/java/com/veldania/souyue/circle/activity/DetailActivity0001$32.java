/*
 * Dismiss listener that restores the comment area after a dialog closes. After 500 ms it shows the
 * comment bar, leaves the bottom bar's edit mode, refreshes the comment list and shows or hides
 * the empty view.
 */
package com.veldania.souyue.circle.activity;

import android.content.DialogInterface;
import android.view.View;

final class DetailActivity0001$32 implements DialogInterface.OnDismissListener {
    final DetailActivity0001 activity;

    DetailActivity0001$32(DetailActivity0001 activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Posting on the bottom bar runs the work on the UI thread, after the dialog has gone.
        activity.bottomBar.postDelayed(new Runnable() {
            @Override
            public final void run() {
                activity.commentBar.setVisibility(View.VISIBLE);
                activity.bottomBar.setEditMode(false);
                activity.commentAdapter.notifyDataSetChanged();
                // The empty view follows the adapter count.
                if (activity.commentAdapter.getCount() == 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyView.setVisibility(View.GONE);
                }
            }
        }, 500L);
    }
}
