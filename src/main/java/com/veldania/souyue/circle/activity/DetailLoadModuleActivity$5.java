/*
 * Click handler on the join dialog that passes the join on to the activity's joinFromDialog
 * method.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

final class DetailLoadModuleActivity$5 implements View.OnClickListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$5(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onClick(View v) {
      // Closes the join dialog before joining from it.
      this.outer.joinDialog.dismiss();
      this.outer.joinFromDialog();
   }
}
