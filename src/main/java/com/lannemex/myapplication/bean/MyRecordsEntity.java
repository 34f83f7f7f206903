/*
 * Holds one page of exam records as Gson fills it from a reply; the list and the strings stay null
 * when their keys are missing from the JSON.
 */
package com.lannemex.myapplication.bean;

import java.util.List;

/**
 * Reply of getExamRecord: one page of the user's exams.
 */
public class MyRecordsEntity {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String paperName;
        private String courseName;
        private String startTime;
        /**
         * The three scores are ints, so a key missing from the reply reads back as 0 rather than
         * null.
         */
        private int score;
        private int passScore;
        private int totalScore;

        public String getPaperName() {
            return paperName;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getScore() {
            return score;
        }

        public int getPassScore() {
            return passScore;
        }

        public int getTotalScore() {
            return totalScore;
        }
    }
}
