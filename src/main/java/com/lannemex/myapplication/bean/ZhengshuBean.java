/*
 * Lists the user's certificates beside the inherited result fields, each with its two
 * classification names, its level and its attached photos.
 */
package com.lannemex.myapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getCertificates: the user's registered skill certificates.
 */
public class ZhengshuBean extends ResultBean {

    /**
     * Read from the key certificates at the top of the reply, not nested under data.
     */
    private List<CertificatesBean> certificates;

    public List<CertificatesBean> getCertificates() {
        return certificates;
    }

    /**
     * Serializable lets a certificate be written whole by Java serialization, for example into a
     * Bundle; that holds only while every field, including each AttachsBean in attachs, is
     * serializable too.
     */
    public static class CertificatesBean implements Serializable {

        /**
         * Gson matches the JSON key UUID by this exact field name, so renaming it to camel case
         * would leave it null.
         */
        private String UUID;
        private String name;
        private String certificateNo;
        private String oneClassifyName;
        private String twoClassifyName;
        /**
         * level arrives as a number and levelName as text, filled independently, so nothing here
         * keeps the two in agreement.
         */
        private int level;
        private String levelName;
        private List<AttachsBean> attachs;

        public String getUUID() {
            return UUID;
        }

        public String getName() {
            return name;
        }

        public String getCertificateNo() {
            return certificateNo;
        }

        public String getOneClassifyName() {
            return oneClassifyName;
        }

        public String getTwoClassifyName() {
            return twoClassifyName;
        }

        public void setTwoClassifyName(String twoClassifyName) {
            this.twoClassifyName = twoClassifyName;
        }

        public int getLevel() {
            return level;
        }

        public String getLevelName() {
            return levelName;
        }

        public List<AttachsBean> getAttachs() {
            return attachs;
        }

        /**
         * An uploaded photo of the certificate.
         */
        public static class AttachsBean implements Serializable {

            private String filePath;
            private String fileName;

            public String getFilePath() {
                return filePath;
            }

            public String getFileName() {
                return fileName;
            }
        }
    }
}
