/*
 * Plain holder of one address: id, name, phone and address text.
 */
package com.britevel.hrt.bean.JsBean;

public class JsAddressInfo {
    public String addressId;
    public String addressName;
    public String addressPhone;
    public String address;
}
