/*
 * Holds a payment reply whose transaction number sits two objects deep, under retval and then
 * params, so a caller must step through both, either of which can be null.
 */
package com.garrilix.newfarmer.entity;

/**
 * Payment reply; retval.params.tn is the UnionPay transaction number.
 */
public class OrderPayReturn extends BaseResult {

    private RetvalEntity retval;

    public RetvalEntity getRetval() {
        return retval;
    }

    public static class RetvalEntity {
        private ParamsEntity params;

        public ParamsEntity getParams() {
            return params;
        }
    }

    /**
     * ParamsEntity is nested beside RetvalEntity, not inside it. Only the type of the params field
     * links the two.
     */
    public static class ParamsEntity {
        private String tn;

        public String getTn() {
            return tn;
        }
    }
}
