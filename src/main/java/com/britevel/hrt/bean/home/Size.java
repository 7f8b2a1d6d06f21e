package com.britevel.hrt.bean.home;

import com.britevel.sdk.bean.BaseBean;

/**
 * Design size of an advert image as the server gives it, in design px (the views divide by 3 to
 * get dp). Both stay 0 when the server sends no size.
 */
public class Size extends BaseBean {

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
