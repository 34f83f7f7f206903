/*
 * Models the home page reply: banner images, activities, lecturers, and course categories each
 * with their recommended courses. None of the lists is initialised, so each stays null when the
 * reply omits it. Banners are the only part with a setter, and bannerImg is untyped so it can hold
 * either kind of image source.
 */
package com.lannemex.myapplication.bean;

import java.util.List;

/**
 * Reply of getAppHomepageInfo. Its activities are the activity list's own entries.
 */
public class HomeBean extends ResultBean {

    private List<BannersBean> banners;
    private List<ActivityEntity.ActivitysBean> activitys;
    private List<LecturersBean> lecturers;
    private List<BoutiqueCurrsBean> boutiqueCurrs;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<ActivityEntity.ActivitysBean> getActivitys() {
        return activitys;
    }

    public List<LecturersBean> getLecturers() {
        return lecturers;
    }

    public List<BoutiqueCurrsBean> getBoutiqueCurrs() {
        return boutiqueCurrs;
    }

    public static class BannersBean {

        /**
         * An image URL from the server, or a local drawable id set by the app.
         */
        private Object bannerImg;

        /**
         * Returned untyped; a reader that needs to know the kind must test it with instanceof.
         */
        public Object getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(Object bannerImg) {
            this.bannerImg = bannerImg;
        }
    }

    public static class LecturersBean {

        private String name;
        private String photo;
        private String lecturerDesc;

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getLecturerDesc() {
            return lecturerDesc;
        }
    }

    /**
     * A course category (code) with its recommended courses.
     */
    public static class BoutiqueCurrsBean {

        private String name;
        private String code;
        private List<ClassifysBean> classifys;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<ClassifysBean> getClassifys() {
            return classifys;
        }

        /**
         * Adds currNum to the course card fields, so a ClassifysBean works wherever a
         * CurriculasBean is expected.
         */
        public static class ClassifysBean extends CourseBean.CurriculasBean {

            /**
             * Number of chapters.
             */
            private String currNum;

            /**
             * Returned as text, not a number.
             */
            public String getCurrNum() {
                return currNum;
            }
        }
    }
}
