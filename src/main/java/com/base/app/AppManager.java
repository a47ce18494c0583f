/*
 * Tracks open activities in one static stack shared by every caller, so code can find, finish or
 * walk them without holding a reference. BaseApplication's lifecycle callbacks keep it in step
 * with creation and destruction. finishActivity removes an entry itself before asking the activity
 * to finish, so the later destroy callback's remove finds nothing and changes nothing.
 */
package com.base.app;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities, oldest at the bottom. BaseApplication pushes each activity when it
 * is created and removes it when it is destroyed.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * A copy of the stack, so callers may finish activities while they walk it.
     */
    @SuppressWarnings("unchecked")
    public static Stack<Activity> getActivityStack() {
        return (Stack<Activity>) activityStack.clone();
    }

    /**
     * The newest open activity of the given class, or null when none is open.
     */
    public static Activity getActivity(Class<?> cls) {
        // Scanning from the top makes the newest of several instances win. The class must match
        // exactly, so an instance of a subclass is not returned.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The top of the stack, or null when no activity is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes the top activity. It leaves the stack at once, so two calls finish the top two.
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
