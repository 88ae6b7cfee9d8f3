/*
 * Stand-in for Firebase Cloud Messaging (the push service is not here): the service the app
 * extends; no message or token ever arrives by itself, code calls onMessageReceived/onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
