/*
 * Holds a version-check result as a BaseResult subclass whose retval is a nested Version. Four
 * Version fields are Strings that read null until set. isUpadte and s are ints that read 0 until
 * set, so an explicit 0 cannot be told apart from a missing value. Every accessor stores or
 * returns its value unchanged.
 */
package com.garrilix.newfarmer.entity;

public class VersionEntity extends BaseResult {

	private Version retval;

	public void setRetval(Version retval) {
		this.retval = retval;
	}

	public Version getRetval() {
		return this.retval;
	}

	public static class Version {
		private String appSize;
		/**
		 * These primitive fields can never be null, so code that tests them sees 0 when nothing
		 * was assigned.
		 */
		private int isUpadte;
		private int s;
		private String updateInfo;
		private String url;
		private String vesionName;

		public void setAppSize(String appSize){
			this.appSize = appSize;
		}
		public void setIsUpadte(int isUpadte){
			this.isUpadte = isUpadte;
		}
		public void setS(int s){
			this.s = s;
		}
		public void setUpdateInfo(String updateInfo){
			this.updateInfo = updateInfo;
		}
		public void setUrl(String url){
			this.url = url;
		}
		public void setVesionName(String vesionName){
			this.vesionName = vesionName;
		}
		public String getAppSize(){
			return this.appSize;
		}
		public int getIsUpadte(){
			return this.isUpadte;
		}
		public int getS(){
			return this.s;
		}
		public String getUpdateInfo(){
			return this.updateInfo;
		}
		public String getUrl(){
			return this.url;
		}
		public String getVesionName(){
			return this.vesionName;
		}
	}
}
