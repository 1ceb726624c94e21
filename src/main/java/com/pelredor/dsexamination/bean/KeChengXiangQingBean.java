/*
 * Holds a list of DataBean entries, each pairing a name, a thumbnail and one teacher's fields with
 * its list of CurriculumsBean items. It also holds a single Data1Bean summary with a name, kit,
 * counts, price flags and a teachers list. All types implement Serializable, so the whole tree can
 * be written with Java serialization. Most fields are read-only. CurriculumsBean is the only type
 * with setters, for own, xiazai and jindu, so per-item values can be changed on objects already
 * built.
 */
package com.pelredor.dsexamination.bean;

import java.io.Serializable;
import java.util.List;

public class KeChengXiangQingBean implements Serializable {
    private List<DataBean> data;
    private Data1Bean data1;

    public List<DataBean> getData() {
        return data;
    }

    public Data1Bean getData1() {
        return data1;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String thumbnail;
        /**
         * Teacher data is flattened into teacher_* fields here, whereas Data1Bean keeps its
         * teachers as a list of TeachersBean objects.
         */
        private int teacher_id;
        private String teacher_name;
        private String teacher_thumbnail;
        private String teacher_describe;
        private List<CurriculumsBean> curriculums;

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getTeacher_id() {
            return teacher_id;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeacher_thumbnail() {
            return teacher_thumbnail;
        }

        public String getTeacher_describe() {
            return teacher_describe;
        }

        public List<CurriculumsBean> getCurriculums() {
            return curriculums;
        }

        public static class CurriculumsBean implements Serializable {
            private int id;
            private String name;
            private String play_address;
            private String download_address;
            private String md5;
            private int charge;
            /**
             * own is the only field received with the item that has a setter, so it can be changed
             * on an existing item without rebuilding the list; charge and univalence stay as
             * received.
             */
            private int own;
            private double univalence;
            // client side: download state of the lesson and its progress text
            private int xiazai;
            private String jindu;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPlay_address() {
                return play_address;
            }

            public String getDownload_address() {
                return download_address;
            }

            public String getMd5() {
                return md5;
            }

            public int getCharge() {
                return charge;
            }

            public int getOwn() {
                return own;
            }

            public void setOwn(int own) {
                this.own = own;
            }

            public double getUnivalence() {
                return univalence;
            }

            public int getXiazai() {
                return xiazai;
            }

            /**
             * xiazai and jindu start at their defaults, 0 and null, until their setters run, and
             * Java serialization keeps whatever values they hold when the object is written.
             */
            public void setXiazai(int xiazai) {
                this.xiazai = xiazai;
            }

            public String getJindu() {
                return jindu;
            }

            public void setJindu(String jindu) {
                this.jindu = jindu;
            }
        }
    }

    /**
     * Data1Bean is one object per response rather than a list; its charge, own and univalence
     * belong to the whole entry and are separate from the per-item values in curriculums.
     */
    public static class Data1Bean implements Serializable {
        private String name;
        private String thumbnail;
        private String kit;
        private int click;
        private int charge;
        private int own;
        private double univalence;
        private List<TeachersBean> teachers;

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getKit() {
            return kit;
        }

        public int getClick() {
            return click;
        }

        public int getCharge() {
            return charge;
        }

        public int getOwn() {
            return own;
        }

        public double getUnivalence() {
            return univalence;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        /**
         * This TeachersBean adds describe and is a different type from the same-named nested
         * classes in the other beans.
         */
        public static class TeachersBean implements Serializable {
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
}
