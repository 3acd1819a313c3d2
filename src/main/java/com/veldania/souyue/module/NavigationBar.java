package com.veldania.souyue.module;

/** One tab of a circle, as the search reply's "nav" lists it. */
public class NavigationBar {

    private int typeId;
    private String typeSt;
    private String category;
    private String md5;
    private String title;
    private String url;
    private String tag_id;
    private long interest_id;
    private String onlyjing;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeSt() {
        return typeSt;
    }

    public String category() {
        return category;
    }

    public String md5() {
        return md5;
    }

    public String title() {
        return title;
    }

    public String url() {
        return url;
    }

    public String getTag_id() {
        return tag_id;
    }

    public long getInterest_id() {
        return interest_id;
    }

    public String getOnlyjing() {
        return onlyjing;
    }
}
