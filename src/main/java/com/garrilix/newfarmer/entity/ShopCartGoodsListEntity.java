/*
 * Pairs a shop's name with the cart goods listed under it.
 */
package com.garrilix.newfarmer.entity;

import java.util.List;

public class ShopCartGoodsListEntity {
    private String shopName;
    private List<GoodsEntity> shopGoods;


    public ShopCartGoodsListEntity(String shopName, List<GoodsEntity> shopGoods) {
        this.shopName = shopName;
        // Keeps the caller's list itself, not a copy, so later changes to that list show up here.
        this.shopGoods = shopGoods;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<GoodsEntity> getShopGoods() {
        return shopGoods;
    }

    public void setShopGoods(List<GoodsEntity> shopGoods) {
        this.shopGoods = shopGoods;
    }
}
