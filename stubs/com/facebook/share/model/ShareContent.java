// Stand-in for the Facebook SDK (stubs/, see README): content is the parameters that its
// dialog's screen gets as extras.
package com.facebook.share.model;

import android.os.Bundle;

public abstract class ShareContent {

    private final Bundle parameters;

    ShareContent(Bundle parameters) {
        this.parameters = parameters;
    }

    public Bundle getParameters() {
        return parameters;
    }

    abstract static class Builder<BUILDER extends Builder<BUILDER>> {

        final Bundle parameters = new Bundle();

        @SuppressWarnings("unchecked")
        BUILDER put(String key, String value) {
            parameters.putString(key, value);
            return (BUILDER) this;
        }
    }
}
