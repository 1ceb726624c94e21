/*
 * Response model for a card activation: one data object with type, state, name, deadline, code and
 * a list of image strings. All the scalar values are strings, including state, so comparisons on
 * them must be string comparisons.
 */
package com.pelredor.dsexamination.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Both levels implement Serializable so the object can travel whole in an Intent or Bundle; that
 * only succeeds when the runtime imgs list is itself serializable.
 */
public class ActivateTheCardBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String type;
        private String state;
        private String name;
        private String deadline;
        private String code;
        private List<String> imgs;

        public String getType() {
            return type;
        }

        public String getState() {
            return state;
        }

        public String getName() {
            return name;
        }

        public String getDeadline() {
            return deadline;
        }

        public String getCode() {
            return code;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
