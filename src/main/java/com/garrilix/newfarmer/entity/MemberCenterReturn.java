package com.garrilix.newfarmer.entity;

/**
 * Member centre in retval. The counts are text (they go straight to setText).
 */
public class MemberCenterReturn extends BaseResult {

    private MemberCenter retval;

    public MemberCenter getRetval() {
        return retval;
    }

    public static class MemberCenter {
        private String myComments;
        private String goodsCollected;
        private String storeCollected;
        private String myBaojia;
        private MemberInfoEntity memberInfo;

        public String getMyComments() {
            return myComments;
        }

        public String getGoodsCollected() {
            return goodsCollected;
        }

        public String getStoreCollected() {
            return storeCollected;
        }

        public String getMyBaojia() {
            return myBaojia;
        }

        public MemberInfoEntity getMemberInfo() {
            return memberInfo;
        }

        /**
         * The member record of the profile reply (userName, money, portrait ...) plus the store
         * (state) and logistics (dState) application states: -1 apply, 0 waiting, 1 ok,
         * 2 closed, 3 refused.
         */
        public static class MemberInfoEntity extends UserProfileInfoReturn.RetvalEntity {
            private int state;
            private int dState;

            public int getState() {
                return state;
            }

            public int getDState() {
                return dState;
            }
        }
    }
}
