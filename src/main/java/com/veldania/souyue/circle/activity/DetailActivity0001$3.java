package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.SettingsUtils;

final class DetailActivity0001$3 implements View.OnClickListener {
    final /* synthetic */ DetailActivity0001 outer$0;

    DetailActivity0001$3(DetailActivity0001 outer$0) {
        this.outer$0 = outer$0;
    }

    @Override
    public final void onClick(View v) {
        // The middle font is applied to the page before the choice is saved.
        outer$0.setFontMiddle();
        SettingsUtils.getInstance();
        SettingsUtils.getInstance();
        // Stored as the string "middle"; the big and small buttons use the same save call.
        SettingsUtils.saveFontSize("middle", outer$0);
        DetailActivity0001.access$6400(outer$0);
    }
}
