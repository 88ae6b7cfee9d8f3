/*
 * Stand-in for the Facebook SDK (the share service is not here): what a ShareButton would share.
 */
package com.facebook.share.model;

public abstract class ShareContent {

    protected ShareContent() {
    }
}
