/*
 * Holds a user's profile as a BaseResult subclass whose retval is a nested RetvalEntity. The
 * entity has 31 String fields, each with exactly one setter and one getter, and no conversion in
 * either direction. Numbers, times and amounts are all kept as raw text, and any field never set
 * reads as null. retval itself is null until setRetval runs, so callers must check it first.
 */
package com.garrilix.newfarmer.entity;

public class UserProfileInfoReturn extends BaseResult {

	/**
	 * getRetval returns this reference itself, so changes made through it reach every holder of
	 * this result.
	 */
	private RetvalEntity retval;

	public void setRetval(RetvalEntity retval) {
		this.retval = retval;
	}

	public RetvalEntity getRetval() {
		return this.retval;
	}

	/**
	 * This nested RetvalEntity is a different type from UploadImgReturn.RetvalEntity despite the
	 * shared simple name. Code that uses both must qualify at least one of them.
	 */
	public static class RetvalEntity {
		private String userId;
		private String userName;
		private String email;
		private String password;
		private String realName;
		private String gender;
		/**
		 * birthday, regTime and lastLogin are unparsed text. Date comparison needs conversion, or
		 * values in a single zero-padded format.
		 */
		private String birthday;
		private String phoneTel;
		private String phoneMob;
		private String imQq;
		private String imMsn;
		private String imSkype;
		private String imYahoo;
		private String imAliww;
		private String regTime;
		private String lastLogin;
		private String lastIp;
		/**
		 * logins is text, so Integer.parseInt is needed before counting, and it throws on null or
		 * empty values.
		 */
		private String logins;
		private String ugrade;
		private String portrait;
		private String outerId;
		private String activation;
		private String feedConfig;
		private String regionId;
		private String regionName;
		private String address;
		private String phoneSerialNumber;
		private String loginSerialNumber;
		/**
		 * money and fmoney are text. Parsing with new BigDecimal keeps every decimal digit,
		 * whereas converting to double can round. Both throw on null or empty input.
		 */
		private String money;
		private String fmoney;
		private String topRegion;

		/**
		 * The regionName getter and setter come first, out of field order, and in
		 * getter-then-setter order unlike the blocks below.
		 */
		public String getRegionName() {
			return regionName;
		}

		public void setRegionName(String regionName) {
			this.regionName = regionName;
		}

		/**
		 * The remaining setters each overwrite their field with the argument as given.
		 */
		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public void setRealName(String realName) {
			this.realName = realName;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public void setPhoneTel(String phoneTel) {
			this.phoneTel = phoneTel;
		}

		public void setPhoneMob(String phoneMob) {
			this.phoneMob = phoneMob;
		}

		public void setImQq(String imQq) {
			this.imQq = imQq;
		}

		public void setImMsn(String imMsn) {
			this.imMsn = imMsn;
		}

		public void setImSkype(String imSkype) {
			this.imSkype = imSkype;
		}

		public void setImYahoo(String imYahoo) {
			this.imYahoo = imYahoo;
		}

		public void setImAliww(String imAliww) {
			this.imAliww = imAliww;
		}

		public void setRegTime(String regTime) {
			this.regTime = regTime;
		}

		public void setLastLogin(String lastLogin) {
			this.lastLogin = lastLogin;
		}

		public void setLastIp(String lastIp) {
			this.lastIp = lastIp;
		}

		public void setLogins(String logins) {
			this.logins = logins;
		}

		public void setUgrade(String ugrade) {
			this.ugrade = ugrade;
		}

		public void setPortrait(String portrait) {
			this.portrait = portrait;
		}

		public void setOuterId(String outerId) {
			this.outerId = outerId;
		}

		public void setActivation(String activation) {
			this.activation = activation;
		}

		public void setFeedConfig(String feedConfig) {
			this.feedConfig = feedConfig;
		}

		public void setRegionId(String regionId) {
			this.regionId = regionId;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setPhoneSerialNumber(String phoneSerialNumber) {
			this.phoneSerialNumber = phoneSerialNumber;
		}

		public void setLoginSerialNumber(String loginSerialNumber) {
			this.loginSerialNumber = loginSerialNumber;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public void setFmoney(String fmoney) {
			this.fmoney = fmoney;
		}

		public void setTopRegion(String topRegion) {
			this.topRegion = topRegion;
		}

		/**
		 * Each getter returns the stored reference, or null if never set.
		 */
		public String getUserId() {
			return this.userId;
		}

		public String getUserName() {
			return this.userName;
		}

		public String getEmail() {
			return this.email;
		}

		public String getPassword() {
			return this.password;
		}

		public String getRealName() {
			return this.realName;
		}

		public String getGender() {
			return this.gender;
		}

		public String getBirthday() {
			return this.birthday;
		}

		public String getPhoneTel() {
			return this.phoneTel;
		}

		public String getPhoneMob() {
			return this.phoneMob;
		}

		public String getImQq() {
			return this.imQq;
		}

		public String getImMsn() {
			return this.imMsn;
		}

		public String getImSkype() {
			return this.imSkype;
		}

		public String getImYahoo() {
			return this.imYahoo;
		}

		public String getImAliww() {
			return this.imAliww;
		}

		public String getRegTime() {
			return this.regTime;
		}

		public String getLastLogin() {
			return this.lastLogin;
		}

		public String getLastIp() {
			return this.lastIp;
		}

		public String getLogins() {
			return this.logins;
		}

		public String getUgrade() {
			return this.ugrade;
		}

		public String getPortrait() {
			return this.portrait;
		}

		public String getOuterId() {
			return this.outerId;
		}

		public String getActivation() {
			return this.activation;
		}

		public String getFeedConfig() {
			return this.feedConfig;
		}

		public String getRegionId() {
			return this.regionId;
		}

		public String getAddress() {
			return this.address;
		}

		public String getPhoneSerialNumber() {
			return this.phoneSerialNumber;
		}

		public String getLoginSerialNumber() {
			return this.loginSerialNumber;
		}

		public String getMoney() {
			return this.money;
		}

		public String getFmoney() {
			return this.fmoney;
		}

		public String getTopRegion() {
			return this.topRegion;
		}
	}
}
