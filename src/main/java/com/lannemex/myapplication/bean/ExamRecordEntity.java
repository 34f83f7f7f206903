package com.lannemex.myapplication.bean;

/**
 * Reply of getTestPaperRecord: the user's best exam result of a course.
 */
public class ExamRecordEntity extends ResultBean {

    private ExamRecordBean examRecord;

    public ExamRecordBean getExamRecord() {
        return examRecord;
    }

    public static class ExamRecordBean {

        private int score;
        private int passScore;

        public int getScore() {
            return score;
        }

        public int getPassScore() {
            return passScore;
        }
    }
}
