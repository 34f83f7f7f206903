/*
 * Holds a response carrying a result code, a message and a list of ActivitysBean items, all with
 * plain getters and setters and no logic. Date and time values are kept as strings, except
 * endTime, which is an untyped Object; nothing here parses or checks them.
 */
package com.lannemex.myapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, unlike its nested item type, so single items can go through
 * Java serialization but this wrapper cannot.
 */
public class ActivityEntity {

    private int result_code;
    private String result_msg;
    /**
     * Null until set, so callers reading getActivitys() must handle a missing list.
     */
    private List<ActivitysBean> activitys;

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

    public List<ActivitysBean> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<ActivitysBean> activitys) {
        this.activitys = activitys;
    }

    /**
     * Implements Serializable and has only String, int and Object fields. Serializing an item
     * succeeds only if whatever object sits in endTime is itself serializable.
     */
    public static class ActivitysBean implements Serializable {

        /**
         * Declared as Object, so its runtime type is whatever was assigned; callers of getEndTime
         * must check or cast before use.
         */
        private Object endTime;
        private String filePath;
        /**
         * An int field left unset reads as 0, so an absent value looks the same as an explicit 0.
         */
        private int isRecommend;
        private int participateNum;
        private String createTime;
        /**
         * The field is named UUID in capitals, and getUUID and setUUID are its accessors.
         */
        private String UUID;
        private String actSignup;
        private String actAvatar;
        private int actStatus;
        private String signEndTime;
        private String linkTel;
        private String actTitle;
        private String actStartTime;
        private String actAddr;
        private String actContent;

        public String getActAvatar() {
            return actAvatar;
        }

        public void setActAvatar(String actAvatar) {
            this.actAvatar = actAvatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getActStatus() {
            return actStatus;
        }

        public void setActStatus(int actStatus) {
            this.actStatus = actStatus;
        }

        public String getSignEndTime() {
            return signEndTime;
        }

        public void setSignEndTime(String signEndTime) {
            this.signEndTime = signEndTime;
        }

        public String getLinkTel() {
            return linkTel;
        }

        public void setLinkTel(String linkTel) {
            this.linkTel = linkTel;
        }

        public String getActTitle() {
            return actTitle;
        }

        public void setActTitle(String actTitle) {
            this.actTitle = actTitle;
        }

        public String getActAddr() {
            return actAddr;
        }

        public void setActAddr(String actAddr) {
            this.actAddr = actAddr;
        }

        public String getUUID() {
            return UUID;
        }

        /**
         * The parameter shadows the field of the same name, hence the explicit this.
         */
        public void setUUID(String UUID) {
            this.UUID = UUID;
        }


        public String getActStartTime() {
            return actStartTime;
        }

        public void setActStartTime(String actStartTime) {
            this.actStartTime = actStartTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }


        public String getActContent() {
            return actContent;
        }

        public void setActContent(String actContent) {
            this.actContent = actContent;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getParticipateNum() {
            return participateNum;
        }

        public void setParticipateNum(int participateNum) {
            this.participateNum = participateNum;
        }

        public String getActSignup() {
            return actSignup;
        }

        public void setActSignup(String actSignup) {
            this.actSignup = actSignup;
        }
    }
}
