package com.garrilix.newfarmer.entity;

import java.util.List;

/**
 * Delivery orders in retval. A row is an order (MineOrder, whose goods lines it shares) plus the
 * delivery region and address.
 */
public class GrabListReturn extends BaseResult {

    private List<GrabOrderEntity> retval;

    public List<GrabOrderEntity> getRetval() {
        return retval;
    }

    public static class GrabOrderEntity extends MineOrderListReturn.MineOrder {
        private String regionName;
        private String address;

        public String getRegionName() {
            return regionName;
        }

        public String getAddress() {
            return address;
        }
    }
}
