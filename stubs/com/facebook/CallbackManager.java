/*
 * Stand-in for the Facebook SDK (the sign-in and share service is not here): no Facebook screen is
 * ever opened, so no activity result is one of its own (onActivityResult answers false).
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
