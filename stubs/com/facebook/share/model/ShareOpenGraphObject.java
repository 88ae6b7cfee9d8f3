/*
 * Stand-in for the Facebook SDK (the share service is not here): an Open Graph object holding the
 * values put into its builder.
 */
package com.facebook.share.model;

public final class ShareOpenGraphObject
        extends ShareOpenGraphValueContainer<ShareOpenGraphObject, ShareOpenGraphObject.Builder> {

    private ShareOpenGraphObject(Builder builder) {
        super(builder);
    }

    public static final class Builder
            extends ShareOpenGraphValueContainer.Builder<ShareOpenGraphObject, Builder> {

        public ShareOpenGraphObject build() {
            return new ShareOpenGraphObject(this);
        }
    }
}
