/*
 * Models a goods detail result as a tree: retval is a DetailEntity holding one GoodsInfoEntity,
 * one CommentsEntity and a list of GoodsEntity recommendations. CommentsEntity is also the whole
 * payload of CommentDetailListReturn, so changing its fields changes both results. Nearly every
 * value is a string kept exactly as set. The only derived values come from getIsJian and getIsSu,
 * which turn a stored string into a boolean. Unset fields, nested entities and lists stay null, so
 * callers need a null check at each level of the tree.
 */
package com.garrilix.newfarmer.entity;

import java.util.List;

public class GoodsDetailReturn extends BaseResult {
    /**
     * Root of the detail tree and null until setRetval runs, so check it before descending into
     * goodsInfo, comments or recoGoods.
     */
    private DetailEntity retval;

    public void setRetval(DetailEntity retval) {
        this.retval = retval;
    }

    public DetailEntity getRetval() {
        return retval;
    }

    /**
     * Groups the three parts of a detail. Each part is set on its own, so any one of them may be
     * null while the others are filled.
     */
    public static class DetailEntity{
        private GoodsInfoEntity goodsInfo;
        private CommentsEntity comments;
        /**
         * Uses the same Parcelable GoodsEntity type as other goods lists, so a recommended item
         * can be written to a Parcel like any other GoodsEntity.
         */
        private List<GoodsEntity> recoGoods;

        public void setGoodsInfo(GoodsInfoEntity goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public void setComments(CommentsEntity comments) {
            this.comments = comments;
        }

        public void setRecoGoods(List<GoodsEntity> recoGoods) {
            this.recoGoods = recoGoods;
        }

        public GoodsInfoEntity getGoodsInfo() {
            return goodsInfo;
        }

        public CommentsEntity getComments() {
            return comments;
        }

        public List<GoodsEntity> getRecoGoods() {
            return recoGoods;
        }

        /**
         * Pairs a count with a comment list. commNums is a separate string and is not derived from
         * the list size, so the two can disagree; for example, commNums "120" can sit beside only
         * 10 entries in comment.
         */
        public static class CommentsEntity{
            /**
             * Kept as text, so arithmetic needs a parse first, and a null value must be handled
             * before parsing.
             */
            private String commNums;
            private List<CommentEntity> comment;

            public void setCommNums(String commNums) {
                this.commNums = commNums;
            }

            public void setComment(List<CommentEntity> comment) {
                this.comment = comment;
            }

            public String getCommNums() {
                return commNums;
            }

            public List<CommentEntity> getComment() {
                return comment;
            }

            /**
             * One buyer comment. Every field, including rate and evaluationTime, is a string, so
             * sorting or averaging needs an explicit conversion.
             */
            public static class CommentEntity{
                private String buyerId;
                private String buyerName;
                /**
                 * anonymous is plain text; getBuyerName returns the stored name whatever anonymous
                 * holds.
                 */
                private String anonymous;
                private String evaluationTime;
                private String comment;
                private String evaluation;
                /**
                 * rate is text, so "4" and "4.0" are different values and compare unequal as
                 * strings.
                 */
                private String rate;
                private String recId;
                private String userImg;

                public void setBuyerId(String buyerId) {
                    this.buyerId = buyerId;
                }

                public void setBuyerName(String buyerName) {
                    this.buyerName = buyerName;
                }

                public void setAnonymous(String anonymous) {
                    this.anonymous = anonymous;
                }

                public void setEvaluationTime(String evaluationTime) {
                    this.evaluationTime = evaluationTime;
                }

                public void setComment(String comment) {
                    this.comment = comment;
                }

                public void setEvaluation(String evaluation) {
                    this.evaluation = evaluation;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }

                public void setRecId(String recId) {
                    this.recId = recId;
                }

                public void setUserImg(String userImg) {
                    this.userImg = userImg;
                }

                public String getBuyerId() {
                    return buyerId;
                }

                public String getBuyerName() {
                    return buyerName;
                }

                public String getAnonymous() {
                    return anonymous;
                }

                public String getEvaluationTime() {
                    return evaluationTime;
                }

                public String getComment() {
                    return comment;
                }

                public String getEvaluation() {
                    return evaluation;
                }

                public String getRate() {
                    return rate;
                }

                public String getRecId() {
                    return recId;
                }

                public String getUserImg() {
                    return userImg;
                }
            }
        }

        /**
         * Describes the goods itself: names, prices, stock, store details, presell and activity
         * times, and the two flags read through getIsJian and getIsSu.
         */
        public static class GoodsInfoEntity{
            private String goodsId;
            private String goodsName;
            private String title;
            private String type;
            private String storeLogo;
            private String defaultImage;
            private String storeAddress;
            /**
             * oldPrice and price are strings, so any discount must be computed after parsing; for
             * example, oldPrice "12.50" and price "9.90" parse to a difference of 2.60.
             */
            private String oldPrice;
            private String price;
            private String soldNum;
            /**
             * Image entries are plain strings with no id attached, each holding whatever text was
             * set.
             */
            private List<String> images;
            private String presellTime;
            private String inTime;
            private String produceTime;
            private String specId;
            /**
             * The activity and presell time fields are text, and no ordering check, such as
             * activeStart coming before activeEnd, is made here.
             */
            private String activeEnd;
            private String activeStart;
            private String rates;
            private String stock;
            /**
             * isSu and isJian store the raw string given to their setters, while the matching
             * getters return booleans.
             */
            private String isSu;
            private String isJian;
            private String storeId;
            private String storeName;
            private String presellTimeEnd;
            /**
             * collected is text, so a saved state must be tested by comparing the stored string.
             */
            private String collected;

            public String getCollected() {
                return collected;
            }

            public void setCollected(String collected) {
                this.collected = collected;
            }

            public String getPresellTimeEnd() {
                return presellTimeEnd;
            }

            public void setPresellTimeEnd(String presellTimeEnd) {
                this.presellTimeEnd = presellTimeEnd;
            }

            /**
             * True only when isJian equals "1"; null, "0", "true" and " 1" all give false. Calling
             * equals on the literal keeps a null field from throwing.
             */
            public boolean getIsJian() {
                return "1".equals(isJian);
            }
            /**
             * The setter takes a String and the getter returns a boolean, so callers never see the
             * stored text, only whether it was "1".
             */
            public void setIsJian(String isJian){
                this.isJian = isJian;
            }
            /**
             * Same rule as getIsJian: only the exact string "1" gives true.
             */
            public boolean getIsSu() {
                return "1".equals(isSu);
            }
            public void setIsSu(String isSu){
                this.isSu = isSu;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getRates() {
                return rates;
            }

            public void setRates(String rates) {
                this.rates = rates;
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

            /**
             * minus, activeExpired and activeExpiredText are declared among the accessors but act
             * like the other string fields: stored as given and null until set.
             */
            private String minus;

            public String getMinus() {
                return minus;
            }

            public void setMinus(String minus) {
                this.minus = minus;
            }

            private String activeExpired;

            public String getActiveExpired() {
                return activeExpired;
            }

            public void setActiveExpired(String activeExpired) {
                this.activeExpired = activeExpired;
            }

            private String activeExpiredText;

            public String getActiveExpiredText() {
                return activeExpiredText;
            }

            public void setActiveExpiredText(String activeExpiredText) {
                this.activeExpiredText = activeExpiredText;
            }

            public String getSpecId() {
                return specId;
            }

            public void setSpecId(String specId) {
                this.specId = specId;
            }

            public String getPresellTime() {
                return presellTime;
            }

            public void setPresellTime(String presellTime) {
                this.presellTime = presellTime;
            }

            public String getInTime() {
                return inTime;
            }

            public void setInTime(String inTime) {
                this.inTime = inTime;
            }

            public String getProduceTime() {
                return produceTime;
            }

            public void setProduceTime(String produceTime) {
                this.produceTime = produceTime;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setStoreLogo(String storeLogo) {
                this.storeLogo = storeLogo;
            }

            public void setDefaultImage(String defaultImage) {
                this.defaultImage = defaultImage;
            }

            public void setStoreAddress(String storeAddress) {
                this.storeAddress = storeAddress;
            }

            public void setOldPrice(String oldPrice) {
                this.oldPrice = oldPrice;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSoldNum(String soldNum) {
                this.soldNum = soldNum;
            }

            /**
             * Stores the list reference as given, so later edits to that list show through
             * getImages.
             */
            public void setImages(List<String> images) {
                this.images = images;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getStoreLogo() {
                return storeLogo;
            }

            public String getDefaultImage() {
                return defaultImage;
            }

            public String getStoreAddress() {
                return storeAddress;
            }

            public String getOldPrice() {
                return oldPrice;
            }

            public String getPrice() {
                return price;
            }

            public String getSoldNum() {
                return soldNum;
            }

            public List<String> getImages() {
                return images;
            }

            /**
             * A separate holder that pairs an image id with a URL, both strings. It is nested here
             * but is not the element type of images.
             */
            public static class ImagesEntity{
                private String imageId;
                private String imageUrl;

                public void setImageId(String imageId) {
                    this.imageId = imageId;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public String getImageId() {
                    return imageId;
                }

                public String getImageUrl() {
                    return imageUrl;
                }
            }
        }
    }
}
