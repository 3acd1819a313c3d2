package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.SettingsUtils;

final class DetailLoadModuleActivity$41 implements View.OnClickListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$41(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onClick(View v) {
      // The middle font is applied to this page first, then "middle" is stored, then the font update
      // is broadcast.
      this.outer.setFontMiddle();
      SettingsUtils.setFontSize("middle", this.outer);
      this.outer.broadcastFontUpdate();
   }
}
