package com.garrilix.newfarmer.entity;

/**
 * A quality shop of the home page. id is a String because it goes into the "shopId" extra.
 */
public class Shop {

    private String id;
    private String img;
    private String name;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
