package com.veldania.souyue.circle.activity;

import com.veldania.souyue.utils.CircleAccessHelper;

import callback.ActionCallback;

final class DetailLoadModuleActivity$15 implements ActionCallback {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$15(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onAction(Object returnObj) {
      // Runs after the join action. The circle screen opens for the circle that was joined.
      if (this.outer.circleJoinHelper.getCircleId() != 0L) {
         CircleAccessHelper.showCircle(this.outer, this.outer.circleJoinHelper.getCircleId());
      }

   }
}
