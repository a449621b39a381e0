// Stand-in for the Facebook SDK (stubs/, see README): showing a dialog starts its screen from the
// activity for a result, with the content's parameters as the intent's extras.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareContent;

public abstract class FacebookDialog<CONTENT extends ShareContent, RESULT> {

    private final Activity activity;
    private final String action;
    private final int requestCode;

    protected FacebookDialog(Activity activity, String action, int requestCode) {
        this.activity = activity;
        this.action = action;
        this.requestCode = requestCode;
    }

    public void show(CONTENT content) {
        final Intent intent = new Intent(action).putExtras(content.getParameters());
        activity.runOnUiThread(() -> activity.startActivityForResult(intent, requestCode));
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        callbackManager.registerCallback(requestCode, callback, this::createResult);
    }

    protected abstract RESULT createResult(Intent data);
}
