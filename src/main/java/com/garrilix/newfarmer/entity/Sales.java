package com.garrilix.newfarmer.entity;

/**
 * One banner of the home page: image url, link opened on click and its title.
 */
public class Sales {

    private String url;
    private String link;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
