/*
 * Holds one response's return code and four lists of nested records: two advert lists, commodities
 * and news entries, each nested type a plain getter/setter holder. No field carries
 * @SerializedName, so a reflection-based mapper such as Gson binds each JSON key to the field
 * whose name matches it exactly, including capitalized names like AdverCon. Renaming a field
 * changes which key it reads.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class HomeBean {


    /**
     * Kept as a String, so callers compare it as text rather than as a number.
     */
    private String return_code;
    /**
     * None of the four lists has an initializer; they stay null until set or filled by parsing, so
     * check for null before iterating.
     */
    private List<AdverConBean> AdverCon;
    private List<CommodBean> Commod;
    private List<NewsConBean> NewsCon;
    private List<AdvertHBean> AdvertH;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it alters
     * this bean; the other list getters work the same way.
     */
    public List<AdverConBean> getAdverCon() {
        return AdverCon;
    }

    public void setAdverCon(List<AdverConBean> AdverCon) {
        this.AdverCon = AdverCon;
    }

    public List<CommodBean> getCommod() {
        return Commod;
    }

    public void setCommod(List<CommodBean> Commod) {
        this.Commod = Commod;
    }

    public List<NewsConBean> getNewsCon() {
        return NewsCon;
    }

    public void setNewsCon(List<NewsConBean> NewsCon) {
        this.NewsCon = NewsCon;
    }

    public List<AdvertHBean> getAdvertH() {
        return AdvertH;
    }

    public void setAdvertH(List<AdvertHBean> AdvertH) {
        this.AdvertH = AdvertH;
    }

    /**
     * Advert entry. AdvertHBean has the identical six fields, so both fit the same JSON shape, but
     * they are separate types and can't be passed for each other.
     */
    public static class AdverConBean {

        /**
         * Snake_case names let these fields line up with keys such as ad_id by name alone, without
         * annotations.
         */
        private int ad_id;
        private int ad_type;
        private String ad_title;
        private String ad_url;
        private String ad_web;
        private int ad_time;

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public int getAd_type() {
            return ad_type;
        }

        public void setAd_type(int ad_type) {
            this.ad_type = ad_type;
        }

        public String getAd_title() {
            return ad_title;
        }

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }

        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public String getAd_web() {
            return ad_web;
        }

        public void setAd_web(String ad_web) {
            this.ad_web = ad_web;
        }

        public int getAd_time() {
            return ad_time;
        }

        public void setAd_time(int ad_time) {
            this.ad_time = ad_time;
        }
    }

    /**
     * Commodity entry. stock is a String while most other scalar fields are ints, so a numeric
     * stock value has to be parsed before any arithmetic.
     */
    public static class CommodBean {
        private String attribute;
        /**
         * balance, cid, classId, collType, ctype, cuntype, cxl and number default to 0 when never
         * set, so a 0 here can't be told apart from a missing value.
         */
        private int balance;
        private int cid;
        private int classId;
        private String cname;
        private int collType;
        /**
         * Two URL lists whose element classes each wrap a single cu_url string; both stay null
         * until set.
         */
        private List<CommodityInteUrlBean> commodityInteUrl;
        private List<CommodityUrlBean> commodityUrl;
        private int ctype;
        private int cuntype;
        private int cxl;
        private int number;
        private String stock;

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public int getCollType() {
            return collType;
        }

        public void setCollType(int collType) {
            this.collType = collType;
        }

        public int getCtype() {
            return ctype;
        }

        public void setCtype(int ctype) {
            this.ctype = ctype;
        }

        public int getCuntype() {
            return cuntype;
        }

        public void setCuntype(int cuntype) {
            this.cuntype = cuntype;
        }

        public int getCxl() {
            return cxl;
        }

        public void setCxl(int cxl) {
            this.cxl = cxl;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public List<CommodityInteUrlBean> getCommodityInteUrl() {
            return commodityInteUrl;
        }

        public void setCommodityInteUrl(List<CommodityInteUrlBean> commodityInteUrl) {
            this.commodityInteUrl = commodityInteUrl;
        }

        public List<CommodityUrlBean> getCommodityUrl() {
            return commodityUrl;
        }

        public void setCommodityUrl(List<CommodityUrlBean> commodityUrl) {
            this.commodityUrl = commodityUrl;
        }
        /**
         * Same shape as CommodityInteUrlBean, but as a separate class a list of one cannot be
         * passed to the other list's setter.
         */
        public static class CommodityUrlBean {
            private String cu_url;

            public String getCu_url() {
                return cu_url;
            }

            public void setCu_url(String cu_url) {
                this.cu_url = cu_url;
            }
        }

        public static class CommodityInteUrlBean {
            private String cu_url;

            public String getCu_url() {
                return cu_url;
            }

            public void setCu_url(String cu_url) {
                this.cu_url = cu_url;
            }
        }
    }

    /**
     * News entry. NewsBean.NewsConsuBean has the same five scalar fields, but this one also
     * carries the newsCo list of nested records.
     */
    public static class NewsConBean {

        private int new_id;
        private String new_title;
        private String new_url;
        private String new_web;
        private int new_time;
        private List<NewsCoBean> newsCo;

        public int getNew_id() {
            return new_id;
        }

        public void setNew_id(int new_id) {
            this.new_id = new_id;
        }

        public String getNew_title() {
            return new_title;
        }

        public void setNew_title(String new_title) {
            this.new_title = new_title;
        }

        public String getNew_url() {
            return new_url;
        }

        public void setNew_url(String new_url) {
            this.new_url = new_url;
        }

        public String getNew_web() {
            return new_web;
        }

        public void setNew_web(String new_web) {
            this.new_web = new_web;
        }

        public int getNew_time() {
            return new_time;
        }

        public void setNew_time(int new_time) {
            this.new_time = new_time;
        }

        public List<NewsCoBean> getNewsCo() {
            return newsCo;
        }

        public void setNewsCo(List<NewsCoBean> newsCo) {
            this.newsCo = newsCo;
        }

        public static class NewsCoBean {

            private int new_lable_id;
            private String new_lable_name;
            private int new_lable_time;
            private int new_lable_type;

            public int getNew_lable_id() {
                return new_lable_id;
            }

            public void setNew_lable_id(int new_lable_id) {
                this.new_lable_id = new_lable_id;
            }

            public String getNew_lable_name() {
                return new_lable_name;
            }

            public void setNew_lable_name(String new_lable_name) {
                this.new_lable_name = new_lable_name;
            }

            public int getNew_lable_time() {
                return new_lable_time;
            }

            public void setNew_lable_time(int new_lable_time) {
                this.new_lable_time = new_lable_time;
            }

            public int getNew_lable_type() {
                return new_lable_type;
            }

            public void setNew_lable_type(int new_lable_type) {
                this.new_lable_type = new_lable_type;
            }
        }
    }

    /**
     * Same fields as AdverConBean; the list holding these binds to the AdvertH key rather than
     * AdverCon.
     */
    public static class AdvertHBean {

        private int ad_id;
        private int ad_type;
        private String ad_title;
        private String ad_url;
        private String ad_web;
        private int ad_time;

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public int getAd_type() {
            return ad_type;
        }

        public void setAd_type(int ad_type) {
            this.ad_type = ad_type;
        }

        public String getAd_title() {
            return ad_title;
        }

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }

        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public String getAd_web() {
            return ad_web;
        }

        public void setAd_web(String ad_web) {
            this.ad_web = ad_web;
        }

        public int getAd_time() {
            return ad_time;
        }

        public void setAd_time(int ad_time) {
            this.ad_time = ad_time;
        }
    }
}
