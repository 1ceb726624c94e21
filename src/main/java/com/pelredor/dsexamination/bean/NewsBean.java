/*
 * Holds a response with a return code and three lists of nested records. Every field carries
 * @SerializedName, so Gson reads and writes the key given in the annotation while the Java fields
 * use camelCase; the key, not the field name, must match the payload. The nested types mirror
 * records in HomeBean field for field.
 */
package com.pelredor.dsexamination.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsBean {
    /**
     * Renaming a Java field here leaves parsing unchanged; editing an annotation string changes
     * the key it binds to.
     */
    @SerializedName("return_code")
    private String returnCode;
    /**
     * The list fields keep capitalized Java names, but only the annotation decides the mapping.
     * Each list stays null when its key is missing.
     */
    @SerializedName("NewsCLa")
    private List<NewsCLaBean> NewsCLa;
    @SerializedName("NewsConsu")
    private List<NewsConsuBean> NewsConsu;
    @SerializedName("Advert")
    private List<AdvertBean> Advert;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Returns the stored list rather than a copy, so changes made through it change this bean.
     */
    public List<NewsCLaBean> getNewsCLa() {
        return NewsCLa;
    }

    public void setNewsCLa(List<NewsCLaBean> NewsCLa) {
        this.NewsCLa = NewsCLa;
    }

    public List<NewsConsuBean> getNewsConsu() {
        return NewsConsu;
    }

    public void setNewsConsu(List<NewsConsuBean> NewsConsu) {
        this.NewsConsu = NewsConsu;
    }

    public List<AdvertBean> getAdvert() {
        return Advert;
    }

    public void setAdvert(List<AdvertBean> Advert) {
        this.Advert = Advert;
    }

    /**
     * Same four values as HomeBean.NewsConBean.NewsCoBean, read from identical new_lable_* keys
     * but exposed through camelCase accessors.
     */
    public static class NewsCLaBean {

        @SerializedName("new_lable_id")
        private int newLableId;
        @SerializedName("new_lable_name")
        private String newLableName;
        @SerializedName("new_lable_time")
        private int newLableTime;
        @SerializedName("new_lable_type")
        private int newLableType;

        public int getNewLableId() {
            return newLableId;
        }

        public void setNewLableId(int newLableId) {
            this.newLableId = newLableId;
        }

        public String getNewLableName() {
            return newLableName;
        }

        public void setNewLableName(String newLableName) {
            this.newLableName = newLableName;
        }

        public int getNewLableTime() {
            return newLableTime;
        }

        public void setNewLableTime(int newLableTime) {
            this.newLableTime = newLableTime;
        }

        public int getNewLableType() {
            return newLableType;
        }

        public void setNewLableType(int newLableType) {
            this.newLableType = newLableType;
        }
    }

    /**
     * Matches the five scalar fields of HomeBean.NewsConBean but has no nested list, so any newsCo
     * data in a payload is skipped by Gson here.
     */
    public static class NewsConsuBean {

        @SerializedName("new_id")
        private int newId;
        @SerializedName("new_title")
        private String newTitle;
        @SerializedName("new_url")
        private String newUrl;
        @SerializedName("new_web")
        private String newWeb;
        @SerializedName("new_time")
        private int newTime;

        public int getNewId() {
            return newId;
        }

        public void setNewId(int newId) {
            this.newId = newId;
        }

        public String getNewTitle() {
            return newTitle;
        }

        public void setNewTitle(String newTitle) {
            this.newTitle = newTitle;
        }

        public String getNewUrl() {
            return newUrl;
        }

        public void setNewUrl(String newUrl) {
            this.newUrl = newUrl;
        }

        public String getNewWeb() {
            return newWeb;
        }

        public void setNewWeb(String newWeb) {
            this.newWeb = newWeb;
        }

        public int getNewTime() {
            return newTime;
        }

        public void setNewTime(int newTime) {
            this.newTime = newTime;
        }
    }

    /**
     * Same six ad_* keys as HomeBean.AdverConBean and AdvertHBean; the types are distinct, so
     * converting between them means copying field by field.
     */
    public static class AdvertBean {

        @SerializedName("ad_id")
        private int adId;
        @SerializedName("ad_type")
        private int adType;
        @SerializedName("ad_title")
        private String adTitle;
        @SerializedName("ad_url")
        private String adUrl;
        @SerializedName("ad_web")
        private String adWeb;
        /**
         * Unset int fields stay 0, which can't be told apart from a zero sent in the payload.
         */
        @SerializedName("ad_time")
        private int adTime;

        public int getAdId() {
            return adId;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public void setAdTitle(String adTitle) {
            this.adTitle = adTitle;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public String getAdWeb() {
            return adWeb;
        }

        public void setAdWeb(String adWeb) {
            this.adWeb = adWeb;
        }

        public int getAdTime() {
            return adTime;
        }

        public void setAdTime(int adTime) {
            this.adTime = adTime;
        }
    }
}
