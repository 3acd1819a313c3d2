/*
 * Click handler that sends subscribe request 200 for the page's keyword and srpId. It passes the
 * user's token and the activity as last argument, then dismisses the more dialog.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.UserManager;

final class DetailLoadModuleActivity$43 implements View.OnClickListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$43(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onClick(View v) {
      this.outer.subscribeService.requestSubscribe(200, UserManager.getInstance().getToken(), 0, "", this.outer.keyword, this.outer.srpId, this.outer);
      this.outer.moreDialog.dismiss();
   }
}
