/*
 * Holds a list response made of a result code, a message, a total count and a list of DataBean
 * rows, each describing one entry with its fees, dates and tags. Only the UUID field carries a
 * Gson @SerializedName mapping.
 */
package com.lannemex.myapplication.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassBean {

    private String result_msg;
    /**
     * Stored separately from data.size(); nothing here keeps the two in step.
     */
    private int total;
    private int result_code;
    private List<DataBean> data;

    public String getResult_msg() {
        return result_msg;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    /**
     * Not Serializable, unlike ClassInfoBean.DataBean. Fees here are strings while ClassInfoBean
     * holds them as doubles, so moving values between the two needs conversion.
     */
    public static class DataBean {

        private String startDate;
        private String classHour;
        private String entryFee;
        private String coverPath;
        /**
         * Maps the JSON key UUID onto the lower-camel field uUID, so Gson fills it even though the
         * field name differs.
         */
        @SerializedName("UUID")
        private String uUID;
        private String discountFee;
        private String className;
        /**
         * Plain int, so an absent value reads as 0.
         */
        private int way;
        private String tags;

        public String getEntryFee() {
            return entryFee;
        }

        public void setEntryFee(String entryFee) {
            this.entryFee = entryFee;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getDiscountFee() {
            return discountFee;
        }

        public void setDiscountFee(String discountFee) {
            this.discountFee = discountFee;
        }


        public String getClassHour() {
            return classHour;
        }

        public void setClassHour(String classHour) {
            this.classHour = classHour;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getUUID() {
            return uUID;
        }

        /**
         * Accessor names spell UUID in capitals while the field is uUID; Gson reads fields, so the
         * annotation, not these names, ties it to the JSON key.
         */
        public void setUUID(String UUID) {
            this.uUID = UUID;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public int getWay() {
            return way;
        }

        public void setWay(int way) {
            this.way = way;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }
    }
}
