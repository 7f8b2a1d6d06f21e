/*
 * The reply's "data" value is kept as raw text; HomeFragment parses getContent() into a HomeBean.
 */
package com.britevel.hrt.response.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.response.HrtBaseResponse;

/**
 * 首页楼层数据。返回数据原样保存为文本，页面自行解析为 HomeBean。
 */
public class GetHomePageResponse extends HrtBaseResponse {
    private String content;

    public String getContent() {
        return content;
    }

    /**
     * Maps the "data" key onto this setter, so the value lands in content even though the property
     * names differ.
     */
    @JSONField(name = "data")
    public void setData(String data) {
        this.content = data;
    }
}
