// Stand-in for the megvii ID card quality SDK class com.megvii.idcardquality.bean.IDCardAttr;
// the SDK is not served on Maven Central.
package com.megvii.idcardquality.bean;

/**
 * Only the card side is used.
 */
public class IDCardAttr {

    /** Which side of the ID card an image shows. */
    public enum IDCardSide {
        IDCARD_SIDE_FRONT,
        IDCARD_SIDE_BACK
    }
}
