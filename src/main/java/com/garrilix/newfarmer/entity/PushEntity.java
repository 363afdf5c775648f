package com.garrilix.newfarmer.entity;

/**
 * Custom payload of a push message. type picks the screen to open (9 goods, 10 shop, 11 article
 * ...), redirectId is the goods or shop id, url the article address.
 */
public class PushEntity {

    private int type;
    private String redirectId;
    private String url;

    public int getType() {
        return type;
    }

    public String getRedirectId() {
        return redirectId;
    }

    public String getUrl() {
        return url;
    }
}
