/*
 * One chat message: its type, sender and sender type, username, avatar thumbnail, time and
 * content, all as strings with getters only.
 */
package com.pelredor.dsexamination.bean;

public class FaYanBean {
    private String type;
    private String from;
    private String from_type;
    private String username;
    private String thumbnail;
    /**
     * The time stays as received text; nothing here parses it.
     */
    private String time;
    private String content;

    public String getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public String getFrom_type() {
        return from_type;
    }

    public String getUsername() {
        return username;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
