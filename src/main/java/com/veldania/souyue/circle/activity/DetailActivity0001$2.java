/*
 * Font dialog option for the large size: it applies the size, saves "big" through SettingsUtils,
 * then closes the font dialog.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.SettingsUtils;

final class DetailActivity0001$2 implements View.OnClickListener {
    final DetailActivity0001 outer;

    DetailActivity0001$2(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        outer.setFontBig();
        SettingsUtils.saveFontSize("big", outer);
        outer.closeFontDialog();
    }
}
