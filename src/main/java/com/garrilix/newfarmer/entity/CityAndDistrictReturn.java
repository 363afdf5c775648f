/*
 * Models a two-level region tree: the retval list holds City entries, and each City carries its
 * own list of District children. Both types extend BaseAddress. City and District declare the same
 * ten string fields with matching accessors, so code that reads one reads the other the same way,
 * yet they are distinct types and cannot be mixed in one list. Nothing here computes or checks a
 * value: every getter returns exactly what its setter stored, and unset fields stay null.
 */
package com.garrilix.newfarmer.entity;

import java.util.List;

public class CityAndDistrictReturn extends BaseResult {

    /**
     * Top level of the tree and null until set. Each City's children list is the only link from a
     * city to its districts.
     */
    private List<City> retval;

    public void setRetval(List<City> retval) {
        this.retval = retval;
    }

    public List<City> getRetval() {
        return retval;
    }

    /**
     * A City is a BaseAddress plus region metadata and a nested District list, so the tree is
     * walked from retval, then through getChildren on each City.
     */
    public static class City extends BaseAddress{
        private String regionId;
        private String firstLetter;
        private String letter;
        private String parentId;
        /**
         * level, sortOrder and the is-prefixed flags are strings, so numeric ordering or flag
         * tests must parse or compare them at the call site; compared as text, sortOrder "10"
         * sorts before "2".
         */
        private String level;
        private String sortOrder;
        private String isSh;
        private String isOpen;
        private String regionGroup;
        private String isDel;
        /**
         * This city's districts. It is null when never set, which differs from an empty list, so
         * check for null before iterating.
         */
        private List<District> children;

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

        /**
         * Stores the caller's list reference as is, so later changes to that list show through
         * getChildren.
         */
        public void setChildren(List<District> children) {
            this.children = children;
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

        public List<District> getChildren() {
            return children;
        }

        /**
         * Leaf of the tree: the same fields as City but no children list, so the hierarchy ends at
         * District.
         */
        public static class District extends BaseAddress{
            private String regionId;
            private String firstLetter;
            private String letter;
            /**
             * parentId is only stored text. Which City a District is listed under is decided by
             * the children list it sits in, not by this value.
             */
            private String parentId;
            private String level;
            private String sortOrder;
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
}
