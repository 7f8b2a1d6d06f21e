package com.britevel.hrt.bean.cardpackage;

import com.britevel.sdk.bean.BaseBean;

/**
 * One member card of the card package; the list shows part of its number.
 */
public class CardInfo extends BaseBean {

    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
