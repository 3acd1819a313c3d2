/*
 * Click handler that dismisses the join dialog, then opens the circle screen for the circle id the
 * join helper currently holds.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.CircleAccessHelper;

final class DetailLoadModuleActivity$4 implements View.OnClickListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$4(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onClick(View v) {
      this.outer.joinDialog.dismiss();
      CircleAccessHelper.showCircle(this.outer, this.outer.circleJoinHelper.getCircleId());
   }
}
