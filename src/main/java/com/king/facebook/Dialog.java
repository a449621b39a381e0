/*
 * Shows the game request dialog and turns its result into a DialogEventData event on
 * FacebookSdkWrapper's shared queue. The constructor binds the dialog to the current activity and
 * registers its callback with the shared CallbackManager, so FacebookSdkWrapper.init must have run
 * first. The result arrives when init's activity-result listener forwards to that manager, while
 * openDialog only builds and shows the request.
 */
package com.king.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookDialog;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.king.core.GameLib;
import com.king.core.activityhelper.ActivityHelper;
import com.king.facebook.eventdata.DialogEventData;

import java.util.List;

public class Dialog {

    private static final String tag = FacebookDialog.class.getName();

    private GameRequestDialog requestDialog;

    @UsedByNativeCode
    public Dialog() {
        // Built once per Dialog instance, and each instance keeps its own callback registration.
        requestDialog = new GameRequestDialog(ActivityHelper.getInstance().getActivity());

        GameLib.logInfo(tag, "FacebookDialog Constructed");

        requestDialog.registerCallback(
                FacebookSdkWrapper.GetCallBackManager(),
                new FacebookCallback<GameRequestDialog.Result>() {
                    @Override
                    public void onSuccess(GameRequestDialog.Result gameRequestResult) {
                        GameLib.logInfo(tag, "onSuccess "+gameRequestResult+" "+gameRequestResult.getRequestId());
                        DialogEventData dialogEventData = new DialogEventData();
                        List<String> recipients = gameRequestResult.getRequestRecipients();

                        dialogEventData.success = true;
                        // Copies the recipient ids into a plain array, so three invited users give
                        // a three-element array alongside the request id.
                        dialogEventData.recipients = recipients.toArray(new String[recipients.size()]);
                        dialogEventData.requestId = gameRequestResult.getRequestId();
                        FacebookSdkWrapper.GetEventQueue().add(SdkEvent.create(dialogEventData));
                    }
                    @Override
                    public void onCancel() {
                        GameLib.logInfo(tag, "onCancel");
                        DialogEventData dialogEventData = new DialogEventData();
                        dialogEventData.success = false;
                        // Cancel and error events carry success false; only a cancel sets
                        // canceled, and only an error sets errorMessage, taken from the
                        // exception's toString.
                        dialogEventData.canceled = true;
                        FacebookSdkWrapper.GetEventQueue().add(SdkEvent.create(dialogEventData));
                    }

                    @Override
                    public void onError(FacebookException error) {
                        GameLib.logInfo(tag, "onError "+error);
                        DialogEventData dialogEventData = new DialogEventData();
                        dialogEventData.success = false;
                        dialogEventData.errorMessage = error.toString();
                        FacebookSdkWrapper.GetEventQueue().add(SdkEvent.create(dialogEventData));
                    }
                });
    }

    @UsedByNativeCode
    public void openDialog(int id, String title, String message, String data, String[] recipients, boolean filterAppNonUsers) {
        // Concat the ids as Facebook expects
        StringBuilder recipientsList = new StringBuilder();
        // Joins the ids with commas and no spaces: {"1","2","3"} becomes "1,2,3", and an empty
        // array gives "".
        for (String recipient : recipients) {
            if (recipientsList.length() > 0) {
                recipientsList.append(",");
            }
            recipientsList.append(recipient);
        }

        GameRequestContent.Builder builder = new GameRequestContent.Builder()
                .setTitle(title)
                .setMessage(message)
                .setData(data);

        // With the filter on, the list built above is not used, and the dialog offers people who
        // don't use the app instead of the given recipients.
        if(filterAppNonUsers) {
            builder.setFilters(GameRequestContent.Filters.APP_NON_USERS);
        } else {
            builder.setTo(recipientsList.toString());
        }

        GameRequestContent content = builder.build();
        requestDialog.show(content);
    }
}
