package com.veldania.souyue.module;

import java.util.List;

/** The search reply for a circle: its id and its tabs. */
public class SearchResult {

    private long interest_id;
    private String srpId;
    private String keyword;
    private List<NavigationBar> nav;

    public long getInterest_id() {
        return interest_id;
    }

    public List<NavigationBar> nav() {
        return nav;
    }

    public String srpId() {
        return srpId;
    }

    public String keyword() {
        return keyword;
    }
}
