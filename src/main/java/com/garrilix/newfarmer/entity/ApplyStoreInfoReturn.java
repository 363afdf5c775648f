/*
 * Holds a store record returned as a BaseResult subclass, with the record itself in retval.
 * ApplyInfoEntity is a flat bean: each field is a String with one setter and one getter that store
 * and return it unchanged. Nothing here checks, defaults or converts any value. Callers that need
 * numbers, times or coordinates parse them from these strings themselves.
 */
package com.garrilix.newfarmer.entity;

public class ApplyStoreInfoReturn extends BaseResult {

    /**
     * Null until set, so callers check it before reading any store field.
     */
    private ApplyInfoEntity retval;

    public void setRetval(ApplyInfoEntity retval) {
        this.retval = retval;
    }

    public ApplyInfoEntity getRetval() {
        return retval;
    }

    /**
     * Setters accept null or empty strings as given, and any field never set reads back as null.
     */
    public static class ApplyInfoEntity {

        private String storeId;
        private String storeName;
        private String ownerName;
        private String ownerCard;
        /**
         * The region id and region name are stored separately, and nothing here keeps them
         * consistent.
         */
        private String regionId;
        private String regionName;
        private String address;
        private String zipcode;
        private String tel;
        private String fax;
        private String sgrade;
        private String applyRemark;
        /**
         * Credit and praise values are kept as text, and no numeric range is enforced.
         */
        private String creditValue;
        private String praiseRate;
        private String domain;
        /**
         * Kept as the raw string; no set of allowed values is checked here.
         */
        private String state;
        /**
         * Stored independently of state, with no rule tying the two together.
         */
        private String closeReason;
        /**
         * Times are strings in whatever form they were set; nothing here parses or compares them.
         */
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
        /**
         * Three separate image fields instead of a list, each read and written on its own.
         */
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
        /**
         * Returned as set; it is not counted from any list here.
         */
        private String commentNum;
        private String mobile;
        /**
         * Longitude and latitude are strings, so each must be parsed before use;
         * Double.parseDouble, for example, throws NumberFormatException on empty text.
         */
        private String lng;
        private String lat;
        /**
         * Stored independently of state, so a reason can be present whatever the state holds.
         */
        private String rejectReason;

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

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        /**
         * Each getter returns the stored reference unchanged, or null if it was never set.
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

        public String getRejectReason() {
            return rejectReason;
        }
    }
}
