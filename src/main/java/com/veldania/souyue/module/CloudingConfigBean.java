package com.veldania.souyue.module;

import java.util.List;

/** The app's circle tab config. */
public class CloudingConfigBean {

    private List<CloudingTab> tabs;

    public List<CloudingTab> getTabs() {
        return tabs;
    }

    public static class CloudingTab {
        private String interest_srpId;
        private String interest_keyword;
        private String widget_md5;

        public String getInterest_srpId() {
            return interest_srpId;
        }

        public String getInterest_keyword() {
            return interest_keyword;
        }

        public String getWidget_md5() {
            return widget_md5;
        }
    }
}
