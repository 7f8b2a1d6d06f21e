package com.britevel.hrt.bean.home;

import com.britevel.sdk.bean.BaseBean;

/**
 * Button shown on an advert item: its text, text colour and background colour (colour strings
 * such as "#FFFFFF").
 */
public class ButtonBean extends BaseBean {

    private String text;
    private String color;
    private String bgColor;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
