/*
 * Wraps one DataBean holding a times count and a list of kemu entries, each an id with a name;
 * nothing has a setter, so it is only read.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class shitifenleibean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int times;
        private List<KemuBean> kemu;

        public int getTimes() {
            return times;
        }

        public List<KemuBean> getKemu() {
            return kemu;
        }

        public static class KemuBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
