package com.garrilix.newfarmer.entity;

import java.util.List;

/**
 * Quotes in retval.
 */
public class PriceListReturn extends BaseResult {

    private List<PriceEntity> retval;

    public List<PriceEntity> getRetval() {
        return retval;
    }

    /**
     * One quote row; also the row of MinePriceReturn (which shows the title of the request
     * instead of the user name).
     */
    public static class PriceEntity {
        private String title;
        private String content;
        private String userName;
        private String publishTime;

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
    }
}
