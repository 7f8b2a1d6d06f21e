/*
 * Holds a sort direction, the field to sort by and a list of SearchFiledBean filters behind
 * getters and setters. setSearchFiled stores the given list reference as is, so later changes to
 * that list are seen through getSearchFiled.
 */
package com.britevel.hrt.bean.search;

import java.util.List;

public class SearchBean {

    private String sort;
    private String sortFiled;
    private List<SearchFiledBean> searchFiled;

    public List<SearchFiledBean> getSearchFiled() {
        return searchFiled;
    }

    public String getSort() {
        return sort;
    }

    public String getSortFiled() {
        return sortFiled;
    }

    public void setSearchFiled(List<SearchFiledBean> searchFiled) {
        this.searchFiled = searchFiled;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSortFiled(String sortFiled) {
        this.sortFiled = sortFiled;
    }
}
