/*
 * Holds a result code, a result message and a list of QuestionsBean records, each of which carries
 * its own list of QuesItmeBean entries. As in the other beans, the classes only store values
 * through getter and setter pairs, with no validation or computed fields. Unset object fields stay
 * null, numbers stay 0, and list getters return the stored list itself rather than a copy.
 */
package com.lannemex.myapplication.bean;

import java.util.List;

public class RandomQuestionEntity {

    /**
     * Defaults to 0; the bean does not interpret it.
     */
    private int result_code;

    private String result_msg;

    /**
     * Null until setQuestions runs; getQuestions returns this same reference, so changes made
     * through it reach this bean.
     */
    private List<QuestionsBean> questions;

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

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * One record per list entry; the identifiers, names and times are all kept as raw Strings and
     * are never parsed here.
     */
    public static class QuestionsBean {

        private String UUID;
        private String catalogUUID;
        private String quesName;
        /**
         * Kept as a free-form String; the bean does no matching between it and the code strings of
         * the QuesItmeBean entries.
         */
        private String rightKey;
        /**
         * An int with default 0; no range is enforced.
         */
        private int score;
        private String courseUUID;
        private String periodUUID;
        private String remark;
        /**
         * Declared as an int rather than a boolean, so the bean does not limit it to two values;
         * its accessors keep the name getIsMultiple and setIsMultiple.
         */
        private int isMultiple;
        private String quesaAnalyze;
        /**
         * Stored as text, so no date parsing or time zone handling happens in this class.
         */
        private String addTime;
        private String curName;
        private String catalogTitle;
        private String periodsName;
        /**
         * The spelling quesItme is the JSON key the server sends, and getQuesItme and setQuesItme
         * repeat it. Null when never set.
         */
        private List<QuesItmeBean> quesItme;

        public String getCourseUUID() {
            return courseUUID;
        }

        public void setCourseUUID(String courseUUID) {
            this.courseUUID = courseUUID;
        }

        public String getPeriodUUID() {
            return periodUUID;
        }

        public void setPeriodUUID(String periodUUID) {
            this.periodUUID = periodUUID;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getIsMultiple() {
            return isMultiple;
        }

        public void setIsMultiple(int isMultiple) {
            this.isMultiple = isMultiple;
        }

        public String getQuesaAnalyze() {
            return quesaAnalyze;
        }

        public void setQuesaAnalyze(String quesaAnalyze) {
            this.quesaAnalyze = quesaAnalyze;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getUUID() {
            return UUID;
        }

        public void setUUID(String UUID) {
            this.UUID = UUID;
        }

        public String getRightKey() {
            return rightKey;
        }

        public void setRightKey(String rightKey) {
            this.rightKey = rightKey;
        }

        public String getCatalogUUID() {
            return catalogUUID;
        }

        public void setCatalogUUID(String catalogUUID) {
            this.catalogUUID = catalogUUID;
        }

        public String getQuesName() {
            return quesName;
        }

        public void setQuesName(String quesName) {
            this.quesName = quesName;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getCurName() {
            return curName;
        }

        public void setCurName(String curName) {
            this.curName = curName;
        }

        public String getCatalogTitle() {
            return catalogTitle;
        }

        public void setCatalogTitle(String catalogTitle) {
            this.catalogTitle = catalogTitle;
        }

        public String getPeriodsName() {
            return periodsName;
        }

        public void setPeriodsName(String periodsName) {
            this.periodsName = periodsName;
        }

        /**
         * Returns the stored list, possibly null, and not a copy.
         */
        public List<QuesItmeBean> getQuesItme() {
            return quesItme;
        }

        public void setQuesItme(List<QuesItmeBean> quesItme) {
            this.quesItme = quesItme;
        }

        /**
         * Three String fields per entry, each null until set; code and UUID are kept separately
         * and nothing here requires either one to be unique within a question's list.
         */
        public static class QuesItmeBean {

            private String code;
            private String UUID;
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUUID() {
                return UUID;
            }

            public void setUUID(String UUID) {
                this.UUID = UUID;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
