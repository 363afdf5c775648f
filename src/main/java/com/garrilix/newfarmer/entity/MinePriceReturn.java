package com.garrilix.newfarmer.entity;

import java.util.List;

/**
 * My quotes in retval; the rows are the quote rows of PriceListReturn.
 */
public class MinePriceReturn extends BaseResult {

    private List<MinePriceEntity> retval;

    public List<MinePriceEntity> getRetval() {
        return retval;
    }

    public static class MinePriceEntity extends PriceListReturn.PriceEntity {
    }
}
