/*
 * Wraps one queued result as a type code plus its event data object. The constructor is private
 * and each create overload picks the code from the data's class, so these factories can't pair a
 * code with data of another class.
 */
package com.king.facebook;

import com.king.facebook.eventdata.CurrentUserEventData;
import com.king.facebook.eventdata.DialogEventData;
import com.king.facebook.eventdata.FriendsEventData;
import com.king.facebook.eventdata.InvitableFriendsEventData;
import com.king.facebook.eventdata.InviteEventData;
import com.king.facebook.eventdata.LoginEventData;
import com.king.facebook.eventdata.MessagePollingEventData;

/**
 * One result on the event queue that native code drains with FacebookSdkWrapper.pollEvents: the
 * type tells native code which event data class the data is.
 */
public class SdkEvent {

    /**
     * Native code switches on these values to know which eventdata class to read from data, so
     * changing one changes what native code receives for that kind of event.
     */
    public static final int LOGIN = 0;
    public static final int CURRENT_USER = 1;
    public static final int FRIENDS = 2;
    public static final int INVITABLE_FRIENDS = 3;
    public static final int MESSAGE_POLLING = 4;
    public static final int DIALOG = 5;
    public static final int INVITE = 6;

    /**
     * Public and final so native code reads them directly; data holds the one eventdata instance
     * passed to the factory.
     */
    public final int type;
    public final Object data;

    private SdkEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public static SdkEvent create(LoginEventData data) {
        return new SdkEvent(LOGIN, data);
    }

    public static SdkEvent create(CurrentUserEventData data) {
        return new SdkEvent(CURRENT_USER, data);
    }

    public static SdkEvent create(FriendsEventData data) {
        return new SdkEvent(FRIENDS, data);
    }

    public static SdkEvent create(InvitableFriendsEventData data) {
        return new SdkEvent(INVITABLE_FRIENDS, data);
    }

    public static SdkEvent create(MessagePollingEventData data) {
        return new SdkEvent(MESSAGE_POLLING, data);
    }

    public static SdkEvent create(DialogEventData data) {
        return new SdkEvent(DIALOG, data);
    }

    public static SdkEvent create(InviteEventData data) {
        return new SdkEvent(INVITE, data);
    }
}
