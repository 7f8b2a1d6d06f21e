package com.britevel.hrt.bean.product;

import com.britevel.sdk.bean.BaseBean;

/**
 * One block of a product's picture-and-text detail: type "image"/"img" (data is the picture
 * url) or "text" (data is the text).
 */
public class ProductImgTextInfoBean extends BaseBean {

    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
