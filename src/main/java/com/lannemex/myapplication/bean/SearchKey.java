package com.lannemex.myapplication.bean;

/**
 * One saved search word, with the time (epoch milliseconds as text) it was searched.
 */
public class SearchKey {

    private String name;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
