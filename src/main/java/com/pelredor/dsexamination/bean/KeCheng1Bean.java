/*
 * Holds a list of DataBean rows, each with an id, name, description, class hour text, thumbnail
 * and its own teachers list. Every field is read through a getter, and state is the only field
 * with a setter, so it is the one value code can change after a row is built.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class KeCheng1Bean {
    /**
     * Nothing in this class assigns data, so getData returns null until the field is filled from
     * outside; callers should check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String describe;
        private String class_hour;
        private String thumbnail;
        private List<TeachersBean> teachers;
        // client side: 1 marks the stage picked in the grid
        private int state;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public String getClass_hour() {
            return class_hour;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public static class TeachersBean {
            private String name;
            private String thumbnail;

            public String getName() {
                return name;
            }

            public String getThumbnail() {
                return thumbnail;
            }
        }
    }
}
