/*
 * Holds an id and a state int, both read-only after parsing.
 */
package com.pelredor.dsexamination.bean;

public class ZhiBoQianDaoBean {
    private int id;
    private int state;

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }
}
