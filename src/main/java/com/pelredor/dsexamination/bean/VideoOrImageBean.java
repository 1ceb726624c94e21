/*
 * Wraps only a nested DataBean, which is one question with a type, a difficulty, up to six
 * options, an answer, an analysis, a video, a picture and a video analysis. my_option, duicuo and
 * xuanxiang are the writable fields, where the screen keeps the question's answer state while it
 * is shown; the rest are read-only. The outer class has no fields or methods of its own.
 */
package com.pelredor.dsexamination.bean;

// The screen parses the answer's "data" object straight into DataBean.
public class VideoOrImageBean {

    public static class DataBean {
        private int id;
        private String type;
        private String question_type;
        /**
         * difficulty appears here but not in the other question classes, while counts such as
         * finished_count are absent here.
         */
        private int difficulty;
        private String title;
        private String option1;
        private String option2;
        private String option3;
        private String option4;
        private String option5;
        private String option6;
        private String answer;
        private String analysis;
        private String video;
        private String picture;
        private String video_analysis;
        /**
         * my_option has both a getter and a setter, so the screen can overwrite whatever was
         * parsed into it.
         */
        private String my_option;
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
