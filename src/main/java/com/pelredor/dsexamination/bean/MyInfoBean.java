/*
 * Holds one user profile as a single DataBean of strings and numbers, read through getters.
 * is_sing is the only field with a setter, so it is the one value code can change on a profile
 * already built. Both classes implement Serializable, so the profile can be written with Java
 * serialization.
 */
package com.pelredor.dsexamination.bean;

import java.io.Serializable;

public class MyInfoBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String thumbnail;
        private String username;
        private String phone;
        private String email;
        private int sex;
        /**
         * birthday is an int, not a date or a string, so any formatting for display is left to the
         * caller.
         */
        private int birthday;
        private double balance;
        private int integral;
        private int collection_topic;
        private int is_vip;
        private int is_sing;

        public String getThumbnail() {
            return thumbnail;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public int getSex() {
            return sex;
        }

        public int getBirthday() {
            return birthday;
        }

        public double getBalance() {
            return balance;
        }

        public int getIntegral() {
            return integral;
        }

        public int getCollection_topic() {
            return collection_topic;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getIs_sing() {
            return is_sing;
        }

        public void setIs_sing(int is_sing) {
            this.is_sing = is_sing;
        }
    }
}
