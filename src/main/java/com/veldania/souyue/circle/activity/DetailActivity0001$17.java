/*
 * Message dialog button whose only effect is closing the dialog; no other action runs.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

final class DetailActivity0001$17 implements View.OnClickListener {
    final DetailActivity0001 activity;

    DetailActivity0001$17(DetailActivity0001 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.messageDialog.dismiss();
    }
}
