package com.garrilix.newfarmer.entity;

/**
 * Account balance in retval; money is text as received.
 */
public class AccountMoneyReturn extends BaseResult {

    private RetvalEntity retval;

    public RetvalEntity getRetval() {
        return retval;
    }

    public static class RetvalEntity {
        private String money;

        public String getMoney() {
            return money;
        }
    }
}
