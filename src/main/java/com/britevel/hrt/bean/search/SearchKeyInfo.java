/*
 * Request parameters for a keyword goods search. Construction sets page 1, descending sort on
 * field "1", 20 per page, both price bounds to "0", and empty lists for attribute filters and
 * catalog ids. catalogLevel, catalogId and keyWords start null. User-chosen brand or spec filters
 * go into searchAttrInputList as SearchAttrInputList items.
 */
package com.britevel.hrt.bean.search;

import com.britevel.sdk.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键字查询
 */
public class SearchKeyInfo extends BaseBean {

    private static final long serialVersionUID = 1049606173620367286L;

    /**
     * 当前页码
     */
    public int currentPage = 1;
    /**
     * 目录级别
     */
    public String catalogLevel;
    /**
     * 目录id
     */
    public String catalogId;

    /**
     * 关键字
     */
    public String keyWords;

    /**
     * asc - 升序，desc - 降序
     */
    public String sort = "desc";
    /***
     * 1-创建时间，2售价，3销量
     */
    public String sortFiled = "1";
    /**
     * 分页大小
     */
    public int pageSize = 20;
    /**
     * 价格查询
     */
    public String maxSalePrice = "0";
    /**
     * Both price bounds are text that defaults to "0", so any range check needs parsing by the
     * caller.
     */
    public String minSalePrice = "0";

    /**
     * 规格
     */
    public List<SearchAttrInputList> searchAttrInputList = new ArrayList<SearchAttrInputList>();
    /**
     * 目录id
     */
    public List<String> listCatalogId = new ArrayList<>();

    /**
     * catalogLevel and catalogId are left out. The lists print through their own toString, and
     * listCatalogId is wrapped in quotes.
     */
    @Override
    public String toString() {
        return "SearchKeyInfo{" +
                "currentPage=" + currentPage +
                ", keyWords='" + keyWords + '\'' +
                ", sort='" + sort + '\'' +
                ", sortFiled='" + sortFiled + '\'' +
                ", pageSize=" + pageSize +
                ", maxSalePrice='" + maxSalePrice + '\'' +
                ", minSalePrice='" + minSalePrice + '\'' +
                ", listCatalogId='" + listCatalogId + '\'' +
                ", searchAttrInputList=" + searchAttrInputList +
                '}';
    }
}
