/*
 * Wraps a single order record, reusing MineOrderListReturn.MineOrder as the retval payload on top
 * of BaseResult.
 */
package com.garrilix.newfarmer.entity;

public class OrderDetailReturn extends BaseResult {

    private MineOrderListReturn.MineOrder retval;

    public void setRetval(MineOrderListReturn.MineOrder retval) {
        this.retval = retval;
    }

    public MineOrderListReturn.MineOrder getRetval() {
        return retval;
    }

}
