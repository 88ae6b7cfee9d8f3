/*
 * Stand-in for the Facebook SDK (the share service is not here): an Open Graph action, built from
 * a type and values that only the share service would read.
 */
package com.facebook.share.model;

public final class ShareOpenGraphAction {

    private ShareOpenGraphAction() {
    }

    public static final class Builder {

        public Builder setActionType(String actionType) {
            return this;
        }

        public Builder putString(String key, String value) {
            return this;
        }

        public Builder putLong(String key, long value) {
            return this;
        }

        public Builder putObject(String key, ShareOpenGraphObject value) {
            return this;
        }

        public ShareOpenGraphAction build() {
            return new ShareOpenGraphAction();
        }
    }
}
