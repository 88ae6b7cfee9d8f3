/*
 * Stand-in for the Facebook SDK (the share service is not here): an Open Graph share of an action,
 * which only the share service would read.
 */
package com.facebook.share.model;

public final class ShareOpenGraphContent {

    private ShareOpenGraphContent() {
    }

    public static final class Builder {

        public Builder setAction(ShareOpenGraphAction action) {
            return this;
        }

        public Builder setPreviewPropertyName(String previewPropertyName) {
            return this;
        }

        public ShareOpenGraphContent build() {
            return new ShareOpenGraphContent();
        }
    }
}
