/*
 * Holds the menu reply's fields behind getters, plus srpId and keyword, which the caller sets to
 * say which circle the reply describes.
 */
package com.veldania.souyue.circle.model;

/** The getCircleMenu reply and the circle it is for. */
public class CircleIndexMenuInfo {

    /**
     * A Boolean object, so it stays null when unset, and unboxing a null isAdmin() throws.
     */
    private Boolean isAdmin;
    private int atCount;
    private int followMyCount;
    private String interestLogo;
    private String srpId;
    private String keyword;

    public Boolean isAdmin() {
        return isAdmin;
    }

    public int getAtCount() {
        return atCount;
    }

    public int getFollowMyCount() {
        return followMyCount;
    }

    public String getInterestLogo() {
        return interestLogo;
    }

    public String getSrpId() {
        return srpId;
    }

    public void setSrpId(String srpId) {
        this.srpId = srpId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
