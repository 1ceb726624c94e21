/*
 * Holds a list of entries, each pairing a thumbnail with a value string; there are no setters, so
 * entries are only read.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class ShopBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String thumbnail;
        private String value;

        public String getThumbnail() {
            return thumbnail;
        }

        public String getValue() {
            return value;
        }
    }
}
