/*
 * Font dialog option for the middle size: it applies the size, saves "middle" through
 * SettingsUtils, then closes the font dialog.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.SettingsUtils;

final class DetailActivity0001$3 implements View.OnClickListener {
    final DetailActivity0001 outer;

    DetailActivity0001$3(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        outer.setFontMiddle();
        SettingsUtils.saveFontSize("middle", outer);
        outer.closeFontDialog();
    }
}
