/*
 * Pairs a field name with a list of Integer values, forming one filter entry in SearchBean. The
 * list is stored and returned by reference and stays null until setValue is called.
 */
package com.britevel.hrt.bean.search;

import java.util.List;

public class SearchFiledBean {

    private String filed;
    private List<Integer> value;

    public String getFiled() {
        return filed;
    }

    public List<Integer> getValue() {
        return value;
    }

    public void setFiled(String filed) {
        this.filed = filed;
    }

    public void setValue(List<Integer> value) {
        this.value = value;
    }
}
