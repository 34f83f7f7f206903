package com.lannemex.myapplication.bean;

/**
 * Reply of login. The user itself comes from getCurrentUser.
 */
public class LoginBean extends BaseBean {
}
