/*
 * Read-only model of a server answer whose data object carries the parameters for a WeChat payment
 * request: partner id, prepay id, nonce, timestamp and signature. There are no setters or
 * constructors, so the fields can only be filled by reflection, such as a JSON library's field
 * binding.
 */
package com.pelredor.dsexamination.wxapi;

public class WXBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
