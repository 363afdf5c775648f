package com.garrilix.newfarmer.entity;

import java.util.List;

/**
 * Search conditions in retval: the goods categories (systemType) and the other filters (other),
 * each with its children.
 */
public class SearchConditionReturn extends BaseResult {

    private RetvalEntity retval;

    public RetvalEntity getRetval() {
        return retval;
    }

    public static class RetvalEntity {
        private List<SystemTypeEntity> systemType;
        private List<OtherEntity> other;

        public List<SystemTypeEntity> getSystemType() {
            return systemType;
        }

        public List<OtherEntity> getOther() {
            return other;
        }

        public static class SystemTypeEntity {
            private String name;
            private List<ChildEntity> child;

            public String getName() {
                return name;
            }

            public List<ChildEntity> getChild() {
                return child;
            }

            /**
             * id is a String: it goes into extras and into the search condition JSON.
             */
            public static class ChildEntity {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * A filter: a category entry with its own id (the key in the search condition JSON).
         */
        public static class OtherEntity extends SystemTypeEntity {
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
