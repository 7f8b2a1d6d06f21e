/*
 * One search-history entry: numeric id, keyword and search time, plus a link target.
 */
package com.britevel.hrt.bean;

import com.britevel.sdk.bean.BaseBean;

public class SearchBean extends BaseBean {

    //自増Id
    public int id;
    //关键字名称
    public String keyName;
    //搜索关键时间
    public String searchTime;

    public String linkTo;

    public SearchBean() {
    }

    /**
     * Leaves linkTo null.
     */
    public SearchBean(int id, String keyName, String searchTime) {
        this.id = id;
        this.keyName = keyName;
        this.searchTime = searchTime;
    }
}
