/*
 * Holds a list of DataBean rows with id, name and thumbnail, read through getters; state is the
 * only field with a setter, so it is the one value code can change on a row already built.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class LiWuBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String thumbnail;
        // client side: 1 marks the gift picked in the grid
        private int state;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
