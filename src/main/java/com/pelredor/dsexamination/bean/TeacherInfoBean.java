/*
 * Holds a teacher profile page: data carries one teacher's details plus flower and praise counts
 * and an isPraised flag, and data1 lists courses, each with numeric fields such as univalence,
 * vip, charge and own and its own list of teachers. The flower count and isPraised have setters,
 * so a screen can update them in place after an action, while the praise count cannot be changed.
 * Everything else is read-only after parsing.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class TeacherInfoBean {
    private DataBean data;
    private List<Data1Bean> data1;

    public DataBean getData() {
        return data;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    public static class DataBean {
        private TeacherBean teacher;
        private int teachersFlowerCount;
        private int teachersPraiseCount;
        private int isPraised;

        public TeacherBean getTeacher() {
            return teacher;
        }

        public int getTeachersFlowerCount() {
            return teachersFlowerCount;
        }

        /**
         * The setter lets the held count change in place after parsing; teachersPraiseCount has no
         * setter, so it keeps the parsed value.
         */
        public void setTeachersFlowerCount(int teachersFlowerCount) {
            this.teachersFlowerCount = teachersFlowerCount;
        }

        public int getTeachersPraiseCount() {
            return teachersPraiseCount;
        }

        public int getIsPraised() {
            return isPraised;
        }

        /**
         * isPraised is an int flag rather than a boolean, so it is written and compared as a
         * number.
         */
        public void setIsPraised(int isPraised) {
            this.isPraised = isPraised;
        }

        public static class TeacherBean {
            private String thumbnail;
            private String name;
            private String describe;
            private String style;
            private String field;

            public String getThumbnail() {
                return thumbnail;
            }

            public String getName() {
                return name;
            }

            public String getDescribe() {
                return describe;
            }

            public String getStyle() {
                return style;
            }

            public String getField() {
                return field;
            }
        }
    }

    /**
     * One course entry; its teachers use TeachersBean, which holds only id, name and thumbnail
     * rather than the fuller profile fields of TeacherBean.
     */
    public static class Data1Bean {
        private int id;
        private String name;
        private String describe;
        private String thumbnail;
        private String updated_at;
        private String class_hour;
        private String course;
        private String kit;
        /**
         * univalence is the only double among these beans, so a whole value such as 99 reads back
         * as 99.0 when turned into text.
         */
        private double univalence;
        private int vip;
        private int charge;
        private int own;
        private List<TeachersBean> teachers;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getClass_hour() {
            return class_hour;
        }

        public String getCourse() {
            return course;
        }

        public String getKit() {
            return kit;
        }

        public double getUnivalence() {
            return univalence;
        }

        public int getVip() {
            return vip;
        }

        public int getCharge() {
            return charge;
        }

        public int getOwn() {
            return own;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public static class TeachersBean {
            private int id;
            private String name;
            private String thumbnail;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getThumbnail() {
                return thumbnail;
            }
        }
    }
}
