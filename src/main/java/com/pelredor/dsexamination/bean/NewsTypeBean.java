/*
 * Describes a news screen's header data: DataBean holds a list of nav entries, each a thumbnail
 * with a link, and a list of category tabs. Only the tab class has setters, so a screen can build
 * tabs, relabel them or move the selection mark after parsing, while the nav entries stay as
 * received.
 */
package com.pelredor.dsexamination.bean;

import java.util.List;

public class NewsTypeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NavBean> nav;
        private List<ClassListBean> classList;

        public List<NavBean> getNav() {
            return nav;
        }

        public List<ClassListBean> getClassList() {
            return classList;
        }

        public static class NavBean {
            private String thumb;
            private String url;

            public String getThumb() {
                return thumb;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * One category tab; id, name and state all have setters, so a tab can be built or changed
         * in code as well as parsed.
         */
        public static class ClassListBean {
            private int category_id;
            private String category_name;
            // client side: 1 marks the selected tab
            private int state;

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
