/*
 * Holds a list of BankEntity records as the retval of a BaseResult subclass. Each BankEntity is a
 * plain bean of four strings, set and read only through its setters and getters, with no checks or
 * derived values.
 */
package com.garrilix.newfarmer.entity;

import java.util.List;

/**
 * 银行卡信息
 */
public class BankInfoReturn extends BaseResult {

    /**
     * Null until setRetval is called. The setter stores the caller's list reference without
     * copying it, so a null list and an empty list both come back exactly as given.
     */
    private List<BankEntity> retval;

    public void setRetval(List<BankEntity> retval) {
        this.retval = retval;
    }

    public List<BankEntity> getRetval() {
        return retval;
    }

    public static class BankEntity{
        private String bankName;
        private String companyName;
        private String account;
        private String bankLogo;

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setBankLogo(String bankLogo) {
            this.bankLogo = bankLogo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getAccount() {
            return account;
        }

        public String getBankLogo() {
            return bankLogo;
        }
    }
}
