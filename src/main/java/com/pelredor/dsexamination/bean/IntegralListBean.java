/*
 * Points history: a data1 list of records, each with a title, creation time, numeric type, number
 * and univalence.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class IntegralListBean {
    private List<Data1Bean> data1;

    public List<Data1Bean> getData1() {
        return data1;
    }

    public static class Data1Bean {
        private String title;
        private String created_at;
        private int type;
        /**
         * number and univalence are strings, so any arithmetic needs parsing first, and a badly
         * formed value fails there, not here.
         */
        private String number;
        private String univalence;

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getType() {
            return type;
        }

        public String getNumber() {
            return number;
        }

        public String getUnivalence() {
            return univalence;
        }
    }
}
