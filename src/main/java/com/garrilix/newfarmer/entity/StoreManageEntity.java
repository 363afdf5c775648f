/*
 * Holds the editable store fields as a standalone bean that extends nothing. Thirteen fields are
 * Strings, stored and returned unchanged, so an unset one reads as null. isEdit is an int, so it
 * reads 0 until set, and a caller cannot tell an explicit 0 from a value that was never assigned.
 * Each of the 14 fields has exactly one setter and one getter, and none of them convert or
 * validate anything.
 */
package com.garrilix.newfarmer.entity;

public class StoreManageEntity {
	private String storeName;
	private String address;
	private String ownerName;
	private String mobile;
	private String companyLicensePic;
	/**
	 * lng and lat stay as text here too. Parsing with Double.parseDouble throws on null or empty
	 * values.
	 */
	private String lng;
	private String lat;
	/**
	 * Being a primitive int, isEdit can never be null. A missing value silently becomes 0.
	 */
	private int isEdit;
	private String tel;
	private String imFax;
	private String imQq;
	private String domain;
	private String description;
	private String storeLogo;

	/**
	 * Each setter overwrites the field with the argument as given.
	 */
	public void setStoreName(String storeName){
		this.storeName = storeName;
	}
	public void setAddress(String address){
		this.address = address;
	}
	public void setOwnerName(String ownerName){
		this.ownerName = ownerName;
	}
	public void setMobile(String mobile){
		this.mobile = mobile;
	}
	public void setCompanyLicensePic(String companyLicensePic){
		this.companyLicensePic = companyLicensePic;
	}
	public void setLng(String lng){
		this.lng = lng;
	}
	public void setLat(String lat){
		this.lat = lat;
	}
	public void setIsEdit(int isEdit){
		this.isEdit = isEdit;
	}
	public void setTel(String tel){
		this.tel = tel;
	}
	public void setImFax(String imFax){
		this.imFax = imFax;
	}
	public void setImQq(String imQq){
		this.imQq = imQq;
	}
	public void setDomain(String domain){
		this.domain = domain;
	}
	public void setDescription(String description){
		this.description = description;
	}
	public void setStoreLogo(String storeLogo){
		this.storeLogo = storeLogo;
	}
	public String getStoreName(){
		return storeName;
	}
	public String getAddress(){
		return address;
	}
	public String getOwnerName(){
		return ownerName;
	}
	public String getMobile(){
		return mobile;
	}
	public String getCompanyLicensePic(){
		return companyLicensePic;
	}
	public String getLng(){
		return lng;
	}
	public String getLat(){
		return lat;
	}
	public int getIsEdit(){
		return isEdit;
	}
	public String getTel(){
		return tel;
	}
	public String getImFax(){
		return imFax;
	}
	public String getImQq(){
		return imQq;
	}
	public String getDomain(){
		return domain;
	}
	public String getDescription(){
		return description;
	}
	public String getStoreLogo(){
		return storeLogo;
	}
}
