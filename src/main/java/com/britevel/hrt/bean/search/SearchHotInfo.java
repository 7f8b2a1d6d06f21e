/*
 * Holds search hot-word data: a main String plus a list of HotInfo entries, each with a url and a
 * name. toString prints the list through HotInfo.toString.
 */
package com.britevel.hrt.bean.search;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

/**
 * 搜索热点
 */
public class SearchHotInfo extends BaseBean {

    private static final long serialVersionUID = -1436955359689535429L;

    public String main;

    public List<HotInfo> other;


    @Override
    public String toString() {
        return "SearchHotInfo{" +
                "main='" + main + '\'' +
                ", other=" + other +
                '}';
    }

    /**
     * Unlike the outer class, HotInfo does not extend BaseBean.
     */
    public static class HotInfo {


        public String url;

        public String name;


        @Override
        public String toString() {
            return "HotInfo{" +
                    "url='" + url + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
