package com.veldania.souyue.circle.activity;

import android.content.DialogInterface;

final class DetailActivity0001$32 implements DialogInterface.OnDismissListener {
    final DetailActivity0001 activity;

    DetailActivity0001$32(DetailActivity0001 activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Waits 500 ms after the dialog closes, then restores the comment bar, leaves edit mode
        // and refreshes the list.
        activity.bottomBar.postDelayed(new Runnable() {
            @Override
            public final void run() {
                activity.commentBar.setVisibility(0);
                activity.bottomBar.setEditMode(false);
                activity.commentAdapter.notifyDataSetChanged();
                // 0 is VISIBLE and 8 is GONE, so the empty view follows the adapter count.
                if (activity.commentAdapter.getCount() == 0) {
                    activity.emptyView.setVisibility(0);
                } else {
                    activity.emptyView.setVisibility(8);
                }
            }
        }, 500L);
    }
}
