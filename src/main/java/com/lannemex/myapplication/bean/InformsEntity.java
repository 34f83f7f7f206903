/*
 * Holds one page of news headlines: each InformsBean carries an id, title, category name and
 * publish time, all read-only strings, and the detail reply extends it with the content.
 */
package com.lannemex.myapplication.bean;

import java.util.List;

/**
 * Reply of getInforms: one page of news.
 */
public class InformsEntity extends ResultBean {

    private List<InformsBean> informs;

    public List<InformsBean> getInforms() {
        return informs;
    }

    public static class InformsBean {

        private String uuid;
        private String title;
        private String categoryName;
        /**
         * Kept as the server's text; nothing here parses it.
         */
        private String pubTime;

        public String getUuid() {
            return uuid;
        }

        public String getTitle() {
            return title;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getPubTime() {
            return pubTime;
        }
    }
}
