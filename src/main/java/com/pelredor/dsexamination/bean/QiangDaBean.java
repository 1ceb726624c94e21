/*
 * Holds two counts and a content string read from JSON.
 */
package com.pelredor.dsexamination.bean;

import com.google.gson.annotations.SerializedName;

public class QiangDaBean {
    private int all;
    /**
     * A Java field can't be named true, so the annotation binds the "true" key to trueValue. Gson
     * sets the field directly, so the accessor names getTrueCount and set_$True155 play no part in
     * parsing.
     */
    @SerializedName("true")
    private int trueValue;
    private String content;

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getTrueCount() {
        return trueValue;
    }

    public void set_$True155(int trueValue) {
        this.trueValue = trueValue;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {

        this.content = content;

    }
}
