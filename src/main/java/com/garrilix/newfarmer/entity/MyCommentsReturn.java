/*
 * Wraps a comments response in two levels: MyCommentsReturn carries a RetvalEntity under retval,
 * and that entity carries the list of CommentsEntity records. Reading one comment therefore means
 * getRetval().getComments().get(i), and either step can yield null.
 */
package com.garrilix.newfarmer.entity;

import java.util.List;

public class MyCommentsReturn extends BaseResult {

    private RetvalEntity retval;

    public void setRetval(RetvalEntity retval) {
        this.retval = retval;
    }

    public RetvalEntity getRetval() {
        return retval;
    }

    /**
     * Holds only the comments list. A null RetvalEntity and a null or empty list are separate
     * states that callers must each handle.
     */
    public static class RetvalEntity {

        private List<CommentsEntity> comments;

        public void setComments(List<CommentsEntity> comments) {
            this.comments = comments;
        }

        public List<CommentsEntity> getComments() {
            return comments;
        }

        /**
         * Four String properties with no parsing or checks; evaluatTime is kept as text exactly as
         * set.
         */
        public static class CommentsEntity {
            private String comment;
            private String evaluatTime;
            private String goodsName;
            private String sellerName;

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setEvaluatTime(String evaluatTime) {
                this.evaluatTime = evaluatTime;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setSellerName(String sellerName) {
                this.sellerName = sellerName;
            }

            public String getComment() {
                return comment;
            }

            public String getEvaluatTime() {
                return evaluatTime;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getSellerName() {
                return sellerName;
            }
        }
    }
}
