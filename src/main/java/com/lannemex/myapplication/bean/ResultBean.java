package com.lannemex.myapplication.bean;

/**
 * The reply every call of the app server carries: result_code 0 is success, otherwise
 * result_msg says why.
 */
public class ResultBean {

    private int result_code;
    private String result_msg;

    public int getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }
}
