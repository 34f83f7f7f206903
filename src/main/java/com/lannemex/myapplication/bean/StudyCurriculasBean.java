/*
 * Holds a result code, a result message and a list of CurrStudysBean records, each of which
 * carries a list of ContinuesBean entries. The classes only store values through getter and setter
 * pairs and compute nothing. Unset object fields are null, numbers are 0 and booleans are false.
 * Each list getter returns the list it holds, so edits by a caller land in the bean.
 */
package com.lannemex.myapplication.bean;

import java.util.List;

public class StudyCurriculasBean {

    /**
     * An int that reads as 0 when never set; the class attaches no meaning to the value.
     */
    private int result_code;

    private String result_msg;

    /**
     * Null until setCurrStudys runs; callers that loop over it need a null check.
     */
    private List<CurrStudysBean> currStudys;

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

    public List<CurrStudysBean> getCurrStudys() {
        return currStudys;
    }

    public void setCurrStudys(List<CurrStudysBean> currStudys) {
        this.currStudys = currStudys;
    }

    /**
     * Field for field the same as LearnListBean.CompletesBean, yet a distinct class, so code
     * written for one type does not accept the other.
     */
    public static class CurrStudysBean {

        private String introduce;
        private String curUUID;
        private int periodTotal;
        /**
         * Defaults to false; the accessors are isCurrCollect and setCurrCollect.
         */
        private boolean currCollect;
        private String avatar;
        private String levelName;
        private String curName;
        private int userTotalNum;
        private String summary;
        private String maxUpdTime;
        /**
         * Plain ints with no checks; the bean does not keep yesCount plus noCount equal to
         * perTotalCount or to any other field.
         */
        private int perTotalCount;
        private int noCount;
        private int yesCount;
        /**
         * Null when unset; getContinues returns this list itself.
         */
        private List<ContinuesBean> continues;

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
         * Nested in CurrStudysBean and therefore a different type from
         * LearnListBean.CompletesBean.ContinuesBean; all three fields are Strings that stay null
         * until their setters run.
         */
        public static class ContinuesBean {

            private String UUID;
            private String name;
            private String catalogTitle;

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
