/*
 * Data shape for the unit list: a list of units, each with an id, a name and a question count.
 */
package com.pelredor.dsexamination.adapter;

import java.util.List;

public class DanYuanLianXiListBean {
    /**
     * Only read through getters, and nothing in this class sets it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private int count;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
