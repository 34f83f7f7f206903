/*
 * Carries the result code inherited from ResultBean and, under data, the fields a WeChat app pay
 * request needs, all read by Gson from the reply.
 */
package com.lannemex.myapplication.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of unifiedWechatOrder and busClassSignup: the parameters of a WeChat pay request.
 */
public class UnifiedOrderBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and this annotation maps the
         * JSON key "package" onto it; the other fields map by their own names.
         */
        @SerializedName("package")
        private String packageX;
        private String nonceStr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
