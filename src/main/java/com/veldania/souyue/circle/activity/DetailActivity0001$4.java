/*
 * Font dialog option for the small size: it applies the size, saves "small" through SettingsUtils,
 * then closes the font dialog.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.SettingsUtils;

final class DetailActivity0001$4 implements View.OnClickListener {
    final DetailActivity0001 outer;

    DetailActivity0001$4(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        outer.setFontSmall();
        SettingsUtils.saveFontSize("small", outer);
        outer.closeFontDialog();
    }
}
