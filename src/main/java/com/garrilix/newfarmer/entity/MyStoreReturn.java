/*
 * Holds a response whose payload is a single store record that can also travel between Android
 * components. MyStoreReturn extends BaseResult and keeps one MyStore under retval, and MyStore
 * implements Parcelable over its forty-one String properties. writeToParcel writes each property
 * in a fixed order, and the protected Parcel constructor reads them back in that same order.
 * CREATOR calls that constructor when an instance is unparcelled. Adding, removing or reordering a
 * field in only one of the two methods shifts every later value into the wrong property.
 */
package com.garrilix.newfarmer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adds a single retval object to whatever BaseResult holds; retval is null until setRetval runs.
 */
public class MyStoreReturn extends BaseResult{

    /**
     * Stored and returned by reference, so edits made through the object getRetval returns change
     * this response's payload too.
     */
    private MyStore retval;

    public void setRetval(MyStore retval) {
        this.retval = retval;
    }

    public MyStore getRetval() {
        return retval;
    }

    /**
     * Carries the same String properties as MoreShopReturn.ShopEntity except rejectReason. Being
     * static nested, it can be created and parcelled without any MyStoreReturn instance.
     */
    public static class MyStore implements Parcelable {

        /**
         * Every field here is written in writeToParcel and read in the Parcel constructor. A new
         * field left out of either method is silently lost when the object crosses a Parcel.
         */
        private String storeId;
        private String storeName;
        private String ownerName;
        private String ownerCard;
        private String regionId;
        private String regionName;
        private String address;
        private String zipcode;
        private String tel;
        private String fax;
        private String sgrade;
        private String applyRemark;
        private String creditValue;
        private String praiseRate;
        private String domain;
        private String state;
        private String closeReason;
        private String addTime;
        private String endTime;
        private String certification;
        private String sortOrder;
        private String recommended;
        private String theme;
        private String storeBanner;
        private String storeLogo;
        private String location;
        private String description;
        private String image1;
        private String image2;
        private String image3;
        private String imQq;
        private String imWw;
        private String imMsn;
        private String imFax;
        private String enableGroupbuy;
        private String enableRadar;
        private String companyLicensePic;
        private String commentNum;
        private String mobile;
        private String lng;
        private String lat;

        /**
         * Setters store the given reference with no checks. Null is allowed and survives
         * parcelling, since Parcel.writeString and readString carry null through.
         */
        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setOwnerCard(String ownerCard) {
            this.ownerCard = ownerCard;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public void setSgrade(String sgrade) {
            this.sgrade = sgrade;
        }

        public void setApplyRemark(String applyRemark) {
            this.applyRemark = applyRemark;
        }

        public void setCreditValue(String creditValue) {
            this.creditValue = creditValue;
        }

        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setCloseReason(String closeReason) {
            this.closeReason = closeReason;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setCertification(String certification) {
            this.certification = certification;
        }

        public void setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setRecommended(String recommended) {
            this.recommended = recommended;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public void setStoreBanner(String storeBanner) {
            this.storeBanner = storeBanner;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImage1(String image1) {
            this.image1 = image1;
        }

        public void setImage2(String image2) {
            this.image2 = image2;
        }

        public void setImage3(String image3) {
            this.image3 = image3;
        }

        public void setImQq(String imQq) {
            this.imQq = imQq;
        }

        public void setImWw(String imWw) {
            this.imWw = imWw;
        }

        public void setImMsn(String imMsn) {
            this.imMsn = imMsn;
        }

        public void setImFax(String imFax) {
            this.imFax = imFax;
        }

        public void setEnableGroupbuy(String enableGroupbuy) {
            this.enableGroupbuy = enableGroupbuy;
        }

        public void setEnableRadar(String enableRadar) {
            this.enableRadar = enableRadar;
        }

        public void setCompanyLicensePic(String companyLicensePic) {
            this.companyLicensePic = companyLicensePic;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        /**
         * Getters return the stored reference unchanged: null for any property never set, or one
         * read back as null from a Parcel.
         */
        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getOwnerCard() {
            return ownerCard;
        }

        public String getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getAddress() {
            return address;
        }

        public String getZipcode() {
            return zipcode;
        }

        public String getTel() {
            return tel;
        }

        public String getFax() {
            return fax;
        }

        public String getSgrade() {
            return sgrade;
        }

        public String getApplyRemark() {
            return applyRemark;
        }

        public String getCreditValue() {
            return creditValue;
        }

        public String getPraiseRate() {
            return praiseRate;
        }

        public String getDomain() {
            return domain;
        }

        public String getState() {
            return state;
        }

        public String getCloseReason() {
            return closeReason;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCertification() {
            return certification;
        }

        public String getSortOrder() {
            return sortOrder;
        }

        public String getRecommended() {
            return recommended;
        }

        public String getTheme() {
            return theme;
        }

        public String getStoreBanner() {
            return storeBanner;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public String getLocation() {
            return location;
        }

        public String getDescription() {
            return description;
        }

        public String getImage1() {
            return image1;
        }

        public String getImage2() {
            return image2;
        }

        public String getImage3() {
            return image3;
        }

        public String getImQq() {
            return imQq;
        }

        public String getImWw() {
            return imWw;
        }

        public String getImMsn() {
            return imMsn;
        }

        public String getImFax() {
            return imFax;
        }

        public String getEnableGroupbuy() {
            return enableGroupbuy;
        }

        public String getEnableRadar() {
            return enableRadar;
        }

        public String getCompanyLicensePic() {
            return companyLicensePic;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        /**
         * Returns 0 because the parcelled content is only Strings and holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the properties one after another with no field names or count, so the Parcel
         * holds only a positional sequence; the flags argument is not used. For example, storeId
         * goes first and storeName second, so the constructor must also read storeId first.
         * Otherwise storeName's value would land in storeId.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.storeId);
            dest.writeString(this.storeName);
            dest.writeString(this.ownerName);
            dest.writeString(this.ownerCard);
            dest.writeString(this.regionId);
            dest.writeString(this.regionName);
            dest.writeString(this.address);
            dest.writeString(this.zipcode);
            dest.writeString(this.tel);
            dest.writeString(this.fax);
            dest.writeString(this.sgrade);
            dest.writeString(this.applyRemark);
            dest.writeString(this.creditValue);
            dest.writeString(this.praiseRate);
            dest.writeString(this.domain);
            dest.writeString(this.state);
            dest.writeString(this.closeReason);
            dest.writeString(this.addTime);
            dest.writeString(this.endTime);
            dest.writeString(this.certification);
            dest.writeString(this.sortOrder);
            dest.writeString(this.recommended);
            dest.writeString(this.theme);
            dest.writeString(this.storeBanner);
            dest.writeString(this.storeLogo);
            dest.writeString(this.location);
            dest.writeString(this.description);
            dest.writeString(this.image1);
            dest.writeString(this.image2);
            dest.writeString(this.image3);
            dest.writeString(this.imQq);
            dest.writeString(this.imWw);
            dest.writeString(this.imMsn);
            dest.writeString(this.imFax);
            dest.writeString(this.enableGroupbuy);
            dest.writeString(this.enableRadar);
            dest.writeString(this.companyLicensePic);
            dest.writeString(this.commentNum);
            dest.writeString(this.mobile);
            dest.writeString(this.lng);
            // lat is written last, so it must also be read last in the Parcel constructor.
            dest.writeString(this.lat);
        }

        /**
         * All properties start null. This explicit no-argument constructor is needed because
         * declaring the Parcel constructor removes Java's implicit default one.
         */
        public MyStore() {
        }

        /**
         * Rebuilds an instance by reading exactly forty-one Strings in the order writeToParcel
         * wrote them. A Parcel written in any other order puts values into the wrong fields.
         * CREATOR is the path the Parcelable contract uses to reach this constructor.
         */
        protected MyStore(Parcel in) {
            this.storeId = in.readString();
            this.storeName = in.readString();
            this.ownerName = in.readString();
            this.ownerCard = in.readString();
            this.regionId = in.readString();
            this.regionName = in.readString();
            this.address = in.readString();
            this.zipcode = in.readString();
            this.tel = in.readString();
            this.fax = in.readString();
            this.sgrade = in.readString();
            this.applyRemark = in.readString();
            this.creditValue = in.readString();
            this.praiseRate = in.readString();
            this.domain = in.readString();
            this.state = in.readString();
            this.closeReason = in.readString();
            this.addTime = in.readString();
            this.endTime = in.readString();
            this.certification = in.readString();
            this.sortOrder = in.readString();
            this.recommended = in.readString();
            this.theme = in.readString();
            this.storeBanner = in.readString();
            this.storeLogo = in.readString();
            this.location = in.readString();
            this.description = in.readString();
            this.image1 = in.readString();
            this.image2 = in.readString();
            this.image3 = in.readString();
            this.imQq = in.readString();
            this.imWw = in.readString();
            this.imMsn = in.readString();
            this.imFax = in.readString();
            this.enableGroupbuy = in.readString();
            this.enableRadar = in.readString();
            this.companyLicensePic = in.readString();
            this.commentNum = in.readString();
            this.mobile = in.readString();
            this.lng = in.readString();
            this.lat = in.readString();
        }

        /**
         * Android looks up this public static field by the name CREATOR when unparcelling a
         * MyStore, so renaming it or making it non-static breaks reading the type back.
         */
        public static final Parcelable.Creator<MyStore> CREATOR = new Parcelable.Creator<MyStore>() {
            @Override
            public MyStore createFromParcel(Parcel source) {
                return new MyStore(source);
            }

            @Override
            public MyStore[] newArray(int size) {
                return new MyStore[size];
            }
        };
    }
}
