/*
 * Plain holder of one goods entry: store, product, count and gift id.
 */
package com.britevel.hrt.bean.JsBean;

public class JsBugGoodInfo {

    public String shopId;  //门店ID

    public String pdtId;      //商品ID

    public String count; //商品数量（lipin）

    public String gId;   //礼品facade_id（lipin）

}
