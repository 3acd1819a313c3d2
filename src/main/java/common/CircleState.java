/*
 * Mutable static fields that any screen can read or write. role starts at -1, banTalk at 0 and
 * isPrivate at false until code assigns them.
 */
package common;

/** The user's membership of the circle shown last, for other screens to read. */
public final class CircleState {
    public static int role = -1;
    public static int banTalk;
    public static boolean isPrivate;
}
