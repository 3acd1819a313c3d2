/*
 * Returns the given layout id unchanged, so every id maps to itself.
 */
package config;

/** The layout to inflate for a layout id: this build uses each as it is. */
public final class LayoutResolver {

    public static int resolve(int layoutId) {
        return layoutId;
    }
}
