/*
 * Holds a favourite-shops reply: the BaseResult envelope and a list of shop entries, each with id,
 * name, image and address as strings.
 */
package com.garrilix.newfarmer.entity;

import java.util.List;

/**
 * Favourite shops in retval. The image key is storeImg, not storeLogo as in MoreShopReturn.
 */
public class MineFavShopsReturn extends BaseResult {

    private List<ShopEntity> retval;

    public List<ShopEntity> getRetval() {
        return retval;
    }

    public static class ShopEntity {
        private String storeId;
        private String storeName;
        /**
         * Filled only from the storeImg key. A reply that sends storeLogo leaves this null.
         */
        private String storeImg;
        private String address;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreImg() {
            return storeImg;
        }

        public String getAddress() {
            return address;
        }
    }
}
