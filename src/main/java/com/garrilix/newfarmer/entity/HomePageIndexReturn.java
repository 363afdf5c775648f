package com.garrilix.newfarmer.entity;

/**
 * Reply of homePageIndex, the home page content in retval.
 */
public class HomePageIndexReturn extends BaseResult {

    private HomePageIndex retval;

    public HomePageIndex getRetval() {
        return retval;
    }
}
