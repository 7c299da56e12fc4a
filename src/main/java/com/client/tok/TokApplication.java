/*
 * Application subclass that, on creation, stores itself as the global instance and tracks live
 * activities through lifecycle callbacks. It then logs an account in and starts the tox service.
 * The tracked list lets finishOpenedActivities close every screen at once.
 */
package com.client.tok;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.client.tok.service.ServiceManager;
import com.client.tok.tox.State;
import com.client.tok.ui.login.login.UserModel;
import com.client.tok.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The app: at start it logs the local account in (creating it on first run) and starts the tox
 * service; it keeps the list of open screens.
 */
public class TokApplication extends Application {
    private static final String TAG = "TokApplication";
    /**
     * Null until onCreate runs; getInstance() returns it as is.
     */
    private static TokApplication sInstance;
    /**
     * Touched only by the lifecycle callbacks and finishOpenedActivities, so it holds activities
     * created after registration and not yet destroyed.
     */
    private final List<Activity> mOpenedActivities = new ArrayList<>();

    public static TokApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before startUser so anything startUser reaches can already use getInstance().
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mOpenedActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mOpenedActivities.remove(activity);
            }
        });
        startUser();
    }

    /**
     * Logs the last used account in, or on first run creates the default one (in the login
     * screen's place), then starts the tox service.
     */
    public void startUser() {
        // State.init runs ahead of any account work, since UserModel is created only after it.
        State.init(this);
        UserModel userModel = new UserModel();
        // The && short-circuits, so createDefaultUser is tried only when loginLastUser returns
        // false. If both fail, the tox service is never started.
        if (!userModel.loginLastUser() && !userModel.createDefaultUser()) {
            LogUtil.e(TAG, "no account could be created");
            return;
        }
        ServiceManager.startToxService();
    }

    /**
     * Closes every open screen.
     */
    public void finishOpenedActivities() {
        // Loops over a copy, so a removal by onActivityDestroyed cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(mOpenedActivities)) {
            activity.finish();
        }
    }
}
