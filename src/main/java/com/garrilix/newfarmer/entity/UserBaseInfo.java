package com.garrilix.newfarmer.entity;

/**
 * Profile fields sent by saveUserBaseInfo. The same record as the profile reply, so it takes its
 * fields (realName, email, imQq, address, regionId, birthday, gender) from there; Gson leaves
 * the unset ones out.
 */
public class UserBaseInfo extends UserProfileInfoReturn.RetvalEntity {
}
