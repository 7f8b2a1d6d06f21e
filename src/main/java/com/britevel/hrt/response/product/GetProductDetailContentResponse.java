/*
 * Holds a product's detail content: a baseInfo list of ProductAttrBean and a textImgList list of
 * ProductImgTextInfoBean. Both lists are wrapped in DataBean and reached through getData. parse
 * only logs the raw body before passing it to the base parse.
 */
package com.britevel.hrt.response.product;

import com.britevel.hrt.bean.product.ProductAttrBean;
import com.britevel.hrt.bean.product.ProductImgTextInfoBean;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

import java.util.List;

public class GetProductDetailContentResponse extends HrtBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public ResponseCodes parse(String data)
    {
        Logger.debugHrtLog("GetProductDetailContentResponse data:" + data);
        return super.parse(data);
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder whose getter and setter pairs expose the two lists. Both lists stay null until
     * they are set.
     */
    public static class DataBean {
        private List<ProductAttrBean> baseInfo;
        private List<ProductImgTextInfoBean> textImgList;

        public List<ProductAttrBean> getBaseInfo() {
            return baseInfo;
        }

        public List<ProductImgTextInfoBean> getTextImgList() {
            return textImgList;
        }

        public void setBaseInfo(List<ProductAttrBean> baseInfo) {
            this.baseInfo = baseInfo;
        }

        public void setTextImgList(List<ProductImgTextInfoBean> textImgList) {
            this.textImgList = textImgList;
        }
    }
}
