/*
 * Stand-in for the Facebook SDK (the picture service is not here): keeps the profile id it is
 * given but fetches and shows no picture, so it reports no error either.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.FacebookException;

public class ProfilePictureView extends FrameLayout {

    public interface OnErrorListener {
        void onError(FacebookException error);
    }

    private String profileId;

    public ProfilePictureView(Context context) {
        super(context);
    }

    public ProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setCropped(boolean showCroppedVersion) {
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
    }
}
