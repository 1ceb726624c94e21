/*
 * Holds three lists of live entries: data rows of type DataBean, and data1 and data2 rows of the
 * Data1Bean shape, since Data2Bean adds nothing to Data1Bean. DataBean and Data1Bean share most
 * fields but are unrelated types: DataBean has subscribe and one teacher, while Data1Bean has a
 * LiveTimeBean and a list of teachers. LiveMastersCourseBean, LiveTodayBean and LivePreviewBean
 * reuse these nested types for their rows, so a change here also changes how those are read. No
 * field has a setter.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class LiveListbean {
    private List<DataBean> data;
    private List<Data1Bean> data1;
    private List<Data2Bean> data2;

    public List<DataBean> getData() {
        return data;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    public List<Data2Bean> getData2() {
        return data2;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String start_date;
        private String start_time;
        private String stop_time;
        /**
         * vip, charge, subscribe and own are plain ints that read 0 when absent, so a 0 cannot be
         * told apart from a missing value.
         */
        private int vip;
        private int charge;
        private double univalence;
        private String bgimg;
        private String describe;
        private int subscribe;
        private int own;
        private TeacherInfoBean teacher_info;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStop_time() {
            return stop_time;
        }

        public int getVip() {
            return vip;
        }

        public int getCharge() {
            return charge;
        }

        public double getUnivalence() {
            return univalence;
        }

        public String getBgimg() {
            return bgimg;
        }

        public String getDescribe() {
            return describe;
        }

        public int getSubscribe() {
            return subscribe;
        }

        public int getOwn() {
            return own;
        }

        public TeacherInfoBean getTeacher_info() {
            return teacher_info;
        }

        /**
         * TeacherInfoBean is also the element type of Data1Bean.teacher_info, so one class serves
         * both the single teacher here and each entry of that list.
         */
        public static class TeacherInfoBean {
            private String thumbnail;
            private String name;

            public String getThumbnail() {
                return thumbnail;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class Data1Bean {
        private int id;
        private String title;
        private String start_date;
        private String start_time;
        private String stop_time;
        private int vip;
        private int charge;
        private double univalence;
        private String bgimg;
        private String describe;
        private int own;
        /**
         * Data1Bean holds its times twice, as start_date, start_time and stop_time at its top
         * level and again inside live_time; nothing here keeps the two in step, so callers choose
         * which to read.
         */
        private LiveTimeBean live_time;
        // here teacher_info is a list of the same teacher objects
        private List<DataBean.TeacherInfoBean> teacher_info;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStop_time() {
            return stop_time;
        }

        public int getVip() {
            return vip;
        }

        public int getCharge() {
            return charge;
        }

        public double getUnivalence() {
            return univalence;
        }

        public String getBgimg() {
            return bgimg;
        }

        public String getDescribe() {
            return describe;
        }

        public int getOwn() {
            return own;
        }

        public LiveTimeBean getLive_time() {
            return live_time;
        }

        /**
         * This getter returns a List, while DataBean returns a single object, so code that moves
         * between row types must change how it reads teachers.
         */
        public List<DataBean.TeacherInfoBean> getTeacher_info() {
            return teacher_info;
        }

        public static class LiveTimeBean {
            private String start_date;
            private String start_time;
            private String stop_time;

            public String getStart_date() {
                return start_date;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getStop_time() {
                return stop_time;
            }
        }
    }

    // Preview rows (data2) carry the same keys as today's rows (data1).
    public static class Data2Bean extends Data1Bean {
    }
}
