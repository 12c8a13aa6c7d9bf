/*
 * Gson fills the nested classes from the answer by field name: showapi_res_body, then pagebean
 * with the paging numbers and the items of one page. NewsListFragment reads currentPage and
 * allPages to drive loading and opens each item's link on tap.
 */
package com.galvaro.eat.model;

import java.util.List;

/**
 * One page of a news channel from the news API.
 */
public class NewsInfo {
    private ShowapiResBodyBean showapi_res_body;

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {
        private PagebeanBean pagebean;

        public PagebeanBean getPagebean() {
            return pagebean;
        }

        public static class PagebeanBean {
            /**
             * Both default to 0 when absent; NewsListFragment stores currentPage and stops loading
             * once it reaches allPages.
             */
            private int currentPage;
            private int allPages;
            /**
             * Appended as a whole to the shown list.
             */
            private List<ContentlistBean> contentlist;

            public int getCurrentPage() {
                return currentPage;
            }

            public int getAllPages() {
                return allPages;
            }

            public List<ContentlistBean> getContentlist() {
                return contentlist;
            }

            public static class ContentlistBean {
                private String title;
                private String source;
                private String pubDate;
                /**
                 * Opened with ACTION_VIEW when the row is tapped.
                 */
                private String link;
                /**
                 * An int in the JSON; a non-numeric value makes Gson throw while parsing the whole
                 * answer.
                 */
                private int type;
                private List<ImageurlsBean> imageurls;

                public String getTitle() {
                    return title;
                }

                public String getSource() {
                    return source;
                }

                public String getPubDate() {
                    return pubDate;
                }

                public String getLink() {
                    return link;
                }

                public int getType() {
                    return type;
                }

                public List<ImageurlsBean> getImageurls() {
                    return imageurls;
                }

                public static class ImageurlsBean {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
