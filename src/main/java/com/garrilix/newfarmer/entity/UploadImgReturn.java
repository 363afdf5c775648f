/*
 * Wraps a single uploadImg String as the retval payload, and both are null until set.
 */
package com.garrilix.newfarmer.entity;

public class UploadImgReturn extends BaseResult {

	private RetvalEntity retval;

	public void setRetval(RetvalEntity retval) {
		this.retval = retval;
	}
	public RetvalEntity getRetval() {
		return this.retval;
	}

	public static class RetvalEntity {
		private String uploadImg;
		public void setUploadImg(String uploadImg) {
			this.uploadImg = uploadImg;
		}
		public String getUploadImg() {
			return this.uploadImg;
		}

	}
}
