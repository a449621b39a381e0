/*
 * Wraps the app invite dialog. The constructor registers a callback on the shared CallbackManager
 * that turns success, cancel or error into an InviteEventData on FacebookSdkWrapper's queue, so
 * init must have run and an activity must exist. canSend reports whether the dialog can be shown,
 * and sendInvite shows it with an app link and a preview image.
 */
package com.king.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.king.core.GameLib;
import com.king.core.activityhelper.ActivityHelper;
import com.king.facebook.eventdata.InviteEventData;

public class Invite {

    private static final String tag = Invite.class.getName();

    private AppInviteDialog appInviteDialog;

    @UsedByNativeCode
    public Invite() {
        appInviteDialog = new AppInviteDialog(ActivityHelper.getInstance().getActivity());

        appInviteDialog.registerCallback(
                FacebookSdkWrapper.GetCallBackManager(),
                new FacebookCallback<AppInviteDialog.Result>() {
                    @Override
                    public void onSuccess(AppInviteDialog.Result result) {
                        GameLib.logInfo(tag, "onSuccess " + result.toString());
                        InviteEventData inviteEventData = new InviteEventData();

                        // A success event carries no data from the result, which is only logged.
                        inviteEventData.success = true;
                        FacebookSdkWrapper.GetEventQueue().add(SdkEvent.create(inviteEventData));
                    }

                    @Override
                    public void onCancel() {
                        GameLib.logInfo(tag, "onCancel");
                        InviteEventData inviteEventData = new InviteEventData();
                        inviteEventData.success = false;
                        inviteEventData.canceled = true;
                        FacebookSdkWrapper.GetEventQueue().add(SdkEvent.create(inviteEventData));
                    }

                    @Override
                    public void onError(FacebookException error) {
                        GameLib.logInfo(tag, "onError " + error);
                        InviteEventData inviteEventData = new InviteEventData();
                        inviteEventData.success = false;
                        // errorMessage is built from the exception's toString, whereas login uses
                        // getMessage.
                        inviteEventData.errorMessage = error.toString();
                        FacebookSdkWrapper.GetEventQueue().add(SdkEvent.create(inviteEventData));
                    }
                });
    }

    @UsedByNativeCode
    public boolean canSend() {
        return AppInviteDialog.canShow();
    }

    public void sendInvite(String appLinkUrl, String previewImageUrl) {
        // When the dialog cannot be shown, the call does nothing and no event is queued, so a
        // caller waiting on the queue gets no answer; canSend gives the same check up front.
        if (AppInviteDialog.canShow()) {
            AppInviteContent appInviteContent = new AppInviteContent.Builder().setApplinkUrl(appLinkUrl).setPreviewImageUrl(previewImageUrl).build();
            AppInviteDialog.show(ActivityHelper.getInstance().getActivity(), appInviteContent);
        }
    }
}
