/*
 * Confirm handler of a join prompt that closes the dialog, then either joins the circle directly
 * or sends an interest request.
 */
package com.veldania.souyue.circle.activity;

import android.content.DialogInterface;

import com.veldania.souyue.utils.CircleAccessHelper;
import com.veldania.souyue.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

final class DetailLoadModuleActivity$38 implements DialogInterface.OnClickListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$38(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onClick(DialogInterface dialog, int id) {
      dialog.dismiss();
      // Only joinState 0 with circleType "1" takes the direct join. Otherwise the request carries
      // the token as text ("null" when there is none) and interest_ids set to interestId.
      if (this.outer.joinState == 0 && this.outer.circleType.equals("1")) {
         CircleAccessHelper.joinCircle(this.outer, this.outer.interestId, 0);
      } else {
         Map<String, Object> params = new HashMap<String, Object>();
         params.put("token", "" + UserManager.getInstance().getToken());
         params.put("interest_ids", this.outer.interestId);
         this.outer.circleRequest.sendInterestRequest(params);
      }
   }
}
