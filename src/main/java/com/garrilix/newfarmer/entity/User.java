package com.garrilix.newfarmer.entity;

/**
 * The logged-in member, stored as Gson JSON by UserUtils. The member record of the profile reply
 * (userId, userName, loginSerialNumber ...) plus the head image path.
 */
public class User extends UserProfileInfoReturn.RetvalEntity {

    private String headImg;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
