/*
 * Version-check response: the latest version string, a force flag, a description and a download
 * address.
 */
package com.pelredor.dsexamination.bean;

public class BanbenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        /**
         * Stored as an int, not a boolean; it reads 0 when absent.
         */
        private int is_force;
        private String describe;
        private String download_address;

        public String getVersion() {
            return version;
        }

        public int getIs_force() {
            return is_force;
        }

        public String getDescribe() {
            return describe;
        }

        public String getDownload_address() {
            return download_address;
        }
    }
}
