package com.veldania.souyue.net;

import com.veldania.souyue.MainApplication;
import com.veldania.souyue.utils.SettingsUtils;

public final class AppVersions {

    public static String getVersionName() {
        try {
            MainApplication app = MainApplication.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The number for the saved font size name: small 1, middle 2, big 3. */
    public static int getFontSize() {
        String size = SettingsUtils.getFontSize(MainApplication.getInstance());
        return "small".equals(size) ? 1 : "big".equals(size) ? 3 : 2;
    }
}
