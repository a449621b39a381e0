// Stand-in for the Facebook SDK (stubs/, see README).
package com.facebook.share.model;

import android.os.Bundle;

/**
 * Keeps the app link and preview image URLs only as the string extras app_link_url and
 * preview_image_url.
 */
public final class AppInviteContent extends ShareContent {

    private AppInviteContent(Bundle parameters) {
        super(parameters);
    }

    public static class Builder extends ShareContent.Builder<Builder> {

        public Builder setApplinkUrl(String applinkUrl) {
            return put("app_link_url", applinkUrl);
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            return put("preview_image_url", previewImageUrl);
        }

        public AppInviteContent build() {
            return new AppInviteContent(new Bundle(parameters));
        }
    }
}
