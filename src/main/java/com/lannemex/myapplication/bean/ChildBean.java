/*
 * Holds a two-level option tree: each OptionsBean has a label, a value and a ChildrenBean list,
 * and each ChildrenBean has a label and a value.
 */
package com.lannemex.myapplication.bean;

import java.util.List;

/**
 * Reply of getWholeCode: the options under one dictionary code. toString gives the label, which
 * the pickers show.
 */
public class ChildBean {

    /**
     * Left null when the reply lacks the field, since nothing initialises it.
     */
    private List<OptionsBean> options;

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean {

        private String label;
        private String value;
        private List<ChildrenBean> children;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Null when the reply omits children for this option.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        @Override
        public String toString() {
            // Returns null when the label is missing.
            return label;
        }

        public static class ChildrenBean {

            private String label;
            private String value;

            public String getLabel() {
                return label;
            }

            public String getValue() {
                return value;
            }

            @Override
            public String toString() {
                return label;
            }
        }
    }
}
