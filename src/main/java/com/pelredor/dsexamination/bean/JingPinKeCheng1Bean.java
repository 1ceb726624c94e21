/*
 * Model of a course list. data holds full courses with price, flags, progress and teachers, and
 * data1 holds a shorter course form with an updated description. DataBean has setters for most
 * fields, so screens can build or adjust a course before passing it on, which its Serializable
 * form allows.
 */
package com.pelredor.dsexamination.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper is not Serializable; only DataBean and TeachersBean are.
 */
public class JingPinKeCheng1Bean {
    private List<DataBean> data;
    private List<Data1Bean> data1;

    public List<DataBean> getData() {
        return data;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    /**
     * Serializable together with TeachersBean, since writing a course also writes every teacher in
     * its list.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String describe;
        private String thumbnail;
        private String updated_at;
        /**
         * class_hour, course and kit are strings, not numbers.
         */
        private String class_hour;
        private String course;
        private String kit;
        /**
         * univalence is a double, so a price such as 9.9 is held in binary floating point and may
         * not print back exactly without formatting.
         */
        private double univalence;
        /**
         * vip, charge and own are int flags that read 0 when not set.
         */
        private int vip;
        private int charge;
        private int own;
        /**
         * Unlike its neighbours, progress has no setter, so it changes only through whatever
         * populates the field.
         */
        private int progress;
        /**
         * Null when absent, and getTeachers then returns null.
         */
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

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getClass_hour() {
            return class_hour;
        }

        public void setClass_hour(String class_hour) {
            this.class_hour = class_hour;
        }

        public String getCourse() {
            return course;
        }

        public void setCourse(String course) {
            this.course = course;
        }

        public String getKit() {
            return kit;
        }

        public void setKit(String kit) {
            this.kit = kit;
        }

        public double getUnivalence() {
            return univalence;
        }

        public void setUnivalence(double univalence) {
            this.univalence = univalence;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getCharge() {
            return charge;
        }

        public void setCharge(int charge) {
            this.charge = charge;
        }

        public int getOwn() {
            return own;
        }

        public void setOwn(int own) {
            this.own = own;
        }

        public int getProgress() {
            return progress;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<TeachersBean> teachers) {
            this.teachers = teachers;
        }

        /**
         * Teacher id, name and thumbnail, each settable.
         */
        public static class TeachersBean implements Serializable {
            private int id;
            private String name;
            private String thumbnail;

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

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }
        }
    }

    /**
     * Neither Serializable nor settable, so this form cannot be placed in an Intent as a
     * Serializable extra.
     */
    public static class Data1Bean {
        private int id;
        private String name;
        private String describe;
        private String updated_describe;
        private String thumbnail;
        /**
         * Also a double, matching DataBean's univalence.
         */
        private double univalence;
        /**
         * own is an int flag here, as in DataBean.
         */
        private int own;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public String getUpdated_describe() {
            return updated_describe;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public double getUnivalence() {
            return univalence;
        }

        public int getOwn() {
            return own;
        }
    }
}
