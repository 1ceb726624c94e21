package com.pelredor.dsexamination.bean;

import java.util.List;

public class WrongListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    // A ranked wrong question has the same keys as a collected one, plus whether it is collected.
    public static class DataBean extends WrongTiBean.DataBean {
        private int collected;

        public int getCollected() {
            return collected;
        }

        public void setCollected(int collected) {
            this.collected = collected;
        }
    }
}
