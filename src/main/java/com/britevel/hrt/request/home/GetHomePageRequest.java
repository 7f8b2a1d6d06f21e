/*
 * Builds a JSON POST request for a city's home page data, sent to the URL cached under HOME_PAGE.
 * The single constructor stores the city code, city name and a string type, then calls
 * buildParams. The initial "1" for type is therefore always replaced by the argument, even when
 * that argument is null.
 */
package com.britevel.hrt.request.home;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

public class GetHomePageRequest extends HrtBaseRequest {

    private int cityCode;
    private String cityName;
    private String type = "1";

    public GetHomePageRequest(int cityCode, String cityName,String type) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.type = type;
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        buildParams();
    }

    @Override
    public String fetchMethodName() {
        return  "";
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.HOME_PAGE.value);
    }

    @Override
    protected void buildParams() {
        addParam("cityCode",cityCode);
        addParam("cityName",cityName);
        // type is sent here as a string, while GetCatalogPageRequest sends its type under the same
        // key as an int.
        addParam("type",type);
    }


}
