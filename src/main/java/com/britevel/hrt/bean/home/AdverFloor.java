package com.britevel.hrt.bean.home;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

/**
 * One floor of a home or channel page. type picks the layout ("banner", "group", "rowList",
 * "3d_banner", "ads", "pageNames", "mixin", "table", "tags", "textlink", "category",
 * "columnList"); the floor's content sits in data, rows, categorys, mixin or groups as its type
 * needs. more is the "more" link of the floor title. All lists stay null until set.
 */
public class AdverFloor extends BaseBean {

    private String type;
    private String title;
    private String data_id;
    private String data_source;
    private String price_type;
    private boolean circle;
    private AdverBean more;
    private List<AdverBean> data;
    private List<RowBean> rows;
    private List<RowBean> categorys;
    private List<RowBean> mixin;
    private List<RowBean> groups;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_source() {
        return data_source;
    }

    public void setData_source(String data_source) {
        this.data_source = data_source;
    }

    public String getPrice_type() {
        return price_type;
    }

    public void setPrice_type(String price_type) {
        this.price_type = price_type;
    }

    public boolean isCircle() {
        return circle;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public AdverBean getMore() {
        return more;
    }

    public void setMore(AdverBean more) {
        this.more = more;
    }

    public List<AdverBean> getData() {
        return data;
    }

    public void setData(List<AdverBean> data) {
        this.data = data;
    }

    public List<RowBean> getRows() {
        return rows;
    }

    public void setRows(List<RowBean> rows) {
        this.rows = rows;
    }

    public List<RowBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<RowBean> categorys) {
        this.categorys = categorys;
    }

    public List<RowBean> getMixin() {
        return mixin;
    }

    public void setMixin(List<RowBean> mixin) {
        this.mixin = mixin;
    }

    public List<RowBean> getGroups() {
        return groups;
    }

    public void setGroups(List<RowBean> groups) {
        this.groups = groups;
    }
}
