/*
 * Reads the current user and, only when that user has an activity-drink entry with a non-empty
 * promotion list, builds and shows a YoubaoExchangeDialog at once; this activity sets no layout of
 * its own.
 */
package com.veldania.souyue.activity;

import android.app.Activity;
import android.os.Bundle;

import com.veldania.souyue.module.User;
import com.veldania.souyue.ui.YoubaoExchangeDialog;
import com.veldania.souyue.utils.ListUtils;
import com.veldania.souyue.utils.UserManager;

/** The phone registration check; offers the drink exchange to a user who has a promotion. */
public class PhoneRegisterValidatorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = UserManager.getInstance().getUser();
        // Each link is null-checked in order, so a missing user or drink entry simply skips the
        // dialog.
        if (user != null && user.getActivityDrink() != null
                && ListUtils.isNotEmpty(user.getActivityDrink().getPromotions())) {
            YoubaoExchangeDialog dialog = new YoubaoExchangeDialog(this, user);
            dialog.create(); // its onCreate would reset showDialog's full width
            dialog.showDialog(0);
        }
    }
}
