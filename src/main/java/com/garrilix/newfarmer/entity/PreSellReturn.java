/*
 * Wraps a list of presale goods records, one RetvalEntity per goods spec. Each record keeps every
 * value as a string exactly as set. The exception is the traceability and inspection flags, which
 * are read back as booleans by comparing against "1". Start and end times, remaining-time values
 * and their text versions are stored side by side and never computed or parsed here, so any
 * countdown or formatting is left to the caller.
 */
package com.garrilix.newfarmer.entity;

import java.util.List;

public class PreSellReturn extends BaseResult {

    /**
     * goodsId : 商品Id
     * storeId : 店铺Id
     * goodsName : 商品名称
     * specId : 商品规格Id
     * specification : 规格
     * price : 商品售价
     * goodsImage : 商品默认主图(未拼接地址)
     * goodsWeight : 商品重量
     * storeName : 店铺名
     * activeStart : 活动合买开始时间
     * activeEnd : 活动合买结束时间
     * activeExpired : 活动剩余时间
     * activeExpiredText : 活动剩余时间
     * oldPrice : 原价
     * soldNum : 几人已购买
     * commentNum : 几人已评价
     * isSu : 是否溯源
     * isJian : 是否质检
     * type : 商品标签
     * rates : 好评率
     * presellTime : 预售开始时间
     * presellTimeEnd : 预售结束时间
     * inTime : 是否可加入购物车
     * minus : 优惠
     * produceTime : 净菜可配货
     * presellExpired : 距离结束
     * presellExpiredText : 距离结束
     */

    private List<RetvalEntity> retval;

    /**
     * Stores the list reference as given; null stays null, so code iterating getRetval must handle
     * a missing list.
     */
    public void setRetval(List<RetvalEntity> retval) {
        this.retval = retval;
    }

    public List<RetvalEntity> getRetval() {
        return retval;
    }

    /**
     * Plain holder with setters and getters only; it does not implement Parcelable, so it cannot
     * be put into an Intent or Bundle as one.
     */
    public static class RetvalEntity {
        private String goodsId;
        private String storeId;
        private String goodsName;
        private String specId;
        private String specification;
        /**
         * price and oldPrice stay text; any discount display must parse both, and a null or
         * non-numeric value is not caught here.
         */
        private String price;
        private String goodsImage;
        private String goodsWeight;
        private String storeName;
        private String activeStart;
        private String activeEnd;
        /**
         * activeExpired and activeExpiredText are independent fields, as are presellExpired and
         * presellExpiredText further down; setting the value does not refresh its text.
         */
        private String activeExpired;
        private String activeExpiredText;
        private String oldPrice;
        private String soldNum;
        private String commentNum;
        private String isSu;
        private String isJian;
        private String type;
        private String rates;
        private String presellTime;
        private String presellTimeEnd;
        private String inTime;
        private String minus;
        private String produceTime;
        private String presellExpired;
        private String presellExpiredText;
        /**
         * saleStock, stock and presellStock are three separate counts; this class keeps no
         * relation between them.
         */
        private String saleStock;
        private String stock;
        private String presellStock;


        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getActiveStart() {
            return activeStart;
        }

        public void setActiveStart(String activeStart) {
            this.activeStart = activeStart;
        }

        public String getActiveEnd() {
            return activeEnd;
        }

        public void setActiveEnd(String activeEnd) {
            this.activeEnd = activeEnd;
        }

        public String getActiveExpired() {
            return activeExpired;
        }

        public void setActiveExpired(String activeExpired) {
            this.activeExpired = activeExpired;
        }

        public String getActiveExpiredText() {
            return activeExpiredText;
        }

        public void setActiveExpiredText(String activeExpiredText) {
            this.activeExpiredText = activeExpiredText;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public void setGoodsWeight(String goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setSoldNum(String soldNum) {
            this.soldNum = soldNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        /**
         * Takes the raw flag string; getIsSu turns it into a boolean on read, so the setter and
         * getter differ in type.
         */
        public void setIsSu(String isSu) {
            this.isSu = isSu;
        }

        public void setIsJian(String isJian) {
            this.isJian = isJian;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setRates(String rates) {
            this.rates = rates;
        }

        public void setPresellTime(String presellTime) {
            this.presellTime = presellTime;
        }

        public void setPresellTimeEnd(String presellTimeEnd) {
            this.presellTimeEnd = presellTimeEnd;
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        public void setMinus(String minus) {
            this.minus = minus;
        }

        public void setProduceTime(String produceTime) {
            this.produceTime = produceTime;
        }

        public void setPresellExpired(String presellExpired) {
            this.presellExpired = presellExpired;
        }

        public void setPresellExpiredText(String presellExpiredText) {
            this.presellExpiredText = presellExpiredText;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSpecId() {
            return specId;
        }

        public String getSpecification() {
            return specification;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getSoldNum() {
            return soldNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        /**
         * True only for the exact string "1". "0", " 1", "true" and null all give false. Calling
         * equals on the literal keeps a null field from throwing.
         */
        public boolean getIsSu() {
            return "1".equals(isSu);
        }

        /**
         * Same rule as getIsSu applied to isJian: only "1" counts as true, and an unset field
         * reads as false.
         */
        public boolean getIsJian() {
            return "1".equals(isJian);
        }

        public String getType() {
            return type;
        }

        public String getRates() {
            return rates;
        }

        /**
         * presellTime and presellTimeEnd are returned unparsed, in whatever format they were set.
         */
        public String getPresellTime() {
            return presellTime;
        }

        public String getPresellTimeEnd() {
            return presellTimeEnd;
        }

        /**
         * Unlike isSu and isJian, inTime has no boolean getter; callers get the raw string and
         * must decide which value means yes.
         */
        public String getInTime() {
            return inTime;
        }

        public String getMinus() {
            return minus;
        }

        public String getProduceTime() {
            return produceTime;
        }

        public String getPresellExpired() {
            return presellExpired;
        }

        public String getPresellExpiredText() {
            return presellExpiredText;
        }

        public String getSaleStock() {
            return saleStock;
        }

        public void setSaleStock(String saleStock) {
            this.saleStock = saleStock;
        }

        public String getPresellStock() {
            return presellStock;
        }

        public void setPresellStock(String presellStock) {
            this.presellStock = presellStock;
        }
    }
}
