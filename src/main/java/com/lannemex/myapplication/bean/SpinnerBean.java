package com.lannemex.myapplication.bean;

/**
 * One row of a drop-down filter. Status 1 marks the selected row.
 */
public class SpinnerBean {

    private String title;
    private int status;

    public SpinnerBean(String title, int status) {
        this.title = title;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
