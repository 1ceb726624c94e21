package com.pelredor.dsexamination.bean;

import java.util.List;

// The rows are LiveListbean's data1 rows ("today" lives), so that class is reused.
public class LiveTodayBean {
    private List<LiveListbean.Data1Bean> data;

    public List<LiveListbean.Data1Bean> getData() {
        return data;
    }
}
