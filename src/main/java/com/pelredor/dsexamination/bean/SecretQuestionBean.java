/*
 * Lists question sets as a flat list of entries, each with an id, a name, a category, a duration
 * and a quantity. Every field is read-only, so entries are only read after parsing.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class SecretQuestionBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String category;
        private int duration;
        private int quantity;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }

        public int getDuration() {
            return duration;
        }

        public int getQuantity() {
            return quantity;
        }
    }
}
