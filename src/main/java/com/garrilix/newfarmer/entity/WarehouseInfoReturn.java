/*
 * Response model that adds a retval payload to the fields inherited from BaseResult; the payload
 * carries an area string and a description string, set and read through plain accessors with no
 * checks.
 */
package com.garrilix.newfarmer.entity;

public class WarehouseInfoReturn extends BaseResult {

    /**
     * Stays null until setRetval is called; getRetval returns it as stored.
     */
    private RetvalEntity retval;

    public void setRetval(RetvalEntity retval) {
        this.retval = retval;
    }

    public RetvalEntity getRetval() {
        return retval;
    }

    public static class RetvalEntity {

        private String loanDepotArea;
        private String loanDepotDescription;

        public void setLoanDepotArea(String loanDepotArea) {
            this.loanDepotArea = loanDepotArea;
        }

        public void setLoanDepotDescription(String loanDepotDescription) {
            this.loanDepotDescription = loanDepotDescription;
        }

        public String getLoanDepotArea() {
            return loanDepotArea;
        }

        public String getLoanDepotDescription() {
            return loanDepotDescription;
        }
    }
}
