/*
 * Reports whether an active network exists and is connected. When there is no active network,
 * getActiveNetworkInfo returns null and the result is false.
 */
package it.telnero.sarabandarevolution.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChecker {
    /**
     * @return true if the device has a connected network
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
