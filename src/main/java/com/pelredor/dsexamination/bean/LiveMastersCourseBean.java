package com.pelredor.dsexamination.bean;

import java.util.List;

// The rows are LiveListbean's data rows (masters' courses), so that class is reused.
public class LiveMastersCourseBean {
    private List<LiveListbean.DataBean> data;

    public List<LiveListbean.DataBean> getData() {
        return data;
    }
}
