/*
 * Holds a reply listing delivery addresses. Each Address can be parsed from JSON, carried between
 * screens in a Parcel and serialized back for saving. The Parcel form covers all nine fields in
 * one fixed order, so writeToParcel and the Parcel constructor must be changed together.
 */
package com.garrilix.newfarmer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Delivery addresses in retval. add/modifyAddress also parse their reply into this class.
 */
public class MineAddressReturn extends BaseResult {

    /**
     * Stays null if the reply has no retval key.
     */
    private List<Address> retval;

    public List<Address> getRetval() {
        return retval;
    }

    /**
     * One delivery address. It is passed to the edit screen as a Parcelable and sent to the
     * server as Gson JSON. The zip code is set under both keys zipcode and zipCode, and read from
     * zipcode. isDefault is 1 for the default address, 0 otherwise.
     */
    public static class Address implements Parcelable {
        private String addrId;
        private String consignee;
        private String regionId;
        private String regionName;
        private String address;
        private String zipcode;
        private String zipCode;
        private String phoneMob;
        /**
         * An int field, so an address with no isDefault key keeps 0, the non-default value.
         */
        private int isDefault;

        /**
         * Lets a caller build a new address through the setters, starting with every string null
         * and isDefault at 0.
         */
        public Address() {
        }

        public String getAddrId() {
            return addrId;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        /**
         * regionId has no getter in this class. It only travels through the Parcel and the
         * serialized form.
         */
        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getZipcode() {
            return zipcode;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        /**
         * zipCode has no getter. getZipcode returns only the lower-case field, so a value set only
         * through this method is never read back by this class.
         */
        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public String getPhoneMob() {
            return phoneMob;
        }

        public void setPhoneMob(String phoneMob) {
            this.phoneMob = phoneMob;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        @Override
        public int describeContents() {
            // 0 because the Parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads these back in the same order.
            dest.writeString(this.addrId);
            dest.writeString(this.consignee);
            dest.writeString(this.regionId);
            dest.writeString(this.regionName);
            dest.writeString(this.address);
            dest.writeString(this.zipcode);
            dest.writeString(this.zipCode);
            dest.writeString(this.phoneMob);
            dest.writeInt(this.isDefault);
        }

        /**
         * Reads eight strings and then one int, in the order they were written. A field added or
         * moved on only one side would shift every later read.
         */
        protected Address(Parcel in) {
            this.addrId = in.readString();
            this.consignee = in.readString();
            this.regionId = in.readString();
            this.regionName = in.readString();
            this.address = in.readString();
            this.zipcode = in.readString();
            this.zipCode = in.readString();
            this.phoneMob = in.readString();
            // isDefault is read last with readInt, matching the single writeInt that ends
            // writeToParcel.
            this.isDefault = in.readInt();
        }

        /**
         * Android finds this creator through the field name CREATOR when it unparcels an Address,
         * so the name and the public static final form must stay.
         */
        public static final Creator<Address> CREATOR = new Creator<Address>() {
            @Override
            public Address createFromParcel(Parcel source) {
                return new Address(source);
            }

            @Override
            public Address[] newArray(int size) {
                // Returns an array of the requested size filled with nulls, for unparcelling
                // arrays of addresses.
                return new Address[size];
            }
        };
    }
}
