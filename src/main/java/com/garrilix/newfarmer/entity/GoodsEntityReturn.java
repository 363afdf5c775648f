/*
 * Wraps a GoodsEntity list as retval; the field is public, so it can also be read or replaced
 * without the accessors.
 */
package com.garrilix.newfarmer.entity;

import java.util.List;

public class GoodsEntityReturn extends BaseResult {
    public List<GoodsEntity> retval;

    public List<GoodsEntity> getRetval() {
        return retval;
    }

    public void setRetval(List<GoodsEntity> retval) {
        this.retval = retval;
    }
}
