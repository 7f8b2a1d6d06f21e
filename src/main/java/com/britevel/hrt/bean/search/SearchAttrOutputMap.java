/*
 * Groups the brand and spec filter lists held by SearchResultInfo. Neither list is initialised, so
 * each stays null until set, and toString then prints null.
 */
package com.britevel.hrt.bean.search;

import java.util.List;

/**
 * 规格 品牌 列表
 */
public class SearchAttrOutputMap {
    public List<GoodsBrandAttrs> goodsBrandAttrs;
    public List<GoodsTypeAttrs> goodsTypeAttrs;

    @Override
    public String toString() {
        return "SearchAttrOutputMap{" +
                "goodsBrandAttrs=" + goodsBrandAttrs +
                ", goodsTypeAttrs=" + goodsTypeAttrs +
                '}';
    }
}
