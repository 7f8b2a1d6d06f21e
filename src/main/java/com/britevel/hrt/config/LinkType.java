/*
 * Fragment prefixes for in-app link data. Each value ends with a parameter name and '=', so
 * appending an id gives a complete fragment: HRT_GOOD.value + "42" yields "#type=good&goodId=42".
 */
package com.britevel.hrt.config;

/**
 * 链接数据类型
 */
public enum LinkType {
    HRT_GOOD("#type=good&goodId="),
    HRT_DATATEMPLET("#type=dataTemplet&dataTemplet="),
    HRT_LIST("#type=list&list="),
    HRT_URL("#type=url&url="),
    HRT_CHANNEL("#type=channel&cmId="),
    HRT_BUSINESS_HOME("#type=businessHome&url="),
    HRT_ZXQY("#type=ZXQY&id="),
    HRT_SEARCH("#type=search&keyword="),
    HRT_SHOP("#type=shop&shopId=");
    public final String value;

    private LinkType(String value) {
        this.value = value;
    }
}
