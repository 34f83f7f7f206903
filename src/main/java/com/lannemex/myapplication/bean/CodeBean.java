package com.lannemex.myapplication.bean;

/**
 * Reply of sendSMSValidCode.
 */
public class CodeBean extends ResultBean {
}
