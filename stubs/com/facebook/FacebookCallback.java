/*
 * Stand-in for the Facebook SDK (the sign-in and share service is not here): the outcome of a
 * login or share; no login or share completes here, so it is never called.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
