/*
 * Holds one ReportEntity as retval, made of three strings: qualityReport, reportStatus and
 * goodsId. No value is parsed or checked, so a status only has meaning to code that compares the
 * stored text.
 */
package com.garrilix.newfarmer.entity;

public class GetGoodsReportReturn extends BaseResult {
    private ReportEntity retval;

    public void setRetval(ReportEntity retval) {
        this.retval = retval;
    }

    public ReportEntity getRetval() {
        return retval;
    }

    public static class ReportEntity{
        private String qualityReport;
        /**
         * reportStatus is kept as raw text; compare it as a string, since nothing here converts it
         * to an enum or a number.
         */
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

        public String getReportStatus() {
            return reportStatus;
        }

        public String getGoodsId() {
            return goodsId;
        }
    }
}
