package com.lannemex.myapplication.bean;

/**
 * Reply of getInform: one news item with its HTML content.
 */
public class InformDetailEntity extends ResultBean {

    private InformBean inform;

    public InformBean getInform() {
        return inform;
    }

    public static class InformBean extends InformsEntity.InformsBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
