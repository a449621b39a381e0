/*
 * Lets each login call supply its own callback even though LoginManager takes a single registered
 * one. The constructor registers one forwarding callback with the shared CallbackManager, and each
 * login method stores the caller's callback before starting the login.
 */
package com.king.facebook;

import android.app.Activity;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collection;

public class LoginManagerAdapter {

    /**
     * Holds at most one pending callback, so a second login started before the first finishes
     * replaces it and only the newer caller is told the result.
     */
    private FacebookCallback<LoginResult> callback;

    private FacebookCallback<LoginResult> registeredCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // Each result is delivered once and the slot is then cleared; results arriving with no
            // pending callback are ignored.
            if (callback != null) {
                callback.onSuccess(loginResult);
                callback = null;
            }
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.onCancel();
                callback = null;
            }
        }

        @Override
        public void onError(FacebookException error) {
            if (callback != null) {
                callback.onError(error);
                callback = null;
            }
        }
    };

    public LoginManagerAdapter() {
        LoginManager.getInstance().registerCallback(FacebookSdkWrapper.GetCallBackManager(), registeredCallback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        LoginManager.getInstance().logInWithPublishPermissions(activity, permissions);
    }
}
