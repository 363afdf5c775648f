/*
 * Holds the parsed company-information reply: the BaseResult envelope plus a retval object with
 * name, phone, fax, email, address, postal code and coordinates, all kept as strings.
 */
package com.garrilix.newfarmer.entity;

/**
 * Company contact data in retval; lat and lng are coordinate strings.
 */
public class AboutUsReturn extends BaseResult {

    private RetvalEntity retval;

    public RetvalEntity getRetval() {
        return retval;
    }

    public static class RetvalEntity {
        private String name;
        private String tel;
        private String fax;
        private String email;
        private String address;
        private String post;
        /**
         * The coordinates stay as text, so a caller must parse them before using them as numbers.
         * A missing key leaves the field null.
         */
        private String lat;
        private String lng;

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getFax() {
            return fax;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getPost() {
            return post;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
