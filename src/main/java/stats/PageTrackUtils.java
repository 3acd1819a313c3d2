/*
 * Writes tracking events to logcat at info level. Each public method names its event and passes
 * its arguments to one private formatter. Nothing is stored or sent elsewhere, and the calls don't
 * depend on any order.
 */
package stats;

import android.content.Context;
import android.util.Log;

/** Tracking events, written to the log under the tag "PageTrack". */
public final class PageTrackUtils {

    private static void track(Context context, String event, String... values) {
        // The line holds the event, the context's simple class name, then the values joined by " |
        // ". For example, onCircleEnter from DetailActivity0001 with "c" and "x" logs
        // "circle_enter DetailActivity0001 c | x". With no values the line ends in a space, and a
        // null value prints as "null".
        Log.i("PageTrack", event + " " + context.getClass().getSimpleName() + " " + String.join(" | ", values));
    }

    public static void onTabSelected(Context context, String type, String tab, String circle) {
        track(context, "tab_selected", type, tab, circle);
    }

    public static void onCircleEnter(Context context, String circle, String extra) {
        track(context, "circle_enter", circle, extra);
    }

    public static void onCircleSubscribe(Context context, String circle, String extra) {
        track(context, "circle_subscribe", circle, extra);
    }

    public static void onCircleQuit(Context context, String circle, String extra) {
        track(context, "circle_quit", circle, extra);
    }

    /**
     * The six values are logged in argument order, page first and channel last.
     */
    public static void trackShare(Context context, String page, String first, String second, String title,
                                  String content, String channel) {
        track(context, "share", page, first, second, title, content, channel);
    }

    public static void trackTabReselected(Context context) {
        track(context, "tab_reselected");
    }

    public static void trackPageChange(Context context) {
        track(context, "page_change");
    }
}
