package com.lannemex.myapplication.bean;

/**
 * A reply carrying a new access token (refreshAppToken, login).
 */
public class BaseBean extends ResultBean {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
