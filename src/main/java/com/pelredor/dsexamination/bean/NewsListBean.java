/*
 * Holds one page of a news list: NewsListBean wraps DataBeanX, which carries the current page
 * number and that page's items, and each item has a title, a click count, an update time, a
 * thumbnail and a link. No class here has setters, so values arrive only by filling the fields
 * directly, as a reflective JSON parser does.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class NewsListBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int current_page;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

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
}
