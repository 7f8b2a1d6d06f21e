package com.britevel.hrt.request.search;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.BaseRequest;

public class SearchHotKeyRequest extends BaseRequest
{

    public SearchHotKeyRequest () {
        prepareParams();
    }

    @Override
    public String getUrl () {
        // The URL comes from the config cache keyed by this request's enum value, so no address is
        // fixed here.
        return HrtApplication.serverConfig.getCache(Enums.RequestMethod.GET_SEARCH_HOT_KEY.value);
    }

    @Override
    public String getMethodName () {
        return "getSearchHotKey";
    }

    @Override
    protected void prepareParams () {
        // Keep this value the same as getMethodName().
        addParam("method", "getSearchHotKey");
    }

}
