package com.pelredor.dsexamination.bean;

// One queued lesson download: made by KeChengXiaZaiActivity, kept in
// BaseApplication.zaiBeanList until the download service has fetched it.
public class XiaZaiBean {
    private String url;
    private int group;
    private int child;
    private int id;
    private String name;

    public XiaZaiBean(String url, int group, int child, int id, String name) {
        this.url = url;
        this.group = group;
        this.child = child;
        this.id = id;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
