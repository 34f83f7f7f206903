/*
 * Holds a response with a result code, a message and a list of CollectsBean entries. Each entry
 * carries counters, a collected flag, descriptive strings and a nested list of ContinuesBean
 * items. The classes only store values through getters and setters; no counts are computed or
 * checked against each other.
 */
package com.lannemex.myapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, so only CollectsBean items can be passed through Java serialization on their
 * own.
 */
public class CollectCurriculasBean {

    private int result_code;
    private String result_msg;
    private List<CollectsBean> collects;

    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public List<CollectsBean> getCollects() {
        return collects;
    }

    public void setCollects(List<CollectsBean> collects) {
        this.collects = collects;
    }

    /**
     * Implements Serializable, but its nested ContinuesBean does not. Serializing an item
     * therefore succeeds only when continues is null or empty; a non-empty list throws
     * NotSerializableException.
     */
    public static class CollectsBean implements Serializable {

        /**
         * yesCount, noCount, userTotalNum, perTotalCount and periodTotal are independent ints that
         * default to 0, and nothing here ties them to one another.
         */
        private int yesCount;
        /**
         * Kept as a string; no date parsing or ordering happens here.
         */
        private String maxUpdTime;
        private String curName;
        private String UUID;
        private int userTotalNum;
        private int perTotalCount;
        private int noCount;
        private String avatar;
        private String levelName;
        private String introduce;
        private String curUUID;
        private int periodTotal;
        /**
         * A boolean, so its getter uses the isCurrCollect form instead of a get prefix.
         */
        private boolean currCollect;
        private String summary;
        /**
         * Null until set, so callers must handle a missing list as well as an empty one.
         */
        private List<ContinuesBean> continues;

        public String getUUID() {
            return UUID;
        }

        public void setUUID(String UUID) {
            this.UUID = UUID;
        }

        public int getYesCount() {
            return yesCount;
        }

        public void setYesCount(int yesCount) {
            this.yesCount = yesCount;
        }

        public String getCurName() {
            return curName;
        }

        public void setCurName(String curName) {
            this.curName = curName;
        }


        public int getUserTotalNum() {
            return userTotalNum;
        }

        public void setUserTotalNum(int userTotalNum) {
            this.userTotalNum = userTotalNum;
        }

        public int getPerTotalCount() {
            return perTotalCount;
        }

        public void setPerTotalCount(int perTotalCount) {
            this.perTotalCount = perTotalCount;
        }

        public int getNoCount() {
            return noCount;
        }

        public void setNoCount(int noCount) {
            this.noCount = noCount;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getCurUUID() {
            return curUUID;
        }

        public void setCurUUID(String curUUID) {
            this.curUUID = curUUID;
        }

        public int getPeriodTotal() {
            return periodTotal;
        }

        public void setPeriodTotal(int periodTotal) {
            this.periodTotal = periodTotal;
        }

        public boolean isCurrCollect() {
            return currCollect;
        }

        public void setCurrCollect(boolean currCollect) {
            this.currCollect = currCollect;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getMaxUpdTime() {
            return maxUpdTime;
        }

        public void setMaxUpdTime(String maxUpdTime) {
            this.maxUpdTime = maxUpdTime;
        }

        public List<ContinuesBean> getContinues() {
            return continues;
        }

        public void setContinues(List<ContinuesBean> continues) {
            this.continues = continues;
        }

        /**
         * Holds three string fields and has no link to the enclosing item beyond being held in its
         * list.
         */
        public static class ContinuesBean {

            private String catalogTitle;
            private String name;
            private String UUID;

            public String getCatalogTitle() {
                return catalogTitle;
            }

            public void setCatalogTitle(String catalogTitle) {
                this.catalogTitle = catalogTitle;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUUID() {
                return UUID;
            }

            public void setUUID(String UUID) {
                this.UUID = UUID;
            }
        }
    }
}
