package com.pelredor.dsexamination.bean;

import java.util.List;

// The rows are LiveListbean's data2 rows (previews), so that class is reused.
public class LivePreviewBean {
    private List<LiveListbean.Data2Bean> data;

    public List<LiveListbean.Data2Bean> getData() {
        return data;
    }
}
