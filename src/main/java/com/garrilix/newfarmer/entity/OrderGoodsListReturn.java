/*
 * Holds a response whose payload is a list of order line items. OrderGoodsListReturn extends
 * BaseResult and carries a List of OrderGoodsEntity under retval, and each entity holds eleven
 * String properties. Setters store references as given and getters return them unchanged, so any
 * property, and the list itself, is null until set.
 */
package com.garrilix.newfarmer.entity;

import java.util.List;

public class OrderGoodsListReturn extends BaseResult {

    private List<OrderGoodsEntity> retval;

    public void setRetval(List<OrderGoodsEntity> retval) {
        this.retval = retval;
    }

    public List<OrderGoodsEntity> getRetval() {
        return retval;
    }

    /**
     * Static nested record with no behaviour beyond its accessors. Nothing here relates
     * goodsAmount to price and quantity, so any consistency among them depends on whatever sets
     * them.
     */
    public static class OrderGoodsEntity {

        private String recId;
        private String goodsId;
        private String goodsName;
        private String goodsImage;
        /**
         * price, quantity, rate and goodsAmount are Strings, so arithmetic needs parsing first.
         * For example, quantity "3" gives 3 through Integer.parseInt, while a null or "3.0" value
         * throws NumberFormatException.
         */
        private String price;
        private String quantity;
        private String rate;
        private String goodsAmount;
        private String orderId;
        /**
         * comment and evaluated are independent Strings, and nothing here keeps them in step.
         */
        private String comment;
        private String evaluated;

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getGoodsAmount() {
            return goodsAmount;
        }

        public void setGoodsAmount(String goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public void setRecId(String recId) {
            this.recId = recId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setEvaluated(String evaluated) {
            this.evaluated = evaluated;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getRecId() {
            return recId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getPrice() {
            return price;
        }

        public String getComment() {
            return comment;
        }

        public String getEvaluated() {
            return evaluated;
        }

        public String getRate() {
            return rate;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
