/*
 * Locks an activity to whatever orientation the screen currently shows, including reversed ones,
 * and later releases that lock. applyScreenOrientation compares the configuration orientation with
 * the display rotation to infer the device's natural orientation, then maps the rotation to a
 * fixed ActivityInfo orientation; unlockOrientation hands the choice back to the system.
 */
package it.telnero.sarabandarevolution.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Helper class to lock and unlock the screen orientation.
 *
 */
public class OrientationHelper {

    /**
     * Method to apply a screen orientation using actual screen rotation and
     * device orientation
     *
     * @param act Activity the one on which fix the screen rotation
     */
    public static void applyScreenOrientation(final Activity act) {
        WindowManager windowManager = (WindowManager)act.getSystemService(Context.WINDOW_SERVICE);

        Configuration config = act.getResources().getConfiguration();

        // Rotation is measured from the device's natural orientation, so the same value means
        // different screen layouts on landscape-first and portrait-first devices.
        int rotation = windowManager.getDefaultDisplay().getRotation();

        // Device whose natural orientation is landscape
        if(config.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                (rotation == Surface.ROTATION_0 ||
                        rotation == Surface.ROTATION_180) ||
                config.orientation == Configuration.ORIENTATION_PORTRAIT &&
                        (rotation == Surface.ROTATION_90 ||
                                rotation == Surface.ROTATION_270)) {
            // Reached when configuration and rotation disagree, for example landscape at
            // ROTATION_0, which means the device is naturally landscape; such a tablet turned to
            // ROTATION_90 shows portrait and gets REVERSE_PORTRAIT.
            switch(rotation) {
                case Surface.ROTATION_0:
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_90:
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_180:
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                case Surface.ROTATION_270:
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                default:
                    break;
            }
        } else {
            // Device whose natural orientation is portrait
            switch(rotation) {
                // This branch is also taken when the configuration is neither portrait nor
                // landscape; a phone at ROTATION_270 locks to REVERSE_LANDSCAPE.
                case Surface.ROTATION_0:
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_90:
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * UNSPECIFIED lets the system pick the orientation again, undoing a lock from
     * applyScreenOrientation.
     */
    public static void unlockOrientation(final Activity act) {
        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
