/*
 * Plain holder for one answer record: the correct-option string plus three identifiers, all set by
 * the only constructor.
 */
package com.pelredor.dsexamination.bean;

public class Answer {
    private int type;
    //正确选项是哪些
    private String zhengquexuanxiang;
    public String strid;
    public int qd_id;
    public int q_id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getZhengquexuanxiang() {
        return zhengquexuanxiang;
    }

    public void setZhengquexuanxiang(String zhengquexuanxiang) {
        this.zhengquexuanxiang = zhengquexuanxiang;
    }

    public String getStrid() {
        return strid;
    }

    public void setStrid(String strid) {
        this.strid = strid;
    }

    public int getQd_id() {
        return qd_id;
    }

    public void setQd_id(int qd_id) {
        this.qd_id = qd_id;
    }

    public int getQ_id() {
        return q_id;
    }

    public void setQ_id(int q_id) {
        this.q_id = q_id;
    }

    /**
     * type is not a parameter, so it stays 0 until setType is called; strid, qd_id and q_id are
     * also public and can change without their setters.
     */
    public Answer(String zhengquexuanxiang, String strid, int qd_id, int q_id) {
        this.zhengquexuanxiang = zhengquexuanxiang;
        this.strid = strid;
        this.qd_id = qd_id;
        this.q_id = q_id;
    }
}
