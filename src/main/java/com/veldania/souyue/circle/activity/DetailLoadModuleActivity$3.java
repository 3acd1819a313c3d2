/*
 * Click handler that only dismisses the join dialog; the clicked view is ignored.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

final class DetailLoadModuleActivity$3 implements View.OnClickListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$3(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onClick(View v) {
      this.outer.joinDialog.dismiss();
   }
}
