/*
 * Holds a list of DataBean rows, each made of four read-only strings: type, value, name and icon.
 * No code here assigns data, so getData returns null until it is filled.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class KeFuBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private String value;
        private String name;
        private String icon;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
