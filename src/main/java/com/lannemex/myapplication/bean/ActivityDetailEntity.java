package com.lannemex.myapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getActivityDetail: an activity of the list, with who signed up.
 */
public class ActivityDetailEntity extends ResultBean {

    private ActInfoBean actInfo;

    public ActInfoBean getActInfo() {
        return actInfo;
    }

    public static class ActInfoBean extends ActivityEntity.ActivitysBean {

        private List<ParticipantsBean> participants;

        /**
         * Whether the user signed up; the server sends actSignup as a JSON boolean.
         */
        public boolean isActSignup() {
            return "true".equals(getActSignup());
        }

        public List<ParticipantsBean> getParticipants() {
            return participants;
        }

        public static class ParticipantsBean implements Serializable {

            private String userName;

            public String getUserName() {
                return userName;
            }
        }
    }
}
