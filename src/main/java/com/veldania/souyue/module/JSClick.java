package com.veldania.souyue.module;

import com.veldania.souyue.net.UrlConfig;

/** A click from a web page: category "interest" names a circle (and tab md5), else a url. */
public class JSClick {

    private String category;
    private String keyword;
    private String md5;
    private String url;

    /** Makes a url given relative to the server absolute. */
    public void init() {
        if (url != null && url.startsWith("/")) {
            url = UrlConfig.host() + url;
        }
    }

    public String getCategory() {
        return category;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
