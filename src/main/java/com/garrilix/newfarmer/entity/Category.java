package com.garrilix.newfarmer.entity;

/**
 * A goods category of the home page. id is a String because it goes into a search extra.
 */
public class Category {

    private String id;
    private String categoryName;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
