/*
 * Stand-in for the Facebook SDK (the share service is not here): the result of a completed share.
 */
package com.facebook.share;

public interface Sharer {

    final class Result {
    }
}
