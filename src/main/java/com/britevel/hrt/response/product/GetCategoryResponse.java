/*
 * Turns the "data" array of a category response into CatalogBean objects. It keeps them in
 * children and mirrors them into the static AppConfig.catalogs list, which is created on first
 * use. Because that list is shared, each non-empty response overwrites what every other reader of
 * AppConfig.catalogs sees.
 */
package com.britevel.hrt.response.product;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.bean.product.CatalogBean;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.response.HrtBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 获取栏目接口
 */

public class GetCategoryResponse extends HrtBaseResponse {
    public List<CatalogBean> children;

    @JSONField(name = "data")
    public void setCatalogBeans(String str) {
        if (str != null) {
            JSONArray jsonArray = JSONArray.parseArray(str);
            if (jsonArray != null) {
                // A null string or an empty array skips everything. children then stays null, and
                // AppConfig.catalogs keeps its old entries.
                if (jsonArray.size() > 0) {
                    children = new ArrayList<>();
                    for (int i = 0;i < jsonArray.size();i ++) {
                        // Each element must be a JSON object. It is serialized back to text and
                        // then parsed into a CatalogBean.
                        JSONObject jsonObject = (JSONObject) (jsonArray.get(i));
                        String json = jsonObject.toString();
                        CatalogBean catalogBean = JSON.parseObject(json, CatalogBean.class);
                        children.add(catalogBean);
                    }
                    if (AppConfig.catalogs == null) {
                        AppConfig.catalogs = new ArrayList<>();
                    }
                    // Replaces the contents of the shared AppConfig.catalogs list with the
                    // entries of this parsed response.
                    AppConfig.catalogs.clear();
                    AppConfig.catalogs.addAll(children);
                }
            }
        }
    }
}
