/*
 * Carries a ranking list of goods, one RetvalEntity per entry, with every value stored as a
 * string. The list keeps whatever order it was given; nothing here sorts by rank, sales or
 * comments.
 */
package com.garrilix.newfarmer.entity;

import java.util.List;

public class RankingListReturn extends BaseResult {

    /**
     * specId : 商品规格ID
     * goodsId : 商品ID
     * goodsWeight : 商品份量
     * goodsName : 商品名称
     * price : 商品价格
     * stock : 库存
     * soldNum : 商品累计销量
     * comments : 商品好评数
     * storeName : 商铺名称
     * storeId : 商铺ID
     * rank : 排行榜
     */

    private List<RetvalEntity> retval;

    /**
     * The reference is stored as given, so the displayed order is exactly the order of the list
     * passed in.
     */
    public void setRetval(List<RetvalEntity> retval) {
        this.retval = retval;
    }

    public List<RetvalEntity> getRetval() {
        return retval;
    }

    /**
     * Plain holder with setters and getters only; not Parcelable.
     */
    public static class RetvalEntity {
        private String specId;
        private String goodsId;
        private String goodsWeight;
        private String goodsName;
        /**
         * price, stock, soldNum and comments are strings; summing or comparing them needs parsing,
         * and a null value passes through unchanged.
         */
        private String price;
        private String stock;
        private String soldNum;
        private String comments;
        private String storeName;
        private String storeId;
        /**
         * rank is text, so sorting on it as a string misorders numbers ("10" compares before "9");
         * parse it first when order matters.
         */
        private String rank;

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public void setGoodsWeight(String goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setSoldNum(String soldNum) {
            this.soldNum = soldNum;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getSpecId() {
            return specId;
        }

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getPrice() {
            return price;
        }

        public String getStock() {
            return stock;
        }

        public String getSoldNum() {
            return soldNum;
        }

        public String getComments() {
            return comments;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getRank() {
            return rank;
        }
    }
}
