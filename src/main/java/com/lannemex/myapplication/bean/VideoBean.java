package com.lannemex.myapplication.bean;

/**
 * Reply of getVideoPath: the lesson's video address and where the user stopped (seconds).
 */
public class VideoBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String path;
        private long studyLength;

        public String getPath() {
            return path;
        }

        public long getStudyLength() {
            return studyLength;
        }
    }
}
