/*
 * Read-only holder for a list of news entries, each with a title, click count, update time,
 * thumbnail and url. With getters only, any field that was not populated reads as null, or as 0
 * for click.
 */
package com.pelredor.dsexamination.base;

import java.util.List;

public class XinWenZiXunBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private int click;
        private String updated_at;
        private String thumb;
        private String url;

        public String getTitle() {
            return title;
        }

        public int getClick() {
            return click;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }
}
