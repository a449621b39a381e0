// Stand-in for the Facebook SDK's game request dialog (stubs/, see README): its screen (action
// com.facebook.GAME_REQUEST) answers with the request id ("request") and its recipients ("to").
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookDialog;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The result reads only the request and to extras of the screen's answer; a missing to gives an
 * empty recipient list.
 */
public class GameRequestDialog extends FacebookDialog<GameRequestContent, GameRequestDialog.Result> {

    public static final int REQUEST_CODE = 0xface + 1;

    public static final class Result {

        private final String requestId;
        private final List<String> requestRecipients;

        Result(String requestId, List<String> requestRecipients) {
            this.requestId = requestId;
            this.requestRecipients = requestRecipients;
        }

        public String getRequestId() {
            return requestId;
        }

        public List<String> getRequestRecipients() {
            return requestRecipients;
        }
    }

    public GameRequestDialog(Activity activity) {
        super(activity, "com.facebook.GAME_REQUEST", REQUEST_CODE);
    }

    @Override
    protected Result createResult(Intent data) {
        List<String> recipients = data.getStringArrayListExtra("to");
        return new Result(data.getStringExtra("request"), recipients != null ? recipients : new ArrayList<String>());
    }
}
