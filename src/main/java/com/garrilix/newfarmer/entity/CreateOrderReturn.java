/*
 * Wraps a single RetvalEntity holding two strings, tn and pid, as retval; both are stored as given
 * with no parsing.
 */
package com.garrilix.newfarmer.entity;

public class CreateOrderReturn extends BaseResult {

    private RetvalEntity retval;

    public void setRetval(RetvalEntity retval) {
        this.retval = retval;
    }

    public RetvalEntity getRetval() {
        return retval;
    }

    /**
     * Unlike the list-based results, retval here is a single object, null until set.
     */
    public static class RetvalEntity{
        private String tn;
        private String pid;

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPid() {
            return pid;
        }
    }
}
