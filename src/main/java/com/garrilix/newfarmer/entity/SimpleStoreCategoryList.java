/*
 * Holds a flat list of a store's categories under retval, each with only an id and a name.
 */
package com.garrilix.newfarmer.entity;

import java.util.List;

public class SimpleStoreCategoryList extends BaseResult {

    /**
     * cateId : 商家店铺分类id
     * cateName : 商家店铺分类名称
     */

    private List<RetvalEntity> retval;

    public void setRetval(List<RetvalEntity> retval) {
        this.retval = retval;
    }

    public List<RetvalEntity> getRetval() {
        return retval;
    }

    /**
     * A lighter category record than StoreCategoryEntity: no store id, parent, sort order,
     * visibility or total, and not Parcelable.
     */
    public static class RetvalEntity {
        private String cateId;
        private String cateName;

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public String getCateId() {
            return cateId;
        }

        public String getCateName() {
            return cateName;
        }
    }
}
