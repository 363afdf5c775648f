/*
 * Holds a reply listing orders, each a MineOrder made of header fields and its goods lines.
 * GrabListReturn.GrabOrderEntity extends MineOrder, so a field added here is also parsed for
 * delivery rows. A missing retval leaves the list null.
 */
package com.garrilix.newfarmer.entity;

import java.util.List;

/**
 * Orders in retval, for buyer and seller lists alike. Every value is text as received: status
 * "0" closed, "11" unpaid, "10"/"20" to ship, "30" shipped, "38" balance due, "40" done.
 */
public class MineOrderListReturn extends BaseResult {

    private List<MineOrder> retval;

    public List<MineOrder> getRetval() {
        return retval;
    }

    /**
     * One order with its goods lines. Also the payload of OrderDetailReturn.
     */
    public static class MineOrder {
        private String orderId;
        /**
         * Both identifiers are text, so comparing them needs equals, not ==.
         */
        private String orderSn;
        private String type;
        private String sellerName;
        private String buyerName;
        /**
         * status is compared as text, so "10" and "20" are different strings even though both mean
         * to ship. Range tests would need parsing first.
         */
        private String status;
        private String addTime;
        private String paymentCode;
        /**
         * Amounts, counts and fees stay as received text. Sums or comparisons need parsing, and
         * the display format is whatever the reply sent.
         */
        private String orderAmount;
        private String orderGoodsNum;
        private String shippingFee;
        private String evaluationStatus;
        private String distributionStatus;
        private String distributionUserId;
        private String needShipping;
        private String consignee;
        private String phoneMob;
        private String shippingName;
        private String orderRemark;
        private String invoiceNo;
        private String invoiceCompany;
        private String shipTime;
        /**
         * Declared with the nested subclass, so JSON goods lines parse into it and callers reach
         * productAddress without a cast.
         */
        private List<OrderGoodsEntity> orderGoods;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getType() {
            return type;
        }

        public String getSellerName() {
            return sellerName;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public String getStatus() {
            return status;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getPaymentCode() {
            return paymentCode;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getOrderGoodsNum() {
            return orderGoodsNum;
        }

        public String getShippingFee() {
            return shippingFee;
        }

        public String getEvaluationStatus() {
            return evaluationStatus;
        }

        public String getDistributionStatus() {
            return distributionStatus;
        }

        public String getDistributionUserId() {
            return distributionUserId;
        }

        public String getNeedShipping() {
            return needShipping;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhoneMob() {
            return phoneMob;
        }

        public String getShippingName() {
            return shippingName;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public String getInvoiceCompany() {
            return invoiceCompany;
        }

        public String getShipTime() {
            return shipTime;
        }

        public List<OrderGoodsEntity> getOrderGoods() {
            return orderGoods;
        }

        /**
         * A goods line of the order: the goods line of OrderGoodsListReturn plus the warehouse
         * address.
         */
        public static class OrderGoodsEntity extends OrderGoodsListReturn.OrderGoodsEntity {
            /**
             * This is the only field the subclass adds. Every other key of a goods line maps to a
             * field of the parent class.
             */
            private String productAddress;

            public String getProductAddress() {
                return productAddress;
            }
        }
    }
}
