/*
 * Holds the result of a goods image upload as a BaseResult subclass whose retval is an
 * ImageEntity. The entity has five String fields, each stored and returned unchanged, and each is
 * null until set.
 */
package com.garrilix.newfarmer.entity;

public class UploadGoodsImgReturn extends BaseResult {

	private ImageEntity retval;

	public void setRetval(ImageEntity retval) {
		this.retval = retval;
	}

	public ImageEntity getRetval() {
		return this.retval;
	}

	public static class ImageEntity {
		private String goodsId;
		private String imageUrl;
		private String thumbnail;
		/**
		 * sortOrder is text, so ordering images by it needs parsing first. As strings, "10" sorts
		 * before "2".
		 */
		private String sortOrder;
		private String fileId;

		public void setGoodsId(String goodsId){
			this.goodsId = goodsId;
		}
		public void setImageUrl(String imageUrl){
			this.imageUrl = imageUrl;
		}
		public void setThumbnail(String thumbnail){
			this.thumbnail = thumbnail;
		}
		public void setSortOrder(String sortOrder){
			this.sortOrder = sortOrder;
		}
		public void setFileId(String fileId){
			this.fileId = fileId;
		}
		public String getGoodsId(){
			return this.goodsId;
		}
		public String getImageUrl(){
			return this.imageUrl;
		}
		public String getThumbnail(){
			return this.thumbnail;
		}
		public String getSortOrder(){
			return this.sortOrder;
		}
		public String getFileId(){
			return this.fileId;
		}
	}
}
