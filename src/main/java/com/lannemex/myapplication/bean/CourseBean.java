package com.lannemex.myapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getCurriculas: one page of courses.
 */
public class CourseBean extends ResultBean {

    private List<CurriculasBean> curriculas;

    public List<CurriculasBean> getCurriculas() {
        return curriculas;
    }

    /**
     * A course card. The home page and the course detail use the same card under other names.
     */
    public static class CurriculasBean implements Serializable {

        private String UUID;
        private String avatar;
        private String curName;
        private String summary;
        /**
         * 1 for a required course.
         */
        private int isObligatory;

        public String getUUID() {
            return UUID;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCurName() {
            return curName;
        }

        public String getSummary() {
            return summary;
        }

        public int getIsObligatory() {
            return isObligatory;
        }
    }
}
