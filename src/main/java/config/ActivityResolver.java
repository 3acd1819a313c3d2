/*
 * Maps a shortcut launch to its target screen, which is always MainActivity.
 */
package config;

import com.veldania.souyue.activity.MainActivity;

public final class ActivityResolver {

    /** The screen that a shortcut launch opens. */
    public static Class<?> getSubscribeActivity() {
        return MainActivity.class;
    }
}
