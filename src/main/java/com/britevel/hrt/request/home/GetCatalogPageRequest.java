/*
 * Builds the request for a city's catalog page data, sent to the URL cached under HOME_PAGE, the
 * same key GetHomePageRequest uses. Unlike most requests here, it uses STRING parameter format and
 * leaves requestMethod as the base class sets it. The two constructors differ only in type, and
 * the two-argument form keeps the default of 2.
 */
package com.britevel.hrt.request.home;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

public class GetCatalogPageRequest extends HrtBaseRequest {

    private int cityCode;
    private String cityName;
    /**
     * Only the two-argument constructor keeps this value; the three-argument one replaces it
     * before buildParams runs.
     */
    private int type = 2;

    public GetCatalogPageRequest(int cityCode, String cityName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        format = TaskEnum.ParamFormat.STRING;
        buildParams();
    }

    public GetCatalogPageRequest(int cityCode, String cityName, int type) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.type = type;
        format = TaskEnum.ParamFormat.STRING;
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
        // cityCode and type are passed as ints, and cityName is passed as given, including null.
        addParam("cityCode",cityCode);
        addParam("cityName",cityName);
        addParam("type",type);
    }


}
