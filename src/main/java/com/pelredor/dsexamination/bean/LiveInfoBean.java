/*
 * Describes one live course. data is a single DataBean with its title, images, schedule strings,
 * flags, prices, counts and a TeacherInfoBean. data1 is a list of Data1Bean groups, each made of a
 * name and a list of LiveSectionBean sessions, and each session refers to a teacher of the same
 * TeacherInfoBean type. Only state and own on the course and qiandao on a session have setters, so
 * those are the values code can update on an object already built.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class LiveInfoBean {
    private DataBean data;
    private List<Data1Bean> data1;

    public DataBean getData() {
        return data;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String thumbnail;
        private String details;
        private String kit;
        private String poster;
        private String share_live_qrcode;
        /**
         * The date and the times are separate strings, so ordering or comparing them needs parsing
         * by the caller; nothing here combines them.
         */
        private String start_date;
        private String week;
        private String start_time;
        private String stop_time;
        /**
         * state is a String here, unlike the int state fields in the other beans, so compare it
         * with equals rather than ==.
         */
        private String state;
        private int is_admin;
        private int is_free;
        private int own;
        /**
         * vip and charge are Integer, not int, so they can be null when absent, and unboxing a
         * null, as in int v = getVip(), throws NullPointerException. The int fields read 0 when
         * absent.
         */
        private Integer vip;
        private Integer charge;
        private double univalence;
        /**
         * num and false_num are two separate counts; no code here adds or compares them.
         */
        private int num;
        private int false_num;
        private TeacherInfoBean teacher_info;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getDetails() {
            return details;
        }

        public String getKit() {
            return kit;
        }

        public String getPoster() {
            return poster;
        }

        public String getShare_live_qrcode() {
            return share_live_qrcode;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getWeek() {
            return week;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStop_time() {
            return stop_time;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getIs_admin() {
            return is_admin;
        }

        public int getIs_free() {
            return is_free;
        }

        public int getOwn() {
            return own;
        }

        public void setOwn(int own) {
            this.own = own;
        }

        public Integer getVip() {
            return vip;
        }

        public Integer getCharge() {
            return charge;
        }

        public double getUnivalence() {
            return univalence;
        }

        public int getNum() {
            return num;
        }

        public int getFalse_num() {
            return false_num;
        }

        public TeacherInfoBean getTeacher_info() {
            return teacher_info;
        }

        /**
         * TeacherInfoBean is reused as the teacher type of each LiveSectionBean, so a field added
         * here appears on both.
         */
        public static class TeacherInfoBean {
            private int id;
            private String name;
            private String thumbnail;
            private String describe;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getDescribe() {
                return describe;
            }
        }
    }

    public static class Data1Bean {
        private String name;
        private List<LiveSectionBean> live_section;

        public String getName() {
            return name;
        }

        public List<LiveSectionBean> getLive_section() {
            return live_section;
        }

        /**
         * Each session carries its own details, kit, pdf, poster and QR code fields alongside the
         * course-level ones in DataBean, so callers choose which level to read.
         */
        public static class LiveSectionBean {
            private int id;
            private String title;
            private String time_describe;
            private String lb;
            private String bl_url;
            /**
             * sel_bl, qiandao and free are ints that read 0 when absent; qiandao is the only one
             * that can be changed afterwards, through its setter.
             */
            private int sel_bl;
            private int qiandao;
            private int free;
            private String details;
            private String kit;
            private String pdf;
            private String poster;
            private String share_live_qrcode;
            // same teacher object as the course's own teacher_info
            private DataBean.TeacherInfoBean teacher_info;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTime_describe() {
                return time_describe;
            }

            public String getLb() {
                return lb;
            }

            public String getBl_url() {
                return bl_url;
            }

            public int getSel_bl() {
                return sel_bl;
            }

            public int getQiandao() {
                return qiandao;
            }

            public void setQiandao(int qiandao) {
                this.qiandao = qiandao;
            }

            public int getFree() {
                return free;
            }

            public String getDetails() {
                return details;
            }

            public String getKit() {
                return kit;
            }

            public String getPdf() {
                return pdf;
            }

            public String getPoster() {
                return poster;
            }

            public String getShare_live_qrcode() {
                return share_live_qrcode;
            }

            public DataBean.TeacherInfoBean getTeacher_info() {
                return teacher_info;
            }
        }
    }
}
