/*
 * Holds the agreement reply: the BaseResult envelope with the agreement text nested in
 * retval.content.
 */
package com.garrilix.newfarmer.entity;

/**
 * Agreement text in retval.
 */
public class LicenseReturn extends BaseResult {

    private RetvalEntity retval;

    public RetvalEntity getRetval() {
        return retval;
    }

    public static class RetvalEntity {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
