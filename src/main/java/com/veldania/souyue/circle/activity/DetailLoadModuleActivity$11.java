/*
 * Confirm handler that closes the dialog, then sends a blog request for the activity's blogId with
 * the current user's token.
 */
package com.veldania.souyue.circle.activity;

import android.content.DialogInterface;

import com.veldania.souyue.utils.UserManager;

final class DetailLoadModuleActivity$11 implements DialogInterface.OnClickListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$11(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onClick(DialogInterface dialog, int id) {
      dialog.dismiss();
      this.outer.circleRequest.sendBlogRequest(this.outer.blogId, UserManager.getInstance().getToken());
   }
}
