/*
 * Holds a detail response with a result code, a message and one DataBean. The DataBean carries the
 * entry's description, fees, tags, a sign-up flag and two course lists of ContainCourseBean and
 * RecommendCourseBean. Every class in this tree implements Serializable, so the whole object can
 * go through Java serialization as long as the list fields hold serializable list implementations
 * at runtime. Fields have only plain getters and setters; no values are checked or derived.
 */
package com.lannemex.myapplication.bean;

import java.io.Serializable;
import java.util.List;

public class ClassInfoBean implements Serializable{

    /**
     * A single object rather than a list; it is null until set, so callers of getData() must check
     * it.
     */
    private DataBean data;
    private int result_code;
    private String result_msg;

    public String getResult_msg() {
        return result_msg;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    /**
     * Fees are doubles here, unlike the String fees of ClassBean.DataBean, so arithmetic works
     * directly but values such as 0.1 carry binary rounding error.
     */
    public static class DataBean implements Serializable {

        private String startDate;
        private String classHour;
        /**
         * Defaults to 0.0 when never set, so an absent fee cannot be told apart from a free one.
         */
        private double entryFee;
        private String introduce;
        private int way;
        private String coverPath;
        private String className;
        private double discountFee;
        private String tags;
        /**
         * Both lists are null until set, so callers may need to handle an empty list and a missing
         * one as distinct states.
         */
        private List<ContainCourseBean> containCourse;
        private List<RecommendCourseBean> recommendCourse;
        /**
         * An int flag that defaults to 0; nothing here restricts it to particular values.
         */
        private int isSignup;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getWay() {
            return way;
        }

        public void setWay(int way) {
            this.way = way;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getClassHour() {
            return classHour;
        }

        public void setClassHour(String classHour) {
            this.classHour = classHour;
        }

        public double getEntryFee() {
            return entryFee;
        }

        public void setEntryFee(double entryFee) {
            this.entryFee = entryFee;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public double getDiscountFee() {
            return discountFee;
        }

        public void setDiscountFee(double discountFee) {
            this.discountFee = discountFee;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public List<ContainCourseBean> getContainCourse() {
            return containCourse;
        }

        public void setContainCourse(List<ContainCourseBean> containCourse) {
            this.containCourse = containCourse;
        }

        public List<RecommendCourseBean> getRecommendCourse() {
            return recommendCourse;
        }

        public void setRecommendCourse(List<RecommendCourseBean> recommendCourse) {
            this.recommendCourse = recommendCourse;
        }

        public int getIsSignup() {
            return isSignup;
        }

        public void setIsSignup(int isSignup) {
            this.isSignup = isSignup;
        }

        /**
         * Holds only identifier, name and summary strings, the same three as RecommendCourseBean
         * but without price and avatar.
         */
        public static class ContainCourseBean implements Serializable{

            private String curUUID;
            private String curName;
            private String summary;

            public String getCurName() {
                return curName;
            }

            public void setCurName(String curName) {
                this.curName = curName;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getCurUUID() {
                return curUUID;
            }

            public void setCurUUID(String curUUID) {
                this.curUUID = curUUID;
            }
        }

        /**
         * Adds a double price and an avatar string to the ContainCourseBean fields. The two types
         * share no superclass, so code handling both must treat them separately.
         */
        public static class RecommendCourseBean implements Serializable {

            private double price;
            private String curUUID;
            private String avatar;
            private String curName;
            private String summary;

            public String getCurName() {
                return curName;
            }

            public void setCurName(String curName) {
                this.curName = curName;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getCurUUID() {
                return curUUID;
            }

            public void setCurUUID(String curUUID) {
                this.curUUID = curUUID;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
