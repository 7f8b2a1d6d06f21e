/*
 * Holds one shop goods item, with every field private behind getters and setters, and lets Android
 * pass it between components as a Parcelable. writeToParcel writes eleven Strings and then two
 * ints. CREATOR calls the Parcel constructor, which reads them back in that same order. Eleven of
 * the thirteen values, including price, stock and points, are Strings.
 */
package com.britevel.hrt.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevel.sdk.bean.BaseBean;

public class ShopGoodBean extends BaseBean implements Parcelable {
    private String gBId;

    private String gHot;

    private String gId;

    private String gName;

    private String gNew;

    private String gPicture;

    private String gPrice;

    private String gSalenum;

    private String gStock;

    private String point;

    private String shopId;

    /**
     * The only two int fields; both are parceled with writeInt after all the Strings.
     */
    private int    spMultiplePoint;
    private int    purcharseType;

    /**
     * Leaves the String fields null and both ints 0. Parcel.writeString accepts null, so an object
     * that was never filled can still be parceled.
     */
    public ShopGoodBean() {
    }

    public String getGBId() {
        return gBId;
    }

    public String getGHot() {
        return gHot;
    }

    public String getGId() {
        return gId;
    }

    public String getGName() {
        return gName;
    }

    public String getGNew() {
        return gNew;
    }

    public String getGPicture() {
        return gPicture;
    }

    public String getGPrice() {
        return gPrice;
    }

    public String getGSalenum() {
        return gSalenum;
    }

    public String getGStock() {
        return gStock;
    }

    public String getPoint() {
        return point;
    }

    public int getPurcharseType() {
        return purcharseType;
    }

    public String getShopId() {
        return shopId;
    }

    public int getSpMultiplePoint() {
        return spMultiplePoint;
    }

    public void setGBId(String gBId) {
        this.gBId = gBId;
    }

    public void setGHot(String gHot) {
        this.gHot = gHot;
    }

    public void setGId(String gId) {
        this.gId = gId;
    }

    public void setGName(String gName) {
        this.gName = gName;
    }

    public void setGNew(String gNew) {
        this.gNew = gNew;
    }

    public void setGPicture(String gPicture) {
        this.gPicture = gPicture;
    }

    public void setGPrice(String gPrice) {
        this.gPrice = gPrice;
    }

    public void setGSalenum(String gSalenum) {
        this.gSalenum = gSalenum;
    }

    public void setGStock(String gStock) {
        this.gStock = gStock;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPurcharseType(int purcharseType) {
        this.purcharseType = purcharseType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSpMultiplePoint(int spMultiplePoint) {
        this.spMultiplePoint = spMultiplePoint;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild instances; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<ShopGoodBean> CREATOR = new Creator<ShopGoodBean>() {
        @Override
        public final ShopGoodBean createFromParcel(Parcel source) {
            return new ShopGoodBean(source);
        }

        @Override
        public final ShopGoodBean[] newArray(int size) {
            return new ShopGoodBean[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing the order or the field
     * list on only one side shifts every later read; swapping gId and gName, for example, would
     * put the name into gId.
     */
    protected ShopGoodBean(Parcel in) {
        this.gBId = in.readString();
        this.gHot = in.readString();
        this.gId = in.readString();
        this.gName = in.readString();
        this.gNew = in.readString();
        this.gPicture = in.readString();
        this.gPrice = in.readString();
        this.gSalenum = in.readString();
        this.gStock = in.readString();
        this.point = in.readString();
        this.shopId = in.readString();
        this.spMultiplePoint = in.readInt();
        this.purcharseType = in.readInt();
    }

    /**
     * flags is unused. Every field is written, Strings first and then the two ints, matching the
     * read order of the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gBId);
        dest.writeString(this.gHot);
        dest.writeString(this.gId);
        dest.writeString(this.gName);
        dest.writeString(this.gNew);
        dest.writeString(this.gPicture);
        dest.writeString(this.gPrice);
        dest.writeString(this.gSalenum);
        dest.writeString(this.gStock);
        dest.writeString(this.point);
        dest.writeString(this.shopId);
        dest.writeInt(this.spMultiplePoint);
        dest.writeInt(this.purcharseType);
    }

}
