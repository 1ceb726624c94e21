/*
 * Holds two message lists from one response, data and data1; the shared fields live once in
 * DataBean and are reused by the empty subclass Data1Bean. Only read has a setter, so a message
 * can be marked read in place after parsing, and since Data1Bean inherits Serializable from
 * DataBean, either kind can be passed between screens.
 */
package com.pelredor.dsexamination.bean;

import java.io.Serializable;
import java.util.List;

public class SystenMessageBean {
    private List<DataBean> data;
    private List<Data1Bean> data1;

    public List<DataBean> getData() {
        return data;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String created_at;
        private String content;
        private int read;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getContent() {
            return content;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }
    }

    // user messages (data1) carry the same keys as system messages (data)
    public static class Data1Bean extends DataBean {
    }
}
