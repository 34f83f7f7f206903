package com.lannemex.myapplication.bean;

import java.util.List;

/**
 * Reply of getMyCourseInClassList: the user's progress in each course of a class.
 */
public class MineCourseListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends StudyCurriculasBean.CurrStudysBean {

        /**
         * Seconds spent on the course.
         */
        private int consumeTime;

        public int getConsumeTime() {
            return consumeTime;
        }
    }
}
