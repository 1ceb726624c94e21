/*
 * Model for a unit practice set. Each question holds its text, six options, answer, analysis,
 * media, and the user's finished, error and collected counts. It also holds client-only state for
 * the result, the chosen options and the open panels. The wrapper and DataBean are both
 * Serializable, so a whole set can be passed between screens.
 */
package com.pelredor.dsexamination.bean;

import java.io.Serializable;
import java.util.List;

public class DanYuanLianXiInfoBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        /**
         * type is an int here, while question_type stays a String.
         */
        private int type;
        private String question_type;
        private String title;
        private String option1;
        private String option2;
        private String option3;
        private String option4;
        private String option5;
        private String option6;
        /**
         * The answer is text; nothing here compares it with xuanxiang.
         */
        private String answer;
        private String analysis;
        private String video;
        private String picture;
        /**
         * Counts as received; finished_count and error_count have no setters.
         */
        private int finished_count;
        private int error_count;
        /**
         * collected is the only server field with a setter, so a toggle can be reflected locally
         * before any reload.
         */
        private int collected;
        // client side: 1 right / 2 wrong, the picked options, and which panels are open
        private int duicuo;
        private String xuanxiang;
        private int chongci;
        private int jiexizhankai;
        private int qiuzhuzhankai;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getQuestion_type() {
            return question_type;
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

        public String getAnswer() {
            return answer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getVideo() {
            return video;
        }

        public String getPicture() {
            return picture;
        }

        public int getFinished_count() {
            return finished_count;
        }

        public int getError_count() {
            return error_count;
        }

        public int getCollected() {
            return collected;
        }

        /**
         * Accepts any int; nothing here limits it to 0 or 1.
         */
        public void setCollected(int collected) {
            this.collected = collected;
        }

        public int getDuicuo() {
            return duicuo;
        }

        public void setDuicuo(int duicuo) {
            this.duicuo = duicuo;
        }

        public String getXuanxiang() {
            return xuanxiang;
        }

        public void setXuanxiang(String xuanxiang) {
            this.xuanxiang = xuanxiang;
        }

        public int getChongci() {
            return chongci;
        }

        public void setChongci(int chongci) {
            this.chongci = chongci;
        }

        /**
         * Panel flags read 0 until set.
         */
        public int getJiexizhankai() {
            return jiexizhankai;
        }

        public void setJiexizhankai(int jiexizhankai) {
            this.jiexizhankai = jiexizhankai;
        }

        public int getQiuzhuzhankai() {
            return qiuzhuzhankai;
        }

        public void setQiuzhuzhankai(int qiuzhuzhankai) {
            this.qiuzhuzhankai = qiuzhuzhankai;
        }
    }
}
