/*
 * Request parameters for a catalog goods query, with defaults set at construction: page 1, catalog
 * level "1", descending sort on field "1", 20 items per page and an empty catalog id list. Callers
 * overwrite the public fields before sending.
 */
package com.britevel.hrt.bean.search;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 模糊搜索 信息
 */
public class SearchHotGoodsInfo extends BaseBean {
    /**
     * 当前页码
     */
    public int currentPage = 1;
    /**
     * 目录级别
     */
    public String catalogLevel = "1";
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
     * 目录id
     */
    public List<String> listCatalogId = new ArrayList<>();

    @Override
    public String toString() {

        // Builds the text piece by piece; catalogLevel is not included.
        StringBuilder buffer = new StringBuilder();
        buffer.append("SearchHotGoodInfo{");
        buffer.append("currentPage=");
        buffer.append(currentPage);
        buffer.append(", sort='");
        buffer.append(sort);
        buffer.append('\'');
        buffer.append(", sortFiled='");
        buffer.append(sortFiled);
        buffer.append('\'');
        buffer.append(", pageSize=");
        buffer.append(pageSize);
        buffer.append(", listCatalogId='");
        // Serialises the list with fastjson, so an empty list shows as [] and ids appear in JSON
        // form, e.g. ["12","15"].
        buffer.append(JSON.toJSONString(listCatalogId));
        buffer.append('\'');
        buffer.append('}');
        return buffer.toString();
    }
}
