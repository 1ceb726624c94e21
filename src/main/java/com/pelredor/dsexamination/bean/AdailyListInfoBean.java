/*
 * Model for a list of questions. Each DataBean carries the question text, up to six options, the
 * answer, the analysis, media and progress fields. Server values have getters only, while
 * my_option, finished_count, finished and the two client-side fields have setters. Screens
 * therefore record answers directly on the loaded objects.
 */
package com.pelredor.dsexamination.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only DataBean is Serializable, so single questions can be passed between screens but the wrapper
 * cannot.
 */
public class AdailyListInfoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String type;
        private String question_type;
        private String qs_time;
        private String subject_name;
        /**
         * year and difficulty are ints, so a missing value reads as 0.
         */
        private int year;
        private int difficulty;
        private String title;
        /**
         * Six fixed option slots; any slot absent from the data stays null.
         */
        private String option1;
        private String option2;
        private String option3;
        private String option4;
        private String option5;
        private String option6;
        /**
         * The answer is stored as text next to my_option, and nothing here ties the two together.
         */
        private String answer;
        private String analysis;
        private String video;
        private String picture;
        private String video_analysis;
        /**
         * Unlike the other server fields, my_option has a setter, so the saved choice can be
         * overwritten locally.
         */
        private String my_option;
        /**
         * Both finished fields can be updated after loading without a new request.
         */
        private int finished_count;
        private int finished;
        // client side: 1 right / 2 wrong and the picked options
        private int duicuo;
        private String xuanxiang;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getQuestion_type() {
            return question_type;
        }

        public String getQs_time() {
            return qs_time;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public int getYear() {
            return year;
        }

        public int getDifficulty() {
            return difficulty;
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

        public String getVideo_analysis() {
            return video_analysis;
        }

        public String getMy_option() {
            return my_option;
        }

        public void setMy_option(String my_option) {
            this.my_option = my_option;
        }

        public int getFinished_count() {
            return finished_count;
        }

        public void setFinished_count(int finished_count) {
            this.finished_count = finished_count;
        }

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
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
    }
}
