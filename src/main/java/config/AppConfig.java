/*
 * A build switch that always reports a non-portal build.
 */
package config;

public final class AppConfig {

    /** This app is the circle app, not the portal build. */
    public static boolean isPortalBuild() {
        return false;
    }
}
