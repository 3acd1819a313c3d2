/*
 * Click handler that only dismisses the activity's more dialog; the clicked view is ignored.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

final class DetailLoadModuleActivity$23 implements View.OnClickListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$23(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onClick(View v) {
      this.outer.moreDialog.dismiss();
   }
}
