package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.SettingsUtils;

final class DetailLoadModuleActivity$40 implements View.OnClickListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$40(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onClick(View v) {
      // The large font is applied to this page first, then "big" is stored, then the font update
      // is broadcast.
      this.outer.setFontBig();
      SettingsUtils.setFontSize("big", this.outer);
      this.outer.broadcastFontUpdate();
   }
}
