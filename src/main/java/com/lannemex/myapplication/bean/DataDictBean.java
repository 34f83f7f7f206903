package com.lannemex.myapplication.bean;

/**
 * Only named as a type; nothing reads it.
 */
public class DataDictBean {

    public static class DictBean {
    }
}
