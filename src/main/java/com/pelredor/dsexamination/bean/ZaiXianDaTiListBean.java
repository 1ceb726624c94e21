/*
 * Lists questions with up to six options and an int answer, plus an is_sel int that is the only
 * writable field, so a screen can mark a choice on the parsed object.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class ZaiXianDaTiListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String option1;
        private String option2;
        private String option3;
        private String option4;
        private String option5;
        private String option6;
        /**
         * answer is an int here, unlike the String answers in the other question classes, so
         * comparisons against it are numeric.
         */
        private int answer;
        private int is_sel;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getOption1() {
            return option1;
        }

        public String getOption2() {
            return option2;
        }

        public String getOption3() {
            return option3;
        }

        public String getOption4() {
            return option4;
        }

        public String getOption5() {
            return option5;
        }

        public String getOption6() {
            return option6;
        }

        public int getAnswer() {
            return answer;
        }

        public int getIs_sel() {
            return is_sel;
        }

        /**
         * Writing is_sel changes only this entry; clearing it on the other entries in the list is
         * left to the caller.
         */
        public void setIs_sel(int is_sel) {
            this.is_sel = is_sel;
        }
    }
}
