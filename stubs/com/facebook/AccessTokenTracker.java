/*
 * Stand-in for the Facebook SDK (the sign-in service is not here): tracks from its creation until
 * stopTracking; AccessToken.setCurrentAccessToken calls each tracking one at once.
 */
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AccessTokenTracker {
    private static final List<AccessTokenTracker> TRACKING = new CopyOnWriteArrayList<>();

    public AccessTokenTracker() {
        TRACKING.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
        TRACKING.remove(this);
    }

    static void currentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        for (AccessTokenTracker tracker : TRACKING)
            tracker.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
    }
}
