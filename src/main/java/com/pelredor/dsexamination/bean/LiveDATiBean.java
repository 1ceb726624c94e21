/*
 * Holds one item with its own id and a TiBean that carries an id, a title, six option strings and
 * an answer. The outer id and ti's id are separate fields.
 */
package com.pelredor.dsexamination.bean;

public class LiveDATiBean {
    private int id;
    private TiBean ti;

    public int getId() {
        return id;
    }

    public TiBean getTi() {
        return ti;
    }

    /**
     * The options are six fixed fields rather than a list, so code that walks them must call each
     * getter in turn, and any of them can be null. answer is the only field with a setter.
     */
    public static class TiBean {
        private int id;
        private String title;
        private String option1;
        private String option2;
        private String option3;
        private String option4;
        private String option5;
        private String option6;
        private String answer;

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

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
