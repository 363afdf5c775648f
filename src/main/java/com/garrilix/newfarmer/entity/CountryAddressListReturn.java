/*
 * Holds a flat list of CountryAddress entries as retval. Each entry extends BaseAddress and adds
 * ten string fields named like those of City and District, but has no children list, so this list
 * has no nesting. Getters return exactly what the setters stored, and fields are null when unset.
 */
package com.garrilix.newfarmer.entity;

import java.util.List;

public class CountryAddressListReturn extends BaseResult {
    /**
     * Null until setRetval runs; the list is stored by reference, not copied.
     */
    private List<CountryAddress> retval;

    public void setRetval(List<CountryAddress> retval) {
        this.retval = retval;
    }

    public List<CountryAddress> getRetval() {
        return retval;
    }

    /**
     * Although its fields match City and District one for one, CountryAddress is a separate type,
     * so values must be copied across by hand to move between them.
     */
    public static class CountryAddress extends BaseAddress{
        private String regionId;
        private String firstLetter;
        private String letter;
        private String parentId;
        private String level;
        private String sortOrder;
        /**
         * isSh, isOpen and isDel are strings, not booleans, so tests must compare the text exactly
         * as stored.
         */
        private String isSh;
        private String isOpen;
        private String regionGroup;
        private String isDel;

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setIsSh(String isSh) {
            this.isSh = isSh;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public void setRegionGroup(String regionGroup) {
            this.regionGroup = regionGroup;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public String getRegionId() {
            return regionId;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public String getLetter() {
            return letter;
        }

        public String getParentId() {
            return parentId;
        }

        public String getLevel() {
            return level;
        }

        public String getSortOrder() {
            return sortOrder;
        }

        public String getIsSh() {
            return isSh;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public String getRegionGroup() {
            return regionGroup;
        }

        public String getIsDel() {
            return isDel;
        }
    }
}
