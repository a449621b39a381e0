// Stand-in for the Facebook SDK (stubs/, see README).
package com.facebook.share.model;

import android.os.Bundle;

/**
 * Keeps each field only as a string extra; a filter goes as its lowercased name, so APP_NON_USERS
 * becomes app_non_users.
 */
public final class GameRequestContent extends ShareContent {

    public enum Filters {
        APP_USERS,
        APP_NON_USERS
    }

    private GameRequestContent(Bundle parameters) {
        super(parameters);
    }

    public static class Builder extends ShareContent.Builder<Builder> {

        public Builder setTitle(String title) {
            return put("title", title);
        }

        public Builder setMessage(String message) {
            return put("message", message);
        }

        public Builder setData(String data) {
            return put("data", data);
        }

        public Builder setTo(String to) {
            return put("to", to);
        }

        public Builder setFilters(Filters filters) {
            return put("filters", filters.name().toLowerCase());
        }

        public GameRequestContent build() {
            return new GameRequestContent(new Bundle(parameters));
        }
    }
}
