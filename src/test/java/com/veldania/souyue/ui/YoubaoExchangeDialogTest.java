/*
 * Checks the promotion dialog that PhoneRegisterValidatorActivity shows on start for some users.
 * openAs logs in the user at the given index of the Stub server's users array before building the
 * activity, so index 0 gets the dialog and index 1 does not. The dialog test checks the full-width
 * window, the texts, the image being loaded and cached on disk, and the button that opens the
 * exchange page and closes both the dialog and the activity.
 */
package com.veldania.souyue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldania.souyue.Stub;
import com.veldania.souyue.activity.PhoneRegisterValidatorActivity;
import com.veldania.souyue.activity.WebSrcViewActivity;
import com.veldania.souyue.module.User;
import com.veldania.souyue.net.AppVersions;
import com.veldania.souyue.net.UrlConfig;
import com.veldania.souyue.utils.UserManager;
import com.woaichangyou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class YoubaoExchangeDialogTest {

    /**
     * The user is set before setup because the dialog is already showing once setup returns.
     */
    private static PhoneRegisterValidatorActivity openAs(int user) {
        UserManager.getInstance().setUser(new Gson().fromJson(
                Stub.SERVER.state.getAsJsonArray("users").get(user), User.class));
        return Robolectric.buildActivity(PhoneRegisterValidatorActivity.class).setup().get();
    }

    @Test
    public void promotionShowsDialogAndButtonOpensExchangePage() throws Exception {
        PhoneRegisterValidatorActivity activity = openAs(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(-1, dialog.getWindow().getAttributes().width); // MATCH_PARENT
        assertEquals("选择任一友宝便利机免费兑换一瓶可乐",
                ((TextView) dialog.findViewById(R.id.tv_duihuan)).getText().toString());
        assertEquals("(活动日期：2014年5月-2014年6月)",
                ((TextView) dialog.findViewById(R.id.tv_time)).getText().toString());
        ImageView image = dialog.findViewById(R.id.iv_good);
        // Polls up to 100 times, 50 ms apart, for about five seconds in total. Each pass idles the
        // main looper so that a loaded bitmap can reach the view before the drawable is checked
        // again.
        for (int i = 0; i < 100 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        // The image also lands in the image loader's disk cache under the photo URL on the current
        // host.
        assertTrue(ImageLoader.getInstance().getDiskCache()
                .get(UrlConfig.host() + "/img/photo.png").exists());

        dialog.findViewById(R.id.btn_now).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebSrcViewActivity.class.getName(), page.getComponent().getClassName());
        // The exchange page URL carries the app's version name in the version query parameter, and
        // page_type is set to youbao.
        assertEquals(UrlConfig.youbaoDuihuan + "?version=" + AppVersions.getVersionName(),
                page.getStringExtra("source_url"));
        assertEquals("youbao", page.getStringExtra("page_type"));
        // The button closes the dialog and finishes the activity as well as starting the page.
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noPromotionNoDialog() {
        openAs(1);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
