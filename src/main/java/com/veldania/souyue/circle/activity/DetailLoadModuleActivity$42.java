package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.SettingsUtils;

final class DetailLoadModuleActivity$42 implements View.OnClickListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$42(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onClick(View v) {
      // The small font is applied to this page first, then "small" is stored, then the font update
      // is broadcast.
      this.outer.setFontSmall();
      SettingsUtils.setFontSize("small", this.outer);
      this.outer.broadcastFontUpdate();
   }
}
