/*
 * Unit tests for small helpers in utils: Weibo token storage, RSA encryption with a private key,
 * mobile number checks, local broadcasts and the soft keyboard helper. Each test works against the
 * Robolectric application context or a freshly built Activity. The keyboard test changes the
 * static InputMethodHelper.toggleMode and sets it back to -1 immediately.
 */
package com.veldania.souyue.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void weiboTokenRoundTrip() {
        // Stores three values, reads them back through a new object, then clears them.
        bq.a_2 token = new bq.a_2();
        token.a("u1");
        token.b("t1");
        token.a(99L);
        WeiboTokenStore.saveToken(context, token);
        bq.a_2 loaded = WeiboTokenStore.loadToken(context);
        assertEquals("u1", loaded.b());
        assertEquals("t1", loaded.c());
        assertEquals(99L, loaded.d());
        WeiboTokenStore.clearToken(context);
        loaded = WeiboTokenStore.loadToken(context);
        // After clearing, the fields come back with different defaults: b() is null, c() is "" and
        // d() is 0. Code that reads a cleared token must handle each default separately.
        assertNull(loaded.b());
        assertEquals("", loaded.c());
        assertEquals(0L, loaded.d());
    }

    @Test
    public void rsaEncryptsBlockByBlock() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 512-bit key gives 64-byte RSA blocks, and PKCS#1 padding leaves at most 53 bytes of
        // input per block. The 70-byte text therefore has to be split into at least two blocks,
        // giving 64 bytes of ciphertext per block.
        generator.initialize(512);
        KeyPair keys = generator.generateKeyPair();
        String data = "0123456789".repeat(7);
        byte[] sealed = Base64Utils.decode(RsaUtils.encryptByPrivateKey(data,
                Base64Utils.encode(keys.getPrivate().getEncoded())));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPublic());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Decrypts each 64-byte block with the public key and joins the parts. This rebuilds the
        // text only if RsaUtils wrote the blocks in order.
        for (int at = 0; at < sealed.length; at += 64) {
            out.write(cipher.doFinal(sealed, at, 64));
        }
        assertEquals(data, out.toString());
        try {
            // A public key passed where the private key belongs is rejected with the
            // invalid-private-key message instead of being used to encrypt.
            RsaUtils.encryptByPrivateKey(data, Base64Utils.encode(keys.getPublic().getEncoded()));
            fail();
        } catch (Exception e) {
            assertEquals("私钥非法", e.getMessage());
        }
    }

    @Test
    public void mobileNumbers() {
        assertTrue(MobileValidator.isMobileNumber("13800000000"));
        // Rejects the empty string, ten digits, spaced digits, a +86 prefix and a leading 2. Only
        // the plain eleven-digit 13800000000 passes.
        for (String no : new String[] {"", "1380000000", "138 0000 0000", "+8613800000000",
                "23800000000"}) {
            assertFalse(no, MobileValidator.isMobileNumber(no));
        }
    }

    @Test
    public void broadcastsReachLocalReceiver() {
        final List<Intent> got = new ArrayList<>();
        IntentFilter filter = new IntentFilter("key");
        // One receiver listens for both actions, so the order in which the two broadcasts arrive
        // can be checked.
        filter.addAction("gone");
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                got.add(intent);
            }
        }, filter);
        BroadcastUtils.sendPositionBroadcast(3, context, "left");
        BroadcastUtils.sendGoneBroadcast(context);
        // LocalBroadcastManager delivers through the main looper, so the looper must be idled
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The first intent received carries the position in "pos" and the direction string in
        // "direction".
        assertEquals(3, got.get(0).getIntExtra("pos", -1));
        assertEquals("left", got.get(0).getStringExtra("direction"));
        assertEquals("gone", got.get(1).getAction());
    }

    @Test
    public void keyboardTogglesInModeMinus2AndHidesOnlyWithFocus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InputMethodHelper helper = new InputMethodHelper(activity);
        InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // In the default mode, toggleKeyboard leaves the keyboard hidden. In mode -2 it shows the
        // keyboard, and the static mode is reset to -1 immediately afterwards.
        helper.toggleKeyboard();
        assertFalse(shadowOf(im).isSoftInputVisible());
        InputMethodHelper.toggleMode = -2;
        helper.toggleKeyboard();
        InputMethodHelper.toggleMode = -1;
        assertTrue(shadowOf(im).isSoftInputVisible());
        // hideKeyboard does nothing when no view has focus. Once the EditText is focused, it hides
        // the keyboard.
        helper.hideKeyboard();
        assertTrue(shadowOf(im).isSoftInputVisible());
        EditText edit = new EditText(activity);
        activity.setContentView(edit);
        shadowOf(activity).setCurrentFocus(edit);
        helper.hideKeyboard();
        assertFalse(shadowOf(im).isSoftInputVisible());
    }
}
