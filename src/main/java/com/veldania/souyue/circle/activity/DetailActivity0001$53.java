/*
 * Dialog button that closes the dialog, then joins or quits the circle. It joins only when
 * joinStatus is 0 and circleType is "1"; any other case, such as joinStatus 0 with circleType "2",
 * sends quitInterest.
 */
package com.veldania.souyue.circle.activity;

import android.content.DialogInterface;

import com.veldania.souyue.utils.CircleAccessHelper;
import com.veldania.souyue.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

final class DetailActivity0001$53 implements DialogInterface.OnClickListener {
    final DetailActivity0001 outer;

    DetailActivity0001$53(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        // circleType must not be null, because equals is called on it.
        if ((outer.joinStatus == 0) && (outer.circleType.equals("1"))) {
            CircleAccessHelper.joinInterest(outer, outer.interestId, 0);
        } else {
            Map<String, Object> params = new HashMap<>();
            // Adding the token to "" turns a null token into the text "null" instead of a null
            // entry.
            params.put("token", "" + UserManager.getInstance().getToken());
            params.put("interest_ids", outer.interestId);
            outer.postManager.quitInterest(params);
        }
    }
}
