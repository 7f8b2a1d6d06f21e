package com.britevel.hrt.bean.home;

import com.britevel.sdk.bean.BaseBean;

/**
 * One item of a home/channel floor or row: an advert, a goods entry or a link. Prices and points
 * are strings as the server sends them; type "5" marks a goods item whose id is the text after
 * the last '=' of linkTo. pdtSalePoint and spMultiplePoint stay 0 until set; an item without a size
 * (a converted search or promotion result) has a 0 x 0 one, which the adapters read as "keep the last size".
 */
public class AdverBean extends BaseBean {

    private String type;
    private String name;
    private String title;
    private String subTitle;
    private String imageUrl;
    private String linkTo;
    private String price;
    private String points;
    private int pdtSalePoint;
    private int spMultiplePoint;
    private Size size = new Size();
    private Extra extra;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public int getPdtSalePoint() {
        return pdtSalePoint;
    }

    public void setPdtSalePoint(int pdtSalePoint) {
        this.pdtSalePoint = pdtSalePoint;
    }

    public int getSpMultiplePoint() {
        return spMultiplePoint;
    }

    public void setSpMultiplePoint(int spMultiplePoint) {
        this.spMultiplePoint = spMultiplePoint;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }
}
