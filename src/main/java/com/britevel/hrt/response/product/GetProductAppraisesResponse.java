/*
 * Builds a list of ProductAppraiseBean from the "recordList" array inside the "result" object of a
 * product-review response. Each record is copied field by field, and empty values are skipped.
 * toString adds the resulting list to the inherited mBuilder. setRecordList does not write
 * totalCount, curPage or pageCount.
 */
package com.britevel.hrt.response.product;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.bean.product.ProductAppraiseBean;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.util.CommonUtils;
import com.britevel.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 获取商品评论接口
 */

public class GetProductAppraisesResponse extends HrtBaseResponse {

    public List<ProductAppraiseBean> mAppraiseBeans;
    public int totalCount;
    public int curPage;
    public int pageCount;
    private static final long serialVersionUID = 5673151313850820624L;

    @JSONField(name = "result")
    public void setRecordList(String result) {
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = JSONObject.parseObject(result);

            // A missing, null or empty recordList returns early and leaves mAppraiseBeans null.
            if (jsonObject == null || StringUtils.isEmpty(jsonObject.get("recordList")))
                return;

            JSONArray jsonArray = JSONArray.parseArray(jsonObject.getString("recordList"));

            if (jsonArray != null) {
                mAppraiseBeans = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = (JSONObject) jsonArray.get(i);

                    if (object != null) {
                        ProductAppraiseBean appraiseBean = new ProductAppraiseBean();
                        // The bean is added to the list before its fields are set. A record with
                        // none of the known keys therefore still yields an empty bean in the list.
                        mAppraiseBeans.add(appraiseBean);

                        if (!StringUtils.isEmpty(object.get("comment"))) {
                            appraiseBean.comment = object.getString("comment");
                        }

                        if (!StringUtils.isEmpty(object.get("createTime"))) {
                            appraiseBean.createTime = object.getString("createTime");
                            // Keeps only the text before the first space, so a value shaped like
                            // "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". A value with no space is
                            // kept whole.
                            appraiseBean.createTime = appraiseBean.createTime.split(" ")[0];
                        }

                        if (!StringUtils.isEmpty(object.get("createUserName"))) {
                            appraiseBean.createUserName = object.getString("createUserName");
                        }

                        // totalStar only has to be non-null, unlike the string fields above;
                        // getIntValue converts it to an int.
                        if (object.get("totalStar") != null) {
                            appraiseBean.totalStar = object.getIntValue("totalStar");
                        }
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // The result of super.toString() is discarded. The returned text is mBuilder with the
        // appraise list appended.
        super.toString();
        return mBuilder
                .append("mAppraiseBeans:").append(CommonUtils.listToString(mAppraiseBeans))
                .toString();
    }
}
