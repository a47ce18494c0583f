/*
 * Stores the application object in a static field during onCreate and registers lifecycle
 * callbacks that feed AppManager. Because mContext is lateinit, getContext throws
 * UninitializedPropertyAccessException if called before onCreate has run, so a subclass must call
 * super.onCreate.
 */
package com.base.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Keeps the application context for code that has no context of its own (toasts, MMKV users),
 * and fills AppManager's activity stack from the activity lifecycle.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before the callbacks are registered, so every activity created afterwards can
        // already use getContext.
        mContext = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                AppManager.getInstance().addActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                AppManager.getInstance().removeActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    companion object {
        private lateinit var mContext: Context

        @JvmStatic
        fun getContext(): Context = mContext
    }
}
