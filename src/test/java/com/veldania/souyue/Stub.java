/*
 * Starts one server for the whole test JVM when the class is first touched and points the app at
 * it through the "circle.server" property. It also offers helpers that log a user in, read server
 * state and wait until background requests and main-looper work are done. Server state lives as
 * long as the JVM, so a test that changes it must undo whatever later tests rely on.
 */
package com.veldania.souyue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veldania.souyue.module.User;
import com.veldania.souyue.net.CircleRequest;
import com.veldania.souyue.utils.UserManager;

import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The stand-in server for the tests, one per test JVM (the app talks to it unless "circle.server"
 * is given), and waiting for the app's requests.
 */
public final class Stub {

    public static final StubServer SERVER = new StubServer();

    static {
        try {
            // start returns the base url that the app is pointed at.
            String url = SERVER.start(0);
            // A "circle.server" that is already set is kept, and this server still starts.
            if (System.getProperty("circle.server") == null) {
                System.setProperty("circle.server", url);
            }
        } catch (Exception e) {
            // A failed start fails class loading, so every test that touches Stub fails.
            throw new RuntimeException(e);
        }
    }

    /** Runs the app's requests and the main looper until neither has anything left to do. */
    public static void settle() {
        try {
            // Eight fixed rounds let a chain of request, posted result and follow-up request
            // finish. A chain longer than eight rounds is not waited for.
            for (int i = 0; i < 8; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                // Waits up to 10 seconds for an empty task on CircleRequest.EXECUTOR. A timeout or
                // failure is rethrown and fails the test.
                CircleRequest.EXECUTOR.submit(() -> { }).get(10, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Keeps the seed user of that name (token "tok-" + name) as the logged-in user. */
    public static void login(String name) {
        // The name is pasted into lenient JSON, so login("bob") stores name "bob" with token
        // "tok-bob", which is the key tests look for in members().
        UserManager.getInstance().setUser(new Gson().fromJson("{name:'" + name + "',token:'tok-" + name + "'}", User.class));
    }

    /** The members of the seed circle 1001, as the server holds them. */
    public static JsonObject members() {
        // Returns the server's live object, so removing a key here changes the server.
        return SERVER.circle("1001").getAsJsonObject("members");
    }

    /** The text of a page at that url, read as UTF-8. */
    public static String read(String url) throws Exception {
        // The "\\A" delimiter makes next() return the whole stream as one token.
        return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Clicks a button of the alert dialog shown last, and waits for what it sends. */
    public static void alert(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Settles so that requests sent by the button finish before the test asserts.
        settle();
    }
}
