/*
 * Holds the recalculated cart totals, a quantity and an amount, as strings in one retval object.
 */
package com.garrilix.newfarmer.entity;

public class ShopCartRecountReturn extends BaseResult {

    /**
     * quantity : 商品数量
     * amount : 总计金额
     */

    private RetvalEntity retval;

    public void setRetval(RetvalEntity retval) {
        this.retval = retval;
    }

    public RetvalEntity getRetval() {
        return retval;
    }

    public static class RetvalEntity {
        /**
         * Kept as text, unlike the int quantity and float amount in the cart list response, so
         * callers must parse both.
         */
        private String quantity;
        private String amount;

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getAmount() {
            return amount;
        }
    }
}
