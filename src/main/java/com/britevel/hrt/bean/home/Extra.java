package com.britevel.hrt.bean.home;

import com.britevel.sdk.bean.BaseBean;

/**
 * Extra display data of an advert item; for now only its button. Null until set.
 */
public class Extra extends BaseBean {

    private ButtonBean button;

    public ButtonBean getButton() {
        return button;
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }
}
