/*
 * Response wrapper carrying a SearchResultInfo payload in its public data field, extending
 * HrtBaseResponse.
 */
package com.britevel.hrt.response.search;

import com.britevel.hrt.bean.search.SearchResultInfo;
import com.britevel.hrt.response.HrtBaseResponse;

/**
 * 搜索结果
 */
public class SearchResultResponse extends HrtBaseResponse {

    public SearchResultInfo data;

}
