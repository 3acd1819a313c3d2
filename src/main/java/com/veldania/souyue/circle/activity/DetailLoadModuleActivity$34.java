/*
 * Toggle for the detail switch setting. The stored value is flipped, the switch image is updated
 * to match, and the application's settings are refreshed.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

import com.woaichangyou.R;
import com.veldania.souyue.MainApplication;
import com.veldania.souyue.utils.SettingsUtils;

final class DetailLoadModuleActivity$34 implements View.OnClickListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$34(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onClick(View v) {
      SettingsUtils.getInstance();
      // The state is read from storage on each click rather than kept in a field. Both branches
      // follow the same order: write, then image, then refresh.
      if (SettingsUtils.isDetailSwitchOn(this.outer)) {
         SettingsUtils.getInstance();
         SettingsUtils.setDetailSwitchOn(this.outer, false);
         this.outer.switchImage.setImageResource(R.drawable.detail_switch_close);
         ((MainApplication)this.outer.getApplication()).refreshSettings();
      } else {
         SettingsUtils.getInstance();
         SettingsUtils.setDetailSwitchOn(this.outer, true);
         this.outer.switchImage.setImageResource(R.drawable.detail_switch_open);
         ((MainApplication)this.outer.getApplication()).refreshSettings();
      }

   }
}
