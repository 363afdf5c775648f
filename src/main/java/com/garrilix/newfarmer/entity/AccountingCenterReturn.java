/*
 * Holds a checkout summary returned as a BaseResult subclass, with the data in retval.
 * RetvalEntity carries order totals as strings, a list of stores and a list of addresses, and each
 * store holds its own freight fields and list of goods. The store address is kept as JSON text and
 * converted with Gson on each access, while every other field is a plain string or list returned
 * as stored. Nothing here works out totals from the goods, so totals and per-item values stay
 * exactly as they were set.
 */
package com.garrilix.newfarmer.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AccountingCenterReturn extends BaseResult {

    /**
     * Null until set, so callers must check it before reaching the nested lists.
     */
    private RetvalEntity retval;

    public void setRetval(RetvalEntity retval) {
        this.retval = retval;
    }

    public RetvalEntity getRetval() {
        return retval;
    }

    /**
     * Amounts, weights, sizes and counts are all strings, so callers parse them before doing
     * arithmetic; an unparsable value fails at the caller, not here.
     */
    public static class RetvalEntity  {

        private String goodsAmount;
        private String quantity;
        private String amount;
        private String weight;
        private String size;
        private String freightAll;
        private String allAmount;
        /**
         * The getter returns this same list object, so changes made through it show up in this
         * entity.
         */
        private List<StoreArrEntity> storeArr;
        /**
         * The same address type that each store's getAddress decodes into.
         */
        private List<MineAddressReturn.Address> address;

        public String getGoodsAmount() {
            return goodsAmount;
        }

        public void setGoodsAmount(String goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setFreightAll(String freightAll) {
            this.freightAll = freightAll;
        }

        public void setAllAmount(String allAmount) {
            this.allAmount = allAmount;
        }

        public void setStoreArr(List<StoreArrEntity> storeArr) {
            this.storeArr = storeArr;
        }

        public void setAddress(List<MineAddressReturn.Address> address) {
            this.address = address;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getAmount() {
            return amount;
        }

        public String getWeight() {
            return weight;
        }

        public String getSize() {
            return size;
        }

        public String getFreightAll() {
            return freightAll;
        }

        public String getAllAmount() {
            return allAmount;
        }

        public List<StoreArrEntity> getStoreArr() {
            return storeArr;
        }



        public List<MineAddressReturn.Address> getAddress() {
            return address;
        }

        /**
         * A store's storeId and storeName are held separately from the copies on its goods, and
         * nothing here keeps them equal.
         */
        public static class StoreArrEntity {

            private String storeId;
            private String storeName;
            private String shippingId;
            // store address kept as a JSON string
            private String storeAddress;
            private String freightPrice;
            private String needShipping;
            private List<GoodsArrEntity> goodsArr;

            /**
             * Creates a new Gson on each call and parses storeAddress. An empty string returns
             * null without parsing, and malformed text makes Gson throw JsonSyntaxException.
             */
            public MineAddressReturn.Address getAddress() {
                Gson gson = new Gson();
               // The anonymous TypeToken captures the Address type for Gson; because the type is
               // not generic, this resolves the same as the class itself.
               return "".equals(storeAddress) ? null : (MineAddressReturn.Address) gson.fromJson(storeAddress, new TypeToken<MineAddressReturn.Address>() {
               }.getType());
            }

            /**
             * Serialises the address into storeAddress. Passing null stores the text "null", which
             * getAddress then parses back to null.
             */
            public void setAddress(MineAddressReturn.Address address) {
                Gson gson = new Gson();
                storeAddress = gson.toJson(address);
            }

            public String getShippingId() {
                return shippingId;
            }

            public void setShippingId(String shippingId) {
                this.shippingId = shippingId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }



            public void setFreightPrice(String freightPrice) {
                this.freightPrice = freightPrice;
            }

            public void setNeedShipping(String needShipping) {
                this.needShipping = needShipping;
            }

            public void setGoodsArr(List<GoodsArrEntity> goodsArr) {
                this.goodsArr = goodsArr;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getStoreName() {
                return storeName;
            }


            public String getFreightPrice() {
                return freightPrice;
            }

            /**
             * Returned as the raw string that was set; no flag parsing happens here.
             */
            public String getNeedShipping() {
                return needShipping;
            }

            /**
             * Returns the stored list itself, or null if it was never set.
             */
            public List<GoodsArrEntity> getGoodsArr() {
                return goodsArr;
            }


            /**
             * One line item within a store. price, oldPrice, quantity and subtotal are all
             * strings, so a subtotal such as "20.00" is not checked here against price times
             * quantity.
             */
            public static class GoodsArrEntity {

                private String goodsId;
                private String storeId;
                private String storeName;
                private String goodsName;
                private String specId;
                private String specification;
                private String quantity;
                private String subtotal;
                private String rates;
                private String goodsAmount;
                private String price;
                private String goodsWeight;
                private String productAddress;
                private String goodsImage;
                private String oldPrice;
                private String soldNum;
                private String commentNum;
                private String isSu;
                private String isJian;
                private String type;

                /**
                 * A plain string, unlike the store's address, which is decoded from JSON.
                 */
                public String getProductAddress() {
                    return productAddress;
                }

                public void setProductAddress(String productAddress) {
                    this.productAddress = productAddress;
                }

                public String getGoodsAmount() {
                    return goodsAmount;
                }

                public void setGoodsAmount(String goodsAmount) {
                    this.goodsAmount = goodsAmount;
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

                public void setPrice(String price) {
                    this.price = price;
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

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                public void setSubtotal(String subtotal) {
                    this.subtotal = subtotal;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public String getStoreId() {
                    return storeId;
                }



                public String getStoreName() {
                    return storeName;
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

                public String getQuantity() {
                    return quantity;
                }

                public String getSubtotal() {
                    return subtotal;
                }

                public String getRates() {
                    return rates;
                }



                public String getGoodsWeight() {
                    return goodsWeight;
                }



                public String getGoodsImage() {
                    return goodsImage;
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

                public String getIsSu() {
                    return isSu;
                }

                public String getIsJian() {
                    return isJian;
                }

                public String getType() {
                    return type;
                }

                /**
                 * Returned as the raw string; callers parse it, and an empty value fails at the
                 * caller.
                 */
                public String getPrice() {
                    return price;
                }
            }
        }

    }

}
