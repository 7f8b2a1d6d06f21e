package com.britevel.hrt.response.search;

import com.britevel.hrt.bean.search.SearchHotInfo;
import com.britevel.sdk.response.BaseResponse2;

public class SearchHotKeyResponse extends BaseResponse2 {

    public SearchHotInfo data;
}
