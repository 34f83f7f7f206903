/*
 * Wraps the current user's fields under data, next to the inherited result code and message.
 */
package com.lannemex.myapplication.bean;

/**
 * Reply of getCurrentUser. DataBean is what DBService keeps as the logged-in user.
 */
public class UserBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * DBService stores this as Gson JSON, so renaming a field changes its key, and a user saved
     * before the rename reads that field back as null.
     */
    public static class DataBean {

        private String uuid;
        private String phone;
        private String userName;
        private String company;

        public String getUuid() {
            return uuid;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserName() {
            return userName;
        }

        public String getCompany() {
            return company;
        }
    }
}
