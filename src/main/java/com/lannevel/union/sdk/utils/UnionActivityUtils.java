/*
 * Holds one shared listener that, once registered for an application's activity lifecycle
 * callbacks, records each activity as it resumes; every other callback is empty, so the stored
 * activity changes only on resume.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks the activity last resumed through the application's lifecycle callbacks.
 */
public final class UnionActivityUtils implements Application.ActivityLifecycleCallbacks {
    /**
     * Built when the class loads, so getInstance returns the same object to every caller.
     */
    private static final UnionActivityUtils INSTANCE = new UnionActivityUtils();
    /**
     * Null until the first resume is reported.
     */
    private Activity currentActivity;

    private UnionActivityUtils() {
    }

    public static UnionActivityUtils getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
}
