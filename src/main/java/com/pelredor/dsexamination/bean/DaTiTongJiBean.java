/*
 * Answer statistics for a question: a total, correct and wrong counts, and six selection counters,
 * all held as ints with getters only.
 */
package com.pelredor.dsexamination.bean;

public class DaTiTongJiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * all, correctCount and wrongCount are stored as given; no sum or check ties them
         * together.
         */
        private int all;
        private int correctCount;
        private int wrongCount;
        /**
         * Six separate fields rather than an array, so code reading them picks the getter by
         * number.
         */
        private int sel1;
        private int sel2;
        private int sel3;
        private int sel4;
        private int sel5;
        private int sel6;

        public int getAll() {
            return all;
        }

        public int getCorrectCount() {
            return correctCount;
        }

        public int getWrongCount() {
            return wrongCount;
        }

        public int getSel1() {
            return sel1;
        }

        public int getSel2() {
            return sel2;
        }

        public int getSel3() {
            return sel3;
        }

        public int getSel4() {
            return sel4;
        }

        public int getSel5() {
            return sel5;
        }

        public int getSel6() {
            return sel6;
        }
    }
}
