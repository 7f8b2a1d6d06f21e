/*
 * Describes the hot-search-keyword call: the URL is read from the server configuration cache under
 * the GET_SEARCH_HOT_KEY key, and the only parameter added is the method name, which matches
 * fetchMethodName.
 */
package com.britevel.hrt.request.search;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;

public class SearchHotKeyRequest extends HrtBaseRequest
{

    public SearchHotKeyRequest () {
        buildParams();
    }

    @Override
    public String fetchUrl () {
        return HrtApplication.serverConfig.getCache(Enums.RequestMethod.GET_SEARCH_HOT_KEY.value);
    }

    @Override
    public String fetchMethodName () {
        return "getSearchHotKey";
    }

    @Override
    protected void buildParams () {
        addParam("method", "getSearchHotKey");
    }

}
