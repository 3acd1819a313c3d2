/*
 * Click handler that sends blog action 1005 for the page's contentUrl, with blogId and interestId
 * turned into strings, the user's token and blogFlag. It then closes the more dialog.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

import com.veldania.souyue.utils.UserManager;

final class DetailLoadModuleActivity$44 implements View.OnClickListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$44(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onClick(View v) {
      this.outer.blogService.requestBlogAction(1005, UserManager.getInstance().getToken(), this.outer.contentUrl, this.outer.blogId + "", this.outer.interestId + "", this.outer, this.outer.blogFlag);
      this.outer.moreDialog.dismiss();
   }
}
