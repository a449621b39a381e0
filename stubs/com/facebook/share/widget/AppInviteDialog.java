// Stand-in for the Facebook SDK's app invite dialog (stubs/, see README): its screen has the
// action com.facebook.APP_INVITE; it can be shown once the SDK is initialized.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookDialog;
import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog extends FacebookDialog<AppInviteContent, AppInviteDialog.Result> {

    public static final int REQUEST_CODE = 0xface + 2;

    public static final class Result {

        private final Bundle data;

        Result(Bundle data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "Result " + data;
        }
    }

    public AppInviteDialog(Activity activity) {
        super(activity, "com.facebook.APP_INVITE", REQUEST_CODE);
    }

    public static boolean canShow() {
        return FacebookSdk.isInitialized();
    }

    public static void show(Activity activity, AppInviteContent content) {
        new AppInviteDialog(activity).show(content);
    }

    @Override
    protected Result createResult(Intent data) {
        return new Result(data.getExtras());
    }
}
