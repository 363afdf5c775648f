/*
 * Holds one store's detail record as a BaseResult subclass whose retval is a nested
 * StoreDetailEntity. The entity only stores values: each of its 42 fields is a String with exactly
 * one setter, which keeps the argument unchanged, and one getter, which returns it unchanged.
 * Nothing is parsed, trimmed or validated. A field that was never set reads back as null. retval
 * is also null until setRetval runs, so a reader has to check both levels before using a value.
 */
package com.garrilix.newfarmer.entity;

/**
 * retval is the only state this class adds; everything else a result carries comes from
 * BaseResult.
 */
public class StoreDetailReturn extends BaseResult {

	/**
	 * getRetval returns this same reference rather than a copy, so a change made through it is
	 * seen by every holder of this result.
	 */
	private StoreDetailEntity retval;

	public void setRetval(StoreDetailEntity retval) {
		this.retval = retval;
	}

	public StoreDetailEntity getRetval() {
		return this.retval;
	}



	/**
	 * Declared static, so an entity can be built and passed around without any enclosing
	 * StoreDetailReturn instance.
	 */
	public static class StoreDetailEntity {
		private String mobile;
		/**
		 * lng and lat stay as text, so numeric use is up to callers. Double.parseDouble throws on
		 * both a null and an empty value, so check before converting.
		 */
		private String lng;
		private String lat;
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
		/**
		 * creditValue and praiseRate are also text. Arithmetic or ordering on them needs parsing
		 * first, because string order puts "10" before "9".
		 */
		private String creditValue;
		private String praiseRate;
		private String domain;
		/**
		 * state is a String, so compare it with equals, never ==, since two equal texts can be
		 * separate String objects.
		 */
		private String state;
		private String closeReason;
		/**
		 * addTime and endTime are raw text with no date parsing. Comparing them as strings matches
		 * time order only when every value shares one zero-padded format.
		 */
		private String addTime;
		private String endTime;
		private String certification;
		private String sortOrder;
		/**
		 * recommended, like enableGroupbuy and enableRadar further down, is kept as text rather
		 * than boolean, so each check is a string comparison.
		 */
		private String recommended;
		private String theme;
		private String storeBanner;
		private String storeLogo;
		private String location;
		private String description;
		/**
		 * The three images are fixed slots rather than a list. Holding a fourth image means adding
		 * another field plus its setter and getter.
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
		 * commentNum is text, so arithmetic needs Integer.parseInt first, which throws on null,
		 * empty or non-digit input.
		 */
		private String commentNum;
		/**
		 * collected is declared last, but its setter and getter sit at opposite ends of the
		 * accessor blocks.
		 */
		private String collected;

		/**
		 * Each setter overwrites any earlier value, including with null.
		 */
		public void setCollected(String collected){
			this.collected = collected;
		}
		public void setStoreId(String storeId){
			this.storeId = storeId;
		}
		public void setStoreName(String storeName){
			this.storeName = storeName;
		}
		public void setOwnerName(String ownerName){
			this.ownerName = ownerName;
		}
		public void setOwnerCard(String ownerCard){
			this.ownerCard = ownerCard;
		}
		public void setRegionId(String regionId){
			this.regionId = regionId;
		}
		public void setRegionName(String regionName){
			this.regionName = regionName;
		}
		public void setAddress(String address){
			this.address = address;
		}
		public void setZipcode(String zipcode){
			this.zipcode = zipcode;
		}
		public void setTel(String tel){
			this.tel = tel;
		}
		public void setFax(String fax){
			this.fax = fax;
		}
		public void setSgrade(String sgrade){
			this.sgrade = sgrade;
		}
		public void setApplyRemark(String applyRemark){
			this.applyRemark = applyRemark;
		}
		public void setCreditValue(String creditValue){
			this.creditValue = creditValue;
		}
		public void setPraiseRate(String praiseRate){
			this.praiseRate = praiseRate;
		}
		public void setDomain(String domain){
			this.domain = domain;
		}
		public void setState(String state){
			this.state = state;
		}
		public void setCloseReason(String closeReason){
			this.closeReason = closeReason;
		}
		public void setAddTime(String addTime){
			this.addTime = addTime;
		}
		public void setEndTime(String endTime){
			this.endTime = endTime;
		}
		public void setCertification(String certification){
			this.certification = certification;
		}
		public void setSortOrder(String sortOrder){
			this.sortOrder = sortOrder;
		}
		public void setRecommended(String recommended){
			this.recommended = recommended;
		}
		public void setTheme(String theme){
			this.theme = theme;
		}
		public void setStoreBanner(String storeBanner){
			this.storeBanner = storeBanner;
		}
		public void setStoreLogo(String storeLogo){
			this.storeLogo = storeLogo;
		}
		public void setLocation(String location){
			this.location = location;
		}
		public void setDescription(String description){
			this.description = description;
		}
		public void setImage1(String image1){
			this.image1 = image1;
		}
		public void setImage2(String image2){
			this.image2 = image2;
		}
		public void setImage3(String image3){
			this.image3 = image3;
		}
		public void setImQq(String imQq){
			this.imQq = imQq;
		}
		public void setImWw(String imWw){
			this.imWw = imWw;
		}
		public void setImMsn(String imMsn){
			this.imMsn = imMsn;
		}
		public void setImFax(String imFax){
			this.imFax = imFax;
		}
		public void setEnableGroupbuy(String enableGroupbuy){
			this.enableGroupbuy = enableGroupbuy;
		}
		public void setEnableRadar(String enableRadar){
			this.enableRadar = enableRadar;
		}
		public void setCompanyLicensePic(String companyLicensePic){
			this.companyLicensePic = companyLicensePic;
		}
		public void setCommentNum(String commentNum){
			this.commentNum = commentNum;
		}
		public void setMobile(String mobile){
			this.mobile = mobile;
		}
		public void setLng(String lng){
			this.lng = lng;
		}
		public void setLat(String lat){
			this.lat = lat;
		}
		/**
		 * Each getter returns the stored reference, or null if the matching setter was never
		 * called.
		 */
		public String getStoreId(){
			return this.storeId;
		}
		public String getStoreName(){
			return this.storeName;
		}
		public String getOwnerName(){
			return this.ownerName;
		}
		public String getOwnerCard(){
			return this.ownerCard;
		}
		public String getRegionId(){
			return this.regionId;
		}
		public String getRegionName(){
			return this.regionName;
		}
		public String getAddress(){
			return this.address;
		}
		public String getZipcode(){
			return this.zipcode;
		}
		public String getTel(){
			return this.tel;
		}
		public String getFax(){
			return this.fax;
		}
		public String getSgrade(){
			return this.sgrade;
		}
		public String getApplyRemark(){
			return this.applyRemark;
		}
		public String getCreditValue(){
			return this.creditValue;
		}
		public String getPraiseRate(){
			return this.praiseRate;
		}
		public String getDomain(){
			return this.domain;
		}
		public String getState(){
			return this.state;
		}
		public String getCloseReason(){
			return this.closeReason;
		}
		public String getAddTime(){
			return this.addTime;
		}
		public String getEndTime(){
			return this.endTime;
		}
		public String getCertification(){
			return this.certification;
		}
		public String getSortOrder(){
			return this.sortOrder;
		}
		public String getRecommended(){
			return this.recommended;
		}
		public String getTheme(){
			return this.theme;
		}
		public String getStoreBanner(){
			return this.storeBanner;
		}
		public String getStoreLogo(){
			return this.storeLogo;
		}
		public String getLocation(){
			return this.location;
		}
		public String getDescription(){
			return this.description;
		}
		public String getImage1(){
			return this.image1;
		}
		public String getImage2(){
			return this.image2;
		}
		public String getImage3(){
			return this.image3;
		}
		public String getImQq(){
			return this.imQq;
		}
		public String getImWw(){
			return this.imWw;
		}
		public String getImMsn(){
			return this.imMsn;
		}
		public String getImFax(){
			return this.imFax;
		}
		public String getEnableGroupbuy(){
			return this.enableGroupbuy;
		}
		public String getEnableRadar(){
			return this.enableRadar;
		}
		public String getCompanyLicensePic(){
			return this.companyLicensePic;
		}
		public String getCommentNum(){
			return this.commentNum;
		}
		public String getMobile(){
			return this.mobile;
		}
		public String getLng(){
			return this.lng;
		}
		public String getLat(){
			return this.lat;
		}
		public String getCollected(){
			return collected;
		}
	}
}
