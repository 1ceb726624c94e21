/*
 * Holds exam records, each with id, subject, title, creation time and correct and total question
 * counts; only getters exist, so no shown code writes these fields.
 */
package com.pelredor.dsexamination.acyivity;

import java.util.List;

public class ExamRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String subject;
        private String title;
        /**
         * Kept as raw text; nothing here parses it as a date.
         */
        private String created_at;
        private int correct_num;
        private int all_num;

        public int getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getCorrect_num() {
            return correct_num;
        }

        public int getAll_num() {
            return all_num;
        }
    }
}
