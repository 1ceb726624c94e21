/*
 * Describes one package as a single DataBean: its name, title, texts, count, two prices, an own
 * flag and a list of StageBean stages. Each stage carries its own price, texts and list of
 * TeachersBean. The outer DataBean is read only through getters, while StageBean and TeachersBean
 * also have setters, so stages and their teachers can be built or edited in code. Every type in
 * the tree implements Serializable, so the whole object can be written with Java serialization.
 */
package com.pelredor.dsexamination.bean;

import java.io.Serializable;
import java.util.List;

public class KeChengTaoCanBean implements Serializable {
    /**
     * data is a single object here, not a list as in most of the other beans; with no setter it
     * stays null until filled from outside.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each nested type must also be Serializable, because Java serialization walks the stage list
     * and its teachers, and a non-serializable element there would make writing the outer object
     * throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String title;
        private String describe;
        private String advert;
        private int nums;
        /**
         * univalence and original_price are doubles kept as received; no code here computes one
         * from the other.
         */
        private double univalence;
        private double original_price;
        private int own;
        private String explain;
        /**
         * Each StageBean has its own univalence and teacher list, so per-stage values are read
         * from the stage and not from this outer object.
         */
        private List<StageBean> stage;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getAdvert() {
            return advert;
        }

        public int getNums() {
            return nums;
        }

        public double getUnivalence() {
            return univalence;
        }

        public double getOriginal_price() {
            return original_price;
        }

        public int getOwn() {
            return own;
        }

        public String getExplain() {
            return explain;
        }

        public List<StageBean> getStage() {
            return stage;
        }

        /**
         * Every StageBean field has a setter, so a stage can be created with new StageBean() and
         * filled field by field; ints and doubles left unset read 0, and Strings read null.
         */
        public static class StageBean implements Serializable {
            private int id;
            private String name;
            private String describe;
            private String thumbnail;
            private String class_hour;
            private double univalence;
            private int charge;
            private String course;
            private String kit;
            private String updated_at;
            private List<TeachersBean> teachers;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getClass_hour() {
                return class_hour;
            }

            public void setClass_hour(String class_hour) {
                this.class_hour = class_hour;
            }

            public double getUnivalence() {
                return univalence;
            }

            public void setUnivalence(double univalence) {
                this.univalence = univalence;
            }

            public void setCharge(int charge) {
                this.charge = charge;
            }

            public void setCourse(String course) {
                this.course = course;
            }

            public void setKit(String kit) {
                this.kit = kit;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public List<TeachersBean> getTeachers() {
                return teachers;
            }

            public void setTeachers(List<TeachersBean> teachers) {
                this.teachers = teachers;
            }

            /**
             * This TeachersBean shares its name and its name and thumbnail fields with the
             * TeachersBean classes nested in other beans, but it is a separate type, and they
             * cannot be assigned to each other.
             */
            public static class TeachersBean implements Serializable {
                private int id;
                private String name;
                private String thumbnail;

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }
            }
        }
    }
}
