/*
 * Bundles the shipping choice for one store: the store id, a needShipping int, a shipping id and
 * an address.
 */
package com.garrilix.newfarmer.entity;

public class ShippingEntity {
    private String storeId;
    private int needShipping;
    private String shippingId;
    private String storeAddress;

    public ShippingEntity(String storeId, int needShipping, String shippingId, String shippingAddress) {
        this.storeId = storeId;
        this.needShipping = needShipping;
        this.shippingId = shippingId;
        // Null or empty addresses are skipped here, so new ShippingEntity(id, 1, sid, "") leaves
        // storeAddress null. setShippingAddress below has no such filter and will store "".
        if (shippingAddress != null && !"".equals(shippingAddress)) {
            this.storeAddress = shippingAddress;
        }

    }

    public String getShippingAddress() {

        return storeAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.storeAddress = shippingAddress;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setNeedShipping(int needShipping) {
        this.needShipping = needShipping;
    }

    public String getStoreId() {
        return storeId;
    }

    public int getNeedShipping() {
        return needShipping;
    }

    public String getShippingId() {
        return shippingId;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }
}
