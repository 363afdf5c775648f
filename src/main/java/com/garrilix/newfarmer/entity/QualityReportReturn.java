/*
 * Holds one quality-report result for a goods item as three strings under a single retval object.
 */
package com.garrilix.newfarmer.entity;

public class QualityReportReturn extends BaseResult {

    /**
     * qualityReport : 质检结果
     * reportStatus : 质检状态 0:未上传 1:未质检 2:合格 3:不合格
     * goodsId : 商品ID
     */

    private RetvalEntity retval;

    public void setRetval(RetvalEntity retval) {
        this.retval = retval;
    }

    public RetvalEntity getRetval() {
        return retval;
    }

    public static class RetvalEntity {
        private String qualityReport;
        private String reportStatus;
        private String goodsId;

        public void setQualityReport(String qualityReport) {
            this.qualityReport = qualityReport;
        }

        public void setReportStatus(String reportStatus) {
            this.reportStatus = reportStatus;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getQualityReport() {
            return qualityReport;
        }

        /**
         * Returns the status code as text, so callers compare strings such as "2", not numbers; an
         * unset status is null, not "0".
         */
        public String getReportStatus() {
            return reportStatus;
        }

        public String getGoodsId() {
            return goodsId;
        }
    }
}
