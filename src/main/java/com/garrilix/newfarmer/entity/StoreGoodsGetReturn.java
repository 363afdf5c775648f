/*
 * Adds a PostGoodsEntity retval payload on top of the members that BaseResult provides.
 */
package com.garrilix.newfarmer.entity;

public class StoreGoodsGetReturn extends BaseResult {

	private PostGoodsEntity retval;

	public PostGoodsEntity getRetval() {
		return retval;
	}

	public void setRetval(PostGoodsEntity retval) {
		this.retval = retval;
	}

}
