/*
 * Models the course detail reply as a tree. CurrInfoBean holds the course's text, price and flags,
 * a list of chapters (CurrCatalogsBean), each with its lessons (PeriodsBean), and a list of
 * related courses that reuse the course-card shape. Fields are filled from the reply and exposed
 * only through getters, so a field the reply lacks stays null, 0 or 0L. The nested beans are
 * Serializable, which lets a course or a lesson be put into an Intent or Bundle.
 */
package com.lannemex.myapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getCurriculaInfo: one course for the logged-in user.
 */
public class CouseDetailBean extends ResultBean {

    /**
     * Null when the reply has no currInfo.
     */
    private CurrInfoBean currInfo;

    public CurrInfoBean getCurrInfo() {
        return currInfo;
    }

    public static class CurrInfoBean implements Serializable {

        /**
         * Named uuid here but UUID in PeriodsBean and the course card, so each follows its own key
         * in the reply.
         */
        private String uuid;
        private String curName;
        private String avatar;
        private String summary;
        private String lecturer;
        private String lecturerDesc;
        private String photo;
        private String introduce;
        /**
         * Kept as text, not a number, so any formatting is up to the screen.
         */
        private String price;
        /**
         * int flags; when the reply lacks them they read as 0.
         */
        private int isBuy;
        private int isObligatory;
        /**
         * "true" or "false".
         */
        private String currCollect;
        /**
         * "1" when the course has an exam paper.
         */
        private String existPaper;
        private String oneClassifyName;
        private String twoClassifyName;
        /**
         * Chapters in the order of the reply; null when absent.
         */
        private List<CurrCatalogsBean> currCatalogs;
        private List<CurrClassifysBean> currClassifys;

        public String getUuid() {
            return uuid;
        }

        public String getCurName() {
            return curName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSummary() {
            return summary;
        }

        public String getLecturer() {
            return lecturer;
        }

        public String getLecturerDesc() {
            return lecturerDesc;
        }

        public String getPhoto() {
            return photo;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getPrice() {
            return price;
        }

        public int getIsBuy() {
            return isBuy;
        }

        public int getIsObligatory() {
            return isObligatory;
        }

        public String getCurrCollect() {
            return currCollect;
        }

        public String getExistPaper() {
            return existPaper;
        }

        public String getOneClassifyName() {
            return oneClassifyName;
        }

        public String getTwoClassifyName() {
            return twoClassifyName;
        }

        public List<CurrCatalogsBean> getCurrCatalogs() {
            return currCatalogs;
        }

        /**
         * Each related course has the card fields of CourseBean.CurriculasBean, so code that reads
         * cards can read these too.
         */
        public List<CurrClassifysBean> getCurrClassifys() {
            return currClassifys;
        }

        /**
         * A chapter.
         */
        public static class CurrCatalogsBean implements Serializable {

            private String title;
            private List<PeriodsBean> periods;

            public String getTitle() {
                return title;
            }

            public List<PeriodsBean> getPeriods() {
                return periods;
            }

            /**
             * A lesson (one video). Lengths are in seconds.
             */
            public static class PeriodsBean implements Serializable {

                private String UUID;
                private String curUUID;
                private String catalogUUID;
                private String name;
                /**
                 * int flags; missing values read as 0.
                 */
                private int isFree;
                private int isComplete;
                /**
                 * long, so large second counts do not overflow; missing values read as 0.
                 */
                private long studyLength;
                private long duration;
                private String path;

                public String getUUID() {
                    return UUID;
                }

                public String getCurUUID() {
                    return curUUID;
                }

                public String getCatalogUUID() {
                    return catalogUUID;
                }

                public String getName() {
                    return name;
                }

                public int getIsFree() {
                    return isFree;
                }

                public int getIsComplete() {
                    return isComplete;
                }

                public long getStudyLength() {
                    return studyLength;
                }

                public long getDuration() {
                    return duration;
                }

                public String getPath() {
                    return path;
                }
            }
        }

        /**
         * A related course.
         */
        public static class CurrClassifysBean extends CourseBean.CurriculasBean {
        }
    }
}
