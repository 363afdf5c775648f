/*
 * Holds the shopping cart grouped by store; each RetvalEntity carries a store name, totals and its
 * goods list. isShopping works out a store-level selected state from its goods afresh on every
 * call.
 */
package com.garrilix.newfarmer.entity;

import java.util.List;

public class ShopCartListReturn extends BaseResult {

    /**
     * storeName : 店铺名称
     * amount : 总金额
     * quantity : 总数量
     * kinds : 总种类
     * goods : [{"cartId":"购物车ID","goodsId":"商品ID","goodsWeight":"商品份量","goodsName":"商品名称","price":"商品价格","goodsPrice":"商品总价格","stock":"库存","quantity":"商品数量","default_image":"商品图片"}]
     */

    private List<RetvalEntity> retval;

    public void setRetval(List<RetvalEntity> retval) {
        this.retval = retval;
    }

    public List<RetvalEntity> getRetval() {
        return retval;
    }

    public static class RetvalEntity {
        private String storeName;
        private float amount;
        private int quantity;
        private int kinds;
        private List<GoodsEntity> goods;
        /**
         * Overwritten by each isShopping() call, so a value set through setIsShopping lasts only
         * until the next read.
         */
        private boolean isShopping;

        /**
         * True only when goods is non-null and non-empty and every item's isShopping() is true.
         * Once one item is false the flag stays false: for items true, false, true the result is
         * false. An empty or null list gives false.
         */
        public boolean isShopping() {
            isShopping = true;
            if (goods != null && goods.size() != 0) {
                for (GoodsEntity item : goods) {
                    if (isShopping && item.isShopping()) {
                        isShopping = true;
                    } else {
                        isShopping = false;
                    }
                }
            } else {
                isShopping = false;
            }

            return isShopping;
        }

        public void setIsShopping(boolean isShopping) {
            this.isShopping = isShopping;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        /**
         * The int is widened to float, and some values above 16777216 round on the way: 16777217
         * is stored as 16777216.
         */
        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setKinds(int kinds) {
            this.kinds = kinds;
        }

        public void setGoods(List<GoodsEntity> goods) {
            this.goods = goods;
        }

        public String getStoreName() {
            return storeName;
        }

        public float getAmount() {
            return amount;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getKinds() {
            return kinds;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

    }
}
