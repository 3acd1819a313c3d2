package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.SettingsUtils;

final class DetailActivity0001$4 implements View.OnClickListener {
    final /* synthetic */ DetailActivity0001 outer$0;

    DetailActivity0001$4(DetailActivity0001 outer$0) {
        this.outer$0 = outer$0;
    }

    @Override
    public final void onClick(View v) {
        outer$0.setFontSmall();
        SettingsUtils.getInstance();
        SettingsUtils.getInstance();
        SettingsUtils.saveFontSize("small", outer$0);
        DetailActivity0001.access$6400(outer$0);
    }
}
