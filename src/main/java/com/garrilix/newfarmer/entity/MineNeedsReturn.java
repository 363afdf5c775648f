package com.garrilix.newfarmer.entity;

import java.util.List;

/**
 * My purchase requests or supplies in retval.
 */
public class MineNeedsReturn extends BaseResult {

    private List<MineNeeds> retval;

    public List<MineNeeds> getRetval() {
        return retval;
    }

    /**
     * One request or supply row; also the row of PurchaseListReturn. id is a String because it is
     * posted as a String tag. status "1" or "2" shows the action button.
     */
    public static class MineNeeds {
        private String id;
        private String title;
        private String content;
        private String userName;
        private String publishTime;
        private String status;
        private String statusName;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUserName() {
            return userName;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }
    }
}
