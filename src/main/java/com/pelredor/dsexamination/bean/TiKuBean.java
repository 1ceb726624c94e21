/*
 * Holds two lists: data is a two-level tree of named groups, each with its subjects, and data1 is
 * a list of typed entries with a value and a thumbnail. Groups and subjects each carry a state int
 * with a setter, so a screen can mark state on the parsed objects; every other field is read-only.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class TiKuBean {
    private List<DataBean> data;
    private List<Data1Bean> data1;

    public List<DataBean> getData() {
        return data;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    public static class DataBean {
        private String name;
        private int state;
        private List<SubjectsBean> subjects;

        public String getName() {
            return name;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        /**
         * A subject's state is separate from its group's, so changing one leaves the other as it
         * was; keeping the two consistent is up to the caller.
         */
        public static class SubjectsBean {
            private int id;
            private String name;
            private int state;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }

    public static class Data1Bean {
        private String type;
        private String value;
        private String thumbnail;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
