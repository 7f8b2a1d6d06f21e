package com.britevel.hrt.response.search;

import com.britevel.hrt.bean.search.SearchResultInfo;
import com.britevel.sdk.response.BaseResponse2;

/**
 * 搜索结果
 */
public class SearchResultResponse extends BaseResponse2 {

    public SearchResultInfo data;

}
