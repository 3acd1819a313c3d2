package com.veldania.souyue.net;

/** Server addresses; the host is the "circle.server" system property (this machine by default). */
public final class UrlConfig {

    public static String host() {
        return System.getProperty("circle.server", "http://localhost:8080");
    }

    /** 圈子搜索页 */
    public static final String S_CURRENT_PAGE = host() + "/page/search";

    /** 友宝兑换页 */
    public static final String youbaoDuihuan = host() + "/page/youbao";
}
