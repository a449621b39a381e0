// Stand-in for the Facebook SDK (stubs/, see README): thrown when the SDK is used before sdkInitialize.
package com.facebook;

public class FacebookSdkNotInitializedException extends FacebookException {
    public FacebookSdkNotInitializedException(String message) {
        super(message);
    }
}
