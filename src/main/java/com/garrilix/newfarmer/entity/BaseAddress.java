package com.garrilix.newfarmer.entity;

/**
 * Common parent of the region entries. It holds only regionName: the subclasses declare regionId
 * and the other keys themselves, and Gson rejects a field name declared twice in one hierarchy.
 */
public class BaseAddress {

    private String regionName;

    public String getRegionName() {
        return regionName;
    }
}
