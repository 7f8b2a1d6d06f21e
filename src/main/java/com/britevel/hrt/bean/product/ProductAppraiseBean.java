/*
 * Holds one appraisal: comment text, creation time, creator name and an integer star total.
 */
package com.britevel.hrt.bean.product;

import java.io.Serializable;

public class ProductAppraiseBean implements Serializable {
    public String comment;

    public String createTime;

    public String createUserName;

    public int totalStar;
}
