// Stand-in for the Facebook SDK (stubs/, see README).
package com.facebook;

public enum HttpMethod {
    GET
}
