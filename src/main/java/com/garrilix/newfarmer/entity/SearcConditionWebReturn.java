/*
 * Holds a two-level category tree used as search conditions. Each top-level RetvalEntity has an
 * id, a name and a list of child categories, and each ChildrenEntity carries only an id and a
 * name. Nothing links a child back to its parent except its place in the parent's list.
 */
package com.garrilix.newfarmer.entity;

import java.util.List;

public class SearcConditionWebReturn extends BaseResult {

    /**
     * cateId : 大分类Id
     * cateName : 大分类名称
     * children : [{"cateId":"小分类Id","cateName":"小分类名称"}]
     */

    private List<RetvalEntity> retval;

    public void setRetval(List<RetvalEntity> retval) {
        this.retval = retval;
    }

    public List<RetvalEntity> getRetval() {
        return retval;
    }

    public static class RetvalEntity {
        private String cateId;
        private String cateName;
        /**
         * Null until setChildren is called, so a top-level category without children may read as
         * null rather than as an empty list; check before iterating.
         */
        private List<ChildrenEntity> children;

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public void setChildren(List<ChildrenEntity> children) {
            this.children = children;
        }

        public String getCateId() {
            return cateId;
        }

        public String getCateName() {
            return cateName;
        }

        public List<ChildrenEntity> getChildren() {
            return children;
        }

        /**
         * Has the same two fields as the top level but no children list, so the tree stops at two
         * levels.
         */
        public static class ChildrenEntity {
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
}
