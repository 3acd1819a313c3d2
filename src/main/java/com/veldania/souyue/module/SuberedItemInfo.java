package com.veldania.souyue.module;

/** A circle in the local list of subscribed circles. */
public class SuberedItemInfo {

    private long id;
    private String title;
    private String category;
    private String srpId;
    private String image;
    private String keyword;
    private String type;

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSrpId() {
        return srpId;
    }

    public void setSrpId(String srpId) {
        this.srpId = srpId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setType(String type) {
        this.type = type;
    }
}
