/*
 * Lists named question categories with a total for each; both fields are read-only, so entries are
 * only read after parsing.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class TiKuTypeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private int total;

        public String getName() {
            return name;
        }

        public int getTotal() {
            return total;
        }
    }
}
