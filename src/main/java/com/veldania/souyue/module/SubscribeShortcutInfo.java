package com.veldania.souyue.module;

import java.io.Serializable;

/** The circle a home screen shortcut opens. */
public class SubscribeShortcutInfo implements Serializable {

    private String srpId;
    private String keyword;
    private String title;
    private String imageUrl;
    private String type;

    public void setSrpId(String srpId) {
        this.srpId = srpId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
