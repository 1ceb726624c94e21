/*
 * Pairs a name with a boolean flag; the flag's getter is istype(), and both fields start as
 * null/false.
 */
package com.pelredor.dsexamination.bean;

public class ErrayBean {
    private boolean istype;
    private String name;

    public boolean istype() {
        return istype;
    }

    public void setIstype(boolean istype) {
        this.istype = istype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
