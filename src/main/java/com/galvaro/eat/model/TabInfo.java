/*
 * Gson fills channelList from showapi_res_body; NewsFragment builds one page per channel, passing
 * its channelId as that page's argument and handing the list with the names to NewsTabAdapter.
 */
package com.galvaro.eat.model;

import java.util.List;

/**
 * Answer of the news API's channel list.
 */
public class TabInfo {
    private ShowapiResBodyBean showapi_res_body;

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {
        private List<ChannelListBean> channelList;

        public List<ChannelListBean> getChannelList() {
            return channelList;
        }

        public static class ChannelListBean {
            private String channelId;
            private String name;

            public String getChannelId() {
                return channelId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
