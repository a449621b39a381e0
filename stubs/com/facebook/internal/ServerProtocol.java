// Stand-in for the Facebook SDK (stubs/, see README): the Graph API version of the stand-in server.
package com.facebook.internal;

public final class ServerProtocol {
    public static String getAPIVersion() {
        return "v2.5";
    }
}
