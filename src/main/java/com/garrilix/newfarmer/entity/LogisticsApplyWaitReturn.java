/*
 * Carries a logistics application in both directions. It is parsed from a reply's retval, and it
 * can be filled in through its setters and serialized for sending. Every field, the coordinates
 * included, is a string, so nothing here parses or checks values. A field left unset stays null.
 */
package com.garrilix.newfarmer.entity;

/**
 * The logistics application in retval. LogisticsEntity is also sent back (as JSON) by
 * applyLogistics.
 */
public class LogisticsApplyWaitReturn extends BaseResult {

    private LogisticsEntity retval;

    public LogisticsEntity getRetval() {
        return retval;
    }

    /**
     * Each field maps by name to the JSON key of the same spelling. Renaming a field changes the
     * key it reads and writes.
     */
    public static class LogisticsEntity {
        private String contact;
        private String mobile;
        private String companyName;
        private String address;
        private String companyLicensePic;
        /**
         * lng comes before lat here, the reverse of AboutUsReturn. With name-based mapping the
         * order has no effect.
         */
        private String lng;
        private String lat;

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCompanyLicensePic() {
            return companyLicensePic;
        }

        public void setCompanyLicensePic(String companyLicensePic) {
            this.companyLicensePic = companyLicensePic;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }
}
