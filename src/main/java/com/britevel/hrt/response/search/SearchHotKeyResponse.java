/*
 * Response wrapper whose public data field carries a SearchHotInfo payload, on top of
 * HrtBaseResponse.
 */
package com.britevel.hrt.response.search;

import com.britevel.hrt.bean.search.SearchHotInfo;
import com.britevel.hrt.response.HrtBaseResponse;

public class SearchHotKeyResponse extends HrtBaseResponse {

    public SearchHotInfo data;
}
