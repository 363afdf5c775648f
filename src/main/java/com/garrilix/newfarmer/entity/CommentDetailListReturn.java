/*
 * Carries one GoodsDetailReturn comment block, a count plus a comment list, as retval, sharing
 * that type with goods details.
 */
package com.garrilix.newfarmer.entity;

public class CommentDetailListReturn extends BaseResult {

    private GoodsDetailReturn.DetailEntity.CommentsEntity retval;

    public void setRetval(GoodsDetailReturn.DetailEntity.CommentsEntity retval) {
        this.retval = retval;
    }

    public GoodsDetailReturn.DetailEntity.CommentsEntity getRetval() {
        return retval;
    }
}
