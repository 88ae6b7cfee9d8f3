/*
 * Stand-in for the Facebook SDK (the sign-in and share service is not here): a failed Facebook
 * operation.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
