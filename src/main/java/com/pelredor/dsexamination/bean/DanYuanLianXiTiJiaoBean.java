package com.pelredor.dsexamination.bean;

// One answered question in a submission's record list; Gson writes the fields as its keys.
public class DanYuanLianXiTiJiaoBean {
    private int id;
    private String option;
    private int wrong;

    public void setId(int id) {
        this.id = id;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }
}
