/*
 * Builds a goods category query with no inputs. The only parameter is the method name, which
 * matches fetchMethodName. The request goes to the goods detail address in mConfigCaches.
 */
package com.britevel.hrt.request.product;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

public class GetCategoryRequest extends HrtBaseRequest {
    public GetCategoryRequest(){
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.GOOD_DETAIL.value);
    }

    @Override
    public String fetchMethodName() {
        return "get.goods.categories";
    }

    @Override
    protected void buildParams() {
        addParam("method", "get.goods.categories");
    }
}
