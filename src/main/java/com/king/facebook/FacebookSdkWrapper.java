/*
 * Sets up the Facebook SDK and acts as the hub that every other class here reports through. init
 * creates the shared CallbackManager, initializes the SDK on the UI thread and blocks until that
 * finishes, then creates the LoginManagerAdapter and hooks activity lifecycle and activity-result
 * callbacks. Dialog, Invite, LoginManagerAdapter and the Graph request classes post SdkEvent
 * results into one static blocking queue, and pollEvents hands them out in batches. The instance
 * methods read token state or start login and logout, and they rely on init having completed.
 */
package com.king.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.FacebookSdkNotInitializedException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.ServerProtocol;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.king.core.GameLib;
import com.king.core.activityhelper.ActivityHelper;
import com.king.facebook.eventdata.LoginEventData;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class FacebookSdkWrapper {

    private static final String tag = "FacebookSdkWrapper";

    /**
     * Set from the SDK's initialize callback on the UI thread and read by the thread waiting in
     * init; the atomic makes that update visible across the two threads.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    private static CallbackManager callbackManager;
    /**
     * Unbounded thread-safe queue shared by every result callback; entries stay until pollEvents
     * drains them.
     */
    private static BlockingQueue<SdkEvent> eventQueue = new LinkedBlockingQueue<>();
    private static LoginManagerAdapter loginManagerAdapter;

    @UsedByNativeCode
    public static void kingEnableLogging() {
        AppEventsLogger.kingEnableLogging();
    }

    @UsedByNativeCode
    public static void init() {
        GameLib.logInfo(tag, "init");

        ActivityHelper activityHelper = ActivityHelper.getInstance();

        // Created before anything registers with it, because the LoginManagerAdapter below and
        // later Dialog and Invite instances all register their callbacks on this manager.
        callbackManager = CallbackManager.Factory.create();

        final Activity activity = activityHelper.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Context context = activity.getApplicationContext();

                FacebookSdk.sdkInitialize(context, new FacebookSdk.InitializeCallback() {
                    @Override
                    public void onInitialized() {
                        GameLib.logInfo(tag, "onInitialized");
                        initialized.set(true);
                    }
                });
            }
        });

        // Block until the SDK reports that it is initialized
        while (!initialized.get()) {
            // The calling thread polls every 100 ms until onInitialized sets the flag, and an
            // interrupt is swallowed so waiting simply continues; the loop ends only once the flag
            // is set.
            try {
                GameLib.logInfo(tag, "Waiting for FacebookSdk.InitializeCallback");
                Thread.sleep(100);
            } catch (InterruptedException e) {}
        }

        // Must come after both the callback manager exists and the SDK is initialized, since its
        // constructor registers with LoginManager on that manager.
        loginManagerAdapter = new LoginManagerAdapter();

        // Forward AppLink stuff to Facebook SDK.
        activityHelper.addActivityLifeCycleListener(new ActivityHelper.ActivityLifeCycleListener() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
            }
            @Override
            public void onNewIntent(Intent newIntent) {
            }
            @Override
            public void onDestroy() {
            }
            // On each resume, the activity's current intent is passed on for app-link handling.
            @Override
            public void onResume() {
                // Record AppLinks
                AppLinkUtils.processIntentForAppLink(ActivityHelper.getInstance().getActivity().getIntent());
            }
            // On each pause, app event logging is deactivated for the current activity.
            @Override
            public void onPause() {
                // Record app session data for application close events
                AppEventsLogger.deactivateApp(ActivityHelper.getInstance().getActivity());
            }
        });

        activityHelper.addActivityResultListener(new ActivityHelper.ActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                GameLib.logInfo(tag, "onActivityResult " + requestCode + " " + resultCode + " " + data);

                // This forwarding is the path by which dialog, invite and login results reach
                // their registered callbacks. Any exception is logged, with its stack trace for
                // non-initialization errors, and is not rethrown to the activity.
                try {
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                } catch (FacebookSdkNotInitializedException ex) {
                    GameLib.logInfo(tag, "onActivityResult error :" + ex.getMessage());
                } catch (Exception ex) {
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    ex.printStackTrace(pw);
                    String exceptionAsString = sw.toString();

                    GameLib.logInfo(tag, "onActivityResult error :" + ex.getMessage() + ":" + exceptionAsString);
                }
            }
        });
    }

    /**
     * Returns null until init has run.
     */
    public static CallbackManager GetCallBackManager()
    {
        return callbackManager;
    }

    public static BlockingQueue<SdkEvent> GetEventQueue() {
        return eventQueue;
    }

    /**
     * Null until init reaches the adapter creation step.
     */
    public static LoginManagerAdapter getLoginManagerAdapter() {
        return loginManagerAdapter;
    }

    @UsedByNativeCode
    public FacebookSdkWrapper() {
    }

    @UsedByNativeCode
    public SdkEvent[] pollEvents() {
        SdkEvent[] events = null;

        // Returns null rather than an empty array when nothing is queued. Otherwise it drains
        // everything currently queued in arrival order, so two finished requests yield a
        // two-element array and leave the queue empty.
        if (eventQueue.peek() != null) {
            List<SdkEvent> eventList = new ArrayList<>();
            eventQueue.drainTo(eventList);
            events = eventList.toArray(new SdkEvent[eventList.size()]);
        }

        return events;
    }

    @UsedByNativeCode
    public String getSdkVersion() {
        // The result has the form "<sdk version>-<API version>".
        return FacebookSdk.getSdkVersion() + "-" + ServerProtocol.getAPIVersion();
    }

    /**
     * Returns true only when a token exists and its expiry lies before the current time; with no
     * token at all it returns false, so false does not mean a user is logged in.
     */
    @UsedByNativeCode
    public boolean isCurrentAccessTokenExpired() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if(accessToken != null) {
            Date expiration = accessToken.getExpires();
            Date now = new Date();
            if(expiration.before(now)) {
                return true;
            }
        }
        return false;
    }

    @UsedByNativeCode
    public String getAccessToken() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Null when there is no current token.
        return accessToken != null ? accessToken.getToken() : null;
    }

    /**
     * Hands the permissions to the adapter, which keeps this callback until the SDK reports back.
     * Each outcome queues the LoginEventData created for this call, carrying the token string on
     * success, canceled on cancel, and the exception's getMessage text on error.
     */
    @UsedByNativeCode
    public void login(String[] permissions) {
        GameLib.logInfo(tag, "login " + Arrays.asList(permissions));

        getLoginManagerAdapter().logInWithReadPermissions(ActivityHelper.getInstance().getActivity(), Arrays.asList(permissions), new FacebookCallback<LoginResult>() {
            LoginEventData loginEventData = new LoginEventData();
            @Override
            public void onSuccess(LoginResult loginResult) {
                GameLib.logInfo(tag, "onSuccess " + loginResult);
                loginEventData.success = true;
                loginEventData.accessToken = loginResult.getAccessToken().getToken();
                eventQueue.add(SdkEvent.create(loginEventData));
            }

            @Override
            public void onCancel() {
                GameLib.logInfo(tag, "onCancel");
                loginEventData.success = false;
                loginEventData.canceled = true;
                eventQueue.add(SdkEvent.create(loginEventData));
            }

            @Override
            public void onError(FacebookException error) {
                GameLib.logInfo(tag, "onError " + error);
                loginEventData.success = false;
                loginEventData.errorMessage = error.getMessage();
                eventQueue.add(SdkEvent.create(loginEventData));
            }
        });
    }

    @UsedByNativeCode
    public void logout() {
        GameLib.logInfo(tag, "logout");
        // Only clears the SDK login state, and no event is queued.
        LoginManager.getInstance().logOut();
    }
}
