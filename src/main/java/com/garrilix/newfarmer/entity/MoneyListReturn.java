/*
 * Holds a reply listing account movements. Each entry has its type, amount, action text, time and
 * left-money value, all as strings, and a missing key stays null.
 */
package com.garrilix.newfarmer.entity;

import java.util.List;

/**
 * Account movements in retval. type "1" is income; amounts are text as received.
 */
public class MoneyListReturn extends BaseResult {

    private List<MoneyEntity> retval;

    public List<MoneyEntity> getRetval() {
        return retval;
    }

    public static class MoneyEntity {
        /**
         * Text, so an income check compares against "1" with equals. Any other value, null
         * included, is not income.
         */
        private String type;
        private String money;
        private String action;
        private String addTime;
        private String leftMoney;

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getAction() {
            return action;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getLeftMoney() {
            return leftMoney;
        }
    }
}
