/*
 * Unwraps an order-list reply in two levels, data and then items, with each order one ItemsBean
 * filled by Gson from keys named like its fields.
 */
package com.lannemex.myapplication.bean;

import java.util.List;

/**
 * Reply of getOrderList: one page of the user's orders.
 */
public class OrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no items key, so check it before iterating.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            /**
             * Identifies the order itself, apart from busUUID, which points at what was bought.
             */
            private String orderUUID;
            /**
             * The course or class bought.
             */
            private String busUUID;
            /**
             * 1 course, 2 class.
             */
            private int busType;
            private String goodsName;
            /**
             * The amount stays the text the server sent, so nothing is rounded here; parse it
             * before doing arithmetic.
             */
            private String totalMoney;
            private String addTime;
            private String payTime;

            public String getOrderUUID() {
                return orderUUID;
            }

            public String getBusUUID() {
                return busUUID;
            }

            public int getBusType() {
                return busType;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getPayTime() {
                return payTime;
            }
        }
    }
}
