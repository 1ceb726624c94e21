/*
 * Carries one exam: the parsed questions, grouped into named sections (DataBean) that each hold
 * their questions (ListBean), plus a summary the client writes afterwards, made of title, from,
 * subject, the use_time and all_time durations, and counts of correct, total and not-done
 * questions. The whole tree implements Serializable, so the object can pass between screens as an
 * intent extra with each question's collected flag and recorded answer state kept. Parsed fields
 * have getters only, while the summary fields and the per-question state have setters for the
 * client.
 */
package com.pelredor.dsexamination.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every object reachable through non-transient fields to be serializable
 * too, which is why both nested classes implement it; a non-serializable element in data would
 * make writing the extra fail at run time.
 */
public class SimulationExamBean implements Serializable {
    private List<DataBean> data;
    private int data1;
    private int data2;
    private String title;
    private String from;
    private String subject;
    private long use_time;
    // read back as an int extra ("alltime"); ExamListActivity sets it from a long
    // count of seconds
    private int all_time;
    private int correct_num;
    private int all_num;
    private int notdone_num;

    public List<DataBean> getData() {
        return data;
    }

    public int getData1() {
        return data1;
    }

    public int getData2() {
        return data2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public long getUse_time() {
        return use_time;
    }

    public void setUse_time(long use_time) {
        this.use_time = use_time;
    }

    public int getAll_time() {
        return all_time;
    }

    /**
     * Takes a long but stores an int: the cast keeps the low 32 bits, so 5400 stays 5400 while
     * 2,147,483,648 wraps to -2,147,483,648, and no value above Integer.MAX_VALUE survives.
     */
    public void setAll_time(long all_time) {
        this.all_time = (int) all_time;
    }

    public int getCorrect_num() {
        return correct_num;
    }

    public void setCorrect_num(int correct_num) {
        this.correct_num = correct_num;
    }

    public int getAll_num() {
        return all_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public int getNotdone_num() {
        return notdone_num;
    }

    public void setNotdone_num(int notdone_num) {
        this.notdone_num = notdone_num;
    }

    /**
     * One section of the exam, with a name, a state flag and its questions; all three have
     * setters, so a screen can rebuild or regroup sections on the client.
     */
    public static class DataBean implements Serializable {
        private String name;
        private int state;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One question with up to six options, its answer and analysis, an optional video and
         * picture, and finished and error counts; only collected, duicuo and xuanxiang can change
         * after parsing, and those fields hold the user's progress on the question.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String type;
            private int year;
            private String question_type;
            /**
             * public is a Java keyword, so the field is named publicX and Gson's SerializedName
             * maps the key "public" onto it when reading and writing.
             */
            @SerializedName("public")
            private int publicX;
            private String stem;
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
            private int finished_count;
            private int error_count;
            private int chongci;
            private int collected;
            // client side: 1 right / 2 wrong and the picked options
            private int duicuo;
            private String xuanxiang;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public int getYear() {
                return year;
            }

            public String getQuestion_type() {
                return question_type;
            }

            public int getPublicX() {
                return publicX;
            }

            public String getStem() {
                return stem;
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

            public int getChongci() {
                return chongci;
            }

            public int getCollected() {
                return collected;
            }

            /**
             * Writable so a collect toggle can be shown on the held object itself, and it travels
             * with the object when the exam is passed on.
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
        }
    }
}
