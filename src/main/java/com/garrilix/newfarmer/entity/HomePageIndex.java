package com.garrilix.newfarmer.entity;

import java.util.List;

/**
 * Content of the home page: banners, categories, new and quality goods, quality shops and the
 * latest-orders text ("" when there is none).
 */
public class HomePageIndex {

    private List<Sales> ads;
    private List<Category> goodsCategory;
    private List<GoodsEntity> newGoods;
    private List<GoodsEntity> qualityGoods;
    private List<Shop> qualityShops;
    private String newOrders;

    public List<Sales> getAds() {
        return ads;
    }

    public List<Category> getGoodsCategory() {
        return goodsCategory;
    }

    public List<GoodsEntity> getNewGoods() {
        return newGoods;
    }

    public List<GoodsEntity> getQualityGoods() {
        return qualityGoods;
    }

    public List<Shop> getQualityShops() {
        return qualityShops;
    }

    public String getNewOrders() {
        return newOrders;
    }
}
