/*
 * Holds a store's category list under retval. Each StoreCategoryEntity carries id, store, name,
 * parent, sort order, visibility flag and total as strings. Only the entity is Parcelable; the
 * wrapping response is not, so individual entities can be passed between components but the
 * response object cannot. writeToParcel and the Parcel constructor must keep the same seven-field
 * order.
 */
package com.garrilix.newfarmer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StoreCategoryReturn extends BaseResult {

    /**
     * cateId : 分类id
     * storeId : 商家id
     * cateName : 商家店铺分类名称,
     * parentId : 父id
     * sortOrder : 排序,
     * ifShow : 是否展示
     */

    private List<StoreCategoryEntity> retval;

    public void setRetval(List<StoreCategoryEntity> retval) {
        this.retval = retval;
    }

    public List<StoreCategoryEntity> getRetval() {
        return retval;
    }

    public static class StoreCategoryEntity implements Parcelable {
        private String cateId;
        private String storeId;
        private String cateName;
        /**
         * parentId links categories only by value; no tree is built here.
         */
        private String parentId;
        /**
         * sortOrder and ifShow stay strings, so ordering or filtering by them is left to callers,
         * and as text "10" sorts before "9".
         */
        private String sortOrder;
        private String ifShow;
        /**
         * Not in the documented list, but carried through the parcel as the last field.
         */
        private String total;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setIfShow(String ifShow) {
            this.ifShow = ifShow;
        }

        public String getCateId() {
            return cateId;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getCateName() {
            return cateName;
        }

        public String getParentId() {
            return parentId;
        }

        public String getSortOrder() {
            return sortOrder;
        }

        public String getIfShow() {
            return ifShow;
        }

        /**
         * Declared because the Parcel constructor removes the implicit no-argument one; all fields
         * start null.
         */
        public StoreCategoryEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings in the exact order the Parcel constructor reads them; a change
         * on only one side shifts every later value into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cateId);
            dest.writeString(this.storeId);
            dest.writeString(this.cateName);
            dest.writeString(this.parentId);
            dest.writeString(this.sortOrder);
            dest.writeString(this.ifShow);
            dest.writeString(this.total);
        }

        protected StoreCategoryEntity(Parcel in) {
            this.cateId = in.readString();
            this.storeId = in.readString();
            this.cateName = in.readString();
            this.parentId = in.readString();
            this.sortOrder = in.readString();
            this.ifShow = in.readString();
            this.total = in.readString();
        }

        /**
         * Must stay public static final and be named CREATOR, since Android looks this field up by
         * name when rebuilding an entity from a Parcel.
         */
        public static final Creator<StoreCategoryEntity> CREATOR = new Creator<StoreCategoryEntity>() {
            @Override
            public StoreCategoryEntity createFromParcel(Parcel source) {
                return new StoreCategoryEntity(source);
            }

            @Override
            public StoreCategoryEntity[] newArray(int size) {
                return new StoreCategoryEntity[size];
            }
        };
    }
}
