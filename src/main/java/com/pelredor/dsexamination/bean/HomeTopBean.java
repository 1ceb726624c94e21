/*
 * Home screen header data: data2 carries thumbnails and data3 carries title and url pairs; either
 * list is null when absent.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class HomeTopBean {
    private List<Data2Bean> data2;
    private List<Data3Bean> data3;

    public List<Data2Bean> getData2() {
        return data2;
    }

    public List<Data3Bean> getData3() {
        return data3;
    }

    /**
     * Only the thumbnail is exposed for each data2 entry.
     */
    public static class Data2Bean {
        private String thumbnail;

        public String getThumbnail() {
            return thumbnail;
        }
    }

    public static class Data3Bean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
