package it.telnero.sarabandarevolution.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.preference.PreferenceManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import it.telnero.sarabandarevolution.app.R;
import it.telnero.sarabandarevolution.utilities.inAppBilling.Purchase;

public class GooglePlayHelper {
    /**
     * Shows a warning dialog with one OK button that only dismisses it. ctx must be able to show a
     * dialog.
     */
    public static void showWarningDialog(Context ctx, String message){
        AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
        alert.setIcon(android.R.drawable.ic_dialog_alert);
        alert.setTitle(ctx.getString(R.string.info_warning));
        alert.setMessage(message);
        alert.setNeutralButton(ctx.getString(R.string.infoOkButton), null);
        alert.create().show();
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    public boolean checkPlayServices(Context ctx) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(ctx);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog((Activity) ctx, resultCode,
                        9000).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Gets the stored Google ID, taking care of the application version so if
     * the application is updated, the ID is discarded.
     *
     */
    public String getStoredGoogleId(Context ctx) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        // check if current ID is registered
        String id = sharedPreferences.getString("pref_google_id", "");
        if (id.isEmpty()) {
            // It's empty
            return "";
        }
        // Check if application has been updated
        int registeredVersion = sharedPreferences.getInt(
                "pref_app_version", Integer.MIN_VALUE);
        int currentVersion = getVersionCode(ctx);
        if (registeredVersion != currentVersion) {
            return "";
        }

        return id;
    }

    /**
     * Stores the Google ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param id Google ID
     */
    public void storeGoogleId(Context ctx, String id) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);

        int versionCode = getVersionCode(ctx);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("pref_google_id", id);
        editor.putInt("pref_app_version", versionCode);
        editor.apply();
    }

    /**
     * Always returns true after closing the purchase.
     */
    public boolean closeBillingCallback(Purchase p) {
        p.close();
        return true;
    }
}
