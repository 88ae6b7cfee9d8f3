/*
 * Stand-in for the Facebook SDK (the share service is not here): an Open Graph action holding its
 * type and the values put into its builder.
 */
package com.facebook.share.model;

public final class ShareOpenGraphAction
        extends ShareOpenGraphValueContainer<ShareOpenGraphAction, ShareOpenGraphAction.Builder> {
    private final String actionType;

    private ShareOpenGraphAction(Builder builder) {
        super(builder);
        actionType = builder.actionType;
    }

    public static final class Builder
            extends ShareOpenGraphValueContainer.Builder<ShareOpenGraphAction, Builder> {
        private String actionType;

        public Builder setActionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public ShareOpenGraphAction build() {
            return new ShareOpenGraphAction(this);
        }
    }
}
