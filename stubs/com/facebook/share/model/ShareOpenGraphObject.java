/*
 * Stand-in for the Facebook SDK (the share service is not here): an Open Graph object, built from
 * values that only the share service would read.
 */
package com.facebook.share.model;

public final class ShareOpenGraphObject {

    private ShareOpenGraphObject() {
    }

    public static final class Builder {

        public Builder putString(String key, String value) {
            return this;
        }

        public ShareOpenGraphObject build() {
            return new ShareOpenGraphObject();
        }
    }
}
