/*
 * Stand-in for the Facebook SDK (the sign-in service is not here): nobody is signed in, so the
 * current token is null until code (a test) sets one; setting another token tells the trackers.
 */
package com.facebook;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken oldAccessToken = currentAccessToken;
        currentAccessToken = accessToken;
        if (oldAccessToken != accessToken)
            AccessTokenTracker.currentAccessTokenChanged(oldAccessToken, accessToken);
    }
}
