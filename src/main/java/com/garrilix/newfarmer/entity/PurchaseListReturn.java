package com.garrilix.newfarmer.entity;

import java.util.List;

/**
 * Purchase requests or supplies of the market in retval; the rows are the rows of
 * MineNeedsReturn.
 */
public class PurchaseListReturn extends BaseResult {

    private List<Purchase> retval;

    public List<Purchase> getRetval() {
        return retval;
    }

    public static class Purchase extends MineNeedsReturn.MineNeeds {
    }
}
