/*
 * Seek bar listener that turns the slider position into the system brightness setting and applies
 * it to this activity's window. It also saves the value; touch start and stop do nothing.
 */
package com.veldania.souyue.circle.activity;

import android.provider.Settings;
import android.widget.SeekBar;

import com.veldania.souyue.utils.BrightnessUtils;

final class DetailLoadModuleActivity$2 implements SeekBar.OnSeekBarChangeListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$2(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // The value comes from the bar, not the parameter, and anything under 10 is raised to 10, so
      // a position of 3 writes 10.
      int brightness = seekBar.getProgress();
      // keep the screen from going fully dark
      if (brightness < 10) {
         brightness = 10;
      }

      Settings.System.putInt(this.outer.getContentResolver(), "screen_brightness", brightness);
      // The written value is read back, with -1 if the key is absent, and that value is what gets
      // applied and saved.
      progress = Settings.System.getInt(this.outer.getContentResolver(), "screen_brightness", -1);
      BrightnessUtils.setScreenBrightness(this.outer, progress);
      BrightnessUtils.saveBrightness(this.outer, progress);
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
   }
}
