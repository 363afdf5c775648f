/*
 * Represents one goods line that can be passed between Android components as a Parcelable. It
 * carries ids, quantity, price text, store and image details, a float subtotal and a boolean
 * isShopping flag. writeToParcel and the Parcel constructor must visit the same fields in the same
 * order with matching types, because a Parcel is read back by position with no field names.
 * Android rebuilds instances through CREATOR, which calls the protected constructor.
 */
package com.garrilix.newfarmer.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsEntity implements Parcelable {
    /**
     * Every string field is written in writeToParcel and read in the Parcel constructor; a new
     * field must be added to both at the same position.
     */
    private String specId;
    private String quantity;
    private String goodsId;
    private String specification;
    private String sessionId;
    private String storeId;
    private String userId;
    private String goodsWeight;
    private String price;
    /**
     * subtotal is the only numeric field. It is held as a float and written with writeFloat, so
     * its slot in the parcel must be read with readFloat.
     */
    private float subtotal;
    private String goodsImage;
    private String storeName;
    private String goodsName;
    private String recId;
    private String oldPrice;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRates() {
        return rates;
    }

    public void setRates(String rates) {
        this.rates = rates;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public boolean isShopping() {
        return isShopping;
    }

    public void setIsShopping(boolean shopping) {
        isShopping = shopping;
    }

    /**
     * False for a new GoodsEntity, and it survives a parcel round trip as a single byte.
     */
    private boolean isShopping;

    public void setSubtotal(float subtotal) {
        this.subtotal = subtotal;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(String soldNum) {
        this.soldNum = soldNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * True only for the exact string "1"; null or any other text gives false without throwing.
     */
    public boolean getIsJian() {
        return "1".equals(isJian);
    }
    public void setIsJian(String isJian){
        this.isJian = isJian;
    }
    public boolean getIsSu() {
        return "1".equals(isSu);
    }
    public void setIsSu(String isSu){
        this.isSu = isSu;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows. They are
     * still part of the parcel layout, written between oldPrice and isShopping.
     */
    private String soldNum;
    private String commentNum;
    private String isJian;
    private String isSu;
    private String stock;
    private String addTime;

    private String type;
    private String rates;

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Takes an int and widens it into the float subtotal. Because setSubtotal(float) also exists,
     * the argument type picks the overload, and ints above 16,777,216 can round when stored.
     */
    public void setSubtotal(int subtotal) {
        this.subtotal = subtotal;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getSpecId() {
        return specId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getSpecification() {
        return specification;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getUserId() {
        return userId;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getPrice() {
        return price;
    }

    public float getSubtotal() {
        return subtotal;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getRecId() {
        return recId;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor mirrors one for one. flags
     * is not used. A null string is written as null and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.specId);
        dest.writeString(this.quantity);
        dest.writeString(this.goodsId);
        dest.writeString(this.specification);
        dest.writeString(this.sessionId);
        dest.writeString(this.storeId);
        dest.writeString(this.userId);
        dest.writeString(this.goodsWeight);
        dest.writeString(this.price);
        dest.writeFloat(this.subtotal);
        dest.writeString(this.goodsImage);
        dest.writeString(this.storeName);
        dest.writeString(this.goodsName);
        dest.writeString(this.recId);
        dest.writeString(this.oldPrice);
        dest.writeString(this.soldNum);
        dest.writeString(this.commentNum);
        dest.writeString(this.isJian);
        dest.writeString(this.isSu);
        dest.writeString(this.stock);
        dest.writeString(this.addTime);
        dest.writeString(this.type);
        dest.writeString(this.rates);
        // isShopping is encoded as one byte, 1 for true and 0 for false, matching the readByte
        // check in the constructor.
        dest.writeByte(this.isShopping ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every string null, subtotal at 0 and isShopping false, for callers that fill the
     * object through setters.
     */
    public GoodsEntity() {
    }

    /**
     * Restores fields in exactly the order writeToParcel wrote them; reading one slot out of order
     * would shift every later value into the wrong field.
     */
    protected GoodsEntity(Parcel in) {
        this.specId = in.readString();
        this.quantity = in.readString();
        this.goodsId = in.readString();
        this.specification = in.readString();
        this.sessionId = in.readString();
        this.storeId = in.readString();
        this.userId = in.readString();
        this.goodsWeight = in.readString();
        this.price = in.readString();
        this.subtotal = in.readFloat();
        this.goodsImage = in.readString();
        this.storeName = in.readString();
        this.goodsName = in.readString();
        this.recId = in.readString();
        this.oldPrice = in.readString();
        this.soldNum = in.readString();
        this.commentNum = in.readString();
        this.isJian = in.readString();
        this.isSu = in.readString();
        this.stock = in.readString();
        this.addTime = in.readString();
        this.type = in.readString();
        this.rates = in.readString();
        // Any nonzero byte reads back as true, so only 0 gives false.
        this.isShopping = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by name to rebuild GoodsEntity objects and arrays,
     * so it must keep this name and type.
     */
    public static final Parcelable.Creator<GoodsEntity> CREATOR = new Parcelable.Creator<GoodsEntity>() {
        @Override
        public GoodsEntity createFromParcel(Parcel source) {
            return new GoodsEntity(source);
        }

        @Override
        public GoodsEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new GoodsEntity[size];
        }
    };
}
