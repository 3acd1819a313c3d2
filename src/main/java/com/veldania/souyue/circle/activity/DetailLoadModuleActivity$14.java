/*
 * When the dialog is cancelled, the pending circle join for the page's contentUrl is cancelled
 * through the join helper.
 */
package com.veldania.souyue.circle.activity;

import android.content.DialogInterface;

final class DetailLoadModuleActivity$14 implements DialogInterface.OnCancelListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$14(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      this.outer.circleJoinHelper.cancelJoin(this.outer.contentUrl);
   }
}
