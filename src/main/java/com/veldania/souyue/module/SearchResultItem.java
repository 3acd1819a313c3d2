package com.veldania.souyue.module;

/** A search item, e.g. the chat room tab's. */
public class SearchResultItem {

    private String keyword;
    private String srpId;
    private String url;

    public void keyword_$eq(String keyword) {
        this.keyword = keyword;
    }

    public void srpId_$eq(String srpId) {
        this.srpId = srpId;
    }

    public void url_$eq(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }
}
